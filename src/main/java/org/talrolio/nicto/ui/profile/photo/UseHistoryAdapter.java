/*
 * Shows history rows in a RecyclerView, with paging inherited from LoadMoreAdapter. Each row is a
 * data-bound item layout whose historyInfo variable is set from the list entry at bind time. The
 * adapter keeps the caller's list object itself, not a copy, so the count and the rows always
 * follow that list. The caller must notify the adapter after changing the list.
 */
package org.talrolio.nicto.ui.profile.photo;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.talrolio.nicto.databinding.UseHistoryItemBinding;
import org.talrolio.nicto.model.UseHistory;
import org.talrolio.nicto.ui.widget.LoadMoreAdapter;

/**
 * Point or cash history rows. It shows the list it was given, which UseHistoryActivity refills
 * in place; paging comes from LoadMoreAdapter.
 */
public final class UseHistoryAdapter extends LoadMoreAdapter<UseHistoryAdapter.HistoryViewHolder> {
    private final ArrayList<UseHistory> items;

    public UseHistoryAdapter(ArrayList<UseHistory> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UseHistoryItemBinding binding = UseHistoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new HistoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        holder.binding.setHistoryInfo(items.get(position));
        // Runs the pending binding now rather than on the next frame, so a recycled row is laid
        // out with its new entry's data, not its previous one.
        holder.binding.executePendingBindings();
    }

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        final UseHistoryItemBinding binding;

        HistoryViewHolder(UseHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
