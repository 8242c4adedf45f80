/*
 * Reports RecyclerView items shown beyond a percentage threshold to the subclass's onTrack. Four
 * triggers feed the private onScroll: scroll events, scroll-state changes, onChanged notifications
 * from an observer registered on the adapter, and a delayed call from onVisibleToUserChanged.
 * onScroll scans only while the list is idle and at most once per 100 ms. It collects visible
 * positions from a LinearLayoutManager or a StaggeredGridLayoutManager, and getVisibilityView
 * measures each position's view against mVisibilityPercent. The throttle time and a scratch Rect
 * are shared across all these paths.
 */
package com.lorvelia.tianeye.util;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvelia.tianeye.TianEye;

public abstract class OnScrollListenerVisibleTrack extends RecyclerView.OnScrollListener implements VisibleTrackConfig {
    /**
     * Threshold in percent; an item is tracked only when its visibility is strictly greater, so
     * with the default 50 an item shown exactly half is not tracked.
     */
    private long mVisibilityPercent;
    /**
     * Minimum gap in milliseconds between two scans; it is static, so every instance shares the
     * same value.
     */
    private static long SCROLL_INTERVAL = 100;
    private long lastScrollTime = 0;
    /**
     * Scratch rectangle shared by all scans: getHitRect fills it, then getLocalVisibleRect
     * overwrites it for each item.
     */
    private android.graphics.Rect recycleBounds = new android.graphics.Rect();
    private RecyclerView.AdapterDataObserver mAdapterDataObserver;
    /**
     * The adapter the observer is registered on now; compared by identity to detect an adapter
     * swap.
     */
    private RecyclerView.Adapter mObservedAdapter;

    public OnScrollListenerVisibleTrack() {
        mVisibilityPercent = 50;
    }

    public OnScrollListenerVisibleTrack(long visibilityPercent) {
        mVisibilityPercent = visibilityPercent;
    }

    /**
     * Calls onScroll first, but onScroll returns at once unless the list is idle, so dragging and
     * flinging track nothing.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        onScroll(recyclerView);
        // The observer is registered on the first scroll that finds an adapter, and moved to the
        // new adapter when the list's adapter changes. From then on, data changes trigger a rescan.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter != mObservedAdapter) {
            if (mObservedAdapter != null && mAdapterDataObserver != null) {
                mObservedAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
            }
            // One observer is created and reused for later adapters; it keeps the recyclerView
            // from the call that created it.
            if (mAdapterDataObserver == null) {
                mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        // Only a whole-data onChanged triggers a rescan; range notifications such
                        // as item inserts go to AdapterDataObserver's empty defaults.
                        onScroll(recyclerView);
                        if (TianEye.isDebugEnabled()) {
                            Log.i("OnScroll", "OnScroll onDataChanged visibilityPercent");
                        }
                    }
                };
            }
            adapter.registerAdapterDataObserver(mAdapterDataObserver);
            mObservedAdapter = adapter;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        onScroll(recyclerView);
    }

    private void onScroll(RecyclerView recyclerView) {
        try {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                return;
            long currentTime = System.currentTimeMillis();
            // Throttle: a call within 100 ms of the previous one is skipped and also moves
            // lastScrollTime forward, so calls at 0, 50, 120 and 250 ms scan only at 0 and 250.
            if (currentTime - lastScrollTime < SCROLL_INTERVAL) {
                lastScrollTime = currentTime;
                return;
            }
            recyclerView.getHitRect(recycleBounds);

            // These defaults make the linear loop below run zero times when the manager is not a
            // LinearLayoutManager.
            int firstVisiblePosition = 0, lastVisiblePosition = -1;
            int[] range = null;

            // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
            if (layoutManager instanceof LinearLayoutManager) {
                // These positions include partly visible items. The percentage check decides what
                // gets tracked.
                firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }

            //瀑布流布局：取各列可见位置的最小值到最大值
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                range = findRangeStaggeredGrid((StaggeredGridLayoutManager) layoutManager);
            }

            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                getVisibilityView(layoutManager, i);
            }

            // range is non-null only for StaggeredGridLayoutManager; managers of any other
            // non-linear type have nothing scanned.
            if (range != null) {
                for (int i = range[0]; i <= range[1]; i++) {
                    getVisibilityView(layoutManager, i);
                }
            }

            // Updated only after a full scan; the catch below returns without updating it.
            lastScrollTime = currentTime;
        } catch (Exception exception) {
            return;
        }
    }

    /**
     * Tracks one position if its view is laid out, at least partly on screen, and shown beyond
     * mVisibilityPercent along the scroll axis. Nothing here remembers tracked positions, so
     * onTrack can fire again for the same position on every later scan.
     */
    private void getVisibilityView(RecyclerView.LayoutManager layoutManager, int i) {
        View itemView = layoutManager.findViewByPosition(i);
        //如果相应position的ViewHolder存在并且已经绘制好了
        if (itemView != null) {
            // getLocalVisibleRect returns false when no part of the view is visible, so views
            // still bound but off screen are skipped.
            if (itemView.getLocalVisibleRect(recycleBounds)) {
                // Staggered grids keep VERTICAL here, so they are always measured vertically
                // whatever their own orientation.
                int orientation = OrientationHelper.VERTICAL;
                if (layoutManager instanceof LinearLayoutManager) {
                    orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                }
                int visibilityPercent = OrientationHelper.VERTICAL == orientation ? PageViewUtils.getVerticalVisibilityPercents(itemView) : PageViewUtils.getHorizontalVisibilityPercents(itemView);
                if (visibilityPercent > mVisibilityPercent) {
                    onTrack(itemView, i);
                }
                if (TianEye.isDebugEnabled()) {
                    Log.i("OnScroll", "visibilityPercent:" + visibilityPercent + "position:" + i);
                }
            }
        }
    }

