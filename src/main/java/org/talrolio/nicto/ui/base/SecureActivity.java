/*
 * Base activity that marks its window secure in onCreate, so subclasses keep their content out of
 * screenshots and off non-secure displays, and that keeps a lazily built map from view id to found
 * view.
 */
package org.talrolio.nicto.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public abstract class SecureActivity extends AppCompatActivity {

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
        // A null lookup result is never reused, since get returns null for it and the search
        // simply repeats on the next call.
        View v = viewCache.get(id);
        if (v == null) {
            v = findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        applySecureFlag();
    }

    private void applySecureFlag() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
