/*
 * Declares the data binding class for the activity_use_history layout. It exposes two tab check
 * boxes, the history list, the empty-list text, the toolbar and app bar, and a header border view
 * as final fields. It holds two bindable variables, mMainView and mViewModel, both typed as
 * UseHistoryActivity. A concrete subclass provides the setters. The static inflate and bind
 * overloads fill in defaults and then call ViewDataBinding.inflate or ViewDataBinding.bind with
 * R.layout.activity_use_history.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.UseHistoryActivity;

/**
 * Abstract; the layout-specific subclass holds the binding logic and the setter bodies.
 */
public abstract class UseHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CheckBox btnTabCash;

  @NonNull
  public final CheckBox btnTabPoint;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final TextView tvNoHistory;

  @NonNull
  public final View vHeaderBorder2;

  /**
   * Receives the tab click callbacks in the subclass; null until set, and clicks made while it is
   * null are ignored.
   */
  @Bindable
  protected UseHistoryActivity mMainView;

  /**
   * Same type as mMainView; the subclass stores it without raising a dirty flag or notifying
   * observers.
   */
  @Bindable
  protected UseHistoryActivity mViewModel;

  /**
   * The subclass passes views in this parameter order, each already cast to its field's type.
   */
  protected UseHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CheckBox btnTabCash, CheckBox btnTabPoint, Toolbar mainToolbar,
      RecyclerView rvHistoryList, TextView tvNoHistory, View vHeaderBorder2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnTabCash = btnTabCash;
    this.btnTabPoint = btnTabPoint;
    this.mainToolbar = mainToolbar;
    this.rvHistoryList = rvHistoryList;
    this.tvNoHistory = tvNoHistory;
    this.vHeaderBorder2 = vHeaderBorder2;
  }

  /**
   * Implementations store the activity and schedule a rebind.
   */
  public abstract void setMainView(@Nullable UseHistoryActivity mainView);

  @Nullable
  public UseHistoryActivity getMainView() {
    return mMainView;
  }

  /**
   * Implementations may only store the value; nothing here requires a rebind.
   */
  public abstract void setViewModel(@Nullable UseHistoryActivity viewModel);

  @Nullable
  public UseHistoryActivity getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the default component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_use_history; attachToRoot decides whether the new view joins
    // root.
    return ViewDataBinding.<UseHistoryBinding>inflate(inflater, R.layout.activity_use_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<UseHistoryBinding>inflate(inflater, R.layout.activity_use_history, null, false, component);
  }

  public static UseHistoryBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_use_history, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UseHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view that comes from activity_use_history.
    return (UseHistoryBinding)bind(component, view, R.layout.activity_use_history);
  }
}
