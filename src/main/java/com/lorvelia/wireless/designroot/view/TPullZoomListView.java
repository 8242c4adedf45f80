/*
 * A ListView whose first header is a FrameLayout holding a center-cropped ImageView. Dragging down
 * while that header is fully on screen stretches it to between one and two times its resting
 * height, and releasing animates it back. onTouchEvent follows one active pointer and turns finger
 * movement into a damped scale. It resizes the header's layout params and reports the scale to the
 * listeners and to an optional CircleLayout. On release, onTouchRelease checks the scale against
 * zoomThreshold to set shouldRefresh and start the scaler's refresh, then animateZoomBack runs a
 * ValueAnimator whose update and end listeners are handed this view.
 */
package com.lorvelia.wireless.designroot.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.lorvelia.wireless.designroot.R;

public class TPullZoomListView extends ListView {
    ImageView headerImageView;
    /**
     * Image height in pixels, from the dimen resource or the image-height attribute;
     * getScrollHeight and getScrolledY use it.
     */
    int headerBase;
    int extraHeight;
    /**
     * Resting header height; every zoom scale is the header's current height divided by this
     * value.
     */
    int totalHeight;
    private float touchDownX;
    private float lastTouchY;
    private int screenHeight, screenWidth;
    int pullOffset;
    FrameLayout headerContainer;
    private FrameLayout placeholderContainer;
    PullZoomListViewListener headerViewListener;
    PullZoomListViewListenerAdapter zoomListener;
    /**
     * Ease-out quintic curve, 1 + (t - 1)^5. At t = 0.5 it gives 0.96875, so most of the shrink
     * back happens early in the animation.
     */
    private static final Interpolator EASE_OUT_QUINT_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
    /**
     * Added to headerBase by getScrollHeight; only setOffset changes it.
     */
    int offset;
    /**
     * Scale from the previous zooming move; it decides whether returning to scale 1 needs a
     * synthesized ACTION_DOWN.
     */
    private float previousZoomScale;
    boolean headerFixed;
    /**
     * True while the ListView's own handling owns the gesture. The first zooming move then sends
     * the list a cancel and clears it, and a return to scale 1 sets it again.
     */
    private boolean actionCancelled;
    /**
     * Current header scale, clamped to the range 1 to 2.
     */
    private float zoomScale;
    /**
     * Unclamped ratio of header height to totalHeight, carried from move to move.
     */
    private float lastZoomRatio;
    private int touchSlop;
    AbsListView.OnScrollListener scrollListener;
    PullZoomReleaseListener refreshListener;
    boolean shouldRefresh = false;
    StatueChangeListener shawHideListener;

    /**
     * -1 means no pointer is tracked; the move branch then treats the gesture as released.
     */
    protected int activePointerId = -1;
    private final float maxZoom = 2;
    /**
     * A release at this scale or above sets shouldRefresh and starts the scaler's refresh.
     */
    private final float zoomThreshold = 1.2f;
    /**
     * Bottom margin of the image inside the header; it stays 0 unless the attribute sets it.
     */
    private int imageBottomMargin;

    boolean stopped = true;
    /**
     * While true, moves keep the header at totalHeight and go straight to the list;
     * onRefreshComplete clears it.
     */
    boolean animating =false;

    public CircleLayout headerScaler;

    public interface ShowHideListener extends StatueChangeListener {
    }

    /**
     * Uses only the dimen defaults. The context must be an Activity, because initView casts it to
     * read the screen size.
     */
    public TPullZoomListView(Context context) {
        super(context);
        headerBase = ((int) context.getResources().getDimension(R.dimen.pull_zoom_image_height));
        extraHeight = ((int) context.getResources().getDimension(R.dimen.pull_zoom_content_height));
        totalHeight = headerBase + extraHeight;
        initView(context);
    }

