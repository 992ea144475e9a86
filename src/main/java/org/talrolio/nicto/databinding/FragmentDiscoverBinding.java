/*
 * Declares the typed view holder for the fragment_discover layout. It has one final field per
 * view: a switch, several ConstraintLayout containers, ImageViews and circular profile images, two
 * LinearLayouts, many TextViews, a plain View and a Lottie animation. It also holds three layout
 * variables, a DiscoverFragment, a CurrentUser and a DiscoverViewModel. Each has an abstract
 * setter the implementation overrides and a getter returning the stored field. Instances come from
 * the static inflate and bind methods, which resolve through ViewDataBinding with
 * R.layout.fragment_discover and cast the result to this type.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.ui.discover.DiscoverFragment;
import org.talrolio.nicto.ui.discover.DiscoverViewModel;

public abstract class FragmentDiscoverBinding extends ViewDataBinding {
  /**
   * Typed as SwitchCompat from AppCompat, so its API is available on this field without a cast.
   */
  public final SwitchCompat chatTypeSwitch;

  /**
   * The ConstraintLayout fields from here to clVideoSearchResult are separate containers. Nothing
   * in this class changes their visibility or content.
   */
  public final ConstraintLayout clBeforeSearch;

  public final ConstraintLayout clGenderOption;

  public final ConstraintLayout clPermission;

  public final ConstraintLayout clSearching;

  public final ConstraintLayout clShopOption;

  public final ConstraintLayout clUser;

  public final ConstraintLayout clVideoSearchResult;

  public final ImageView ivDiscoverEye;

  /**
   * ivMyProfile and ivUserProfile are CircleImageView from the de.hdodenhof library, which extends
   * ImageView, so the usual image setters apply.
   */
  public final CircleImageView ivMyProfile;

  public final ImageView ivPermissionCamera;

  public final ImageView ivPermissionLocation;

  public final ImageView ivPermissionMic;

  public final ImageView ivPoint;

  public final ImageView ivSelectedGender;

  public final ImageView ivStartMatch;

  public final ImageView ivTextToggle;

  public final ImageView ivUserLike;

  public final ImageView ivUserNation;

  public final CircleImageView ivUserProfile;

  public final ImageView ivVideoToggle;

  public final LinearLayout llUserLike;

  public final LinearLayout llUserNameNation;

  public final TextView textView;

  public final TextView tvAccept;

  public final TextView tvAgreePermission;

  public final TextView tvCameraPermissionDesc;

  public final TextView tvCameraPermissionTitle;

  public final TextView tvLocationPermissionDesc;

  public final TextView tvLocationPermissionTitle;

  public final TextView tvMicPermissionDesc;

  public final TextView tvMicPermissionTitle;

  public final TextView tvMyLike;

  public final TextView tvMyNickname;

  public final TextView tvNext;

  public final TextView tvPermissionDesc;

  public final TextView tvPermissionTitle;

  public final TextView tvPoint;

  public final TextView tvSearchingTitle;

  public final TextView tvSelectedGender;

  public final TextView tvStartSearch;

  public final TextView tvUserLike;

  public final TextView tvUserNickname;

  public final TextView txtTextToggle;

  public final TextView txtVideoToggle;

  public final View vPermissionBorder;

  /**
   * A LottieAnimationView, so playback is controlled through the Lottie API on this field.
   */
  public final LottieAnimationView vSearchingAni;

  /**
   * The three variable fields below stay null until their setters run, and the getters return them
   * exactly as stored.
   */
  protected DiscoverFragment mMainView;

  protected CurrentUser mMyInfo;

  protected DiscoverViewModel mViewModel;

  /**
   * The subclass passes every view already cast, in exactly this parameter order. The ImageView
   * and TextView parameters repeat many times, so a swapped argument would still compile but would
   * store a view in the wrong field.
   */
  protected FragmentDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat chatTypeSwitch, ConstraintLayout clBeforeSearch, ConstraintLayout clGenderOption,
      ConstraintLayout clPermission, ConstraintLayout clSearching, ConstraintLayout clShopOption,
      ConstraintLayout clUser, ConstraintLayout clVideoSearchResult, ImageView ivDiscoverEye,
      CircleImageView ivMyProfile, ImageView ivPermissionCamera, ImageView ivPermissionLocation,
      ImageView ivPermissionMic, ImageView ivPoint, ImageView ivSelectedGender,
      ImageView ivStartMatch, ImageView ivTextToggle, ImageView ivUserLike, ImageView ivUserNation,
      CircleImageView ivUserProfile, ImageView ivVideoToggle, LinearLayout llUserLike,
      LinearLayout llUserNameNation, TextView textView, TextView tvAccept, TextView tvAgreePermission,
      TextView tvCameraPermissionDesc, TextView tvCameraPermissionTitle,
      TextView tvLocationPermissionDesc, TextView tvLocationPermissionTitle,
      TextView tvMicPermissionDesc, TextView tvMicPermissionTitle, TextView tvMyLike,
      TextView tvMyNickname, TextView tvNext, TextView tvPermissionDesc, TextView tvPermissionTitle,
      TextView tvPoint, TextView tvSearchingTitle, TextView tvSelectedGender, TextView tvStartSearch,
      TextView tvUserLike, TextView tvUserNickname, TextView txtTextToggle, TextView txtVideoToggle,
      View vPermissionBorder, LottieAnimationView vSearchingAni) {
    // Only stores references; nothing here reads or changes the views.
    super(_bindingComponent, _root, _localFieldCount);
    this.chatTypeSwitch = chatTypeSwitch;
    this.clBeforeSearch = clBeforeSearch;
    this.clGenderOption = clGenderOption;
    this.clPermission = clPermission;
    this.clSearching = clSearching;
    this.clShopOption = clShopOption;
    this.clUser = clUser;
    this.clVideoSearchResult = clVideoSearchResult;
    this.ivDiscoverEye = ivDiscoverEye;
    this.ivMyProfile = ivMyProfile;
    this.ivPermissionCamera = ivPermissionCamera;
    this.ivPermissionLocation = ivPermissionLocation;
    this.ivPermissionMic = ivPermissionMic;
    this.ivPoint = ivPoint;
    this.ivSelectedGender = ivSelectedGender;
    this.ivStartMatch = ivStartMatch;
    this.ivTextToggle = ivTextToggle;
    this.ivUserLike = ivUserLike;
    this.ivUserNation = ivUserNation;
    this.ivUserProfile = ivUserProfile;
    this.ivVideoToggle = ivVideoToggle;
    this.llUserLike = llUserLike;
    this.llUserNameNation = llUserNameNation;
    this.textView = textView;
    this.tvAccept = tvAccept;
    this.tvAgreePermission = tvAgreePermission;
    this.tvCameraPermissionDesc = tvCameraPermissionDesc;
    this.tvCameraPermissionTitle = tvCameraPermissionTitle;
    this.tvLocationPermissionDesc = tvLocationPermissionDesc;
    this.tvLocationPermissionTitle = tvLocationPermissionTitle;
    this.tvMicPermissionDesc = tvMicPermissionDesc;
    this.tvMicPermissionTitle = tvMicPermissionTitle;
    this.tvMyLike = tvMyLike;
    this.tvMyNickname = tvMyNickname;
    this.tvNext = tvNext;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvPermissionTitle = tvPermissionTitle;
    this.tvPoint = tvPoint;
    this.tvSearchingTitle = tvSearchingTitle;
    this.tvSelectedGender = tvSelectedGender;
    this.tvStartSearch = tvStartSearch;
    this.tvUserLike = tvUserLike;
    this.tvUserNickname = tvUserNickname;
    this.txtTextToggle = txtTextToggle;
    this.txtVideoToggle = txtVideoToggle;
    this.vPermissionBorder = vPermissionBorder;
    this.vSearchingAni = vSearchingAni;
  }

  /**
   * Abstract: the implementation decides whether setting it marks bindings dirty or requests a
   * rebind.
   */
  public abstract void setMainView(DiscoverFragment mainView);

  public DiscoverFragment getMainView() {
    return mMainView;
  }

  /**
   * Same contract as setMainView, here for the CurrentUser variable.
   */
  public abstract void setMyInfo(CurrentUser myInfo);

  public CurrentUser getMyInfo() {
    return mMyInfo;
  }

  /**
   * Same contract as setMainView, here for the DiscoverViewModel variable.
   */
  public abstract void setViewModel(DiscoverViewModel viewModel);

  public DiscoverViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentDiscoverBinding inflate(LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload, which inflates with a
    // null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDiscoverBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoverBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates fragment_discover and returns its binding. The cast assumes that
    // binding is a FragmentDiscoverBinding.
    return (FragmentDiscoverBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_discover, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static FragmentDiscoverBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (FragmentDiscoverBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_discover, null, false, bindingComponent);
  }

  public static FragmentDiscoverBinding bind(View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDiscoverBinding bind(View view, Object bindingComponent) {
    // Passes the layout id so bind resolves the binding for fragment_discover, then casts the
    // result to this type.
    return (FragmentDiscoverBinding)bind(bindingComponent, view, R.layout.fragment_discover);
  }
}
