/*
 * Exposes the views of the activity_main layout as final fields and holds two bindable values, a
 * CurrentUser and the MainActivity, each read back through a getter. The static inflate and bind
 * overloads route to ViewDataBinding.inflateInternal or bind with R.layout.activity_main. When no
 * component is passed, DataBindingUtil's default component is used. Subclasses supply setMyInfo
 * and setActivityview, so callers inflate or bind first and set the variables afterward.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.ui.home.MainActivity;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final FrameLayout flRealContent;

  @NonNull
  public final ImageView ivChatrMenu;

  @NonNull
  public final ImageView ivDiscoverMenu;

  @NonNull
  public final ImageView ivProfileMenu;

  @NonNull
  public final ImageView ivRankMenu;

  @NonNull
  public final ImageView ivTalkMenu;

  @NonNull
  public final TextView tvUnreadCnt;

  /**
   * Value behind getMyInfo, null until setMyInfo runs.
   */
  protected CurrentUser mMyInfo;

  /**
   * Value behind getActivityview, null until setActivityview runs.
   */
  protected MainActivity activityview;

  /**
   * _localFieldCount tells the base class how many observable variables the subclass watches. The
   * view arguments are stored as given.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout constraintLayout, FrameLayout flRealContent, ImageView ivChatrMenu,
      ImageView ivDiscoverMenu, ImageView ivProfileMenu, ImageView ivRankMenu, ImageView ivTalkMenu,
      TextView tvUnreadCnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayout = constraintLayout;
    this.flRealContent = flRealContent;
    this.ivChatrMenu = ivChatrMenu;
    this.ivDiscoverMenu = ivDiscoverMenu;
    this.ivProfileMenu = ivProfileMenu;
    this.ivRankMenu = ivRankMenu;
    this.ivTalkMenu = ivTalkMenu;
    this.tvUnreadCnt = tvUnreadCnt;
  }

  /**
   * Abstract so the subclass can record the value and schedule a rebind. The annotation permits
   * null.
   */
  public abstract void setMyInfo(@Nullable CurrentUser myInfo);

  @Nullable
  public CurrentUser getMyInfo() {
    return mMyInfo;
  }

  /**
   * Abstract like setMyInfo. The subclass decides whether setting the activity triggers a rebind.
   */
  public abstract void setActivityview(@Nullable MainActivity activityView);

  @Nullable
  public MainActivity getActivityview() {
    return activityview;
  }

  /**
   * Delegates using DataBindingUtil's default component. With attachToParent true, the root is
   * added to parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Expects a view inflated from activity_main, because the cast in the two-argument form depends
   * on it.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
