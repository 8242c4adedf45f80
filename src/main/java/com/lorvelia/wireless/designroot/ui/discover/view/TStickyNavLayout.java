/*
 * A vertical container that scrolls itself between scrollY 0 and the top view's height. The top
 * view slides away while the indicator and pager move up, until the pager fills the space under
 * the indicator. onMeasure sizes the pager and records that height, which then bounds every
 * scrollTo. onInterceptTouchEvent takes over a mostly vertical drag only while the layout itself
 * can still move that way; onTouchEvent then drags with scrollBy and flings through the
 * OverScroller, which computeScroll plays back. Each scrollTo runs checkTitle, which fires the
 * show or hide callback near the 80% mark.
 */
package com.lorvelia.wireless.designroot.ui.discover.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.lorvelia.wireless.designroot.R;

/**
 * 粘性滚动布局: 顶部内容(id_stickynavlayout_topview)可以向上滚走, 指示器(id_stickynavlayout_indicator)
 * 停在顶部, 下面的 ViewPager(id_stickynavlayout_viewpager)占满其余高度.
 * 顶部内容大部分滚走时回调 onStartShowAnim, 滚回时回调 onStartHidAnim.
 */
public class TStickyNavLayout extends LinearLayout {

    /**
     * The layout never changes status or the in-progress flags itself, so unless the host calls
     * the setters, the same callback fires again on every scroll step past the threshold.
     */
    public interface StickyNavAnimListener {
        void onStartShowAnim();

        void onStartHidAnim();
    }

    /**
     * SHOW is only set by the host through setStatus; the layout starts in HID.
     */
    public enum Status {
        SHOW, HID
    }

    private View mTop;
    private View mNav;
    private ViewGroup mViewPager;
    /**
     * Upper bound of scrollY (0 means the top is fully shown, this value means it is fully
     * scrolled off), the fling range and the base of the 4/5 threshold; while it is 0, every
     * scroll is pinned at 0.
     */
    private int mTopViewHeight;

    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private final int mTouchSlop;
    private final int mMaximumVelocity, mMinimumVelocity;
    private float mLastY;
    private float mDownX;
    private boolean mDragging;

    private StickyNavAnimListener animListener;
    private Status status = Status.HID;
    /**
     * Set by the host while its animations run, so checkTitle does not start the same animation
     * twice.
     */
    private boolean showAnimIng;
    private boolean hidAnimIng;

    public TStickyNavLayout(Context context) {
        this(context, null);
    }

