/*
 * Extends SwipeRefreshLayout so that pull-to-refresh can be gated by the scroll position of a
 * chosen descendant view instead of the layout's direct child. It also offers a lazily filled
 * cache that maps ids to views.
 */
package org.talrolio.nicto.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;

public final class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {
	public ScrollChildSwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	private View scrollUpChild;

	// We need an override of this method to ensure that the correct scroll target
	// view can be targeted
	@Override
	public boolean canChildScrollUp() {
		if(scrollUpChild != null){
			// Direction -1 asks whether the view can still scroll toward its top; while it can,
			// the gesture scrolls the child instead of starting a refresh.
			return scrollUpChild.canScrollVertically(-1);
		}
		return super.canChildScrollUp();
	}

	public View getScrollUpChild() {
		return scrollUpChild;
	}

	public void setScrollUpChild(View scrollUpChild) {
		this.scrollUpChild = scrollUpChild;
	}

	private HashMap _$_cacheView;

	public void _$_clearFindViewByIdCache(){
		if(_$_cacheView != null) _$_cacheView.clear();
	}

	public View _$_findCachedViewById(int id){
		if(_$_cacheView == null) _$_cacheView = new HashMap();

		View view = (View)_$_cacheView.get(id);
		// A null result from findViewById is stored, but it is looked up again on every later call
		// because null counts as a miss.
		if(view == null){
			view = findViewById(id);
			_$_cacheView.put(id,view);
		}
		return view;
	}
}
