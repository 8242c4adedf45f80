/*
 * Pull-to-refresh container: a header inflated from R.layout.refresh_header sits above one content
 * child, and the view scrolls its own content, so scrollY equal to the header height hides the
 * header and smaller values reveal it. Touches first pass through onInterceptTouchEvent, which
 * uses canScroll to decide whether a vertical drag on a list, grid, ScrollView or RecyclerView
 * child belongs to the refresh. onTouchEvent then feeds a GestureDetector whose onScroll moves the
 * view with damping, and a release calls settleScroll. refreshState links these steps: 0 at rest,
 * 1 while dragged short of the target, 2 past it, and 3 while refreshing until finishRefresh or
 * updateEmptyState resets it. Drags and Scroller frames, driven by computeScroll, both report
 * progress to loadLayout and to the RefreshListener.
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;

/**
 * 下拉刷新自定义控件  只适合有header
 **/

public class TRefreshViewG extends ViewGroup implements GestureDetector.OnGestureListener {
    /**
     * Last touch point seen by onInterceptTouchEvent; drags are measured from it, and it moves
     * with every move that is not taken over.
     */
    private float lastDownX;
    private float lastDownY;
    private View headerView;
    private View contentView;
    /**
     * Holds the real content child while the empty view stands in for it, so showContentView can
     * put it back.
     */
    private View savedContentView;
    /**
     * Set by addView according to the child's type; canScroll and updateEmptyState check them in
     * the order adapter view, ScrollView, RecyclerView, so the first non-null one wins.
     */
    private AdapterView<?> adapterView;
    private ScrollView scrollView;
    private RecyclerView recyclerView;
    private Scroller scroller;
    /**
     * Milliseconds to scroll one full header height into the refreshing position; settleScroll
     * scales it by the distance left.
     */
    private final int showDuration = 1000;
    /**
     * Fixed milliseconds for scrolling the header away again.
     */
    private final int settleDuration = 500;
    private GestureDetector gestureDetector;
    /**
     * Offset from a list's top padding at which its first row still counts as at the top; see
     * canScroll.
     */
    private int topMargin = 0;
    private RefreshListener refreshListener;
    /**
     * Lets only the first onLayout scroll the header out of sight, so later layouts keep the
     * current pull.
     */
    private boolean firstLayout = true;
    int refreshState = 0; //0在顶部   1上拉  2下拉   3刷新中
    /**
     * FrameLayout inside the header; its top is the scroll position used while refreshing, and its
     * height sets how far a pull must go.
     */
    FrameLayout targetView;
    private float pullRatio; //刷新进度比例
    private float releaseRatio; //下拉进度比例
    private float pullDistance; //下拉距离
    private boolean emptyShown = false;
    private View emptyView;
    private TextView emptyText;
    private ImageView emptyImage;
    private boolean hideAnim = false;
    /**
     * Indicator inside the header, moved by setTouchForRatio and started or stopped by
     * setAnimationStatus.
     */
    private TLoadLayout loadLayout;

    public TRefreshViewG(Context context) {
        super(context);
        initView(context);
    }

