/*
 * Exposes the incoming-call popup's accept and reject buttons, its container layout and its text
 * view as typed fields. It also holds two variables, an IncomingCallDialogFragment and a User,
 * whose setters a subclass must implement. The static inflate and bind methods resolve
 * popup_direct_incoming and cast the result. The overloads without a component argument fill in
 * the default component from DataBindingUtil.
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
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.call.incoming.IncomingCallDialogFragment;

public abstract class DirectIncomingPopupBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnIncomingAccept;

  @NonNull
  public final ImageButton btnIncomingReject;

  @NonNull
  public final RelativeLayout rlIncoming;

  @NonNull
  public final TextView txtIncoming;

  /**
   * Assigned only through the subclass's setMainView; getMainView returns the last value assigned,
   * possibly null.
   */
  protected IncomingCallDialogFragment mainView;

  /**
   * Holds the user to display; getUserinfo returns null until setUserinfo has stored a value.
   */
  protected User userinfo;

  /**
   * The four views arrive already resolved from the inflated hierarchy, and _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  protected DirectIncomingPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnIncomingAccept, ImageButton btnIncomingReject, RelativeLayout rlIncoming,
      TextView txtIncoming) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIncomingAccept = btnIncomingAccept;
    this.btnIncomingReject = btnIncomingReject;
    this.rlIncoming = rlIncoming;
    this.txtIncoming = txtIncoming;
  }

  public abstract void setMainView(@Nullable IncomingCallDialogFragment mainView);

  @Nullable
  public IncomingCallDialogFragment getMainView() {
    return mainView;
  }

  public abstract void setUserinfo(@Nullable User userinfo);

  @Nullable
  public User getUserinfo() {
    return userinfo;
  }

  @NonNull
  public static DirectIncomingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DirectIncomingPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirectIncomingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only when the library maps popup_direct_incoming to a subclass of this
    // type.
    return (DirectIncomingPopupBinding)ViewDataBinding.inflate(inflater, R.layout.popup_direct_incoming, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DirectIncomingPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view to a
    // container itself.
    return (DirectIncomingPopupBinding)ViewDataBinding.inflate(inflater, R.layout.popup_direct_incoming, null, false, component);
  }

  public static DirectIncomingPopupBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirectIncomingPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view rather than inflating; it must be the root of popup_direct_incoming.
    return (DirectIncomingPopupBinding)bind(component, view, R.layout.popup_direct_incoming);
  }
}
