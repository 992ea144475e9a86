/*
 * Holds the views of the profile layout and the two values its bindings use: the CurrentUser shown
 * and the ProfileFragment that receives clicks. The static inflate and bind methods create or
 * attach a binding for R.layout.fragment_profile. The variable setters are abstract, so the
 * concrete subclass does the work of storing a value, marking it dirty and scheduling a rebind.
 * The getters only read back the protected fields that the subclass fills.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.ui.profile.ProfileFragment;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  /**
   * Each public view field below is final and is assigned once by the constructor. Callers can
   * reach these views directly, without looking them up by id.
   */
  @NonNull
  public final ConstraintLayout clPhoto;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final LinearLayout llCash;

  @NonNull
  public final LinearLayout llFAQ;

  @NonNull
  public final LinearLayout llFollower;

  @NonNull
  public final LinearLayout llFollowing;

  @NonNull
  public final LinearLayout llFreePoint;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llMyCoin;

  @NonNull
  public final LinearLayout llMyPosts;

  @NonNull
  public final LinearLayout llMyThumbsUp;

  @NonNull
  public final LinearLayout llPoint;

  @NonNull
  public final LinearLayout llPosts;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvMotto;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvNickname;

  /**
   * Last value given to setMyInfo. The subclass assigns it and this class only reads it, in
   * getMyInfo. It is null until set.
   */
  protected CurrentUser mMyInfo;

  /**
   * Fragment that click handlers call into. The subclass stores it in setMainView. It may be null,
   * in which case clicks have no receiver.
   */
  protected ProfileFragment mMainView;

  /**
   * _localFieldCount is passed on to ViewDataBinding and sizes its table of observed objects. The
   * view arguments are stored in the same order they are declared.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPhoto, CircleImageView ivProfile, LinearLayout llCash, LinearLayout llFAQ,
      LinearLayout llFollower, LinearLayout llFollowing, LinearLayout llFreePoint,
      LinearLayout llHistory, LinearLayout llInfo, LinearLayout llMyCoin, LinearLayout llMyPosts,
      LinearLayout llMyThumbsUp, LinearLayout llPoint, LinearLayout llPosts, LinearLayout llShare,
      TextView tvGender, TextView tvMotto, TextView tvNation, TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPhoto = clPhoto;
    this.ivProfile = ivProfile;
    this.llCash = llCash;
    this.llFAQ = llFAQ;
    this.llFollower = llFollower;
    this.llFollowing = llFollowing;
    this.llFreePoint = llFreePoint;
    this.llHistory = llHistory;
    this.llInfo = llInfo;
    this.llMyCoin = llMyCoin;
    this.llMyPosts = llMyPosts;
    this.llMyThumbsUp = llMyThumbsUp;
    this.llPoint = llPoint;
    this.llPosts = llPosts;
    this.llShare = llShare;
    this.tvGender = tvGender;
    this.tvMotto = tvMotto;
    this.tvNation = tvNation;
    this.tvNickname = tvNickname;
  }

  /**
   * Implementations must store the value in mMyInfo and mark the bindings that depend on it for
   * the next rebind.
   */
  public abstract void setMyInfo(@Nullable CurrentUser myInfo);

  @Nullable
  public CurrentUser getMyInfo() {
    return mMyInfo;
  }

  public abstract void setMainView(@Nullable ProfileFragment mainView);

  @Nullable
  public ProfileFragment getMainView() {
    return mMainView;
  }

  /**
   * Uses the default binding component and delegates to the four-argument overload below.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Does the actual inflation of R.layout.fragment_profile. When attachToRoot is true, the
   * inflated view is added to root.
   */
  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the view is inflated without a parent
    // and is not attached anywhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, null, false, component);
  }

  /**
   * Binds to a view that already exists rather than inflating a new one.
   */
  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.fragment_profile.
    return (FragmentProfileBinding)bind(component, view, R.layout.fragment_profile);
  }
}