    public TRefreshViewG(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TRefreshViewG(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated with no parent; the empty view stays detached until showEmptyView adds it.
        headerView = LayoutInflater.from(context).inflate(R.layout.refresh_header, null);
        emptyView = LayoutInflater.from(context).inflate(R.layout.refresh_empty_view, null);
        emptyImage = (ImageView) emptyView.findViewById(R.id.empty_image);
        emptyText = (TextView) emptyView.findViewById(R.id.empty_text);

        // The header must be added before the two lookups below, because findViewById searches
        // only this group's children. Like any child, it also passes through the addView override,
        // so it is contentView until the layout's own child is added.
        addView(headerView);
        loadLayout = (TLoadLayout) findViewById(R.id.id_load_layout);
        targetView = (FrameLayout) findViewById(R.id.refreshHeight);
        scroller = new Scroller(context);
        // This view is the gesture listener; onTouchEvent feeds the detector, which calls back
        // onDown and onScroll.
        gestureDetector = new GestureDetector(context, this);
    }

    //开始、停止动画
    private void setAnimationStatus(boolean animationStatus) {
        // With hideAnim set, loadLayout is neither started nor stopped.
        if (hideAnim) {
            return;
        } else {
            if (animationStatus) {
                loadLayout.start();
            } else {
                loadLayout.stop();
            }
        }
    }

    /**
     * Only true changes the indicator, making it invisible; passing false later leaves its
     * visibility as it is.
     */
    public void setHideAnim(boolean hideAnim) {
        this.hideAnim = hideAnim;
        if (this.hideAnim) {
            loadLayout.setVisibility(View.INVISIBLE);
        }
    }

    //刷新
    private void settleScroll() {
        // Called on release, from autoRefresh and when a refresh ends; in state 3 it does nothing,
        // so a release during a refresh leaves the header where it is.
        int yDy = getScrollY();
        if (refreshState == 2) { //下拉
            refreshState = 3; //刷新中
            int yFinaDy = targetView.getTop() - yDy; //刷新的位置
            // Duration scales with the remaining distance: with a 300 px header and 60 px to go it
            // is 60 * 1000 / 300 = 200 ms; a header with no height yet gets 200 ms.
            int duration = headerView.getHeight() == 0 ? 200 : Math.abs(yFinaDy) * showDuration / headerView.getHeight();

            scroller.startScroll(0, yDy, 0, yFinaDy, duration);
            // invalidate starts the redraws in which computeScroll advances the scroller.
            invalidate();
            setAnimationStatus(true);

            // onRefresh is called as the scroll starts, not when it ends.
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else if (refreshState == 0 || refreshState == 1) {
            // Scrolls back to scrollY equal to the header height, which hides the header fully.
            int yFinalDy = headerView.getHeight() - yDy;
            scroller.startScroll(0, yDy, 0, yFinalDy, settleDuration);
            invalidate();
            refreshState = 0;
            setAnimationStatus(false);
        }
    }

    public final void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    //自动刷新
    public final void autoRefresh() {
        // Jumps a list back to its first row so the content is at its top when the header shows.
        if (adapterView != null) {
            adapterView.setSelection(0);
        }
        // While targetView's top is still 0, the work is handed to a pre-draw listener on it,
        // given this view.
        if (targetView.getTop() == 0) {
            targetView.getViewTreeObserver().addOnPreDrawListener(new RefreshViewGPreDrawListener(this));
        } else {
            // Starts 15 dp beyond the refresh position, rounded to pixels (30 px at density 2),
            // then settles back onto it in state 2, which begins the refresh.
            scrollTo(0, targetView.getTop() - (int) (0.5F + 15F * getResources().getDisplayMetrics().density));
            refreshState = 2;
            settleScroll();
        }
    }

    @Override
    public void computeScroll() {
        // Runs on each redraw; while the scroller is active it applies the next offset and keeps
        // asking for redraws, so the loop stops once the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());

            // The first third of targetView's height is slack and the ratio grows over the other
            // two thirds. With a 90 px targetView, slack is 30 and range 60; with 90 px of header
            // visible, pulled is 60 and the ratio is 1.0, and below 30 px visible it is negative.
            float refreshDistance = targetView.getHeight() / 3.0F; //刷新距离
            float pullRange = targetView.getHeight() - refreshDistance; //下拉距离
            float pulled = (headerView.getHeight() - getScrollY()) - refreshDistance;  //下拉的真实距离
            setTouchForRatio((pulled * 1.0F) / pullRange);

            if (refreshListener != null) {
                updateRatios();
                refreshListener.onPull(pullRatio, releaseRatio, refreshState, pullDistance);
            }
            invalidate();
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        return super.getChildDrawingOrder(childCount, i);
    }

    /**
     * Returning true makes onTouchEvent report a down as handled, so the detector's gesture can
     * continue into onScroll.
     */
    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    //惯性下拉
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    //下拉刷新
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the previous y minus the current one, so dragging down gives a negative
        // value that lowers scrollY and reveals more header.
        int scrollY = getScrollY();

        // Damping scales the finger's movement by 0.6 times the hidden share of the header: with a
        // 300 px header, 0.6 at scrollY 300 and 0.3 at 150, so the further the header is open, the
        // less each move does.
        float scrollRatio = scrollY * 1.0F / headerView.getHeight();
        float damping = (float) (0.6 * scrollRatio);
        float delta = damping * distanceY;
        // Caps the step so scrollY does not go past the header height, which keeps the content
        // from scrolling above its own top; the int cast drops any fraction.
        float step = getScrollY() + delta < headerView.getHeight() ? delta : headerView.getHeight() - getScrollY();
        scrollBy(0, (int) step);

        int refreshTop = targetView.getTop();
        float refreshDistance = targetView.getHeight() / 3.0F;
        float pullRange = targetView.getHeight() - refreshDistance;
        float pulled = (headerView.getHeight() - getScrollY()) - refreshDistance;
        setTouchForRatio((pulled * 1.0F) / pullRange);

        // Listeners see the state from before this step's transition below.
        if (refreshListener != null) {
            updateRatios();
            refreshListener.onPull(pullRatio, releaseRatio, refreshState, pullDistance);
        }

        // Crossing targetView's top switches between 1 and 2: with scrollY below it, targetView's
        // top is on screen and a release will refresh; back above it, a release just closes.
        if (getScrollY() > refreshTop && refreshState == 2) {
            refreshState = 1; //上拉
        }

        if (getScrollY() < refreshTop && refreshState == 1) {
            refreshState = 2; //下拉
        }

        // A first move from rest only goes to 1; since this runs after the 1-to-2 check, one event
        // cannot jump from 0 to 2.
        if (refreshState == 0) {
            refreshState = 1; //上拉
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

    /**
     * pullDistance is the visible height of the header. pullRatio divides it by the header height
     * less its top padding and is clamped to 0..1; releaseRatio divides by the part below
     * targetView's top and is not clamped. With a 300 px header, no padding and targetView at 210,
     * 90 px visible gives 0.3 and 1.0.
     */
    private void updateRatios() {
        float baseScroll = getScrollY();
        pullDistance = headerView.getHeight() - baseScroll;
        final float p = pullDistance / (headerView.getHeight() - headerView.getPaddingTop());
        pullRatio = clamp(p, 0, 1);
        releaseRatio = pullDistance / (headerView.getHeight() - headerView.getPaddingTop() - targetView.getTop());
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    //判断能否滑动
    private boolean canScroll(int dY) {
        // dY is the finger's vertical travel, positive downward, and the result says whether this
        // view takes the drag. During a refresh every drag is taken; otherwise a dY of 0 is never
        // taken.
        if (refreshState == 3) {
            return true;
        }
        if (adapterView != null) {
            if (dY > 0) {
                View view = adapterView.getChildAt(0);
                // An empty list counts as being at its top.
                if (view == null) {
                    return true;
                }

                if (adapterView.getFirstVisiblePosition() == 0 && view.getTop() == 0) {
                    return true;
                }

                int paddingTop = adapterView.getPaddingTop();
                // Also at the top when the first row sits exactly topMargin from the list's top
                // padding, measured either way.
                if (adapterView.getFirstVisiblePosition() == 0 && Math.abs(view.getTop() - paddingTop) == topMargin) {
                    if (refreshState == 3) {
                        return getScrollY() > headerView.getHeight() - targetView.getHeight();
                    } else {
                        return true;
                    }
                }
            } else if (dY < 0) {
                if (refreshState == 3) {
                    return getScrollY() < headerView.getHeight();
                }

                // Upward drags on a list are left to the list in every case below, including at
                // its end.
                View view = adapterView.getChildAt(adapterView.getChildCount() - 1);
                if (view == null) {
                    return false;
                }

                if (view.getBottom() <= getHeight() && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1) {
                    return false;
                }
            }
        } else if (scrollView != null) {
            View scrollContainerView = scrollView.getChildAt(0);
            // A ScrollView is taken when pulled down at its top, or pushed up once its child's
            // measured height fits within this view's height plus its scroll.
            if (dY > 0 && scrollView.getScrollY() == 0) {
                return true;
            } else if (dY < 0 && scrollContainerView.getMeasuredHeight() <= getHeight() + scrollView.getScrollY()) {
                return true;
            }
        } else if (recyclerView != null) {
            // An empty RecyclerView counts as at the top; otherwise only a LinearLayoutManager is
            // checked, needing item 0 fully visible, and any other layout manager or an upward
            // drag leaves the drag to the child.
            if (dY > 0) {
                if (recyclerView.getChildCount() == 0) {
                    return true;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                    return firstVisibleItemPosition == 0;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float y = event.getY();
        float x = event.getX();
        boolean flag = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownY = y;
                lastDownX = x;
                break;

            case MotionEvent.ACTION_MOVE:
                // dx and dy run from the last recorded point, not from the original down.
                int dy = (int) (y - lastDownY);
                int dx = (int) (x - lastDownX);
                if (Math.abs(dx) <= Math.abs(dy) && canScroll(dy)) {
                    // The move is rewritten as a down and handed to onTouchEvent, so the detector
                    // starts a fresh gesture here and onScroll deltas begin from this point; the
                    // parent is then told not to intercept for the rest of the gesture.
                    event.setAction(MotionEvent.ACTION_DOWN);
                    onTouchEvent(event);
                    getParent().requestDisallowInterceptTouchEvent(true);
                    flag = true;
                } else {
                    // A move that is not taken becomes the new reference, so each later move is
                    // judged by its own step.
                    lastDownX = x;
                    lastDownY = y;
                }
                break;
        }
        return flag;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Header at the top and content right under it, both at their measured sizes, so the
        // content starts at the header height in this view's scroll space.
        int headerWidth = headerView.getMeasuredWidth();
        int headerHeight = headerView.getMeasuredHeight();
        headerView.layout(0, 0, headerWidth, headerHeight);

        contentView.layout(0, headerHeight, contentView.getMeasuredWidth(), headerHeight + contentView.getMeasuredHeight());

        // Scrolling by the header height hides it on first show; later layouts keep the scroll, so
        // an open header is not snapped shut.
        if (firstLayout) {
            scrollTo(0, headerHeight);
            firstLayout = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The result is the spec sizes whatever their modes. The content gets exactly this view's
        // height, so with the header hidden it fills the view; the empty view is measured too,
        // attached or not.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        headerView.measure(widthMeasureSpec, heightMeasureSpec);
        emptyView.measure(widthMeasureSpec, heightMeasureSpec);
        contentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flag = true;
        // While refreshing, every event except up and cancel is swallowed without moving anything,
        // and settleScroll ignores state 3, so the header holds its place until the refresh ends.
        if (refreshState == 3) {
            if (!(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
                return flag;
            }
        }
        // A release or cancel settles the header: it refreshes from state 2 and closes from 0 or
        // 1.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            settleScroll();
        } else {
            flag = gestureDetector.onTouchEvent(event);
        }
        return flag;
    }

    private void setTouchForRatio(float ratio) {
        // The ratio is passed on unclamped; it is negative while less than a third of targetView
        // shows and above 1 past its full height.
        loadLayout.setTranslate(ratio);
    }

    /**
     * onRefresh fires when a settle starts from state 2; onPull fires on each drag step and
     * scroller frame with the values computed in updateRatios and the current refreshState.
     */
    public interface RefreshListener {
        public abstract void onRefresh();

        public abstract void onPull(float pullRatio, float releaseRatio, int state, float pullDistance);
    }

    //根据数据切换空视图或内容视图，并结束刷新
    public final void updateEmptyState() {
        if (adapterView != null) {
            // A grid or a list: both hold a ListAdapter.
            ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
            // Adapters wrapped with headers count the header rows, so with headers present a count
            // of exactly 1 is treated as empty.
            if (adapter instanceof HeaderViewListAdapter && ((HeaderViewListAdapter) adapter).getHeadersCount() >
                    0) {
                if (adapter == null || adapter.getCount() == 1) {
                    showEmptyView();
                } else {
                    showContentView();
                }
            } else {
                if (adapter == null || adapter.getCount() == 0) {
                    showEmptyView();
                } else {
                    showContentView();
                }
            }
        } else if (scrollView != null) {
            // A ScrollView with no child is empty.
            if (scrollView.getChildCount() == 0) {
                showEmptyView();
            } else {
                showContentView();
            }
        } else if (recyclerView != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null || adapter.getItemCount() == 0) {
                showEmptyView();
            } else {
                showContentView();
            }
        }
        if (refreshState == 3) {  //刷新完成
            refreshState = 0;  //没有刷新
            // With the state now 0, settleScroll scrolls the header away over settleDuration and
            // stops the indicator.
            settleScroll();
        }
    }

    public final void showEmptyView() {
        // The flag makes repeated calls do nothing until showContentView runs.
        if (!emptyShown) {
            emptyShown = true;
            savedContentView = contentView;
            this.removeView(contentView);
            // Removing the empty view first matters because a view that still has a parent cannot
            // be added again.
            this.removeView(emptyView);
            // super.addView still reaches the override, so contentView becomes the empty view
            // while it shows; the real content is kept in savedContentView.
            super.addView(emptyView);
        }
    }

    public final void showContentView() {
        if (emptyShown) {
            emptyShown = false;
            this.removeView(emptyView);
            this.removeView(savedContentView);
            // Goes through the addView override, so contentView and the matching list, scroll or
            // recycler field point at the real content again.
            super.addView(savedContentView);
        }
    }

    public final void setOnRefreshLister(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        // Every added child, including the header from initView and the views swapped in by
        // showEmptyView and showContentView, becomes contentView, so the last one added is what
        // onMeasure and onLayout treat as content.
        contentView = child;

        //适配表格和列表
        if (contentView instanceof AdapterView) {
            // The type fields are set only here and never cleared, so each keeps the last child of
            // its kind.
            adapterView = (AdapterView<?>) contentView;
        } else if (contentView instanceof ScrollView) {
            scrollView = (ScrollView) contentView;
        } else if (contentView instanceof RecyclerView) {
            recyclerView = (RecyclerView) contentView;
        }

        super.addView(child, index, params);
    }

    public final void setOnRefreshLister(final ScrollProgressFinishListener progressListener) {
        // Adapts the two-method progress listener, onPull to onScrollUpdate and onRefresh to
        // onScrollComplete, replacing any listener set before.
        setOnRefreshLister(new RefreshListener() {
            @Override
            public void onPull(float pullRatio, float releaseRatio, int state, float pullDistance) {
                progressListener.onScrollUpdate(pullRatio, releaseRatio, state, pullDistance);
            }

            @Override
            public void onRefresh() {
                progressListener.onScrollComplete();
            }
        });
    }

    public final void finishRefresh() {
        // Ends a refresh through updateEmptyState, which also swaps in the empty or content view.
        updateEmptyState();
    }

    public final void startRefresh() {
        autoRefresh();
    }

    /** Scrolls into the refreshing position (refreshState 2) and starts the refresh. */
    void startRefreshing() {
        // The result depends on refreshState: from 2 it begins refreshing, from 0 or 1 it scrolls
        // the header away, and in 3 it does nothing.
        settleScroll();
    }
}
