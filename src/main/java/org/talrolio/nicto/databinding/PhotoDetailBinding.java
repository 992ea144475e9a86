/*
 * Exposes the views of the view_photo_detail layout as final fields and holds two bindable values:
 * an ObservableBoolean tied to btnLike and the User shown in the header. Getters return whatever
 * the abstract setters stored, and the subclass decides how each value reaches the views. The
 * static inflate and bind overloads route to ViewDataBinding.inflateInternal or bind with
 * R.layout.view_photo_detail. When no component is given, DataBindingUtil's default component is
 * supplied.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.User;

public abstract class PhotoDetailBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageButton btnLike;

  @NonNull
  public final ImageView ivMain;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final TextView txtComments;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtHits;

  @NonNull
  public final TextView txtNickname;

  @NonNull
  public final TextView txtRecommends;

  /**
   * Passed with btnLike to BindingAdapters.bindButtonEnableState by the subclass. It is null until
   * setRecomState runs.
   */
  protected ObservableBoolean mRecomState;

  /**
   * Source for the avatar image and the nickname text. It is null until setUserInfo runs.
   */
  protected User mUserInfo;

  /**
   * The view arguments are stored as given. _localFieldCount is how many observable values the
   * subclass watches.
   */
  protected PhotoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, ImageButton btnLike, ImageView ivMain, LinearLayout llHeader,
      RelativeLayout rlBody, TextView txtComments, TextView txtContent, TextView txtHits,
      TextView txtNickname, TextView txtRecommends) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnLike = btnLike;
    this.ivMain = ivMain;
    this.llHeader = llHeader;
    this.rlBody = rlBody;
    this.txtComments = txtComments;
    this.txtContent = txtContent;
    this.txtHits = txtHits;
    this.txtNickname = txtNickname;
    this.txtRecommends = txtRecommends;
  }

  /**
   * Implementations also register on the new value, so later set calls on it update btnLike
   * without calling this setter again.
   */
  public abstract void setRecomState(@Nullable ObservableBoolean recomState);

  @Nullable
  public ObservableBoolean getRecomState() {
    return mRecomState;
  }

  /**
   * Implementations register on the new User, so its property changes refresh the avatar or
   * nickname without calling this again.
   */
  public abstract void setUserInfo(@Nullable User userInfo);

  @Nullable
  public User getUserInfo() {
    return mUserInfo;
  }

  /**
   * Delegates using DataBindingUtil's default component. With attachToParent true, the root is
   * added to parent.
   */
  @NonNull
  public static PhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_photo_detail, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_photo_detail, null, false, component);
  }

  /**
   * Expects a view inflated from view_photo_detail, because the cast in the two-argument form
   * depends on it.
   */
  public static PhotoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (PhotoDetailBinding)bind(component, view, R.layout.view_photo_detail);
  }
}
