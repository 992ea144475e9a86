/*
 * Row holder built on a data-binding object whose root view becomes the row. The adapter passes it
 * a raw item. A null item, or one whose binding throws, hides the row; any other item shows the
 * row and is handed with the binding to the subclass's onViewCreated.
 */
package org.talrolio.nicto.adapter.base;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingViewHolder<ITEM, DATA_BINDING extends ViewDataBinding> extends RecyclerView.ViewHolder {
    private final DATA_BINDING binding;

    public abstract void onViewCreated(DATA_BINDING dataBinding, ITEM item);

    public BindingViewHolder(DATA_BINDING viewDataBinding) {
        // The root is read before the null check below runs, so a null binding fails here with a
        // plain NullPointerException.
        super(viewDataBinding.getRoot());
        Intrinsics.checkParameterIsNotNull(viewDataBinding, "viewDataBinding");
        this.binding = viewDataBinding;
    }

    // Hides the row when there is no item or binding it fails.
    @SuppressWarnings("unchecked")
    public final void onBindViewHolder(Object item) {
        try {
            if (item == null) {
                View view = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                view.setVisibility(View.GONE);
            } else {
                // Visibility is set back to VISIBLE because a recycled holder may have been hidden
                // by an earlier null or failing item.
                this.itemView.setVisibility(View.VISIBLE);
                // The cast to ITEM is unchecked. An item of the wrong type surfaces as a
                // ClassCastException from the subclass's override, and the catch below turns that
                // into a hidden row.
                onViewCreated(this.binding, (ITEM) item);
            }
        } catch (Exception e) {
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            view.setVisibility(View.GONE);
        }
    }
}
