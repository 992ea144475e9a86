/*
 * Base type for the support popup binding. It exposes nine views of R.layout.popup_support as
 * non-null final fields, plus a SupportDialog variable. Subclasses supply setMainView and call the
 * protected constructor with the views already cast. The static inflate overloads and bind all
 * target popup_support. Forms without a component use DataBindingUtil's default one, and the
 * four-argument inflate lets the caller choose a parent and whether to attach to it.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.nickname.SupportDialog;
import org.talrolio.nicto.ui.widget.SelectAgainSpinner;

public abstract class PopupSupportBinding extends ViewDataBinding {
  @NonNull
  public final TextView btOk;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnGallery;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llUpload;

  /**
   * Typed as the app's SelectAgainSpinner, so the layout must declare that class for the cast in
   * the subclass to succeed.
   */
  @NonNull
  public final SelectAgainSpinner spType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held for getMainView; it may be null until set.
   */
  protected SupportDialog mainView;

  protected PopupSupportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btOk, ImageButton btnClose, ImageButton btnGallery, EditText etMsg,
      ImageView ivUpload, LinearLayout llContent, LinearLayout llUpload,
      SelectAgainSpinner spType, TextView tvTitle) {
    // _localFieldCount tells the superclass how many observable fields to track; the subclass
    // shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btOk = btOk;
    this.btnClose = btnClose;
    this.btnGallery = btnGallery;
    this.etMsg = etMsg;
    this.ivUpload = ivUpload;
    this.llContent = llContent;
    this.llUpload = llUpload;
    this.spType = spType;
    this.tvTitle = tvTitle;
  }

  public abstract void setMainView(@Nullable SupportDialog mainView);

  @Nullable
  public SupportDialog getMainView() {
    return mainView;
  }

  @NonNull
  public static PopupSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to PopupSupportBinding, so the layout id passed here decides the type.
    return (PopupSupportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_support, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PopupSupportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_support, null, false, component);
  }

  public static PopupSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSupportBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from popup_support without inflating a new one.
    return (PopupSupportBinding)bind(component, view, R.layout.popup_support);
  }
}
