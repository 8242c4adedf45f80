/*
 * Reports which items of a horizontal scroll view are mostly on screen. On each scroll-changed
 * callback, at most once per 500 ms, it walks the scroll view's visible children and, for each one
 * that is a ViewGroup, checks that group's visible, non-GONE children. An item whose visible share
 * of its width is above the threshold (50 by default) is handed to the subclass's onTrack with its
 * index within that group.
 */
package com.lorvelia.tianeye.util;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import com.lorvelia.tianeye.TianEye;

/**
 * Description: Can track these view's scroll
 */
abstract public class HorizontalScrollViewVisibleTrack implements
        ViewTreeObserver.OnScrollChangedListener, VisibleTrackConfig {

    private HorizontalScrollView mScrollView;

    /**
     * Compared with a strict greater-than, so at 50 an item exactly half visible is not tracked.
     */
    private long mVisibilityPercent;

    /**
     * Updated only after a full pass, so callbacks dropped by the throttle do not push the 500 ms
     * window forward.
     */
    private long lastScrollTime=0L;

    private final static long SCROLL_INTERVAL=500L;

    public HorizontalScrollViewVisibleTrack(HorizontalScrollView mScrollView) {
        this.mScrollView = mScrollView;
        this.mVisibilityPercent=50;
    }

    public HorizontalScrollViewVisibleTrack(HorizontalScrollView mScrollView,
                                            long visibilityPercent) {
        this.mScrollView = mScrollView;
        this.mVisibilityPercent=visibilityPercent;
    }

    @Override
    public void onScrollChanged() {
        if (mScrollView == null)
            return;
        long currentTime=System.currentTimeMillis();
        if(currentTime-lastScrollTime<SCROLL_INTERVAL){
            return;
        }
        // 获取可视的view区域
        Rect rect = new Rect();

        // rect serves only as an output buffer; each getLocalVisibleRect call below overwrites it.
        mScrollView.getHitRect(rect);

        int childCount = mScrollView.getChildCount();


        for (int i = 0; i < childCount; i++) {
            View childOne = mScrollView.getChildAt(i);

            // Returns true if any part of the child view is visible
            if (childOne.getLocalVisibleRect(rect)) {
                if (childOne instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) childOne;
                    for (int j = 0; j < parent.getChildCount(); j++) {
                        View childView = parent.getChildAt(j);
                        if (childView != null && childView.getLocalVisibleRect(rect) && childView.getVisibility() != View.GONE) {
                            int visibilityPercents = getVisibilityPercents(childView);//获取view在当前的可视范围（百分比）

                            if(visibilityPercents>mVisibilityPercent){
                                // trackId is the position inside the inner group, so items in
                                // different groups can share an index.
                                onTrack(childView, j);
                            }
                            if (TianEye.isDebugEnabled()) {
                                Log.i("HorizontalScrollView",j+ "childView getVisibilityPercents"+childView + "visibilityPercents:"+visibilityPercents);
                            }

                        }
                    }
                }
            }
        }
        lastScrollTime=currentTime;
    }

    /**
     * 获得byView在当前可视区域所占的比例
     *
     * @param view ：需要检查的view
     * @return 可见部分的宽度百分比
     */

    private int getVisibilityPercents(View view) {

        // Width 200 with the left edge clipped at 50 gives (200 - 50) * 100 / 200 = 75; with the
        // right edge cut at 60 it gives 60 * 100 / 200 = 30. Integer division truncates, and a
        // fully visible view keeps 100.
        int percents = 100;
        Rect visibleRect = new Rect();
        view.getLocalVisibleRect(visibleRect);
        int currentViewWidth=view.getWidth();

        if (visibleRect.left != 0 || visibleRect.right != currentViewWidth) {//不能全可见

            if (visibleRect.left > 0) {//左可见

                percents = (currentViewWidth - visibleRect.left) * 100 / currentViewWidth;

            } else {
                if (visibleRect.right > 0 && visibleRect.right < currentViewWidth) {//右可见

                    percents = (visibleRect.right * 100 / currentViewWidth);

                }
            }
        }
        return percents;
    }

    abstract public void onTrack(View trackedView, int trackId);

}
