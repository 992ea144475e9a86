/*
 * Declares the fields and factory methods for the settings screen's binding. It holds the views
 * bound from R.layout.activity_setting plus the SettingActivity, CurrentUser and SettingViwModel
 * variables, whose setters are left to a subclass. The inflate and bind methods hand the layout id
 * to ViewDataBinding, which returns the binding instance.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.ui.profile.SettingActivity;
import org.talrolio.nicto.ui.profile.SettingViwModel;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  public final AppBarLayout appbar;

  public final Toolbar mainToolbar;

  public final TextView tvBlockUser;

  public final TextView tvClearRecent;

  public final TextView tvIntro;

  public final TextView tvLogout;

  public final TextView tvNotification;

  public final TextView tvPrivacy;

  public final TextView tvTerms;

  public final View view;

  /**
   * Nothing in this class assigns these three variables, so each getter returns null until a
   * subclass setter stores a value.
   */
  protected SettingActivity mActivity;

  protected CurrentUser myInfo;

  protected SettingViwModel mViewModel;

  /**
   * The caller supplies the views already cast, and _localFieldCount is passed straight through to
   * ViewDataBinding.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Toolbar mainToolbar, TextView tvBlockUser, TextView tvClearRecent,
      TextView tvIntro, TextView tvLogout, TextView tvNotification, TextView tvPrivacy,
      TextView tvTerms, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.mainToolbar = mainToolbar;
    this.tvBlockUser = tvBlockUser;
    this.tvClearRecent = tvClearRecent;
    this.tvIntro = tvIntro;
    this.tvLogout = tvLogout;
    this.tvNotification = tvNotification;
    this.tvPrivacy = tvPrivacy;
    this.tvTerms = tvTerms;
    this.view = view;
  }

  /**
   * getActivityview returns the protected mActivity field, which only the subclass setter fills.
   */
  public abstract void setActivityview(SettingActivity activity);

  public SettingActivity getActivityview() {
    return mActivity;
  }

  public abstract void setMyInfo(CurrentUser myInfo);

  public CurrentUser getMyInfo() {
    return myInfo;
  }

  public abstract void setViewmodel(SettingViwModel viewModel);

  public SettingViwModel getViewmodel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component.
   */
  public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivitySettingBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null root and attachToRoot false, the inflated view is not attached to any parent, so
    // the caller must add it.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(View view, Object component) {
    // Looks up or creates the activity_setting binding for an already inflated view, then casts
    // the result to this type.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
