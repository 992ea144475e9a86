/*
 * Declares the typed binding for the item_block_list layout. It exposes the profile image view and
 * holds a user and a list view model, which a subclass pushes into the views. Every static inflate
 * and bind overload funnels into the data binding library with the item_block_list layout id. The
 * setters are abstract so the implementing subclass can mark its dirty state and schedule a
 * rebind; the getters just return the last stored value.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BlockListItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView ivProfile;
  /**
   * Written only by the subclass's setUserinfo; getUserinfo returns it as stored, null until a
   * user is bound.
   */
  protected org.talrolio.nicto.model.User userInfo;
  protected org.talrolio.nicto.ui.profile.BlackFriendListViewModel viewModel;

  protected BlockListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      de.hdodenhof.circleimageview.CircleImageView ivProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivProfile = ivProfile;
  }

  public abstract void setUserinfo(@Nullable org.talrolio.nicto.model.User userinfo);

  @Nullable
  public org.talrolio.nicto.model.User getUserinfo() {
    return userInfo;
  }

  public abstract void setViewmodel(@Nullable org.talrolio.nicto.ui.profile.BlackFriendListViewModel viewmodel);

  @Nullable
  public org.talrolio.nicto.ui.profile.BlackFriendListViewModel getViewmodel() {
    return viewModel;
  }

  /**
   * Uses the library's default binding component; root supplies layout params, and attachToRoot
   * true also adds the new view to it.
   */
  @NonNull
  public static BlockListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BlockListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlockListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((BlockListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.item_block_list, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static BlockListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((BlockListItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.item_block_list, null, false, component));
  }

  /**
   * Wraps a view already inflated from item_block_list instead of inflating a new one, using the
   * default binding component.
   */
  public static BlockListItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static BlockListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return ((BlockListItemBinding)bind(component, view, org.talrolio.nicto.R.layout.item_block_list));
  }
}
