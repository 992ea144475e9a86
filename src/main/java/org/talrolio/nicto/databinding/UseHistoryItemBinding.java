/*
 * Base for the item_use_history binding, holding one bound variable, a UseHistory, and no public
 * view fields. inflate expands the layout and bind wraps an existing view; the overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The subclass supplies setHistoryInfo and
 * decides what the record does to the views.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.UseHistory;

public abstract class UseHistoryItemBinding extends ViewDataBinding {
  protected UseHistory historyInfo;

  /**
   * Takes no views, so outside code reaches none of them; only the bound record drives the layout.
   */
  protected UseHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setHistoryInfo(@Nullable UseHistory historyInfo);

  @Nullable
  public UseHistory getHistoryInfo() {
    return historyInfo;
  }

  @NonNull
  public static UseHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UseHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // A null parent with attachToRoot false leaves the tree detached for the caller to add.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_use_history, null, false, component);
  }

  @NonNull
  public static UseHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UseHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_use_history, root, attachToRoot, component);
  }

  @NonNull
  public static UseHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UseHistoryItemBinding bind(@NonNull View view, @NonNull Object component) {
    // Casts the binding found for a view expanded from item_use_history.
    return (UseHistoryItemBinding)bind(component, view, R.layout.item_use_history);
  }
}
