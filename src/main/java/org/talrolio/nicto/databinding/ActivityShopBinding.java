/*
 * Holds the shop layout's views and the CurrentUser shown on it. Static factories inflate or bind
 * R.layout.activity_shop through ViewDataBinding and cast the result to this type. A subclass
 * supplies setMyInfo and the binding logic, while this class only stores what its constructor
 * receives. Overloads without a component use DataBindingUtil's default component.
 */
package org.talrolio.nicto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.model.CurrentUser;

public abstract class ActivityShopBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final android.widget.TextView btnBuy100;
    @NonNull
    public final android.widget.TextView btnBuy10000;
    @NonNull
    public final android.widget.TextView btnBuy2000;
    @NonNull
    public final android.widget.TextView btnBuy22000;
    @NonNull
    public final android.widget.TextView btnBuy270;
    @NonNull
    public final android.widget.TextView btnBuy4500;
    @NonNull
    public final android.widget.TextView btnBuy600;
    @NonNull
    public final android.widget.ImageView ivCoint;
    @NonNull
    public final androidx.appcompat.widget.Toolbar mainToolbar;
    @NonNull
    public final android.widget.TextView tvMine;
    @NonNull
    public final android.widget.TextView txtMyPoint;

    /**
     * The user whose point value the subclass shows; it is written by setMyInfo and returned by
     * getMyInfo.
     */
    protected CurrentUser myInfo;


    /**
     * Views arrive in a fixed positional order. All seven buy buttons are TextViews, so a subclass
     * passing them in the wrong order would compile and bind the wrong buttons.
     */
    protected ActivityShopBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.google.android.material.appbar.AppBarLayout appbar
            , android.widget.TextView btnBuy100
            , android.widget.TextView btnBuy10000
            , android.widget.TextView btnBuy2000
            , android.widget.TextView btnBuy22000
            , android.widget.TextView btnBuy270
            , android.widget.TextView btnBuy4500
            , android.widget.TextView btnBuy600
            , android.widget.ImageView ivCoint
            , androidx.appcompat.widget.Toolbar mainToolbar
            , android.widget.TextView tvMine
            , android.widget.TextView txtMyPoint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnBuy100 = btnBuy100;
        this.btnBuy10000 = btnBuy10000;
        this.btnBuy2000 = btnBuy2000;
        this.btnBuy22000 = btnBuy22000;
        this.btnBuy270 = btnBuy270;
        this.btnBuy4500 = btnBuy4500;
        this.btnBuy600 = btnBuy600;
        this.ivCoint = ivCoint;
        this.mainToolbar = mainToolbar;
        this.tvMine = tvMine;
        this.txtMyPoint = txtMyPoint;
    }

    /**
     * The subclass in this package registers the user for change tracking, sets a dirty bit and
     * requests a rebind here; null is accepted.
     */
    public abstract void setMyInfo(@Nullable CurrentUser MyInfo);

    public CurrentUser getMyInfo() {
        return myInfo;
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the new layout is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShopBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal creates the binding for this layout id, so the cast to this type holds.
        return (ActivityShopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_shop, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityShopBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the layout starts detached.
        return (ActivityShopBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_shop, null, false, component);
    }

    @NonNull
    public static ActivityShopBinding bind(@NonNull View view) {
        // Binds an already inflated view tree with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShopBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityShopBinding) bind(component, view, R.layout.activity_shop);
    }
}
