// The app's data binding glue (in a real build the data binding compiler writes this class): the mapper that DataBindingUtil loads by name.
package androidx.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Asks the app's GeneratedDataBinderMapper and, in turn, the mappers it depends on; the first one
 * that knows the layout answers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Mappers in asking order: the app's mapper first, then its dependencies depth-first as
   * collectDependencies lists them, so an earlier mapper wins when two know a layout.
   */
  private final List<DataBinderMapper> mMappers = new ArrayList<DataBinderMapper>();

  public DataBinderMapperImpl() {
    // Holds mapper classes already seen, so a mapper reached twice through dependencies is added
    // once and a dependency cycle ends.
    Set<Class<?>> added = new HashSet<Class<?>>();
    addMapper(new org.talrolio.nicto.GeneratedDataBinderMapper(), added);
  }

  private void addMapper(DataBinderMapper mapper, Set<Class<?>> added) {
    // Set.add returns false for a class already present, which stops the recursion before that
    // mapper or its dependencies are added again.
    if (!added.add(mapper.getClass())) {
      return;
    }
    mMappers.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      addMapper(dependency, added);
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
      // Null means this mapper does not know the layout, so the next one is asked; if none does,
      // null is returned.
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    for (DataBinderMapper mapper : mMappers) {
      ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
      if (binding != null) {
        return binding;
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (DataBinderMapper mapper : mMappers) {
      int layoutId = mapper.getLayoutId(tag);
      // Zero is the not-found answer, so the search continues; a tag no mapper knows gives 0.
      if (layoutId != 0) {
        return layoutId;
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    for (DataBinderMapper mapper : mMappers) {
      String name = mapper.convertBrIdToString(id);
      if (name != null) {
        return name;
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A copy of every entry after the app's own mapper; the constructor always adds that one
    // first, so subList(1, size) never starts past the end.
    return new ArrayList<DataBinderMapper>(mMappers.subList(1, mMappers.size()));
  }
}
