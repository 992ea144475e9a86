/*
 * Declares the single tvOk view reference and a bindable SplashAuthorityActivity variable for the
 * activity_splash_authority layout. It also provides static factories that inflate a new view tree
 * or bind an existing one. Overloads without a component use DataBindingUtil's default component,
 * and the concrete subclass implements setMainView.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.splash.SplashAuthorityActivity;

public abstract class ActivitySplashAuthorityBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOk;

  /**
   * Null until setMainView stores an activity.
   */
  @Bindable
  protected SplashAuthorityActivity mMainView;

  protected ActivitySplashAuthorityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOk = tvOk;
  }

  public abstract void setMainView(@Nullable SplashAuthorityActivity mainView);

  @Nullable
  public SplashAuthorityActivity getMainView() {
    return mMainView;
  }

  @NonNull
  public static ActivitySplashAuthorityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and the caller must add its root view
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash_authority, null, false, component);
  }

  @NonNull
  public static ActivitySplashAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashAuthorityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the new tree is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash_authority, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySplashAuthorityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashAuthorityBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view inflated from activity_splash_authority and casts it to this
    // type.
    return (ActivitySplashAuthorityBinding)bind(component, view, R.layout.activity_splash_authority);
  }
}