    public TStickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Measuring and scrolling assume the top, indicator and pager are stacked vertically.
        setOrientation(LinearLayout.VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTop = findViewById(R.id.id_stickynavlayout_topview);
        mNav = findViewById(R.id.id_stickynavlayout_indicator);
        mViewPager = (ViewGroup) findViewById(R.id.id_stickynavlayout_viewpager);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mTop == null || mNav == null || mViewPager == null) {
            return;
        }
        // UNSPECIFIED height gives the top view its full natural height whatever space is left,
        // and that height becomes the scroll range.
        mTop.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The pager gets everything but the indicator, so when the top is fully scrolled off, the
        // indicator and pager exactly fill the view; e.g. 1000 px tall with a 100 px indicator
        // leaves 900 for the pager.
        int pagerHeight = Math.max(0, getMeasuredHeight() - mNav.getMeasuredHeight());
        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        // Writing the height into the params makes the next super.onMeasure pass measure the pager
        // at this height too.
        params.height = pagerHeight;
        mViewPager.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pagerHeight, MeasureSpec.EXACTLY));
        mTopViewHeight = mTop.getMeasuredHeight();
        // The layout is taller than its viewport by the top height; e.g. 300 + 100 + 900 = 1300 in
        // a 1000 px view leaves exactly 300 px to scroll.
        setMeasuredDimension(getMeasuredWidth(), mTopViewHeight + mNav.getMeasuredHeight() + pagerHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mTop != null) {
            mTopViewHeight = mTop.getMeasuredHeight();
        }
    }

    public void setOnAnimListener(StickyNavAnimListener listener) {
        this.animListener = listener;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setShowAnimIng(boolean showAnimIng) {
        this.showAnimIng = showAnimIng;
    }

    public void setHidAnimImg(boolean hidAnimIng) {
        this.hidAnimIng = hidAnimIng;
    }

    /**
     * 当前页里可滚动的列表能否继续向上(内容向下)滚动
     */
    private boolean innerCanScrollUp() {
        if (mViewPager == null) {
            return false;
        }
        // The current page is the child whose horizontal span contains the pager's scrollX; e.g.
        // pages at 0–1080 and 1080–2160 with scrollX 1080 pick the second.
        int scrollX = mViewPager.getScrollX();
        for (int i = 0; i < mViewPager.getChildCount(); i++) {
            View page = mViewPager.getChildAt(i);
            if (page.getLeft() <= scrollX && page.getRight() > scrollX) {
                View list = findScrollable(page);
                // Only the first scrollable view found in the page is asked; if there is none, the
                // layout is free to pull back down.
                return list != null && list.canScrollVertically(-1);
            }
        }
        return false;
    }

    private View findScrollable(View view) {
        // Depth-first: an AbsListView is returned even when it cannot scroll right now; any other
        // view only when it can scroll in either direction.
        if (view instanceof AbsListView || view.canScrollVertically(-1) || view.canScrollVertically(1)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Recording the start and stopping a running fling lets the finger catch moving
                // content.
                mLastY = y;
                mDownX = ev.getX();
                mDragging = false;
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                // mLastY is not moved before interception, so dy is the distance from the down
                // point; horizontal swipes stay with the pager.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    // With scrollY already at mTopViewHeight, an upward move is not taken, so the
                    // inner list scrolls instead; a downward move is taken only once that list is
                    // back at its top.
                    boolean up = dy < 0 && getScrollY() < mTopViewHeight;
                    boolean down = dy > 0 && getScrollY() > 0 && !innerCanScrollUp();
                    if (up || down) {
                        mDragging = true;
                        // Resetting the anchor keeps the first drag step from jumping by the slop
                        // distance.
                        mLastY = y;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Created lazily and recycled on UP or CANCEL, so each gesture gets a fresh tracker.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastY = y;
                // Returning true on DOWN keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = y - mLastY;
                // When events arrive directly, without interception, dragging starts here after
                // the slop.
                if (!mDragging && Math.abs(dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    // A finger moving down (dy > 0) lowers scrollY; the scrollTo override clamps
                    // the result.
                    scrollBy(0, (int) -dy);
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at the system maximum.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                int velocityY = (int) mVelocityTracker.getYVelocity();
                if (Math.abs(velocityY) > mMinimumVelocity) {
                    // The velocity is negated because scrollY grows as the finger moves up; the
                    // range is 0..mTopViewHeight. invalidate starts the computeScroll loop, and a
                    // slower release simply stops where it is.
                    mScroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, mTopViewHeight);
                    invalidate();
                }
                recycleVelocityTracker();
                mDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                mDragging = false;
                break;
            default:
                break;
        }
        // Every event is consumed, including those that do not move anything.
        return true;
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy and the fling both go through here, so a target of -20 becomes 0, and 350 with
        // a 300 px top becomes 300.
        if (y < 0) {
            y = 0;
        }
        if (y > mTopViewHeight) {
            y = mTopViewHeight;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        // Runs even when the position did not change, so a drag held at a limit keeps checking.
        checkTitle(y);
    }

    private void checkTitle(int y) {
        // With a height of 0 the threshold would be 0 and every position would count as hidden.
        if (animListener == null || mTopViewHeight == 0) {
            return;
        }
        // Integer math: a 300 px top gives 240, so scrollY 240 and above counts as mostly hidden.
        boolean topMostlyHidden = y >= mTopViewHeight * 4 / 5;
        if (topMostlyHidden && status != Status.SHOW && !showAnimIng) {
            animListener.onStartShowAnim();
        } else if (!topMostlyHidden && status == Status.SHOW && !hidAnimIng) {
            animListener.onStartHidAnim();
        }
    }

    @Override
    public void computeScroll() {
        // Each frame advances the scroller and applies its y; invalidate asks for the next frame
        // until the fling ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            invalidate();
        }
    }
}
