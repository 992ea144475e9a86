/*
 * Declares the typed view handle for the contacts option popup: six TextViews located when the
 * layout is inflated or bound, plus one dialog variable that click handling reads. Callers get an
 * instance only through the static inflate or bind methods, which resolve the
 * popup_contacts_option layout and cast the result. The concrete subclass supplies setMainView and
 * the listener wiring.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.contact.ContactsOptionDialog;

public abstract class ContactsOptionPopupBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnFollow;

  /**
   * Held here so getMainView can return it; only the subclass's setMainView assigns it.
   */
  protected ContactsOptionDialog mainView;

  /**
   * Receives views already located in the inflated hierarchy; _localFieldCount passes straight to
   * ViewDataBinding, which sizes its observed-field tracking from it.
   */
  protected ContactsOptionPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvBlock, TextView tvDelete, TextView tvFollow, TextView tvReport, TextView tvTitle,
      TextView tvUnFollow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBlock = tvBlock;
    this.tvDelete = tvDelete;
    this.tvFollow = tvFollow;
    this.tvReport = tvReport;
    this.tvTitle = tvTitle;
    this.tvUnFollow = tvUnFollow;
  }

  public abstract void setMainView(@Nullable ContactsOptionDialog mainView);

  @Nullable
  public ContactsOptionDialog getMainView() {
    return mainView;
  }

  @NonNull
  public static ContactsOptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the default component set through
    // DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContactsOptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContactsOptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the library maps popup_contacts_option to a subclass of this class;
    // otherwise it throws ClassCastException.
    return (ContactsOptionPopupBinding)ViewDataBinding.inflate(inflater, R.layout.popup_contacts_option, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ContactsOptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the root view to a
    // container itself.
    return (ContactsOptionPopupBinding)ViewDataBinding.inflate(inflater, R.layout.popup_contacts_option, null, false, component);
  }

  public static ContactsOptionPopupBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContactsOptionPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating; the view must be the root of
    // popup_contacts_option for the cast to succeed.
    return (ContactsOptionPopupBinding)bind(component, view, R.layout.popup_contacts_option);
  }
}
