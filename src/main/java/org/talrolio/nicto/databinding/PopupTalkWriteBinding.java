/*
 * Base type for the talk-write popup binding. It exposes five views of R.layout.popup_talk_write
 * and a mainView variable typed as SupportDialog. Subclasses implement setMainView. The static
 * inflate and bind helpers all target popup_talk_write and fall back to DataBindingUtil's default
 * component when none is given.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.nickname.SupportDialog;

public abstract class PopupTalkWriteBinding extends ViewDataBinding {
  @NonNull
  public final TextView btOk;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final EditText etMsg;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as SupportDialog, the same dialog type the support popup binding uses, so setVariable in
   * the subclass casts to that type.
   */
  protected SupportDialog mainView;

  protected PopupTalkWriteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btOk, ImageButton btnClose, EditText etMsg, LinearLayout llContent,
      TextView tvTitle) {
    // Stores the views after the superclass has recorded the root and the field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.btOk = btOk;
    this.btnClose = btnClose;
    this.etMsg = etMsg;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setMainView(@Nullable SupportDialog mainView);

  @Nullable
  public SupportDialog getMainView() {
    return mainView;
  }

  @NonNull
  public static PopupTalkWriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, via the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupTalkWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupTalkWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout id fixes which binding is produced.
    return (PopupTalkWriteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_talk_write, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupTalkWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PopupTalkWriteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_talk_write, null, false, component);
  }

  public static PopupTalkWriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupTalkWriteBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view from popup_talk_write instead of inflating one.
    return (PopupTalkWriteBinding)bind(component, view, R.layout.popup_talk_write);
  }
}
