/*
 * Base type for the avatar-selection popup binding. It holds the four views the layout exposes and
 * the AvatarSelectDialog that receives events, and leaves setMainView to the subclass that marks
 * the binding dirty. The static inflate and bind overloads all resolve to
 * R.layout.popup_select_avatars. Overloads without a component argument fill in DataBindingUtil's
 * default component.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.nickname.AvatarSelectDialog;

public abstract class PopupSelectAvatarsBinding extends ViewDataBinding {
  @NonNull
  public final GridView gvAvatars;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBack;

  /**
   * Set only through the subclass setter; getMainView returns it as is and may return null.
   */
  protected AvatarSelectDialog mainView;

  protected PopupSelectAvatarsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridView gvAvatars, TextView tvSave, TextView tvTitle, View vBack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gvAvatars = gvAvatars;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
    this.vBack = vBack;
  }

  public abstract void setMainView(@Nullable AvatarSelectDialog mainView);

  @Nullable
  public AvatarSelectDialog getMainView() {
    return mainView;
  }

  @NonNull
  public static PopupSelectAvatarsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupSelectAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupSelectAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The result is cast to this type, so the layout id passed here must be one bound to
    // PopupSelectAvatarsBinding.
    return (PopupSelectAvatarsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_select_avatars, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupSelectAvatarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PopupSelectAvatarsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_select_avatars, null, false, component);
  }

  public static PopupSelectAvatarsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSelectAvatarsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating one. The view has to come from the
    // popup_select_avatars layout for the cast to hold.
    return (PopupSelectAvatarsBinding)bind(component, view, R.layout.popup_select_avatars);
  }
}
