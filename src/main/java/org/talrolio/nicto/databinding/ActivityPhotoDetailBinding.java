/*
 * Typed handle to activity_photo_detail: the constructor stores the views once into final fields,
 * and the static methods are the ways to get an instance. All inflate overloads end in
 * ViewDataBinding.inflateInternal with this layout id, and bind ends in the base class lookup by
 * the same id; both cast the result to this type, which throws if it is some other binding.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.PhotoDetailActivity;
import org.talrolio.nicto.ui.profile.PhotoViewModel;

/**
 * Base type for the photo detail layout. It exposes the views that have ids and holds the two
 * variables, which only subclass setters write.
 */
public abstract class ActivityPhotoDetailBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final ImageButton btnSend;
    @NonNull
    public final EditText edComment;
    @NonNull
    public final LinearLayout llComment;
    @NonNull
    public final RecyclerView lvComments;
    @NonNull
    public final Toolbar mainToolbar;
    @NonNull
    public final View vBorder;
    /**
     * Null until the matching setter is called.
     */
    protected PhotoDetailActivity mMainView;
    /**
     * Written by setViewModel; executeBindings reads its detailCommentList.
     */
    protected PhotoViewModel mViewModel;

    /**
     * The views arrive already found, so nothing is looked up here, and the fields never change
     * after this.
     */
    protected ActivityPhotoDetailBinding(Object _bindingComponent, View _root,
         int _localFieldCount,
         com.google.android.material.appbar.AppBarLayout appbar,
         ImageButton btnSend,
         EditText edComment,
         LinearLayout llComment,
         RecyclerView lvComments,
         Toolbar mainToolbar,
         View vBorder) {
        // _localFieldCount sizes the observable slots. The subclass passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnSend = btnSend;
        this.edComment = edComment;
        this.llComment = llComment;
        this.lvComments = lvComments;
        this.mainToolbar = mainToolbar;
        this.vBorder = vBorder;
    }
    /**
     * Implementations must mark the binding dirty and request a rebind. The getter below only
     * returns the field.
     */
    public abstract void setMainView(@Nullable PhotoDetailActivity MainView);
    @Nullable
    public PhotoDetailActivity getMainView() {
        return mMainView;
    }
    public abstract void setViewModel(@Nullable PhotoViewModel ViewModel);
    @Nullable
    public PhotoViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the process-wide default component, so this equals the four-argument overload
        // called with that component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and does not attach, the same as passing null and false.
     */
    @NonNull
    public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes the default component, then the deprecated two-argument overload does the
        // inflating.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Never attaches: root is always null and attachToRoot is false.
     */
    @Deprecated
    @NonNull
    public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent, LayoutInflater gives the top view no layout params from its layout_
        // attributes.
        return (ActivityPhotoDetailBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.activity_photo_detail, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ActivityPhotoDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot are passed through unchanged; with attachToRoot true the inflated
        // layout is added to root.
        return (ActivityPhotoDetailBinding)ViewDataBinding
            .inflateInternal(inflater, R.layout.activity_photo_detail, root, attachToRoot, bindingComponent);
    }
    /**
     * Uses the default component. The result is cast to this type for activity_photo_detail.
     */
    public static ActivityPhotoDetailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPhotoDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // bindingComponent and this layout id go to the base class lookup as given; a null from it
        // passes through the cast unchanged.
        return (ActivityPhotoDetailBinding)bind(bindingComponent, view, R.layout.activity_photo_detail);
    }
}
