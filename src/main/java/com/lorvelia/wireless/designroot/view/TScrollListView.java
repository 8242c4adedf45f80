package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lorvelia.wireless.designroot.R;

/**
 * ListView that is able to check when the scroll position changes
 * 
 * @category View
 */
public class TScrollListView extends ListView {

	public TScrollListView(Context context) {
		super(context);
		initScrollListener(context);
	}

	public TScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScrollListener(context);
	}

	public TScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScrollListener(context);
	}

	private int currentScrollY;
	private int lastScrollY;

	private void initScrollListener(Context context) {
		// Calls super so the internal listener stays installed. The overridden setOnScrollListener
		// only stores the caller's listener, which is then forwarded.
		super.setOnScrollListener(new InternalScrollListener());
	}

	private boolean touching = false;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final int actionMasked = MotionEventCompat.getActionMasked(ev);
		switch (actionMasked) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touching = false;
			break;
		}
		return super.onTouchEvent(ev);
	}

	private class InternalScrollListener implements OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Top state is reported only when scrolling settles with no finger down, comparing the
			// offset against the action bar height.
			if (scrollState == SCROLL_STATE_IDLE && !touching && diffListener != null) {
				if (getScrolledY() < getContext().getResources().getDimension(R.dimen.main_actionbar_height)) {
					diffListener.onScrollTopChanged(true);
				} else {
					diffListener.onScrollTopChanged(false);
				}
			}
			if (userScrollListener != null) {
				userScrollListener.onScrollStateChanged(view, scrollState);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			currentScrollY = getScrolledY();
			// The first call measures its diff from 0, so it reports the whole current offset.
			final int diff = currentScrollY - lastScrollY;
			if (diffListener != null) {
				diffListener.onScrolledBy(diff);
			}
			lastScrollY = currentScrollY;
			if (userScrollListener != null) {
				userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
			}

		}
	}

	private View headerView;

	private int getScrolledY() {
		View child = getChildAt(0);
		if (child == null) { return 0; }

		final int firstVisiblePosition = getFirstVisiblePosition();
		final int top = child.getTop();

		// This assumes every row has the first child's height. Past the first row, the header's
		// height replaces one row height. This needs headerView to have been set by addHeaderView,
		// or it throws once firstVisiblePosition is 1 or more.
		int scrolled = -top + firstVisiblePosition * child.getHeight() + (firstVisiblePosition >= 1 ? headerView.getHeight() - child.getHeight() : 0);

		return scrolled;
	}

	private DiffYListener diffListener;

	public void setDiffYListener(DiffYListener diff) {
		this.diffListener = diff;
	}

	public interface DiffYListener {
		public void onScrolledBy(int diffY);

		public void onScrollTopChanged(boolean onTop);
	}

	private OnScrollListener userScrollListener;

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		this.userScrollListener = l;
	}

	@Override
	public void addHeaderView(View v, Object data, boolean isSelectable) {
		super.addHeaderView(v, data, isSelectable);
		// A null header does not replace the one already stored.
		if (v != null) {
			this.headerView = v;
		}
	}

}
