/*
 * Turns a ViewPager into a carousel that moves one page forward every four seconds, wrapping from
 * the last page to the first. A handler posts message 1 to itself, and each delivery scrolls and
 * queues the next one, so the loop runs until stopAutoScroll removes it. Touch events pause the
 * loop on press and restart it on release. Reflection swaps in a scroller that animates each page
 * change in 400 ms.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class TAutoScrollViewPager extends ViewPager {

    public TAutoScrollViewPager(Context context,AttributeSet attrs){
        super(context,attrs);
        init();
    }

    public TAutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    private FixedDurationScroller scroller;

    /**
     * Handler's no-arg constructor ties it to the Looper of the thread that builds the view.
     */
    private AutoScrollHandler handler = new AutoScrollHandler(this);

    static class AutoScrollHandler extends Handler {

        /**
         * The weak reference lets the pager be collected while delayed messages are still queued;
         * the next message then finds null and the loop ends.
         */
        private final WeakReference<TAutoScrollViewPager> pagerRef;

        public AutoScrollHandler(TAutoScrollViewPager pager){
            super();
            pagerRef = new WeakReference<TAutoScrollViewPager>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // scroll to the next page and schedule the following one
                case 1:
                    TAutoScrollViewPager fixPager = pagerRef.get();
                    if(fixPager!=null) {
                        fixPager.scrollToNextPage();
                        fixPager.handler.sendEmptyMessageDelayed(1, 4000L);
                    }
                    break;
            }
        }
    }

    private void init(){
        bindScroller();
    }


    private void bindScroller(){
        try {
            // If any lookup or access fails, the exception is printed and the pager keeps its own
            // scroller.
            Field sScrollerField = ViewPager.class.getDeclaredField("mScroller");
            sScrollerField.setAccessible(true);
            Field sInterploatorField = ViewPager.class.getDeclaredField("sInterpolator");
            sInterploatorField.setAccessible(true);
            // sInterpolator is static, hence the null receiver; reusing it keeps the stock easing
            // curve.
            Interpolator interpolator = (Interpolator) sInterploatorField.get(null);
            scroller = new FixedDurationScroller(getContext(),interpolator);
            sScrollerField.set(this,scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean userTouching;

    private boolean scheduled;

    private void scrollToNextPage() {
        int cur;
        int size;
        PagerAdapter adapter;
        // With 3 pages on page 2, cur becomes 3, which equals size, so the pager jumps back to
        // page 0.
        if((adapter = getAdapter())!=null&&(size=adapter.getCount())>1)
            if((cur=getCurrentItem()+1)==size)
                setCurrentItem(0, true);
            else
                setCurrentItem(cur, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (MotionEventCompat.getActionMasked(ev)){
            case MotionEvent.ACTION_DOWN:
                // The flags keep a press from stopping twice and a release from re-posting when
                // the state already matches.
                if(!userTouching)
                    stopAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if(!scheduled)
                    startAutoScroll();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void startAutoScroll(){
        // Removing pending messages first means repeated calls restart the four-second wait rather
        // than adding extra ticks.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 4000L);
        scheduled = true;
        userTouching = false;
    }

    public void stopAutoScroll(){
        handler.removeMessages(1);
        userTouching = true;
        scheduled  = false;
    }

    private final int scrollMode = 1;

    public static class FixedDurationScroller extends Scroller {

        private int duration = 4000;

        public FixedDurationScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored, so every animated scroll through this overload
            // lasts 400 ms.
            super.startScroll(startX, startY, dx, dy, 400);
        }

    }

}
