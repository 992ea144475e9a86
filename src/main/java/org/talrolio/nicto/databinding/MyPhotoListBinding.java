/*
 * Declares the views and bound variables of the photo list screen, along with the static inflate
 * and bind entry points for activity_my_photo_list. The constructor stores five views handed in by
 * a subclass, which also supplies the two abstract setters. The getters return the protected
 * fields as they stand, which is null until set.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.MyPhotoListActivity;
import org.talrolio.nicto.ui.profile.MyPhotoViewModel;

/**
 * Abstract, so the object returned from inflate or bind is a subclass the library builds for this
 * layout.
 */
public abstract class MyPhotoListBinding extends ViewDataBinding {

    protected MyPhotoViewModel mViewModel;
    protected MyPhotoListActivity mMainView;
    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final androidx.appcompat.widget.Toolbar mainToolbar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPhoto;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlPhoto;
    @NonNull
    public final android.widget.TextView tvEmptyPost;

    /**
     * The five views must arrive in this parameter order; the local field count goes straight to
     * the base class.
     */
    protected MyPhotoListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , androidx.appcompat.widget.Toolbar mainToolbar
        , androidx.recyclerview.widget.RecyclerView rvPhoto
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout srlPhoto
        , android.widget.TextView tvEmptyPost
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.mainToolbar = mainToolbar;
        this.rvPhoto = rvPhoto;
        this.srlPhoto = srlPhoto;
        this.tvEmptyPost = tvEmptyPost;
    }




    /**
     * getMainView and getViewModel read mMainView and mViewModel directly rather than going
     * through these setters.
     */
    public abstract void setMainView(@Nullable MyPhotoListActivity mainView);

    public MyPhotoListActivity getMainView() {
        return mMainView;
    }
    public abstract void setViewModel(@Nullable MyPhotoViewModel viewModel);

    public MyPhotoViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Uses the default component; with attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static MyPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyPhotoListBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MyPhotoListBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate overload reaches inflateInternal with activity_my_photo_list. The cast
        // assumes the binding built for that layout is of this type.
        return (MyPhotoListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_photo_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static MyPhotoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
            return (MyPhotoListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_photo_list, null, false, bindingComponent);
    }
    /**
     * Wraps a view tree already inflated from this layout instead of inflating a new one.
     */
    public static MyPhotoListBinding bind(@NonNull View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MyPhotoListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MyPhotoListBinding)bind(bindingComponent, view, R.layout.activity_my_photo_list);
    }
}
