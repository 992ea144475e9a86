package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.profile.nickname.NicknameDialog;

/**
 * Base type for the popup_edit_nickname layout. It exposes four views and the dialog variable; the
 * subclass supplies setMainView.
 */
public abstract class AbstractPopupEditNicknameBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextView btnCancel;
    @androidx.annotation.NonNull
    public final TextView btnConfirm;
    @androidx.annotation.NonNull
    public final EditText etName;
    @androidx.annotation.NonNull
    public final TextView tvTitle;
    @androidx.annotation.Nullable
    protected NicknameDialog mMainView;

    protected AbstractPopupEditNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnCancel
        , TextView btnConfirm
        , EditText etName
        , TextView tvTitle
    ) {
        // The local field count tells the base class how many observed objects the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etName = etName;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the dialog in mMainView, which the click handlers read.
     */
    public abstract void setMainView(@androidx.annotation.Nullable NicknameDialog MainView);

    /**
     * Returns null until setMainView has been called.
     */
    @androidx.annotation.Nullable
    public NicknameDialog getMainView() {
        return mMainView;
    }

    /** Bind multiple Views of the layout
     * @param root The root view.
     * @return A ViewDataBinding object for this {@link View}.
     */
    @androidx.annotation.NonNull
    public static AbstractPopupEditNicknameBinding bind(@androidx.annotation.NonNull View root) {
        // Uses the app-wide default component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    /** DataBindingUtil class for binding multiple Views of the layout */
    @Deprecated
    public static AbstractPopupEditNicknameBinding bind(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast assumes root was inflated from popup_edit_nickname.
        return (AbstractPopupEditNicknameBinding)bind(bindingComponent, root, R.layout.popup_edit_nickname);
    }

    /** Create multiple Views the layout
     * @param inflater The LayoutInflater of the layout
     * @return A ViewDataBinding object contains variable and Views
     */
    @androidx.annotation.NonNull
    public static AbstractPopupEditNicknameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /** Create multiple Views the layout
     * @param inflater The LayoutInflater of the layout
     * @param root An optional view to be the parent of the generated hierarchy.
     * @return A ViewDataBinding object contains variable and Views
     */
    @androidx.annotation.NonNull
    public static AbstractPopupEditNicknameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /** DataBindingUtil class for inflating the layout*/
    @Deprecated
    public static AbstractPopupEditNicknameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // With a null root, attachToRoot has no effect.
        return (AbstractPopupEditNicknameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_edit_nickname, root, attachToRoot, bindingComponent);
    }
    /** DataBindingUtil class for inflating the layout */
    @Deprecated
    public static AbstractPopupEditNicknameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // With no parent, layout params declared on the XML root element are not applied.
        return (AbstractPopupEditNicknameBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_edit_nickname, null, false, bindingComponent);
    }
}
