/*
 * Gives typed access to a rank list row: profile image, name, nation, thumbs-up count and icon,
 * and ivMeTag. It also holds a User variable and a RankViewModel variable. A subclass implements
 * the setters and the rebinding. The static inflate and bind methods resolve item_user_rank, cast
 * the result, and supply DataBindingUtil's default component when none is given.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.User;
import org.talrolio.nicto.ui.rank.RankViewModel;

public abstract class ItemUserRankBinding extends ViewDataBinding {
  @NonNull
  public final TextView ivMeTag;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final ImageView ivThumbs;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNation;

  @NonNull
  public final TextView tvThumbsUp;

  /**
   * Holds the last value passed to setUserinfo, possibly null; the subclass reads it when filling
   * the row.
   */
  protected User userinfo;

  /**
   * Stored for getViewmodel; in ItemUserRankBindingImpl, setting it schedules no rebind.
   */
  protected RankViewModel viewmodel;

  /**
   * Views come already resolved; _localFieldCount is passed through so ViewDataBinding can size
   * its table of observed fields.
   */
  protected ItemUserRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ivMeTag, CircleImageView ivProfile, ImageView ivThumbs, TextView tvName,
      TextView tvNation, TextView tvThumbsUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMeTag = ivMeTag;
    this.ivProfile = ivProfile;
    this.ivThumbs = ivThumbs;
    this.tvName = tvName;
    this.tvNation = tvNation;
    this.tvThumbsUp = tvThumbsUp;
  }

  public abstract void setUserinfo(@Nullable User userinfo);

  @Nullable
  public User getUserinfo() {
    return userinfo;
  }

  public abstract void setViewmodel(@Nullable RankViewModel viewmodel);

  @Nullable
  public RankViewModel getViewmodel() {
    return viewmodel;
  }

  @NonNull
  public static ItemUserRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if item_user_rank is mapped to a subclass of this type.
    return (ItemUserRankBinding)ViewDataBinding.inflate(inflater, R.layout.item_user_rank, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemUserRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller adds the row to a container
    // itself.
    return (ItemUserRankBinding)ViewDataBinding.inflate(inflater, R.layout.item_user_rank, null, false, component);
  }

  public static ItemUserRankBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserRankBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing row view, which must be the root of item_user_rank.
    return (ItemUserRankBinding)bind(component, view, R.layout.item_user_rank);
  }
}
