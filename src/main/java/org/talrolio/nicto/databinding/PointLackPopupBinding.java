/*
 * Typed handle for the popup_point_lack layout: five text views and the PointLackDialog their
 * clicks go to. The subclass supplies the views through the constructor and implements
 * setMainView. The static inflate and bind helpers create a binding from that layout, and the
 * short overloads pass DataBindingUtil's default component.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class PointLackPopupBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvOk;
    @NonNull
    public final android.widget.TextView tvPoint;
    @NonNull
    public final android.widget.TextView tvTitle;
     /**
      * Null until setMainView is called. getMainView returns it as is.
      */
     protected org.talrolio.nicto.ui.base.dialog.PointLackDialog mainView;

    /**
     * The view parameters are in alphabetical order of their names, and the subclass must pass its
     * bindings slots in exactly this order.
     */
    protected PointLackPopupBinding(Object bindingComponent, View root, int localFieldCount
         , android.widget.TextView tvCancel
         , android.widget.TextView tvDesc
         , android.widget.TextView tvOk
         , android.widget.TextView tvPoint
         , android.widget.TextView tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tvCancel = tvCancel;
        this.tvDesc = tvDesc;
        this.tvOk = tvOk;
        this.tvPoint = tvPoint;
        this.tvTitle = tvTitle;
    }
    public abstract void setMainView(@Nullable org.talrolio.nicto.ui.base.dialog.PointLackDialog MainView);
    @Nullable
    public org.talrolio.nicto.ui.base.dialog.PointLackDialog getMainView() {
        return mainView;
    }
    public static PointLackPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PointLackPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PointLackPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view itself.
        return (PointLackPopupBinding)inflateInternal(inflater, org.talrolio.nicto.R.layout.popup_point_lack, null, false, bindingComponent);
    }
    @Deprecated
    public static PointLackPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PointLackPopupBinding)inflateInternal(inflater, org.talrolio.nicto.R.layout.popup_point_lack, root, attachToRoot, bindingComponent);
    }
    public static PointLackPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PointLackPopupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // For a view already inflated from popup_point_lack. The layout id selects which binding
        // class is built, and the cast depends on that.
        return (PointLackPopupBinding)bind(bindingComponent, view, org.talrolio.nicto.R.layout.popup_point_lack);
    }
}
