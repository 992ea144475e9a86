/*
 * Exposes the four views of item_user_contacts, a round profile image and text views for name,
 * gender and nation, together with two bound variables, a User and a ContactsViewModel. inflate
 * expands that layout and bind wraps an existing view; overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The setters are abstract, so the subclass decides what a
 * new user or view model does to the views, and the getters simply return the protected fields.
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

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.contact.ContactsViewModel;

public abstract class UserContactsItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNation;

  protected User userInfo;

  protected ContactsViewModel viewModel;

  /**
   * Views come in alphabetical order of their field names and are final afterwards.
   */
  protected UserContactsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView ivProfile, TextView tvGender, TextView tvName, TextView tvNation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
    this.tvGender = tvGender;
    this.tvName = tvName;
    this.tvNation = tvNation;
  }

  /**
   * Abstract: the subclass stores the value and handles any view refresh.
   */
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
  public static UserContactsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserContactsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // A null parent with attachToRoot false yields a detached tree, so the caller attaches it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_contacts, null, false, component);
  }

  @NonNull
  public static UserContactsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserContactsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_user_contacts, root, attachToRoot, component);
  }

  @NonNull
  public static UserContactsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserContactsItemBinding bind(@NonNull View view, @NonNull Object component) {
    // Casts the binding found for a view expanded from item_user_contacts.
    return (UserContactsItemBinding)bind(component, view, R.layout.item_user_contacts);
  }
}
