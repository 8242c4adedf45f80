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

	int scrollOffset;
	int lastScrollY;

	private void initScrollListener(Context context) {
		// Calls super so the internal listener stays installed. The overridden setOnScrollListener
		// only stores the caller's listener, which is then forwarded.
		super.setOnScrollListener(new ScrollListViewListener(this));
	}

	boolean touching = false;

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

	private View headerView;

	int getScrolledY() {
		View child = getChildAt(0);
		if (child == null) { return 0; }

		final int firstVisiblePosition = getFirstVisiblePosition();
		final int top = child.getTop();

		// This assumes every row has the first child's height. Past the first row, the header's
		// height replaces one row height. Without a header set by addHeaderView,
		// every row counts as one row height.
		int scrolled = -top + firstVisiblePosition * child.getHeight() + (firstVisiblePosition >= 1 && headerView != null ? headerView.getHeight() - child.getHeight() : 0);

		return scrolled;
	}

	ScrollStatusListener diffYListener;

	public void setDiffYListener(ScrollStatusListener diff) {
		this.diffYListener = diff;
	}

	/** value kept within [min, max] */
	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}

	public interface DiffYListener {
		public void onScrolledBy(int diffY);

		public void onScrollTopChanged(boolean onTop);
	}

	OnScrollListener scrollListener;

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		this.scrollListener = l;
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
