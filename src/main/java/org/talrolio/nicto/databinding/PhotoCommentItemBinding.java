/*
 * Declares the typed binding for the item_photo_comment layout, exposing seven views (avatar,
 * remove button, three linear layouts and two text views) and holding the user whose details fill
 * them. Every inflate and bind overload ends in the data binding library with the
 * item_photo_comment layout id, using the default binding component unless one is given.
 * setUserInfo is abstract so the implementing subclass can record what changed and schedule a
 * rebind; getUserInfo just returns the stored field.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class PhotoCommentItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView avatar;
  @NonNull
  public final android.widget.ImageButton btnRemove;
  @NonNull
  public final android.widget.LinearLayout llDetailInfo;
  @NonNull
  public final android.widget.LinearLayout llNormalComment;
  @NonNull
  public final android.widget.LinearLayout rlMain;
  @NonNull
  public final android.widget.TextView subject;
  @NonNull
  public final android.widget.TextView txtNickname;
  /**
   * Set only through the subclass's setUserInfo and null until a user is bound; getUserInfo
   * returns it unchanged.
   */
  protected org.talrolio.nicto.model.User userInfo;

  /**
   * The constructor only stores the view references it is handed; _localFieldCount tells the base
   * class how many observable slots to keep.
   */
  protected PhotoCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      de.hdodenhof.circleimageview.CircleImageView avatar, android.widget.ImageButton btnRemove,
      android.widget.LinearLayout llDetailInfo, android.widget.LinearLayout llNormalComment,
      android.widget.LinearLayout rlMain, android.widget.TextView subject,
      android.widget.TextView txtNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnRemove = btnRemove;
    this.llDetailInfo = llDetailInfo;
    this.llNormalComment = llNormalComment;
    this.rlMain = rlMain;
    this.subject = subject;
    this.txtNickname = txtNickname;
  }

  public abstract void setUserInfo(@Nullable org.talrolio.nicto.model.User userInfo);

  @Nullable
  public org.talrolio.nicto.model.User getUserInfo() {
    return userInfo;
  }

  /**
   * Root supplies layout params to the new view even when attachToRoot is false; true also adds
   * the view to root.
   */
  @NonNull
  public static PhotoCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, using the default binding component.
   */
  @NonNull
  public static PhotoCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((PhotoCommentItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.item_photo_comment, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static PhotoCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((PhotoCommentItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, org.talrolio.nicto.R.layout.item_photo_comment, null, false, component));
  }

  /**
   * Wraps a view already inflated from item_photo_comment rather than inflating a new one.
   */
  public static PhotoCommentItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PhotoCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return ((PhotoCommentItemBinding)bind(component, view, org.talrolio.nicto.R.layout.item_photo_comment));
  }
}