    private int[] findRangeStaggeredGrid(StaggeredGridLayoutManager manager) {
        int staggeredGridLayoutManager_lastPositions[];
        int staggeredGridLayoutManager_firstPositions[];

        // 初始化索引表
        staggeredGridLayoutManager_firstPositions = new int[manager.getSpanCount()];
        staggeredGridLayoutManager_lastPositions = new int[manager.getSpanCount()];

        //调用方法把数据放到索引表里
        manager.findFirstVisibleItemPositions(staggeredGridLayoutManager_firstPositions);
        manager.findLastVisibleItemPositions(staggeredGridLayoutManager_lastPositions);

        return findRange(staggeredGridLayoutManager_firstPositions, staggeredGridLayoutManager_lastPositions);
    }

    /**
     * Takes the lowest first position across spans and the highest last position. For example,
     * firsts {3, 4} and lasts {8, 10} give {3, 10}. It reads index 0, so it needs at least one
     * span.
     */
    private int[] findRange(int[] firstVisiblePositions, int[] lastVisiblePositions) {
        int minFirst = firstVisiblePositions[0], maxLast = lastVisiblePositions[0];
        for (int firstTemp : firstVisiblePositions) {
            if (minFirst > firstTemp) {
                minFirst = firstTemp;
            }
        }
        for (int lastTemp : lastVisiblePositions) {
            if (maxLast < lastTemp) {
                maxLast = lastTemp;
            }
        }
        int[] range = {minFirst, maxLast};
        return range;
    }

    public void onVisibleToUserChanged(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // Rescans 300 ms later on the view's handler; the rescan still goes through the idle check
        // and the 100 ms throttle.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                onScroll(recyclerView);
            }
        }, 300);
    }

    /**
     * Only a change to visible triggers a rescan; false does nothing.
     */
    public void onVisibleToUserChanged(RecyclerView recyclerView, boolean isVisibleToUser, boolean hasParentVisibility) {
        if (isVisibleToUser) {
            onVisibleToUserChanged(recyclerView);
        }
    }

    /**
     * Called with the item's view for each position that passes the threshold, on every scan where
     * it passes, not once per item.
     */
    public abstract void onTrack(View view, int position);

    /**
     * Null until the first onScrolled call that finds an adapter.
     */
    public RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return mAdapterDataObserver;
    }
}
