/*
 * Extends AppCompatSpinner so that picking the already selected item again still reaches the
 * item-selected listener. It also offers the same lazily filled id-to-view cache as
 * ScrollChildSwipeRefreshLayout.
 */
package org.talrolio.nicto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.HashMap;

public final class SelectAgainSpinner extends AppCompatSpinner {

    private int lastSelectedPosition;
    private HashMap viewCache;

	public SelectAgainSpinner(Context context) {
		super(context);
	}

	public SelectAgainSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SelectAgainSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Notifies the listener again when the already selected item is picked once more
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// Spinner reports a selection only when the position changes, so this calls the listener
		// itself when the position equals the one remembered at the last unchanged layout;
		// lastSelectedPosition starts at 0, so a layout with item 0 selected also calls it.
		if (lastSelectedPosition == getSelectedItemPosition() && getOnItemSelectedListener() != null) {
			getOnItemSelectedListener().onItemSelected(this, getSelectedView(),
					getSelectedItemPosition(), getSelectedItemId());
		}
		// Only layouts in which the size and position did not change update the remembered
		// position.
		if (!changed) {
			lastSelectedPosition = getSelectedItemPosition();
		}
		super.onLayout(changed, left, top, right, bottom);
	}

    public void _$_clearFindViewByIdCache(){
        if(viewCache != null) viewCache.clear();
    }

    public View _$_findCachedViewById(int id){
        if(viewCache == null) viewCache = new HashMap();

        View view = (View)viewCache.get(id);
        if(view == null){
            view = findViewById(id);
            viewCache.put(id,view);
        }
        return view;
    }

}
