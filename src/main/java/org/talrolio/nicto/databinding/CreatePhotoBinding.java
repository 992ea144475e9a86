/*
 * Holds typed references to the six views of the activity_create_photo layout and two bound
 * variables, a CreatePhotoActivity and a PhotoViewModel, for a concrete subclass to fill. The
 * static inflate overloads build the view tree from that layout and the bind overloads wrap one
 * that already exists; both end in ViewDataBinding calls. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). The view fields are final and set once in the
 * constructor, while the two variables change only through the abstract setters.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.CreatePhotoActivity;
import org.talrolio.nicto.ui.profile.PhotoViewModel;

public abstract class CreatePhotoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView btOk;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llImages;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final TextView tvAttach;

  protected CreatePhotoActivity mainView;

  protected PhotoViewModel viewModel;

  /**
   * Receives views the subclass has already located; _localFieldCount tells the base class how
   * many observable fields it may register.
   */
  protected CreatePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, TextView btOk, EditText etContent, LinearLayout llImages,
      Toolbar mainToolbar, TextView tvAttach) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.btOk = btOk;
    this.etContent = etContent;
    this.llImages = llImages;
    this.mainToolbar = mainToolbar;
    this.tvAttach = tvAttach;
  }

  /**
   * Abstract: storing the value, and any view update it causes, belong to the subclass, while
   * getMainView only returns the field.
   */
  public abstract void setMainView(@Nullable CreatePhotoActivity mainView);

  @Nullable
  public CreatePhotoActivity getMainView() {
    return mainView;
  }

  public abstract void setViewModel(@Nullable PhotoViewModel viewModel);

  @Nullable
  public PhotoViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CreatePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the caller must add
    // binding.getRoot() to a view hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_photo, null, false, component);
  }

  @NonNull
  public static CreatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreatePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @NonNull Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_photo, root, attachToRoot, component);
  }

  @NonNull
  public static CreatePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreatePhotoBinding bind(@NonNull View view, @NonNull Object component) {
    return (CreatePhotoBinding)bind(component, view, R.layout.activity_create_photo);
  }
}
