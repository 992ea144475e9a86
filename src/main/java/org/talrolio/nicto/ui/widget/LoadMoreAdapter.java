/*
 * Serves as a RecyclerView adapter base that asks for the next page when the user scrolls near the
 * end of the list. addOnScrollListener attaches a listener that matches the layout manager. On
 * each scroll, that listener records the item count and the last visible position. When
 * visibleThreshold or fewer items remain past the last visible one, it calls OnLoadMoreListener
 * and sets loading. Callers must call setLoaded once the page arrives to allow the next trigger,
 * and call setLoadingEnd when no pages remain, which blocks triggers until setLoadingEnd(false).
 */
package org.talrolio.nicto.ui.widget;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LoadMoreAdapter <T extends RecyclerView.ViewHolder>  extends RecyclerView.Adapter<T> {

    private boolean loading;
    /**
     * Number of items that may remain past the last visible position before a load starts.
     */
    private final int visibleThreshold = 10;
    private int lastVisibleItem;
    private int totalItemCount;
	private boolean loadingEnd;
    private OnLoadMoreListener onLoadMoreListener;

    protected final int getVisibleThreshold() {
        return visibleThreshold;
    }

    protected final int getLastVisibleItem() {
        return lastVisibleItem;
    }

    protected final void setLastVisibleItem(int lastVisibleItem) {
        this.lastVisibleItem = lastVisibleItem;
    }

    protected final void setTotalItemCount(int totalItemCount) {
        this.totalItemCount = totalItemCount;
    }

    protected final int getTotalItemCount() {
        return totalItemCount;
    }

    protected final boolean isLoading() {
        return loading;
    }

    protected final void setLoading(boolean loading) {
        this.loading = loading;
    }

	protected final boolean isLoadingEnd(){
		return loadingEnd;
	}

    /**
     * Reads the layout manager once, so it must already be set on the RecyclerView; with any other
     * kind of layout manager no listener is added.
     */
    public final void addOnScrollListener(RecyclerView recyclerView) {
		RecyclerView.LayoutManager lyManager = recyclerView.getLayoutManager();
		if (lyManager instanceof LinearLayoutManager) {
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);

					LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
					setTotalItemCount(linearLayoutManager.getItemCount());
					setLastVisibleItem(linearLayoutManager.findLastVisibleItemPosition());
					if (isLoadingEnd())
						return;
					if (isLoading())
						return;
					if (getTotalItemCount() == 0)
						return;
					// With 25 items and last visible position 15, 25 <= 15 + 10 triggers a load;
					// at position 14 it does not.
					if (getTotalItemCount() <= (getLastVisibleItem() + getVisibleThreshold())) {
						if (getOnLoadMoreListener() != null) {
							getOnLoadMoreListener().onLoadMore();
						}
						// Set even when no listener is registered, so no further trigger happens
						// until setLoaded is called.
						setLoading(true);
					}
				}
			});
		}
		// GridLayoutManager extends LinearLayoutManager, so a grid also received the listener
		// above; listeners run in the order added, and whichever fires first sets loading, so the
		// second returns early.
		if (lyManager instanceof GridLayoutManager) {
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);

					GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
					setTotalItemCount(gridLayoutManager.getItemCount());
					setLastVisibleItem(gridLayoutManager.findLastVisibleItemPosition());
					if (isLoadingEnd())
						return;
					if (isLoading())
						return;
					if (getTotalItemCount() == 0)
						return;
					if (getTotalItemCount() <= (getLastVisibleItem() + getVisibleThreshold())) {
						if (getOnLoadMoreListener() != null) {
							getOnLoadMoreListener().onLoadMore();
						}
						setLoading(true);
					}
				}
			});
		}
		if (lyManager instanceof StaggeredGridLayoutManager) {
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);
					StaggeredGridLayoutManager sGridLayoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
					setTotalItemCount(sGridLayoutManager.getItemCount());
					int[] lastVisiblePositions = sGridLayoutManager.findLastVisibleItemPositions(null);
					// Only the first span's last visible position is used, so the threshold is
					// measured along that span.
					setLastVisibleItem(lastVisiblePositions[0]);
					if (isLoadingEnd())
						return;
					if (isLoading())
						return;
					if (getTotalItemCount() == 0)
						return;
					if (getTotalItemCount() <= (getLastVisibleItem() + getVisibleThreshold())) {
						if (getOnLoadMoreListener() != null) {
							getOnLoadMoreListener().onLoadMore();
						}
						setLoading(true);
					}
				}
			});
		}
    }

	@Override
	public int getItemCount() {
		// Returns 0 here; TalkAdapter overrides it with the size of its list.
		return 0;
	}

    public final void setLoaded() {
        loading = false;
    }

	public final void setLoadingEnd() {
		loadingEnd = true;
	}

	public final void setLoadingEnd(boolean loadingEnd) {
		this.loadingEnd = loadingEnd;
	}

    public final OnLoadMoreListener getOnLoadMoreListener() {
		return onLoadMoreListener;
	}

    public final void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
		this.onLoadMoreListener = mOnLoadMoreListener;
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	@Override
	public void onBindViewHolder(T holder, int position) {
	}

	@Override
	public T onCreateViewHolder(ViewGroup parent, int viewType) {
		return super.createViewHolder(parent, viewType);
	}
}
