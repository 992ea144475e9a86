// Stand-in for androidx.databinding:databinding-runtime DataBindingUtil (not served), written from the app's callers and bindings.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates layouts and creates their bindings. The binding classes come from the mapper that the
 * app's build provides, androidx.databinding.DataBinderMapperImpl, loaded by name on first use.
 */
public class DataBindingUtil {
  private static final String MAPPER_CLASS = "androidx.databinding.DataBinderMapperImpl";
  private static DataBinderMapper sMapper;

  private DataBindingUtil() {
  }

  private static synchronized DataBinderMapper mapper() {
    if (sMapper == null) {
      try {
        // Unlike the library, which creates DataBinderMapperImpl directly, this stub loads it by
        // name, so a missing or unconstructible mapper fails only at the first inflate or
        // setContentView, as an IllegalStateException.
        sMapper = (DataBinderMapper) Class.forName(MAPPER_CLASS).getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("data binding mapper " + MAPPER_CLASS + " cannot be created", e);
      }
    }
    return sMapper;
  }

  /**
   * The component that bindings get when none is passed. No component is ever set in this app
   * (all its binding adapters are static), so this is null.
   */
  public static DataBindingComponent getDefaultComponent() {
    return null;
  }

  /** Sets the activity's content to layoutId and returns the binding of the new content view. */
  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    View decorView = activity.getWindow().getDecorView();
    ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
    return bindToAddedViews(getDefaultComponent(), contentView, 0, layoutId);
  }

  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
  }

  /**
   * Inflates layoutId and returns its binding. When the views are attached to parent, the binding
   * is made from the children that the inflation added there.
   */
  public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
      ViewGroup parent, boolean attachToParent, DataBindingComponent bindingComponent) {
    boolean useChildren = parent != null && attachToParent;
    int startChildren = useChildren ? parent.getChildCount() : 0;
    View view = inflater.inflate(layoutId, parent, attachToParent);
    if (useChildren) {
      return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
    }
    return bind(bindingComponent, view, layoutId);
  }

  /** The binding of layoutId for its inflated root view, made by the mapper. */
  @SuppressWarnings("unchecked")
  static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
    return (T) mapper().getDataBinder(bindingComponent, root, layoutId);
  }

  @SuppressWarnings("unchecked")
  private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component,
      ViewGroup parent, int startChildren, int layoutId) {
    int added = parent.getChildCount() - startChildren;
    if (added == 1) {
      return bind(component, parent.getChildAt(startChildren), layoutId);
    }
    View[] views = new View[added];
    for (int i = 0; i < added; i++) {
      views[i] = parent.getChildAt(i + startChildren);
    }
    return (T) mapper().getDataBinder(component, views, layoutId);
  }
}
