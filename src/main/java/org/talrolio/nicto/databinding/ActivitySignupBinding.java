/*
 * Declares typed references to the views of the activity_signup layout and a bindable
 * SignUpActivity variable, plus static factories that build the binding. inflate creates a new
 * view tree from the layout, while bind wraps a tree that already exists. Overloads without a
 * component argument pass DataBindingUtil's default component. The concrete subclass supplies the
 * views through the constructor and implements setMainView.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.splash.SignUpActivity;

public abstract class ActivitySignupBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton cbFemale;

  @NonNull
  public final RadioButton cbMale;

  @NonNull
  public final ConstraintLayout clGenderSection;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clNicknameSection;

  @NonNull
  public final EditText etName;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final TextView tvInputNickname;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSelectGender;

  /**
   * The activity that the layout's click handlers call into. It stays null until setMainView
   * stores one.
   */
  @Bindable
  protected SignUpActivity mMainView;

  /**
   * Subclasses pass views already found in the inflated tree. Each one is stored as given, so its
   * type must match the view in the layout.
   */
  protected ActivitySignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton cbFemale, RadioButton cbMale, ConstraintLayout clGenderSection,
      ConstraintLayout clMain, ConstraintLayout clNicknameSection, EditText etName,
      RadioGroup rgGender, TextView tvInputNickname, TextView tvRegister, TextView tvSelectGender) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbFemale = cbFemale;
    this.cbMale = cbMale;
    this.clGenderSection = clGenderSection;
    this.clMain = clMain;
    this.clNicknameSection = clNicknameSection;
    this.etName = etName;
    this.rgGender = rgGender;
    this.tvInputNickname = tvInputNickname;
    this.tvRegister = tvRegister;
    this.tvSelectGender = tvSelectGender;
  }

  /**
   * The implementing subclass decides whether setting the activity also schedules a rebind.
   */
  public abstract void setMainView(@Nullable SignUpActivity mainView);

  @Nullable
  public SignUpActivity getMainView() {
    return mMainView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and the caller must add its root view
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_signup, null, false, component);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_signup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySignupBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from activity_signup and casts it to this type.
    return (ActivitySignupBinding)bind(component, view, R.layout.activity_signup);
  }
}
