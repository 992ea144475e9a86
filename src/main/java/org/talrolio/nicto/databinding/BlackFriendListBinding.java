/*
 * Declares the data binding class for the activity_black_friend layout. It exposes the layout's
 * toolbar, app bar, user list and empty-state views as final fields and holds one bindable
 * variable, mMainView, of type BlackFriendListActivity. A concrete subclass supplies setMainView.
 * The static inflate and bind overloads differ only in how much they fill in by default. Each ends
 * in ViewDataBinding.inflate or ViewDataBinding.bind with this layout id, using DataBindingUtil's
 * default component when none is given.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.BlackFriendListActivity;

/**
 * Abstract because setMainView and the binding logic live in a concrete subclass that the data
 * binding library instantiates for this layout.
 */
public abstract class BlackFriendListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout clNoUser;

  @NonNull
  public final LottieAnimationView laNoUser;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final RecyclerView rvUserList;

  /**
   * The activity bound to the layout; it stays null until setMainView is called and is read back
   * through getMainView.
   */
  @Bindable
  protected BlackFriendListActivity mMainView;

  /**
   * The view arguments come from the subclass, which looks them up in the layout; _localFieldCount
   * is the number of observable fields the base class tracks.
   */
  protected BlackFriendListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ConstraintLayout clNoUser, LottieAnimationView laNoUser,
      Toolbar mainToolbar, RecyclerView rvUserList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.clNoUser = clNoUser;
    this.laNoUser = laNoUser;
    this.mainToolbar = mainToolbar;
    this.rvUserList = rvUserList;
  }

  /**
   * Implementations store the activity and schedule a rebind; null is accepted.
   */
  public abstract void setMainView(@Nullable BlackFriendListActivity mainView);

  @Nullable
  public BlackFriendListActivity getMainView() {
    return mMainView;
  }

  @NonNull
  public static BlackFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BlackFriendListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent view group and without attaching, then binds.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BlackFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_black_friend; when attachToRoot is true the new view is added to
    // root.
    return ViewDataBinding.<BlackFriendListBinding>inflate(inflater, R.layout.activity_black_friend, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BlackFriendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BlackFriendListBinding>inflate(inflater, R.layout.activity_black_friend, null, false, component);
  }

  /**
   * For a view already inflated from activity_black_friend; uses the default component.
   */
  public static BlackFriendListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BlackFriendListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from activity_black_friend, since the binding is
    // looked up by that layout id.
    return (BlackFriendListBinding)bind(component, view, R.layout.activity_black_friend);
  }
}
