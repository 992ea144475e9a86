/*
 * Binds each RecyclerView position by passing getItem(position) to the holder, but only when that
 * holder is a BindingViewHolder. Holders of other types are left unbound. Subclasses supply the
 * items and create the holders, and they can read back the Context given at construction.
 */
package org.talrolio.nicto.adapter.base;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    public BaseViewHolderAdapter(Context context) {
        this.context = context;
    }

    public abstract Object getItem(int index);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The conditional cast gives null for any other holder type, so such holders are skipped
        // instead of failing with a ClassCastException.
        BindingViewHolder bindingViewHolder = (BindingViewHolder) (!(holder instanceof BindingViewHolder) ? null : holder);
        if (bindingViewHolder != null) {
            bindingViewHolder.onBindViewHolder(getItem(position));
        }
    }

    public final Context getContext() {
        return this.context;
    }
}