    /**
     * Attribute values override the dimen defaults. totalHeight is summed after the loop and
     * initView runs after that, so the header is built with the final sizes and margin.
     */
    public TPullZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerBase = ((int) context.getResources().getDimension(R.dimen.pull_zoom_image_height));
        extraHeight = ((int) context.getResources().getDimension(R.dimen.pull_zoom_content_height));
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.TPullZoomListView);
        int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0: // content height
                    extraHeight = ((int) a.getDimension(attr, extraHeight));
                    break;
                case 1: // image bottom margin
                    imageBottomMargin = ((int) a.getDimension(attr, imageBottomMargin));
                    break;
                case 2: // image height
                    headerBase = ((int) a.getDimension(attr, headerBase));
                    break;
            }
        }
        totalHeight = headerBase + extraHeight;
        initView(context);
        a.recycle();
    }

    /**
     * Same as the two-argument constructor; defStyle reaches only the superclass, because the
     * attributes are read without it.
     */
    public TPullZoomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerBase = ((int) context.getResources().getDimension(R.dimen.pull_zoom_image_height));
        extraHeight = ((int) context.getResources().getDimension(R.dimen.pull_zoom_content_height));
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.TPullZoomListView);
        int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0: // content height
                    extraHeight = ((int) a.getDimension(attr, extraHeight));
                    break;
                case 1: // image bottom margin
                    imageBottomMargin = ((int) a.getDimension(attr, imageBottomMargin));
                    break;
                case 2: // image height
                    headerBase = ((int) a.getDimension(attr, headerBase));
                    break;
            }
        }
        totalHeight = headerBase + extraHeight;
        initView(context);
        a.recycle();
    }

    /**
     * Builds the header once. A ClassCastException is thrown here if the context is not an
     * Activity.
     */
    private void initView(Context paramContext) {
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(paramContext));

        placeholderContainer = new FrameLayout(paramContext);
        headerContainer = new FrameLayout(paramContext);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) paramContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        // The header spans the screen width and starts at its resting height.
        AbsListView.LayoutParams containerParams = new AbsListView.LayoutParams(
                this.screenWidth,
                totalHeight);
        headerContainer.setLayoutParams(containerParams);

        this.headerImageView = new ImageView(paramContext);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
         imageViewParams.setMargins(0, 0, 0, imageBottomMargin);
        this.headerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.headerImageView.setLayoutParams(imageViewParams);
        this.headerContainer.addView(this.headerImageView);
        // As a header view, the container is list position 0, which getScrolledY relies on.
        this.addHeaderView(this.headerContainer);

        // Goes to super because this class's setOnScrollListener only stores listeners.
        super.setOnScrollListener(new PullZoomListViewScrollListener(this));
        this.zoomListener = new PullZoomListViewListenerAdapter();
    }

    protected void dispatchDraw(Canvas paramCanvas) {
        super.dispatchDraw(paramCanvas);
    }

    /**
     * Zooming moves are consumed here. Other actions, and moves made while the header is partly
     * scrolled away, fall through to the normal ListView handling at the end.
     */
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        switch (MotionEventCompat.getActionMasked(paramMotionEvent)) {
            default:
                break;
            case MotionEvent.ACTION_DOWN: {
                int pointerIndex = MotionEventCompat.getActionIndex(paramMotionEvent);
                activePointerId = MotionEventCompat.getPointerId(paramMotionEvent, pointerIndex);
                if (activePointerId != -1) {
                    this.touchDownX = MotionEventCompat.getX(paramMotionEvent, pointerIndex);
                    this.lastTouchY = MotionEventCompat.getY(paramMotionEvent, pointerIndex);
                    onDragStart();
                    // Ratio of the header's bottom edge to its resting height; it is 1.0 when the
                    // header sits fully on screen at its normal size.
                    this.lastZoomRatio = (headerContainer.getBottom() * 1.0f / this.totalHeight);
                    this.actionCancelled = true;
                }
            }
            break;
            // A new finger becomes the active pointer, and its Y resets lastTouchY so the scale
            // does not jump.
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerIndex = MotionEventCompat.getActionIndex(paramMotionEvent);
                lastTouchY = MotionEventCompat.getY(paramMotionEvent, pointerIndex);
                activePointerId = MotionEventCompat.getPointerId(paramMotionEvent, pointerIndex);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = MotionEventCompat.findPointerIndex(paramMotionEvent, activePointerId);
                // findActivePointerIndex clears the id when the pointer is gone, so the move is
                // handled as a release.
                if (activePointerId == -1) {
                    onTouchRelease();
                    this.actionCancelled = true;
                    break;
                } else {
                    // When the header is partly scrolled off, only the last Y is tracked and the
                    // list scrolls. The try catches any exception from the index lookup, logs it,
                    // and still passes the move on.
                    if (this.headerContainer.getBottom() < this.totalHeight) {
                        try{
                            lastTouchY = MotionEventCompat.getY(paramMotionEvent, pointerIndex);
                        }catch (Exception e){
                            Log.e("TAG",e.toString());
                        }
                        break;
                    }
                    ViewGroup.LayoutParams layoutParams = this.headerContainer.getLayoutParams();
                    float stomachY = MotionEventCompat.getY(paramMotionEvent, pointerIndex);
                    float touchDeltaY = stomachY - this.lastTouchY;
                    // Averages the previous ratio with the one the raw drag would give. With
                    // totalHeight 300, bottom 300, ratio 1.0 and a 30 px drag: 1.0 + (330/300 -
                    // 1)/2 = 1.05. It is used only for the gate below.
                    float zoomRatio = lastZoomRatio + ((headerContainer.getBottom() + (stomachY - this.lastTouchY)) / totalHeight - this.lastZoomRatio) / 2.0f;
                    // while refreshing, or when not pulled and not pulling further, keep the header at its normal height
                    if (this.animating
                            || ((this.lastZoomRatio <= 1.0D)
                            && (zoomRatio <= this.lastZoomRatio))) {
                        layoutParams.height = totalHeight;
                        this.headerContainer.setLayoutParams(layoutParams);
                        // Returns early, so no zoom listener is told of this move.
                        return super.onTouchEvent(paramMotionEvent);
                    }
                    // New height in pixels: half the drag, scaled by totalHeight / height so
                    // resistance grows as the header stretches. With totalHeight 300, a 40 px drag
                    // at height 300 gives 320, but at height 450 it gives about 463.3.
                    float zoomDelta = (touchDeltaY * 0.5f * (1.0f * totalHeight / layoutParams.height) + layoutParams.height);
                    this.lastZoomRatio = (zoomDelta * 1.0f / this.totalHeight);
                    zoomScale = clamp(this.lastZoomRatio, 1, 2.0f);
                    // Continuing that example: ratio 320/300 ≈ 1.067, and the height becomes
                    // (int)(300 × 1.067) = 320. The clamp caps the height at 600.
                    layoutParams.height = ((int) (totalHeight * zoomScale));
                    if (this.zoomListener != null) {
                        this.zoomListener.onZoomProgress(zoomScale, this.totalHeight, layoutParams.height);
                    }
                    if (this.headerViewListener != null) {
                        this.headerViewListener.onZoomProgress(zoomScale, this.totalHeight, layoutParams.height);
                    }
                    if(headerScaler != null){
                        headerScaler.setScale(zoomScale);
                    }
                    if (headerViewListener instanceof PullZoomListViewListenerAdapter){
                        ((PullZoomListViewListenerAdapter)headerViewListener).onZoomScaleChange(zoomScale);
                    }
                    this.headerContainer.setLayoutParams(layoutParams);
                    // Updated only after the resize, so each move adds just its own delta.
                    this.lastTouchY = stomachY;

                    // When the header is back at scale 1 and the list has not got the gesture
                    // back, the list gets it back. If the last move was still zoomed, it receives
                    // a synthesized DOWN so it starts a fresh gesture at this point.
                    if ((!this.actionCancelled) && (zoomScale == 1.0f)) {
                        if (previousZoomScale > 1.0f) {
                            MotionEvent event = MotionEvent.obtain(paramMotionEvent);
                            event.setAction(MotionEvent.ACTION_DOWN);
                            super.onTouchEvent(event);
                            event.recycle();
                        } else {
                            super.onTouchEvent(paramMotionEvent);
                        }
                        this.actionCancelled = true;
                        previousZoomScale = zoomScale;
                        return true;
                    } else if (this.actionCancelled) {
                        this.actionCancelled = false;
                        MotionEvent nativeCancelEvent = MotionEvent.obtain(paramMotionEvent);
                        nativeCancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(nativeCancelEvent);
                        nativeCancelEvent.recycle();
                    }
                    previousZoomScale = zoomScale;
                }
            }
            return true;
            case MotionEvent.ACTION_POINTER_UP:
                // If the lifted finger was the active one, tracking moves to another finger before
                // its Y is read.
                reassignActivePointer(paramMotionEvent);
                int pointerIndex = findActivePointerIndex(paramMotionEvent, activePointerId);
                if (activePointerId != -1) {
                    lastTouchY = MotionEventCompat.getY(paramMotionEvent, pointerIndex);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // Both end the zoom; the event still reaches the list below.
            case MotionEvent.ACTION_UP:
                onTouchRelease();
                break;
        }
        return super.onTouchEvent(paramMotionEvent);
    }

    /**
     * Only indices 0 and 1 are considered. Lifting index 0 switches to index 1, and lifting any
     * other index switches to index 0.
     */
    private void reassignActivePointer(MotionEvent paramMotionEvent) {
        int pointerIndex = MotionEventCompat.getActionIndex(paramMotionEvent);
        if (MotionEventCompat.getPointerId(paramMotionEvent, pointerIndex) == activePointerId) {
            int newPointerIndex = 0;
            if (pointerIndex == 0)
                newPointerIndex = 1;
            lastTouchY = MotionEventCompat.getY(paramMotionEvent, newPointerIndex);
            activePointerId = MotionEventCompat.getPointerId(paramMotionEvent, newPointerIndex);
        }
    }

    public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
        return super.onInterceptTouchEvent(paramMotionEvent);
    }

    public void setStop(boolean flag){
        this.stopped = flag;
    }

    /**
     * Stores the caller's listener in scrollListener instead of installing it, so the
     * PullZoomListViewScrollListener set in initView stays attached.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener paramOnScrollListener) {
        this.scrollListener = paramOnScrollListener;
    }
    private void onDragStart() {

    }

    /**
     * For example, headerBase 300 plus offset 50 gives 350.
     */
    public int getScrollHeight(){
        return headerBase + offset;
    }

    /**
     * Acts only when the header is taller than its resting height, and shouldRefresh is reset on
     * each such release. A scale of 1.3 starts a refresh, while 1.1 only shrinks back.
     */
    private void onTouchRelease() {
        activePointerId = -1;
        if (((LayoutParams) this.headerContainer.getLayoutParams()).height > totalHeight) {
            shouldRefresh = false;
            if (zoomScale >= zoomThreshold) {
                shouldRefresh = true;
                if(headerScaler!=null){
                    headerScaler.startRefreshing(zoomScale);
                }
            }
            animateZoomBack();
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Animates the scale from its current value to 1. The duration grows with the pull: 200 ms ×
     * 1.5 = 300 ms.
     */
    private void animateZoomBack() {
        ValueAnimator animator = ValueAnimator.ofFloat(this.zoomScale, 1.0F);
        animator.setInterpolator(EASE_OUT_QUINT_INTERPOLATOR);
        animator.addUpdateListener(new PullZoomUpdateListener(this));
        animator.setDuration((long) (200.0F * zoomScale));
        animator.start();
        animator.addListener(new PullZoomEndListener(this));
    }

    /**
     * Returns -1 when the pointer is not in the event, and also clears activePointerId in that
     * case.
     */
    private int findActivePointerIndex(MotionEvent paramMotionEvent, int paramInt) {
        int pointerIndex = MotionEventCompat.findPointerIndex(paramMotionEvent, paramInt);
        if (pointerIndex == -1)
            this.activePointerId = -1;
        return pointerIndex;
    }

    public void setOffset(int paramInt) {
        this.offset = paramInt;
    }

    public void setOnHeaderViewListener(PullZoomListViewListener paramHeaderListener) {
        this.headerViewListener = paramHeaderListener;
    }

    public void setOnRefreshListener(PullZoomReleaseListener paramRefreshListener) {
        this.refreshListener = paramRefreshListener;
    }

    /**
     * The image shown in the header, for callers to fill.
     */
    public ImageView getHeaderImageView() {
        return this.headerImageView;
    }

    /**
     * For example, clamp(2.4, 1, 2) = 2 and clamp(0.8, 1, 2) = 1.
     */
    float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    private void setTargetOffsetTopAndBottom(int offset) {
    }

    /**
     * Estimates scroll distance as if every row had the first visible child's height, counting the
     * header as headerBase once it is past. With first visible 3, top -20, height 100 and
     * headerBase 300, the result is 20 + 300 + 300 = 620.
     */
    public int getScrolledY() {
        View view = getChildAt(0);
        int result = 0;
        if (view != null) {
            int firstVisibleItem = getFirstVisiblePosition();
            int top = view.getTop();
            int headerHeight = 0;
            if (firstVisibleItem >= 1)
                headerHeight = this.headerBase;
            result = -top + headerHeight + view.getHeight() * firstVisibleItem;
        }
        return result;
    }

    /**
     * Clears animating so moves can zoom again, and stops the scaler's refresh.
     */
    public void onRefreshComplete() {
        animating = false;
        if(headerScaler != null){
            headerScaler.stopRefreshing();
        }
        if(activePointerId != -1){

        }
    }

    /**
     * A null view is ignored. The view is pinned to the header's bottom at resting height, so it
     * stays on the bottom edge as the container grows.
     */
    public void addBottomView(View view) {
        if (view != null) {
            FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, this.totalHeight);
            bottomParams.gravity = Gravity.BOTTOM;
            this.headerContainer.addView(view, bottomParams);
        }
    }

    /**
     * The scaler gets setScale on every zooming move, startRefreshing on a release past the
     * threshold, and stopRefreshing from onRefreshComplete.
     */
    public void setCircleLayout(CircleLayout headerScaler){
        this.headerScaler = headerScaler;
    }

    /**
     * Adds another bottom-pinned layer each time it is called; nothing is replaced.
     */
    public void addViewToHeader(View view) {
        addBottomView(view);
    }

    /**
     * Same as addViewToHeader: each call stacks one more bottom-pinned view.
     */
    public void setHeaderView(View view) {
        addBottomView(view);
    }

    public void setOnShawHideListener(ShowHideListener shawHideListener) {
        this.shawHideListener = shawHideListener;
    }

}
