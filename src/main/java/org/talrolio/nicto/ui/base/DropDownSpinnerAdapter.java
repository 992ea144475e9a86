/*
 * Supplies the rows of a Spinner's drop-down list from a string array, giving the first and last
 * rows rounded end backgrounds and extra padding. Tapping a row's text records the index, tells
 * the Spinner to select it, and closes the list by sending a Back key press to the window's root
 * view. Only the drop-down rows are custom; the closed Spinner uses ArrayAdapter's default view
 * for the resource id passed to the constructor.
 */
package org.talrolio.nicto.ui.base;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import org.talrolio.nicto.R;
import org.talrolio.nicto.util.AppUtils;

public final class DropDownSpinnerAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final LayoutInflater inflater;
    private final String[] data;
    private final Spinner spinner;
    private int selectedIndex;

    public DropDownSpinnerAdapter(Context mContext, int resourceId, String[] data, Spinner spinner) {
        super(mContext, resourceId, data);
        context = mContext;
        this.data = data;
        this.spinner = spinner;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Inflates a new row on every call and ignores convertView. With a single item, position 0 is
     * also the last position, and only the top styling applies.
     */
    private View buildView(int position, View convertView, ViewGroup parent) {
        View row = inflater.inflate(R.layout.item_support_type_spin, parent, false);
        TextView tvContent = (TextView) row.findViewById(R.id.tvContent);
        tvContent.setText(data[position]);
        if (position == 0) {
            View llBack = row.findViewById(R.id.llBack);
            llBack.setBackgroundResource(R.drawable.spin_nation_top);
            int dpInt = (int) AppUtils.Companion.getDip(5.0f);
            llBack.setPadding(0, dpInt, 0, 0);
        } else if (position == data.length - 1) {
            View llBack = row.findViewById(R.id.llBack);
            llBack.setBackgroundResource(R.drawable.spin_nation_bottom);
            int dpInt = (int) AppUtils.Companion.getDip(5.0f);
            llBack.setPadding(0, 0, 0, dpInt);
        }
        tvContent.setOnClickListener(v -> {
            selectedIndex = position;
            notifyDataSetChanged();
            spinner.setSelection(position);
            View rootView = parent != null ? parent.getRootView() : null;
            // 뒤로 키 이벤트를 보내 드롭다운을 닫는다
            if (rootView != null) {
                rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            }
            if (rootView != null) {
                // Back up follows Back down so the root view sees a complete key press rather than
                // a key that stays held.
                rootView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        });
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildView(position, convertView, parent);
    }

    public final Context getMContext() {
        return context;
    }

    /**
     * Stores the index and refreshes the list; unlike a tap on a row, it does not change the
     * Spinner's own selection.
     */
    public final void setSelection(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }
}
