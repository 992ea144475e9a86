/*
 * Base dialog fragment that stretches its dialog to the screen width with a transparent
 * background, and caches the views found in its content view by id. The cache is emptied in
 * onDestroyView so that no entry points into a destroyed view hierarchy.
 */
package org.talrolio.nicto.ui.base.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import java.util.HashMap;

public class BaseDialogFragment extends DialogFragment {

    private HashMap<Integer, View> viewCache;

    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * @return The View if found or null otherwise
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View v = viewCache.get(id);
        if (v == null) {
            // Before onCreateView returns, or after the view is destroyed, there is no content
            // view, so null is returned and nothing is cached.
            View ff = getView();
            if (ff == null) {
                return null;
            }
            v = ff.findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fragment used without a dialog has no window to size.
        if (getDialog() == null) {
            return;
        }

        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
