/*
 * Animates a view's horizontal translation with a linear Scroller. slide() or reset() starts a
 * scroll, then run() is posted on every animation frame and copies the scroller's current X into
 * translationX until the scroll finishes. The view size is read at construction; if the view is
 * not yet measured, MeasureOnPreDrawListener fills it in on the next pre-draw.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

/**
 * 滚动界面
 * 
 */
public class SwipeScroller implements Runnable {
    private Scroller scroller;
    View view;
    int viewWidth, viewHeight;
    private final int duration = 250;// 动画时长
    private int screenHeight;

    public SwipeScroller(Context context, View view) {
        this.screenHeight = ToolUtil.getScreenHeight(context);
        scroller = new Scroller(context, new LinearInterpolator());
        this.view = view;
        this.viewWidth = view.getMeasuredWidth();
        this.viewHeight = view.getMeasuredHeight();
        // An unmeasured view reports 0 for width and height, so the pre-draw listener writes the
        // real sizes into viewWidth and viewHeight later.
        if (viewWidth == 0 || viewHeight == 0) {
            view.getViewTreeObserver().addOnPreDrawListener(
                    new MeasureOnPreDrawListener(this));
        }
    }

    /**
     * 滑动
     */
    public void slide(boolean toLeft) {
        // dx sets the target, because currX runs from 0 to -dx. With translation 0 and width 1080,
        // slide(false) gives dx -1080 and ends at X 1080, while slide(true) ends at X -1080.
        int dx =
                !toLeft ? (int) ViewCompat.getTranslationX(view) - viewWidth
                        : (int) ViewCompat.getTranslationX(view) + viewWidth;
        // Scales 250 ms by the share of the width already translated: translation -540 of width
        // 1080 gives 125 ms. Zero translation gives 0, which the next line replaces with 250.
        int duration =
                (int) Math.abs(this.duration * ViewCompat.getTranslationX(view)
                        * 1.0f / viewWidth);

        duration = duration == 0 ? 250 : duration;

        scroller.startScroll(0, screenHeight - viewHeight, -dx, 0, duration);
        ViewCompat.postOnAnimation(view, this);

    }

    /**
     * 复位
     */
    public void reset() {
        // Runs a fixed 250 ms scroll whose X starts at viewWidth and moves by minus the current
        // translation.
        int dx = (int) ViewCompat.getTranslationX(view);
        int duration = Math.abs(this.duration);
        scroller.startScroll(viewWidth, screenHeight - viewHeight, -dx, 0,
                duration);
        ViewCompat.postOnAnimation(view, this);

    }

    @Override
    public void run() {
        // Reposts itself before applying the value; once computeScrollOffset() returns false the
        // scroll is done and the chain of posts stops.
        if (scroller.computeScrollOffset()) {
            ViewCompat.postOnAnimation(view, this);
            ViewCompat.setTranslationX(view, scroller.getCurrX());
        }
    }

}
