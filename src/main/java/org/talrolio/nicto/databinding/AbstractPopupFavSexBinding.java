package org.talrolio.nicto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.talrolio.nicto.R;
import org.talrolio.nicto.ui.home.SexSelectDialog;

/**
 * Base type for the popup_fav_sex layout. It exposes the three choice rows, their container, two
 * point labels, the title and the buttons, plus the dialog variable.
 */
public abstract class AbstractPopupFavSexBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextView btnCancel;
    @androidx.annotation.NonNull
    public final TextView btnConfirm;
    @androidx.annotation.NonNull
    public final LinearLayout llSexAll;
    @androidx.annotation.NonNull
    public final LinearLayout llSexFemale;
    @androidx.annotation.NonNull
    public final LinearLayout llSexMale;
    /**
     * rgSelect is a LinearLayout that holds the choice rows; it has no click handler of its own.
     */
    @androidx.annotation.NonNull
    public final LinearLayout rgSelect;
    @androidx.annotation.NonNull
    public final TextView tvFavGenderPoint01;
    @androidx.annotation.NonNull
    public final TextView tvFavGenderPoint02;
    @androidx.annotation.NonNull
    public final TextView tvTitle;
    @androidx.annotation.Nullable
    protected SexSelectDialog mMainView;

    protected AbstractPopupFavSexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnCancel
        , TextView btnConfirm
        , LinearLayout llSexAll
        , LinearLayout llSexFemale
        , LinearLayout llSexMale
        , LinearLayout rgSelect
        , TextView tvFavGenderPoint01
        , TextView tvFavGenderPoint02
        , TextView tvTitle
    ) {
        // The local field count tells the base class how many observed objects the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.llSexAll = llSexAll;
        this.llSexFemale = llSexFemale;
        this.llSexMale = llSexMale;
        this.rgSelect = rgSelect;
        this.tvFavGenderPoint01 = tvFavGenderPoint01;
        this.tvFavGenderPoint02 = tvFavGenderPoint02;
        this.tvTitle = tvTitle;
    }

    /**
     * Implementations store the dialog in mMainView, which the click handlers read.
     */
    public abstract void setMainView(@androidx.annotation.Nullable SexSelectDialog MainView);

    /**
     * Returns null until setMainView has been called.
     */
    @androidx.annotation.Nullable
    public SexSelectDialog getMainView() {
        return mMainView;
    }

    /** Bind multiple Views of the layout
     * @param root The root view.
     * @return A ViewDataBinding object for this {@link View}.
     */
    @androidx.annotation.NonNull
    public static AbstractPopupFavSexBinding bind(@androidx.annotation.NonNull View root) {
        // Uses the app-wide default component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    /** DataBindingUtil class for binding multiple Views of the layout */
    @Deprecated
    public static AbstractPopupFavSexBinding bind(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable Object bindingComponent) {
        // The cast assumes root was inflated from popup_fav_sex.
        return (AbstractPopupFavSexBinding)bind(bindingComponent, root, R.layout.popup_fav_sex);
    }

    /** Create multiple Views the layout
     * @param inflater The LayoutInflater of the layout
     * @return A ViewDataBinding object contains variable and Views
     */
    @androidx.annotation.NonNull
    public static AbstractPopupFavSexBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /** Create multiple Views the layout
     * @param inflater The LayoutInflater of the layout
     * @param root An optional view to be the parent of the generated hierarchy.
     * @return A ViewDataBinding object contains variable and Views
     */
    @androidx.annotation.NonNull
    public static AbstractPopupFavSexBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /** DataBindingUtil class for inflating the layout*/
    @Deprecated
    public static AbstractPopupFavSexBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
        // With a null root, attachToRoot has no effect.
        return (AbstractPopupFavSexBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_fav_sex, root, attachToRoot, bindingComponent);
    }
    /** DataBindingUtil class for inflating the layout */
    @Deprecated
    public static AbstractPopupFavSexBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
        // With no parent, layout params declared on the XML root element are not applied.
        return (AbstractPopupFavSexBinding)ViewDataBinding.inflateInternal(inflater, R.layout.popup_fav_sex, null, false, bindingComponent);
    }
}
