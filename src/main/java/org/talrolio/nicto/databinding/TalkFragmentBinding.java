/*
 * Declares the typed binding for the fragment_talk layout, exposing its app bar, toolbar, list and
 * swipe refresh views and holding a talk fragment and a view model for the subclass to bind. Every
 * inflate and bind overload resolves to the data binding library with the fragment_talk layout id,
 * defaulting to the library's default binding component. The setters are abstract so the
 * implementing subclass decides how each assignment marks state and requests a rebind; the getters
 * only return the stored fields.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class TalkFragmentBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appbar;
  @NonNull
  public final androidx.appcompat.widget.Toolbar mainToolbar;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swiperefresh;
  /**
   * Both fields stay null until the subclass setters run, and the getters below return them as
   * stored.
   */
  protected org.talrolio.nicto.ui.talk.TalkFragment mainView;
  protected org.talrolio.nicto.ui.talk.TalkViewModel viewModel;

  /**
   * The constructor only stores the view references; which binding slots they came from is decided
   * by the subclass.
   */
  protected TalkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appbar, androidx.appcompat.widget.Toolbar mainToolbar,
      androidx.recyclerview.widget.RecyclerView rvList,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout swiperefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.mainToolbar = mainToolbar;
    this.rvList = rvList;
    this.swiperefresh = swiperefresh;
  }

  public abstract void setMainView(@Nullable org.talrolio.nicto.ui.talk.TalkFragment mainView);

  @Nullable
  public org.talrolio.nicto.ui.talk.TalkFragment getMainView() {
    return mainView;
  }

  public abstract void setViewModel(@Nullable org.talrolio.nicto.ui.talk.TalkViewModel viewModel);

  @Nullable
  public org.talrolio.nicto.ui.talk.TalkViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Root supplies layout params to the new view even when attachToRoot is false; true also adds
   * the view to root.
   */
  @NonNull
  public static TalkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static TalkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TalkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((TalkFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.fragment_talk, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static TalkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((TalkFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.fragment_talk, null, false, component));
  }

  /**
   * Wraps a view already inflated from fragment_talk, using the default binding component.
   */
  public static TalkFragmentBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TalkFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return ((TalkFragmentBinding)bind(component, view, org.talrolio.nicto.R.layout.fragment_talk));
  }
}
