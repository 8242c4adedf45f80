/*
 * Places a pull-to-refresh header above one content child and scrolls the whole group; after the
 * first layout scrollY equals the header height, and pulling down lowers it to reveal the header.
 * onInterceptTouchEvent claims a mostly vertical move when canPull finds the content at its edge,
 * onTouchEvent feeds a GestureDetector whose onScroll moves the view, and lifting the finger calls
 * settle. refreshState runs 0 idle, 1 pulling, 2 past targetView's top, 3 refreshing; settle turns
 * 2 into 3 and calls onRefresh. updateEmptyState, reached through finishRefresh and its aliases,
 * swaps content and empty view and closes a running refresh.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;

public class TRefreshView extends ViewGroup implements GestureDetector.OnGestureListener {

    private float lastY;
    private float lastX;

    private GestureDetector gestureDetector;

    /**
     * Milliseconds for settle to scroll one full header height; shorter distances take a
     * proportional share.
     */
    private final int scrollDuration = 1000;
    private final int settleDuration = 500;

    private Scroller scroller;
    private TLoadLayout loadLayout;

    FrameLayout targetView;
    private View headerView;
    private View contentView;
    /**
     * Holds the real content while emptyView is attached, so showContent can put it back.
     */
    private View savedContentView;
    private View emptyView;
    private ImageView emptyImage;
    public TextView emptyText;
    /** the hint line of the pull header (both names are used by callers) */
    public TextView tipText;
    public TextView hintText;
    /**
     * The gap canPull accepts between the first list child's top and the list's top padding.
     */
    private int topMargin = 0;

    private float pullRatio;
    private float refreshRatio;
    private float pullDistance;

    private AdapterView<?> adapterView;
    private ScrollView scrollView;
    private RecyclerView recyclerView;

    private RefreshListener listener;

    /**
     * Lets onLayout hide the header only once; later layouts keep the current scroll.
     */
    private boolean firstLayout = true;

    int refreshState = 0;

    private boolean emptyShown = false;

    private boolean hideAnim = false;

    public TRefreshView(Context context) {
        super(context);
        init(context);
    }

    public TRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        headerView = LayoutInflater.from(context).inflate(R.layout.refresh_header, null);
        emptyView = LayoutInflater.from(context).inflate(R.layout.refresh_empty_view, null);
        emptyImage = (ImageView)emptyView.findViewById(R.id.empty_image);
        emptyText = (TextView)emptyView.findViewById(R.id.empty_text);

        // addView(View) runs through the override, so contentView points at the header until the
        // content child is added. The header must be attached before the findViewById calls below,
        // because they search inside it.
        addView(headerView);
        loadLayout = (TLoadLayout) findViewById(R.id.id_load_layout);
        targetView = (FrameLayout) findViewById(R.id.refreshHeight);
        tipText = hintText = (TextView) findViewById(R.id.refresh_hint);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, this);
    }

    public void setEmptyContent(int iconResId,String text){
        emptyImage.setImageResource(iconResId);
        emptyText.setText(text);
    }

    private void setAnimationStatus(boolean start){
        if(!hideAnim){
            if(start)
                loadLayout.start();
            else
                loadLayout.stop();
        }
    }

    public void setHideAnim(boolean hideAnim){
        this.hideAnim = hideAnim;
        // Passing false only lets setAnimationStatus drive loadLayout again; it does not change
        // loadLayout's visibility.
        if(this.hideAnim){
            loadLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * A state of 3 matches neither branch, so calling settle again during a refresh changes
     * nothing.
     */
    private void settle() {
        int scrollY = getScrollY();
        if (refreshState == 2) {
            refreshState = 3;
            int endPoint = targetView.getTop();
            // Duration scales with distance: with a 600 px header and 150 px to go, 1000 * 150 /
            // 600 = 250 ms. A zero-height header gets 200 ms instead of a division by zero.
            int duration = headerView.getHeight() == 0 ?
                    scrollDuration / 5
                    : scrollDuration * Math.abs(endPoint - scrollY) / headerView.getHeight();
            scroller.startScroll(0, scrollY, 0, endPoint - scrollY, duration);
            invalidate();
            setAnimationStatus(true);
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (refreshState == 0 || refreshState == 1) {
            // The target scrollY is the header height, the rest position where the header is fully
            // hidden.
            scroller.startScroll(0, scrollY, 0, headerView.getHeight() - scrollY, settleDuration);
            invalidate();
            refreshState = 0;
            setAnimationStatus(false);
        }
    }

    /**
     * @param topMargin 距离顶部距离
     */
    public final void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public final void updateEmptyState() {
        // Emptiness is judged by the content type, checked in the order AdapterView, ScrollView,
        // RecyclerView; if none is set, only the refresh-ending step below runs.
        if (adapterView != null) {
            // Any AdapterView is read through its plain Adapter.
            Adapter adapter = adapterView.getAdapter();
            // A HeaderViewListAdapter includes its headers in getCount, so in this branch a count
            // of 1 rather than 0 counts as empty.
            if (adapter instanceof HeaderViewListAdapter && ((HeaderViewListAdapter) adapter).getHeadersCount() > 0) {
                if ((adapter == null) || (adapter.getCount() == 1)) {
                    showEmpty();
                } else {
                    showContent();
                }
            } else {
                if ((adapter == null) || (adapter.getCount() == 0)) {
                    showEmpty();
                } else {
                    showContent();
                }
            }
        } else if (scrollView != null) {
            if (scrollView.getChildCount() == 0) {
                showEmpty();
            } else {
                showContent();
            }
        } else if (recyclerView != null) {
            RecyclerView.Adapter adapter = (recyclerView.getAdapter());
            if ((adapter == null) || (adapter.getItemCount() == 0)) {
                showEmpty();
            } else {
                showContent();
            }
        }
        // Dropping 3 to 0 first is what makes settle scroll the header away; left at 3, settle
        // would ignore the call.
        if (refreshState == 3) {
            refreshState = 0;
            settle();
        }
    }

    public final void showEmpty() {
        if (!emptyShown) {
            emptyShown = true;
            savedContentView = contentView;
            removeView(contentView);
            removeView(emptyView);
            // super.addView still reaches the override, so contentView becomes the empty view
            // while it shows; the real content is kept in savedContentView.
            super.addView(emptyView);
        }
    }

    public final void showContent() {
        if (emptyShown) {
            emptyShown = false;
            removeView(emptyView);
            removeView(savedContentView);
            super.addView(savedContentView);
        }
    }

    public final void setOnRefreshLister(RefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // Every child added, the header and the empty view included, becomes contentView, which
        // onMeasure and onLayout place below the header. The type fields are only ever assigned,
        // never cleared, so they keep pointing at the real content while the empty view shows.
        contentView = child;
        if (contentView instanceof AdapterView) {
            adapterView = (AdapterView<?>) contentView;
        } else if (contentView instanceof ScrollView) {
            scrollView = (ScrollView) contentView;
        } else if (contentView instanceof RecyclerView) {
            recyclerView = (RecyclerView) contentView;
        }
        super.addView(child, index, params);
    }


    public final void refresh() {
        if (adapterView != null) {
            // Jumps a list to its first item so it is at the top when the header opens.
            adapterView.setSelection(0);
        }
        if (targetView.getTop() == 0) {
            // 头部尚未布局时，等到绘制前再滚动
            targetView.getViewTreeObserver().addOnPreDrawListener(new RefreshViewPreDrawListener(this));
        } else {
            // Starts 15dp further open than the refresh position (45 px at density 3), so settle
            // animates a short step into it and fires onRefresh.
            scrollTo(0, targetView.getTop() - (int) (0.5f + 15.0f * getResources().getDisplayMetrics().density));
            refreshState = 2;
            settle();
        }
    }

    @Override
    public void computeScroll() {
        // While the Scroller runs, each frame applies its Y and then updates loadLayout and the
        // listener as a finger drag does; invalidate asks for the next frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            // The ratio is 0 once a third of targetView's height is revealed and 1 once all of it
            // is. With a 300 px targetView, 100 px revealed gives 0 and 300 px gives 1; smaller
            // pulls go negative.
            float top = targetView.getHeight() / 3f;
            float bottom = targetView.getHeight() - top;
            setTouchForRatio((headerView.getHeight() - getScrollY() - top) * 1.0f / bottom);
            if (listener != null) {
                updateRatios();
                listener.onPull(pullRatio, refreshRatio, refreshState, pullDistance);
            }
            invalidate();
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return super.getChildDrawingOrder(childCount, i);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Resistance: each move is scaled by 0.6 * scrollY / header height, so the further the
        // header is open, the less it follows the finger. With a 600 px header, a 10 px drag at
        // scrollY 600 moves 6 px, and at 300 it moves 3 px. distanceY is positive for upward
        // finger motion, which raises scrollY; the int cast drops sub-pixel steps.
        float pullRatio = (float) (0.6 * (1.0f * getScrollY() / headerView.getHeight()));
        float delta = pullRatio * distanceY;
        int scrollOffset;
        // Upward motion stops at the header height, so the content never scrolls past its rest
        // position.
        if (getScrollY() + delta >= headerView.getHeight()) {
            scrollOffset = headerView.getHeight() - getScrollY();
        } else {
            scrollOffset = (int) delta;
        }
        scrollBy(0, scrollOffset);
        int lastTop = targetView.getTop();
        float top = targetView.getHeight() / 3f;
        float bottom = targetView.getHeight() - top;
        setTouchForRatio((headerView.getHeight() - getScrollY() - top) * 1.0f / bottom);
        if (listener != null) {
            updateRatios();
            listener.onPull(this.pullRatio, refreshRatio, refreshState, pullDistance);
        }

        // Crossing targetView's top switches between 1 and 2, so the release decides between
        // refreshing and closing. A pull starting from 0 only becomes 1 here, after these checks,
        // so it reaches 2 at the earliest on the next step.
        if (getScrollY() > lastTop && refreshState == 2) {
            refreshState = 1;
        }
        if (getScrollY() < lastTop && refreshState == 1) {
            refreshState = 2;
        }
        if (refreshState == 0) {
            refreshState = 1;
        }

        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    private void updateRatios() {
        float scrollY = getScrollY();
        pullDistance = headerView.getHeight() - scrollY;
        // Example: header 600 px, no padding, targetView top 400. Showing 100 px gives pullRatio
        // 1/6 and refreshRatio 100 / 200 = 0.5. refreshRatio is not clamped and passes 1 once
        // scrollY drops below targetView's top.
        pullRatio = pullDistance / (headerView.getHeight() - headerView.getPaddingTop());
        pullRatio = clamp(pullRatio, 0, 1);
        refreshRatio = pullDistance / (headerView.getHeight() - headerView.getPaddingTop() - targetView.getTop());
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    private boolean canPull(int deltaY) {
        // While refreshing, every mostly vertical move is claimed and then swallowed by
        // onTouchEvent, so the content cannot scroll during a refresh.
        if (refreshState == 3) {
            return true;
        }

        if (adapterView != null) {
            if (deltaY > 0) {
                View child = adapterView.getChildAt(0);
                if (child == null) {
                    // 列表中没有子view时允许下拉
                    return true;
                }
                if (adapterView.getFirstVisiblePosition() == 0 && child.getTop() == 0) {
                    // 如果首个元素的上边缘，距离父布局值为0,就说明ListView滚动到了最顶部,否则说明没有滚动到最顶部;
                    return true;
                }
                int top = child.getTop();
                int padding = adapterView.getPaddingTop();
                // With topMargin set, the first item also counts as at the top when its offset
                // from the list's top padding equals topMargin.
                if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(top - padding) == topMargin) {
                    if (refreshState == 3) {
                        int scrollHeight = getScrollY();
                        int containerHeight = targetView.getHeight();
                        return scrollHeight > (headerView.getHeight() - containerHeight);
                    } else {
                        return true;
                    }
                }
            } else if (deltaY < 0) {
                if (refreshState == 3) {
                    return getScrollY() < headerView.getHeight();
                }
                View lastChild = adapterView.getChildAt(adapterView.getChildCount() - 1);
                if (lastChild == null) {
                    return false;
                }
                // 最后一个子view的Bottom小于父View的高度说明列表的数据没有填满父view,
                // 等于父View的高度说明列表填充满了父view
                if (lastChild.getBottom() <= getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
                    // 如果最后一个子view完全显示出来了，且父View的高度大于listview的高度，说明listView已经滚动到了底部
                    return false;
                }
            }
        } else if (scrollView != null) {
            View view = this.scrollView.getChildAt(0);
            // A downward pull is claimed only at scroll 0; an upward move is claimed once the
            // child's bottom is within view.
            if (deltaY > 0 && scrollView.getScrollY() == 0) {
                return true;
            } else if (deltaY < 0 && view.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
                return true;
            }
        } else if (recyclerView != null) {
            if (deltaY > 0) {
                if (recyclerView.getChildCount() == 0) return true;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Only a LinearLayoutManager is checked, and its first item must be completely
                    // visible; other managers allow a pull only when the list has no children.
                    int firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstVisiblePosition == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float currY = ev.getY();
        float currX = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = currY;
                lastX = currX;
                break;
            case MotionEvent.ACTION_MOVE:
                // Both deltas run from the last move that was not claimed, since the else branch
                // moves lastX and lastY forward on each rejected move.
                float dy = currY - lastY;
                float dx = currX - lastX;
                if (Math.abs((int) dx) <= Math.abs((int) dy) && canPull((int) dy)) {
                    // Replaying the move as a DOWN makes the GestureDetector start a fresh gesture
                    // here instead of jumping by the distance already travelled. Returning true
                    // then routes the rest of the gesture to onTouchEvent.
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    onTouchEvent(ev);
                    // 进行事件处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                } else {
                    lastX = currX;
                    lastY = currY;
                }
                break;
            default:

                break;
        }
        return false;
    }

    @Override
    protected void onLayout(boolean b, int l, int t, int r, int b2) {
        int w = headerView.getMeasuredWidth();
        int h = headerView.getMeasuredHeight();
        headerView.layout(0, 0, w, h);
        contentView.layout(0, h, contentView.getMeasuredWidth(),
                h + contentView.getMeasuredHeight());
        if (firstLayout) {
            scrollTo(0, h);
            firstLayout = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sw = MeasureSpec.getSize(widthMeasureSpec);
        int sh = MeasureSpec.getSize(heightMeasureSpec);
        // The header and empty view get this view's own specs, while the content is forced to
        // exactly this view's height. Header plus content is then taller than the viewport, and
        // scrollY picks which part shows.
        headerView.measure(widthMeasureSpec, heightMeasureSpec);
        emptyView.measure(widthMeasureSpec,heightMeasureSpec);
        contentView.measure(widthMeasureSpec, MeasureSpec
                .makeMeasureSpec(sh, MeasureSpec.EXACTLY));
        setMeasuredDimension(sw, sh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshState == 3) {//刷新中直接消费事件
            return true;
        }
        // UP or CANCEL ends the drag through settle, which either starts a refresh or closes the
        // header; every other action goes to the GestureDetector.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            settle();
        } else {
            return gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    private void setTouchForRatio(float ratio) {
        loadLayout.setTranslate(ratio);
    }

    public interface RefreshListener {
        void onPull(float pullRatio, float refreshRatio, int viewStatus, float pullDistance);

        void onRefresh();
    }

    /**
     * Wraps a ScrollProgressListener and replaces any listener set before: onPull forwards to
     * onScrollUpdate and onRefresh to onScrollDone.
     */
    public final void setOnRefreshLister(final ScrollProgressListener progressListener) {
        setOnRefreshLister(new RefreshListener() {
            @Override
            public void onPull(float pullRatio, float refreshRatio, int viewStatus, float pullDistance) {
                progressListener.onScrollUpdate(pullRatio, refreshRatio, viewStatus, pullDistance);
            }

            @Override
            public void onRefresh() {
                progressListener.onScrollDone();
            }
        });
    }

    /** Ends a refresh (names used by the callers). */
    public final void finishRefresh() {
        // updateEmptyState both chooses between content and empty view and ends a running refresh.
        updateEmptyState();
    }

    public final void stopRefresh() {
        updateEmptyState();
    }

    public final void refreshComplete() {
        updateEmptyState();
    }

    public final void onRefreshComplete() {
        updateEmptyState();
    }

    public final void autoRefresh() {
        refresh();
    }

    public final void showEmptyView(int iconResId, String text) {
        // The icon and text are set first, so an empty view that is already shown still picks up
        // the new content.
        setEmptyContent(iconResId, text);
        showEmpty();
    }

    public final void showEmpty(int iconResId, String text) {
        showEmptyView(iconResId, text);
    }

    /** Scrolls into the refreshing position (refreshState 2) and starts the refresh. */
    void startRefreshing() {
        // settle acts on the current refreshState: it starts a refresh only from 2, closes the
        // header from 0 or 1, and does nothing at 3.
        settle();
    }
}
