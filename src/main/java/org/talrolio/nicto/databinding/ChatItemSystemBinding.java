/*
 * Holds the two views of the chat_item_system layout, the llWarning LinearLayout and the txtMsg
 * TextView. Its inflate and bind factories resolve an instance through ViewDataBinding with
 * R.layout.chat_item_system.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;

public abstract class ChatItemSystemBinding extends ViewDataBinding {
  public final LinearLayout llWarning;

  public final TextView txtMsg;

  /**
   * The subclass passes both views in after mapping and casting them; this constructor only stores
   * them.
   */
  protected ChatItemSystemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llWarning, TextView txtMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llWarning = llWarning;
    this.txtMsg = txtMsg;
  }

  public static ChatItemSystemBinding inflate(LayoutInflater inflater) {
    // Uses the default component and inflates the view detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ChatItemSystemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatItemSystemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // When attachToRoot is true, the inflated view is added to root. Either way, the binding for
    // the inflated layout is returned and cast.
    return (ChatItemSystemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_system, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  public static ChatItemSystemBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (ChatItemSystemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chat_item_system, null, false, bindingComponent);
  }

  public static ChatItemSystemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatItemSystemBinding bind(View view, Object bindingComponent) {
    // Casts whatever binding bind returns for chat_item_system to this type.
    return (ChatItemSystemBinding)bind(bindingComponent, view, R.layout.chat_item_system);
  }
}
