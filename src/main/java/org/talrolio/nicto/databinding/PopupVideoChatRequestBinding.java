/*
 * Base type for the video-chat request popup binding. It holds four views of
 * R.layout.popup_video_chat_request and three bindable variables: the DirectVideoRequestDialog, a
 * User and a RequestDirectVideoViewModel. Each variable has a protected field read by a plain
 * getter and an abstract setter, so a subclass decides what marks the binding dirty when one
 * changes. The inflate and bind helpers target that layout, using DataBindingUtil's default
 * component where none is passed.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.call.DirectVideoRequestDialog;
import org.talrolio.nicto.ui.call.RequestDirectVideoViewModel;

public abstract class PopupVideoChatRequestBinding extends ViewDataBinding {
  /**
   * Typed as a Lottie animation view from com.airbnb.lottie, so the layout must declare that view
   * class.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Typed as CircleImageView from the de.hdodenhof circleimageview library, so the layout must
   * declare that class.
   */
  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final TextView txtProfile;

  @NonNull
  public final TextView txtSec;

  /**
   * The lowercase names mainview, userinfo and viewmodel shape the accessor names below, such as
   * getMainview and setUserinfo.
   */
  protected DirectVideoRequestDialog mainview;

  protected User userinfo;

  protected RequestDirectVideoViewModel viewmodel;

  protected PopupVideoChatRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationView, CircleImageView ivPhoto,
      TextView txtProfile, TextView txtSec) {
    // Only the views are stored here; the three variables stay null until their setters run.
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.ivPhoto = ivPhoto;
    this.txtProfile = txtProfile;
    this.txtSec = txtSec;
  }

  public abstract void setMainview(
      @Nullable DirectVideoRequestDialog mainview);

  @Nullable
  public DirectVideoRequestDialog getMainview() {
    return mainview;
  }

  public abstract void setUserinfo(@Nullable User userinfo);

  @Nullable
  public User getUserinfo() {
    return userinfo;
  }

  public abstract void setViewmodel(@Nullable RequestDirectVideoViewModel viewmodel);

  @Nullable
  public RequestDirectVideoViewModel getViewmodel() {
    return viewmodel;
  }

  @NonNull
  public static PopupVideoChatRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, via the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupVideoChatRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupVideoChatRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout id decides which binding is produced.
    return (PopupVideoChatRequestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_video_chat_request, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupVideoChatRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PopupVideoChatRequestBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_video_chat_request, null, false, component);
  }

  public static PopupVideoChatRequestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupVideoChatRequestBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from popup_video_chat_request rather than inflating one.
    return (PopupVideoChatRequestBinding)bind(component, view, R.layout.popup_video_chat_request);
  }
}
