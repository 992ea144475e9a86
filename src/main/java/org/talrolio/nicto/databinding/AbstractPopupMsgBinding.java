package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.base.dialog.MessageDialog;

/**
 * Base type for the popup_msg layout. It exposes the title, description, OK and cancel text views,
 * plus the dialog variable.
 */
public abstract class AbstractPopupMsgBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextView tvCancel;
    @androidx.annotation.NonNull
    public final TextView tvDesc;
    @androidx.annotation.NonNull
    public final TextView tvOk;
    @androidx.annotation.NonNull
    public final TextView tvTitle;
    @androidx.annotation.Nullable
    protected MessageDialog mMainView;

    protected AbstractPopupMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvCancel
        , TextView tvDesc
        , TextView tvOk
        , TextView tvTitle
    ) {
        // The local field count tells the base class how many observed objects the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.tvCancel = tvCancel;
        this.tvDesc = tvDesc;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the dialog in mMainView.
     */
    public abstract void setMainView(@androidx.annotation.Nullable MessageDialog MainView);

    /**
     * Returns null until setMainView has been called.
     */
    @androidx.annotation.Nullable
    public MessageDialog getMainView() {
        return mMainView;
    }

    /** Bind multiple Views of the layout
     * @param root The root view.
     * @return A ViewDataBinding object for this {@link View}.
     */
    @androidx.annotation.NonNull
    public static AbstractPopupMsgBinding bind(@androidx.annotation.NonNull View root) {
        // Uses the app-wide default component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    /** DataBindingUtil class for binding multiple Views of the layout */
    @Deprecated
    public static AbstractPopupMsgBinding bind(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast assumes root was inflated from popup_msg.
        return (AbstractPopupMsgBinding)bind(bindingComponent, root, R.layout.popup_msg);
    }

    /** Create multiple Views the layout
     * @param inflater The LayoutInflater of the layout
     * @return A ViewDataBinding object contains variable and Views
     */
    @androidx.annotation.NonNull
    public static AbstractPopupMsgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /** Create multiple Views the layout
     * @param inflater The LayoutInflater of the layout
     * @param root An optional view to be the parent of the generated hierarchy.
     * @return A ViewDataBinding object contains variable and Views
     */
    @androidx.annotation.NonNull
    public static AbstractPopupMsgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /** DataBindingUtil class for inflating the layout*/
    @Deprecated
    public static AbstractPopupMsgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // With a null root, attachToRoot has no effect.
        return (AbstractPopupMsgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_msg, root, attachToRoot, bindingComponent);
    }
    /** DataBindingUtil class for inflating the layout */
    @Deprecated
    public static AbstractPopupMsgBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // With no parent, layout params declared on the XML root element are not applied.
        return (AbstractPopupMsgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_msg, null, false, bindingComponent);
    }
}
