/*
 * Declares the data binding class for the activity_splash layout. It exposes the login buttons,
 * retry button, loading and network-status views, and terms text as final fields. It holds one
 * bindable variable, mMainView, the SplashActivity that click handling is routed to. A concrete
 * subclass provides setMainView and the actual wiring. The static inflate and bind overloads fill
 * in defaults and then call ViewDataBinding.inflate or ViewDataBinding.bind with
 * R.layout.activity_splash.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.splash.SplashActivity;

/**
 * Abstract; the layout-specific subclass supplies setMainView and the binding logic.
 */
public abstract class SplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnEmail;

  @NonNull
  public final ImageButton btnFacebook;

  @NonNull
  public final ImageButton btnKakao;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ConstraintLayout clSnsSection;

  @NonNull
  public final RelativeLayout llCheckNetwork;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView txtFaceBook;

  @NonNull
  public final TextView txtKakao;

  @NonNull
  public final TextView txtServerDisconnected;

  /**
   * Target of the button click callbacks in the subclass; null until setMainView is called, and
   * clicks made while it is null do nothing there.
   */
  @Bindable
  protected SplashActivity mMainView;

  /**
   * The subclass passes each view already cast to its type, in this exact parameter order; a
   * mismatch would assign the wrong widget to a field.
   */
  protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnEmail, ImageButton btnFacebook, ImageButton btnKakao, Button btnRetry,
      ConstraintLayout clSnsSection, RelativeLayout llCheckNetwork, ProgressBar pbLoading,
      TextView tvTerms, TextView txtFaceBook, TextView txtKakao, TextView txtServerDisconnected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEmail = btnEmail;
    this.btnFacebook = btnFacebook;
    this.btnKakao = btnKakao;
    this.btnRetry = btnRetry;
    this.clSnsSection = clSnsSection;
    this.llCheckNetwork = llCheckNetwork;
    this.pbLoading = pbLoading;
    this.tvTerms = tvTerms;
    this.txtFaceBook = txtFaceBook;
    this.txtKakao = txtKakao;
    this.txtServerDisconnected = txtServerDisconnected;
  }

  /**
   * Implementations store the activity, mark it changed and request a rebind.
   */
  public abstract void setMainView(@Nullable SplashActivity mainView);

  @Nullable
  public SplashActivity getMainView() {
    return mMainView;
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the default component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_splash and returns the binding for the new view tree;
    // attachToRoot decides whether it joins root.
    return ViewDataBinding.<SplashBinding>inflate(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<SplashBinding>inflate(inflater, R.layout.activity_splash, null, false, component);
  }

  public static SplashBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_splash, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SplashBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view that comes from activity_splash.
    return (SplashBinding)bind(component, view, R.layout.activity_splash);
  }
}
