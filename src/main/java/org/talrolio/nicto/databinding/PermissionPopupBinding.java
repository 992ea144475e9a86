/*
 * Declares the typed handle for the popup_permission layout: the agree button, three show-terms
 * image buttons, four agreement check boxes, the title image and the agree row, plus the
 * TermsAgreementDialog that receives their clicks. A subclass fills these fields once through the
 * constructor and implements setMainView. The static inflate helpers build a binding by inflating
 * popup_permission, and the bind helpers attach one to a view already inflated from it. The
 * shorter overloads all route to the deprecated ones, passing DataBindingUtil's default component.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class PermissionPopupBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button btnAgree;
    @NonNull
    public final android.widget.ImageButton btnShowPhoneTerms;
    @NonNull
    public final android.widget.ImageButton btnShowPrivacyTerms;
    @NonNull
    public final android.widget.ImageButton btnShowUsageTerms;
    @NonNull
    public final android.widget.CheckBox cbAgreeAll;
    @NonNull
    public final android.widget.CheckBox cbAgreePhone;
    @NonNull
    public final android.widget.CheckBox cbAgreePrivacy;
    @NonNull
    public final android.widget.CheckBox cbAgreeUsage;
    @NonNull
    public final android.widget.ImageView ivTitle;
    @NonNull
    public final android.widget.LinearLayout llAgree;
     /**
      * Written only by the subclass's setMainView, and null until then. The subclass's click
      * callback reads it.
      */
     protected org.talrolio.nicto.ui.splash.TermsAgreementDialog mainView;

    /**
     * localFieldCount is the number of observable fields the subclass watches. The views must
     * arrive already cast, in exactly this parameter order.
     */
    protected PermissionPopupBinding(Object bindingComponent, View root, int localFieldCount
         , android.widget.Button btnAgree
         , android.widget.ImageButton btnShowPhoneTerms
         , android.widget.ImageButton btnShowPrivacyTerms
         , android.widget.ImageButton btnShowUsageTerms
         , android.widget.CheckBox cbAgreeAll
         , android.widget.CheckBox cbAgreePhone
         , android.widget.CheckBox cbAgreePrivacy
         , android.widget.CheckBox cbAgreeUsage
         , android.widget.ImageView ivTitle
         , android.widget.LinearLayout llAgree
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnAgree = btnAgree;
        this.btnShowPhoneTerms = btnShowPhoneTerms;
        this.btnShowPrivacyTerms = btnShowPrivacyTerms;
        this.btnShowUsageTerms = btnShowUsageTerms;
        this.cbAgreeAll = cbAgreeAll;
        this.cbAgreePhone = cbAgreePhone;
        this.cbAgreePrivacy = cbAgreePrivacy;
        this.cbAgreeUsage = cbAgreeUsage;
        this.ivTitle = ivTitle;
        this.llAgree = llAgree;
    }
    public abstract void setMainView(@Nullable org.talrolio.nicto.ui.splash.TermsAgreementDialog MainView);
    @Nullable
    public org.talrolio.nicto.ui.splash.TermsAgreementDialog getMainView() {
        // Returns null if no dialog has been set yet.
        return mainView;
    }
    public static PermissionPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns the component set globally through DataBindingUtil, which is
        // null when none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PermissionPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PermissionPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given and nothing is attached, so the caller must add the returned root
        // view to a hierarchy itself.
        return (PermissionPopupBinding)inflateInternal(inflater, org.talrolio.nicto.R.layout.popup_permission, null, false, bindingComponent);
    }
    @Deprecated
    public static PermissionPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root.
        // Otherwise root only supplies layout params.
        return (PermissionPopupBinding)inflateInternal(inflater, org.talrolio.nicto.R.layout.popup_permission, root, attachToRoot, bindingComponent);
    }
    public static PermissionPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PermissionPopupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // For a view already inflated from popup_permission. The layout id lets the lookup pick
        // the matching binding class, and the cast relies on that match.
        return (PermissionPopupBinding)bind(bindingComponent, view, org.talrolio.nicto.R.layout.popup_permission);
    }
}
