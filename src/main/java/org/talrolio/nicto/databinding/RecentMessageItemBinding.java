/*
 * Exposes the eight views of item_recent_message and three bound variables: a ChatMessage, a User
 * and a ContactsViewModel. The views are an avatar, an item button, and text views for nickname,
 * profile, last message, date and an unconfirmed count. Instances come from the static inflate
 * overloads, which expand the layout, or from bind, which wraps a view that is already inflated.
 * Overloads without a component use DataBindingUtil.getDefaultComponent(). The setters are
 * abstract and the getters only read the protected fields, so the subclass decides what a new
 * value changes on screen.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.ChatMessage;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.contact.ContactsViewModel;

public abstract class RecentMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView btItem;

  @NonNull
  public final TextView lastMsg;

  @NonNull
  public final LinearLayout msgBg;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView profile;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView unConfirmCnt;

  protected ChatMessage noteItem;

  protected User userInfo;

  protected ContactsViewModel viewModel;

  /**
   * The eight views arrive in alphabetical order of their field names, cast by the subclass as
   * RecentMessageItemBindingImpl does, and stay fixed for the binding's life.
   */
  protected RecentMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, ImageView btItem, TextView lastMsg, LinearLayout msgBg,
      TextView nickname, TextView profile, TextView tvDate, TextView unConfirmCnt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btItem = btItem;
    this.lastMsg = lastMsg;
    this.msgBg = msgBg;
    this.nickname = nickname;
    this.profile = profile;
    this.tvDate = tvDate;
    this.unConfirmCnt = unConfirmCnt;
  }

  /**
   * Abstract, so the subclass decides whether a new value marks views dirty; getNoteitem and the
   * other getters return their field without any check.
   */
  public abstract void setNoteitem(@Nullable ChatMessage noteitem);

  @Nullable
  public ChatMessage getNoteitem() {
    return noteItem;
  }

  public abstract void setUserinfo(@Nullable User userinfo);

  @Nullable
  public User getUserinfo() {
    return userInfo;
  }

  public abstract void setViewmodel(@Nullable ContactsViewModel viewmodel);

  @Nullable
  public ContactsViewModel getViewmodel() {
    return viewModel;
  }

  @NonNull
  public static RecentMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // A null parent with attachToRoot false gives a detached view tree whose root the caller must
    // add to a parent itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_recent_message, null, false, component);
  }

  @NonNull
  public static RecentMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_recent_message, root, attachToRoot, component);
  }

  @NonNull
  public static RecentMessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentMessageItemBinding bind(@NonNull View view, @NonNull Object component) {
    // Works on a view already expanded from item_recent_message and casts the result to this type.
    return (RecentMessageItemBinding)bind(component, view, R.layout.item_recent_message);
  }
}
