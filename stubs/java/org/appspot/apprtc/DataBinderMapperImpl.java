// Stand-in for the WebRTC example app module's data-binding mapper org.appspot.apprtc.DataBinderMapperImpl (never a published library), named by GeneratedDataBinderMapper.collectDependencies.
package org.appspot.apprtc;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper of the AppRTC module. Its views (PercentFrameLayout) sit in the app's own layouts, and
 * the module has no data-bound layouts of its own, so it binds nothing; its only BR id is 0, "_all".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return id == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    return new ArrayList<DataBinderMapper>();
  }
}
