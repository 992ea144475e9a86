/*
 * Declares the typed view holder for the chat_item_other_text layout: a profile CircleImageView
 * and three TextViews, plus static inflate and bind factories. Every factory ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.chat_item_other_text, and casts the
 * binding it gets back to this type.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.R;

public abstract class ChatItemOtherTextBinding extends ViewDataBinding {
  public final CircleImageView ivProfilePhoto;

  public final TextView txtMsg;

  public final TextView txtNickname;

  public final TextView txtTime;

  /**
   * The views arrive already looked up and cast by the subclass, so its arguments must follow this
   * parameter order exactly.
   */
  protected ChatItemOtherTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivProfilePhoto, TextView txtMsg, TextView txtNickname, TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfilePhoto = ivProfilePhoto;
    this.txtMsg = txtMsg;
    this.txtNickname = txtNickname;
    this.txtTime = txtTime;
  }

  public static ChatItemOtherTextBinding inflate(LayoutInflater inflater) {
    // Supplies the default DataBindingComponent and delegates to the two-argument overload, which
    // inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ChatItemOtherTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatItemOtherTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (ChatItemOtherTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_other_text, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ChatItemOtherTextBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated view comes back detached and gets no
    // layout params from a parent.
    return (ChatItemOtherTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_other_text, null, false, bindingComponent);
  }

  public static ChatItemOtherTextBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatItemOtherTextBinding bind(View view, Object bindingComponent) {
    // Passes the layout id so the binding is resolved for chat_item_other_text; the result is then
    // cast to this type.
    return (ChatItemOtherTextBinding)bind(bindingComponent, view, R.layout.chat_item_other_text);
  }
}
