/*
 * Shows a dialog where the user picks a preferred sex filter: all, male or female. onCreateView
 * inflates the layout, gives the binding a reference to this dialog through setMainView, and calls
 * bindPoints, which fills in the point-cost labels and restores the stored choice through
 * selectSex. selectSex keeps the pending choice in selectedSex and highlights one of the three
 * rows. Picking male or female when the configured cost is higher than the user's points opens a
 * message dialog that offers the shop, and the selection falls back to all. onConfirm saves
 * selectedSex to CurrentUser, while onCancel closes without saving.
 */
package org.talrolio.nicto.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.HashMap;

import org.talrolio.nicto.R;
import org.talrolio.nicto.databinding.AbstractPopupFavSexBinding;
import org.talrolio.nicto.model.CurrentUser;
import org.talrolio.nicto.model.ServerConfig;
import org.talrolio.nicto.ui.base.dialog.MessageDialog;
import org.talrolio.nicto.ui.shop.ShopActivity;

public final class SexSelectDialog extends DialogFragment {
    public static final Companion Companion = new Companion();
    private AbstractPopupFavSexBinding binding;
    /**
     * Maps a view id to the view found for it. The map is created on first lookup and cleared in
     * onDestroyView, so views from a destroyed view tree are not returned.
     */
    private HashMap cachedViews;
    // -1: all, 0: male, 1: female
    private int selectedSex = -1;

    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null)
            this.cachedViews.clear();
    }

    /**
     * Checks the cache first. On a miss it searches the fragment's root view and caches the
     * result. If there is no root view yet, it returns null and caches nothing.
     */
    public View _$_findCachedViewById(int i) {
        if (this.cachedViews == null)
            this.cachedViews = new HashMap();
        View view;
        if ((view = (View) this.cachedViews.get(i)) == null) {
            View view1;
            if ((view1 = getView()) == null)
                return null;
            view = view1.findViewById(i);
            this.cachedViews.put(i, view);
        }
        return view;
    }

    /**
     * Both labels show the same configured cost. The stored choice goes through selectSex, so a
     * saved male or female choice the user can no longer afford brings up the shop prompt and
     * resets to all.
     */
    private void bindPoints() {
        TextView textView = this.binding.tvFavGenderPoint01;
        textView.setText((CharSequence) String.valueOf(ServerConfig.INSTANCE.getPointSex()));
        TextView textView2 = this.binding.tvFavGenderPoint02;
        textView2.setText((CharSequence) String.valueOf(ServerConfig.INSTANCE.getPointSex()));
        this.selectedSex = CurrentUser.INSTANCE.getFavSex();
        this.selectSex(this.selectedSex);
    }

    private void selectSex(int i) {
        // Filtering by a specific sex costs points; offer the shop when the user has too few
        if (i > -1 && ServerConfig.INSTANCE.getPointSex() > CurrentUser.INSTANCE.getPoint()) {
            MessageDialog.Companion companion = MessageDialog.Companion;
            FragmentManager manager = this.getChildFragmentManager();
            String title = this.getString(R.string.common_charge_point_title);
            String format = this.getString(R.string.fav_gender_point_not_enough);
            Object[] args = {ServerConfig.INSTANCE.getPointSex()};
            // The one-element array is passed as varargs, so the cost fills the single placeholder
            // in the format string.
            String message = String.format(format, Arrays.copyOf(args, args.length));
            String okText = this.getString(R.string.common_buy);
            String cancelText = this.getString(R.string.common_cancel);
            companion.show(manager, title, message, okText, cancelText, true, (MessageDialog.MessageListener) (new MessageDialog.MessageListener() {
                @Override
                public void onCancel(MessageDialog dialog) {
                }

                @Override
                public void onOk(MessageDialog dialog) {
                    // OK opens the shop. Cancel does nothing, because the selection has already
                    // been reset below.
                    SexSelectDialog.this.startActivity(new Intent(SexSelectDialog.this.getContext(), ShopActivity.class));
                }
            }));
            // The reset runs right after the prompt is shown, not after the user answers it.
            this.clearSelection();
            this.binding.llSexAll.setBackgroundResource(R.drawable.item_btn_round9);
            this.selectedSex = -1;
        } else {
            // Clearing first keeps at most one row highlighted. A value other than -1, 0 or 1
            // leaves every row cleared but is still stored.
            this.clearSelection();
            switch (i) {
                case -1:
                    this.binding.llSexAll.setBackgroundResource(R.drawable.item_btn_round9);
                    break;
                case 0:
                    this.binding.llSexMale.setBackgroundResource(R.drawable.item_btn_round9);
                    break;
                case 1:
                    this.binding.llSexFemale.setBackgroundResource(R.drawable.item_btn_round9);
                    break;
            }

            this.selectedSex = i;
        }

    }

    /**
     * Setting a background colour replaces the drawable that selectSex set on each row.
     */
    private void clearSelection() {
        this.binding.llSexMale.setBackgroundColor(this.getResources().getColor(R.color.Transparent));
        this.binding.llSexFemale.setBackgroundColor(this.getResources().getColor(R.color.Transparent));
        this.binding.llSexAll.setBackgroundColor(this.getResources().getColor(R.color.Transparent));
    }

    @Override
    public void dismiss() {
        // Any exception from the base dismiss is printed rather than thrown to the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Any exception from the base show is printed, so the dialog simply does not appear.
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before the dialog window gets its content.
        // onCreateView runs before that happens.
        if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            Window window = this.getDialog().getWindow();
            // Window.FEATURE_NO_TITLE
            window.requestFeature(1);
        }

        // The layout is inflated without a parent, so its root sizing is not taken from a
        // container. onStart sizes the window instead.
        AbstractPopupFavSexBinding popupBinding = AbstractPopupFavSexBinding.bind(View.inflate((Context) this.getActivity(), R.layout.popup_fav_sex, (ViewGroup) null));
        popupBinding.setMainView(this);
        this.binding = popupBinding;
        this.bindPoints();
        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            Window window = this.getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width, content height, centered, transparent background
            params.width = -1;
            params.height = -2;
            window = this.getDialog().getWindow();
            window.setGravity(17);
            window = this.getDialog().getWindow();
            window.setBackgroundDrawable((Drawable) (new ColorDrawable(0)));
        }

    }

    public final void onCancel() {
        this.dismiss();
    }

    public final void onAllSelect() {
        this.selectSex(-1);
    }

    public final void onMaleSelect() {
        this.selectSex(0);
    }

    public final void onFemaleSelect() {
        this.selectSex(1);
    }

    /**
     * This is the only path that saves the choice. Cancelling leaves the stored value as it was.
     */
    public final void onConfirm() {
        CurrentUser.INSTANCE.setFavSex(this.selectedSex);
        this.dismiss();
    }

    /**
     * Delegates to Companion, which builds a dialog with no arguments.
     */
    public static final SexSelectDialog newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public final SexSelectDialog newInstance() {
            return new SexSelectDialog();
        }
    }
}
