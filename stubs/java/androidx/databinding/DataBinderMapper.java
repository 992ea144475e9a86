// Stand-in for androidx.databinding:databinding-runtime DataBinderMapper (not served), written from GeneratedDataBinderMapper's overrides.
package androidx.databinding;

import android.view.View;

import java.util.List;

/**
 * Creates the binding class of a layout id for an inflated view. DataBindingUtil asks the mapper
 * that the app's build provides (androidx.databinding.DataBinderMapperImpl).
 */
public abstract class DataBinderMapper {
  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

  public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

  /** The layout id whose root carries the given tag, or 0. */
  public abstract int getLayoutId(String tag);

  /** The name of a BR id, or null. */
  public abstract String convertBrIdToString(int id);

  /** The mappers of the library modules whose layouts this mapper leaves to them. */
  public abstract List<DataBinderMapper> collectDependencies();
}
