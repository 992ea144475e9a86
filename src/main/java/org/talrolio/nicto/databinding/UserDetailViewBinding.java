/*
 * Holds typed references to the views of the activity_user_detail_view layout, together with three
 * bound variables: the detail activity, the shown User and its view model. The static inflate and
 * bind methods pass that layout id to ViewDataBinding, which builds the view tree and the binding
 * for it. The shorter overloads pass DataBindingUtil's default component to the deprecated
 * overloads, which take the component explicitly. The variable setters are abstract, so storing a
 * value and scheduling a rebind is done in UserDetailViewBindingImpl. The getters here only return
 * the protected fields that those setters fill.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.profile.UserDetailViewActivity;
import org.talrolio.nicto.ui.profile.UserDetailViewModel;

public abstract class UserDetailViewBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout clControl;

  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolBar;

  @NonNull
  public final ImageView ivFollowing;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final LinearLayout llFollower;

  @NonNull
  public final LinearLayout llFollowing;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMyPosts;

  @NonNull
  public final LinearLayout llMyThumbsUp;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final RecyclerView rvPosts;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvMotto;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameTitle;

  @NonNull
  public final TextView tvPostTitle;

  /**
   * Holds the last activity passed to setMainView, null included; getMainView returns this field
   * unchanged.
   */
  protected UserDetailViewActivity mainView;

  protected User userInfo;

  protected UserDetailViewModel viewModel;

  /**
   * Receives the views already located in the inflated layout and stores each one in its final
   * field, so the argument order must match the parameter order exactly. _localFieldCount tells
   * ViewDataBinding how many observable values the subclass may register;
   * UserDetailViewBindingImpl passes 2.
   */
  protected UserDetailViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, LinearLayout clControl, ConstraintLayout clPhoto,
      CollapsingToolbarLayout collapsingToolBar, ImageView ivFollowing, CircleImageView ivProfile,
      LinearLayout llFollower, LinearLayout llFollowing, LinearLayout llInfo,
      LinearLayout llMyPosts, LinearLayout llMyThumbsUp, Toolbar mainToolbar,
      RecyclerView rvPosts, TextView tvFollow, TextView tvGender, TextView tvMotto,
      TextView tvNation, TextView tvNickname, TextView tvNicknameTitle, TextView tvPostTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.clControl = clControl;
    this.clPhoto = clPhoto;
    this.collapsingToolBar = collapsingToolBar;
    this.ivFollowing = ivFollowing;
    this.ivProfile = ivProfile;
    this.llFollower = llFollower;
    this.llFollowing = llFollowing;
    this.llInfo = llInfo;
    this.llMyPosts = llMyPosts;
    this.llMyThumbsUp = llMyThumbsUp;
    this.mainToolbar = mainToolbar;
    this.rvPosts = rvPosts;
    this.tvFollow = tvFollow;
    this.tvGender = tvGender;
    this.tvMotto = tvMotto;
    this.tvNation = tvNation;
    this.tvNickname = tvNickname;
    this.tvNicknameTitle = tvNicknameTitle;
    this.tvPostTitle = tvPostTitle;
  }

  /**
   * Abstract so the implementation can both store the value and mark it for rebinding; writing the
   * field directly would skip the rebind.
   */
  public abstract void setMainView(@Nullable UserDetailViewActivity mainView);

  @Nullable
  public UserDetailViewActivity getMainView() {
    return mainView;
  }

  public abstract void setUserInfo(@Nullable User userInfo);

  @Nullable
  public User getUserInfo() {
    return userInfo;
  }

  public abstract void setViewModel(@Nullable UserDetailViewModel viewModel);

  @Nullable
  public UserDetailViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates with no parent and the default binding component, so the returned root is not
   * attached to any ViewGroup.
   */
  @NonNull
  public static UserDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true the layout is added to parent. When it is false, a non-null parent is
   * still used for the layout params.
   */
  @NonNull
  public static UserDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_user_detail_view and returns the binding created
    // for it, typed through the type argument.
    return ViewDataBinding.<UserDetailViewBinding>inflateInternal(inflater, R.layout.activity_user_detail_view, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static UserDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<UserDetailViewBinding>inflateInternal(inflater, R.layout.activity_user_detail_view, null, false, bindingComponent);
  }

  /**
   * Wraps a view of this layout that already exists instead of inflating a new one.
   */
  public static UserDetailViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserDetailViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The inherited bind(Object, View, int) looks up the binding for the layout id. The cast
    // assumes that view was inflated from activity_user_detail_view.
    return (UserDetailViewBinding)bind(bindingComponent, view, R.layout.activity_user_detail_view);
  }
}
