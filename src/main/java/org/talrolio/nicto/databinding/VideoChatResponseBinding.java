/*
 * Holds typed references to the views of the activity_video_chat_response layout: an animation
 * view, accept and reject buttons, a round photo, the main container and two labels. It also holds
 * three bound variables: the response activity, a User and its view model. The static inflate and
 * bind methods pass that layout id to ViewDataBinding. The overloads without a component pass
 * DataBindingUtil's default one to the deprecated overloads that take it explicitly. The setters
 * are abstract, so storing a value and scheduling a rebind is left to an implementation, while the
 * getters return the protected fields.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.call.ResponseDirectVideoViewModel;
import org.talrolio.nicto.ui.call.VideoDirectResponseActivity;

public abstract class VideoChatResponseBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton btAccept;

  @NonNull
  public final ImageButton btReject;

  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView txtProfile;

  @NonNull
  public final TextView txtSec;

  /**
   * getMainview reads this field, so a setMainview implementation must write mMainview for the
   * getter to see the value.
   */
  protected VideoDirectResponseActivity mMainview;

  protected User userinfo;

  protected ResponseDirectVideoViewModel viewmodel;

  /**
   * Stores the located views in parameter order. _localFieldCount is forwarded so ViewDataBinding
   * can size its observable slots.
   */
  protected VideoChatResponseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animationView, ImageButton btAccept, ImageButton btReject,
      CircleImageView ivPhoto, RelativeLayout rlMain, TextView txtProfile, TextView txtSec) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.btAccept = btAccept;
    this.btReject = btReject;
    this.ivPhoto = ivPhoto;
    this.rlMain = rlMain;
    this.txtProfile = txtProfile;
    this.txtSec = txtSec;
  }

  public abstract void setMainview(@Nullable VideoDirectResponseActivity mainview);

  @Nullable
  public VideoDirectResponseActivity getMainview() {
    return mMainview;
  }

  public abstract void setUserinfo(@Nullable User userinfo);

  @Nullable
  public User getUserinfo() {
    return userinfo;
  }

  public abstract void setViewmodel(@Nullable ResponseDirectVideoViewModel viewmodel);

  @Nullable
  public ResponseDirectVideoViewModel getViewmodel() {
    return viewmodel;
  }

  @NonNull
  public static VideoChatResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component, so the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoChatResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VideoChatResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.activity_video_chat_response, attaches it to parent only
    // when attachToParent is true, and returns the binding created for it.
    return ViewDataBinding.<VideoChatResponseBinding>inflateInternal(inflater, R.layout.activity_video_chat_response, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static VideoChatResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<VideoChatResponseBinding>inflateInternal(inflater, R.layout.activity_video_chat_response, null, false, bindingComponent);
  }

  /**
   * Wraps a view of this layout that already exists instead of inflating a new one.
   */
  public static VideoChatResponseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoChatResponseBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes view was inflated from activity_video_chat_response.
    return (VideoChatResponseBinding)bind(bindingComponent, view, R.layout.activity_video_chat_response);
  }
}
