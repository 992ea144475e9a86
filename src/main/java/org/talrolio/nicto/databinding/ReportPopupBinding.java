/*
 * Typed handle for the popup_report layout, plus the ReportDialog that their clicks go to. Its
 * views are cancel and confirm text views, a description EditText, six radio options in a
 * RadioGroup, and title and description text views. The subclass assigns the views once through
 * the constructor and implements setMainView. Static inflate helpers build a binding by inflating
 * popup_report, and bind helpers attach one to a view already inflated from it. The overloads
 * without a component use DataBindingUtil's default.
 */
package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

public abstract class ReportPopupBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnCancel;
    @NonNull
    public final android.widget.TextView btnConfirm;
    @NonNull
    public final android.widget.EditText etDesc;
    @NonNull
    public final android.widget.RadioButton rbOpt1;
    @NonNull
    public final android.widget.RadioButton rbOpt2;
    @NonNull
    public final android.widget.RadioButton rbOpt3;
    @NonNull
    public final android.widget.RadioButton rbOpt4;
    @NonNull
    public final android.widget.RadioButton rbOpt5;
    @NonNull
    public final android.widget.RadioButton rbOpt6;
    @NonNull
    public final android.widget.RadioGroup rgSelect;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvTitle;
     /**
      * Null until setMainView runs. The subclass reads it when a click arrives.
      */
     protected org.talrolio.nicto.ui.base.dialog.ReportDialog mainView;

    /**
     * The subclass must pass the views in this parameter order, each cast from its own bindings
     * slot.
     */
    protected ReportPopupBinding(Object bindingComponent, View root, int localFieldCount
         , android.widget.TextView btnCancel
         , android.widget.TextView btnConfirm
         , android.widget.EditText etDesc
         , android.widget.RadioButton rbOpt1
         , android.widget.RadioButton rbOpt2
         , android.widget.RadioButton rbOpt3
         , android.widget.RadioButton rbOpt4
         , android.widget.RadioButton rbOpt5
         , android.widget.RadioButton rbOpt6
         , android.widget.RadioGroup rgSelect
         , android.widget.TextView tvDesc
         , android.widget.TextView tvTitle
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etDesc = etDesc;
        this.rbOpt1 = rbOpt1;
        this.rbOpt2 = rbOpt2;
        this.rbOpt3 = rbOpt3;
        this.rbOpt4 = rbOpt4;
        this.rbOpt5 = rbOpt5;
        this.rbOpt6 = rbOpt6;
        this.rgSelect = rgSelect;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }
    public abstract void setMainView(@Nullable org.talrolio.nicto.ui.base.dialog.ReportDialog MainView);
    @Nullable
    public org.talrolio.nicto.ui.base.dialog.ReportDialog getMainView() {
        // Returns null if no dialog has been set.
        return mainView;
    }
    public static ReportPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ReportPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the two-argument overload, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReportPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // root is null and attachToRoot is false, so the returned binding's root view belongs to
        // no hierarchy until the caller adds it.
        return (ReportPopupBinding)inflateInternal(inflater, org.talrolio.nicto.R.layout.popup_report, null, false, bindingComponent);
    }
    @Deprecated
    public static ReportPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot true, the inflated layout is added to root.
        // Otherwise root only supplies layout params.
        return (ReportPopupBinding)inflateInternal(inflater, org.talrolio.nicto.R.layout.popup_report, root, attachToRoot, bindingComponent);
    }
    public static ReportPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReportPopupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id lets the lookup choose the binding class for popup_report, and the cast
        // relies on that match.
        return (ReportPopupBinding)bind(bindingComponent, view, org.talrolio.nicto.R.layout.popup_report);
    }
}
