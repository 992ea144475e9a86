/*
 * Exposes the views of the activity_invite layout as final fields and holds the InviteActivity
 * that button clicks are forwarded to. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_invite, and bind attaches to a view that
 * is already inflated. When no component is passed, DataBindingUtil's default component is used.
 * The class is abstract, so instances are always a subclass that implements setMainView. Callers
 * inflate or bind first and then set the main view.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.InviteActivity;

public abstract class ActivityInviteBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button btnShareLink;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llEarnPoint;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final RelativeLayout rlInviteImg;

  @NonNull
  public final TextView tvEarnPoint01;

  @NonNull
  public final TextView tvEarnPoint02;

  @NonNull
  public final TextView tvSpecialEvent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottom;

  /**
   * Read by the click handler each time the share button is pressed. It stays null until
   * setMainView runs, and getMainView returns it as stored.
   */
  protected InviteActivity mMainView;

  /**
   * Receives views already located in the inflated hierarchy. _localFieldCount is the number of
   * observable variables the subclass watches, and it is passed straight to the base class.
   */
  protected ActivityInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button btnShareLink, ImageView ivInvite, LinearLayout linearLayout,
      LinearLayout llEarnPoint, Toolbar mainToolbar, RelativeLayout rlInviteImg,
      TextView tvEarnPoint01, TextView tvEarnPoint02, TextView tvSpecialEvent, TextView tvTitle,
      View vBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btnShareLink = btnShareLink;
    this.ivInvite = ivInvite;
    this.linearLayout = linearLayout;
    this.llEarnPoint = llEarnPoint;
    this.mainToolbar = mainToolbar;
    this.rlInviteImg = rlInviteImg;
    this.tvEarnPoint01 = tvEarnPoint01;
    this.tvEarnPoint02 = tvEarnPoint02;
    this.tvSpecialEvent = tvSpecialEvent;
    this.tvTitle = tvTitle;
    this.vBottom = vBottom;
  }

  /**
   * Implementations store the value in mMainView. Null is accepted and makes later clicks do
   * nothing.
   */
  public abstract void setMainView(@Nullable InviteActivity mainView);

  @Nullable
  public InviteActivity getMainView() {
    return mMainView;
  }

  /**
   * Same as the four-argument form, using DataBindingUtil's default component. With attachToParent
   * true, the root is added to parent.
   */
  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and without attaching, through the two-argument component form.
   */
  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_invite, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_invite, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere. The cast in the two-argument form assumes the view came from
   * R.layout.activity_invite.
   */
  public static ActivityInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInviteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityInviteBinding)bind(component, view, R.layout.activity_invite);
  }
}
