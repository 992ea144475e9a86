/*
 * Exposes five views of item_talk, two image views and three text views, and one bound variable of
 * type TalkItem. The static inflate overloads expand that layout and bind wraps an existing view;
 * the forms without a component pass DataBindingUtil.getDefaultComponent(). The setter is abstract
 * and getItem returns the protected field, so storing and showing an item is left to the subclass.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.TalkItem;

public abstract class TalkItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivSendMessage;

  @NonNull
  public final TextView tvNicknameSex;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvTalkContent;

  /**
   * Views arrive in alphabetical order of their field names and stay fixed for the binding's life.
   */
  protected TalkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDelete, ImageView ivSendMessage, TextView tvNicknameSex, TextView tvProfile,
      TextView tvTalkContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDelete = ivDelete;
    this.ivSendMessage = ivSendMessage;
    this.tvNicknameSex = tvNicknameSex;
    this.tvProfile = tvProfile;
    this.tvTalkContent = tvTalkContent;
  }

  @NonNull
  public static TalkItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TalkItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // A null parent with attachToRoot false returns a detached tree for the caller to attach.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_talk, null, false, component);
  }

  @NonNull
  public static TalkItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TalkItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @NonNull Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_talk, root, attachToRoot, component);
  }

  @NonNull
  public static TalkItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TalkItemBinding bind(@NonNull View view, @NonNull Object component) {
    // Expects a view already expanded from item_talk and casts the result to this type.
    return (TalkItemBinding)bind(component, view, R.layout.item_talk);
  }

  public abstract void setItem(@Nullable TalkItem item);

  @Nullable
  public TalkItem getItem() {
    return item;
  }

  /**
   * Declared after its accessors; in TalkItemBindingImpl it is written only by setItem.
   */
  protected TalkItem item;
}
