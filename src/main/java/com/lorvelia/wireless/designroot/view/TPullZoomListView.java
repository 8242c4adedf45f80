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
    private ImageView headerImageView;
    private int headerImageHeight;
    private int contentHeight;
    private int totalHeaderHeight;
    private float touchDownX;
    private float lastTouchY;
    private int screenHeight, screenWidth, scrolledY;
    private FrameLayout headerContainer;
    private FrameLayout placeholderContainer;
    private HeaderListener headerListener;
    private ZoomHeaderAdapter headerAdapter;
    /**
     * Ease-out quintic, 1 + (t - 1)^5. It maps 0 to 0 and 1 to 1, moves fast at the start and
     * settles slowly. For example, t = 0.5 gives about 0.97.
     */
    private static final Interpolator EASE_OUT_QUINT_INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };
    private int scrollOffset;
    private float previousZoomScale;
    private boolean skipAutoScroll;
    private boolean actionCancelled;
    private float zoomScale;
    private float lastZoomRatio;
    private int touchSlop;
    private AbsListView.OnScrollListener userScrollListener;
    private RefreshListener refreshListener;
    private boolean refreshPending = false;
    private ShowHideListener showHideListener;

    /**
     * A value of -1 means no pointer is being tracked.
     */
    protected int activePointerId = -1;
    private final float maxZoom = 2;
    private final float zoomThreshold = 1.2f;
    private int imageBottomMargin;

    private boolean scrollStopped = true;
    private boolean refreshing =false;

    public CircleLayout circleLayout;

    public interface HeaderListener {
        void onHeaderZoom(float scale, int actualHeaderHeight, int imageHeight);

        void onHeaderScroll(int position, float ratio, int scrolledY);

        void onHeaderStateChanged(boolean show);
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public interface ShowHideListener {
        void onStatueChange(boolean show);
    }

    public TPullZoomListView(Context context) {
        super(context);
        headerImageHeight = ((int) context.getResources().getDimension(R.dimen.pull_zoom_image_height));
        contentHeight = ((int) context.getResources().getDimension(R.dimen.pull_zoom_content_height));
        // The base header height. Zoom scales are relative to this value.
        totalHeaderHeight = ((int) (headerImageHeight + contentHeight));
        initView(context);
    }

    public TPullZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerImageHeight = ((int) context.getResources().getDimension(R.dimen.pull_zoom_image_height));
        contentHeight = ((int) context.getResources().getDimension(R.dimen.pull_zoom_content_height));
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.TPullZoomListView);
        int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0: // content height
                    contentHeight = ((int) a.getDimension(attr, contentHeight));
                    break;
                case 1: // image bottom margin
                    imageBottomMargin = ((int) a.getDimension(attr, imageBottomMargin));
                    break;
                case 2: // image height
                    headerImageHeight = ((int) a.getDimension(attr, headerImageHeight));
                    break;
            }
        }
        totalHeaderHeight = ((int)(headerImageHeight + contentHeight));
        initView(context);
    }

    public TPullZoomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerImageHeight = ((int) context.getResources().getDimension(R.dimen.pull_zoom_image_height));
        contentHeight = ((int) context.getResources().getDimension(R.dimen.pull_zoom_content_height));
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.TPullZoomListView);
        int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case 0: // content height
                    contentHeight = ((int) a.getDimension(attr, contentHeight));
                    break;
                case 1: // image bottom margin
                    imageBottomMargin = ((int) a.getDimension(attr, imageBottomMargin));
                    break;
                case 2: // image height
                    headerImageHeight = ((int) a.getDimension(attr, headerImageHeight));
                    break;
            }
        }
        totalHeaderHeight = ((int)(headerImageHeight + contentHeight));
        initView(context);
        a.recycle();
    }

    private void initView(Context paramContext) {
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(paramContext));

        placeholderContainer = new FrameLayout(paramContext);
        headerContainer = new FrameLayout(paramContext);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) paramContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;

        AbsListView.LayoutParams containerParams = new AbsListView.LayoutParams(
                this.screenWidth,
                totalHeaderHeight);
        headerContainer.setLayoutParams(containerParams);

        this.headerImageView = new ImageView(paramContext);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
         // The bottom margin leaves a strip of the container below the image.
         imageViewParams.setMargins(0, 0, 0, imageBottomMargin);
        this.headerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.headerImageView.setLayoutParams(imageViewParams);
        this.headerContainer.addView(this.headerImageView);
        this.addHeaderView(this.headerContainer);

        super.setOnScrollListener(new ZoomScrollListener());
        this.headerAdapter = new ZoomHeaderAdapter();
    }

    protected void dispatchDraw(Canvas paramCanvas) {
        super.dispatchDraw(paramCanvas);
    }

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
                    // This is the header bottom relative to its base height. A value of 1 or less
                    // means the header is not stretched.
                    this.lastZoomRatio = (headerContainer.getBottom() / this.totalHeaderHeight);
                    // Set so that the first move that starts zooming sends the list a CANCEL.
                    this.actionCancelled = true;
                }
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                int pointerIndex = MotionEventCompat.getActionIndex(paramMotionEvent);
                lastTouchY = MotionEventCompat.getY(paramMotionEvent, pointerIndex);
                activePointerId = MotionEventCompat.getPointerId(paramMotionEvent, pointerIndex);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = MotionEventCompat.findPointerIndex(paramMotionEvent, activePointerId);
                if (activePointerId == -1) {
                    onTouchRelease();
                    this.actionCancelled = true;
                    break;
                } else {
                    // While the header is partly scrolled off, no zoom happens. Only the finger
                    // position is tracked, so a later zoom starts from where the finger is rather
                    // than jumping by the accumulated distance.
                    if (this.headerContainer.getBottom() < this.totalHeaderHeight) {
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
                    // Moves the ratio only halfway toward the ratio the header would reach if its
                    // bottom followed the finger, which damps the pull. With a base of 400, a
                    // bottom at 400, a previous ratio of 1 and a 40 px drag down, it gives 1 +
                    // (440/400 - 1) / 2 = 1.05.
                    float zoomRatio = lastZoomRatio + ((headerContainer.getBottom() + (stomachY - this.lastTouchY)) / totalHeaderHeight - this.lastZoomRatio) / 2.0f;
                    // while refreshing, or when not pulled and not pulling further, keep the header at its normal height
                    if (this.refreshing
                            || ((this.lastZoomRatio <= 1.0D)
                            && (zoomRatio <= this.lastZoomRatio))) {
                        layoutParams.height = totalHeaderHeight;
                        this.headerContainer.setLayoutParams(layoutParams);
                        return super.onTouchEvent(paramMotionEvent);
                    }
                    // Adds half the finger delta, scaled by base height over current height, so
                    // each pixel of drag grows the header less as it gets taller. With a base of
                    // 400, a current height of 600 and a 40 px delta, it gives 600 + 40 * 0.5 *
                    // (400/600), about 613, a ratio of about 1.53.
                    float zoomDelta = (touchDeltaY * 0.5f * (1.0f * totalHeaderHeight / layoutParams.height) + layoutParams.height);
                    this.lastZoomRatio = (zoomDelta * 1.0f / this.totalHeaderHeight);
                    // The header never shrinks below its base height and never grows past twice
                    // that height.
                    zoomScale = clamp(this.lastZoomRatio, 1, 2.0f);
                    layoutParams.height = ((int) (totalHeaderHeight * zoomScale));
                    if (this.headerAdapter != null) {
                        this.headerAdapter.onHeaderZoom(zoomScale, this.totalHeaderHeight, layoutParams.height);
                    }
                    if (this.headerListener != null) {
                        this.headerListener.onHeaderZoom(zoomScale, this.totalHeaderHeight, layoutParams.height);
                    }
                    if(circleLayout != null){
                        circleLayout.setScale(zoomScale);
                    }
                    if (headerListener instanceof  ZoomHeaderAdapter){
                        ((ZoomHeaderAdapter)headerListener).setScale(zoomScale);
                    }
                    this.headerContainer.setLayoutParams(layoutParams);
                    this.lastTouchY = stomachY;

                    // The zoom has returned to 1 during a drag, so the gesture goes back to the
                    // list. If the header was zoomed on the previous move, a synthetic DOWN is
                    // sent so the list starts a fresh scroll instead of applying the whole drag at
                    // once.
                    if ((!this.actionCancelled) && (zoomScale == 1.0f)) {
                        if (previousZoomScale > 1.0f) {
                            MotionEvent event = MotionEvent.obtain(paramMotionEvent);
                            event.setAction(MotionEvent.ACTION_DOWN);
                            super.onTouchEvent(event);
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
                    }
                    previousZoomScale = zoomScale;
                }
            }
            // Zooming moves are consumed here and never reach the list's own handling.
            return true;
            case MotionEvent.ACTION_POINTER_UP:
                reassignActivePointer(paramMotionEvent);
                int pointerIndex = findActivePointerIndex(paramMotionEvent, activePointerId);
                if (activePointerId != -1) {
                    lastTouchY = MotionEventCompat.getY(paramMotionEvent, pointerIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchRelease();
                break;
        }
        return super.onTouchEvent(paramMotionEvent);
    }

    /**
     * When the tracked finger lifts, tracking switches to the other of the first two pointers.
     * lastTouchY is reset to that pointer so the next move does not jump.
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
        this.scrollStopped = flag;
    }

    /**
     * The listener is stored rather than registered. The internal listener installed through super
     * in initView forwards every callback to it.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener paramOnScrollListener) {
        this.userScrollListener = paramOnScrollListener;
    }
    private void onDragStart() {

    }

    public int getScrollHeight(){
        return headerImageHeight + scrollOffset;
    }

    /**
     * Clearing the pointer id makes later moves in the same gesture take the release path. Only a
     * stretched header animates back, and a refresh is requested only if the scale reached the 1.2
     * threshold.
     */
    private void onTouchRelease() {
        activePointerId = -1;
        if (((LayoutParams) this.headerContainer.getLayoutParams()).height > totalHeaderHeight) {
            refreshPending = false;
            if (zoomScale >= zoomThreshold) {
                refreshPending = true;
                if(circleLayout!=null){
                    circleLayout.startRefreshing(zoomScale);
                }
            }
            animateZoomBack();
        }
    }

    protected void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
    }

    private void animateZoomBack() {
        // The animation runs from the current scale back to 1, and every frame rewrites the header
        // height and notifies the same callbacks as a drag.
        ValueAnimator animator = ValueAnimator.ofFloat(this.zoomScale, 1.0F);
        animator.setInterpolator(EASE_OUT_QUINT_INTERPOLATOR);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator paramValueAnimator) {
                float newScaleFactor = ((Float) paramValueAnimator.getAnimatedValue()).floatValue();
                LayoutParams layout = (LayoutParams) headerContainer.getLayoutParams();
                layout.height = ((int) (totalHeaderHeight * newScaleFactor));
                if (headerAdapter != null) {
                    headerAdapter.onHeaderZoom(newScaleFactor, totalHeaderHeight, layout.height);
                }
                if (headerListener != null) {
                    headerListener.onHeaderZoom(newScaleFactor, totalHeaderHeight, layout.height);
                }
                // Once a refresh is pending, the animation stops driving circleLayout's scale. It
                // keeps the scale passed to startRefreshing.
                if(!refreshPending){
                    if (circleLayout != null){
                        circleLayout.setScale(newScaleFactor);
                    }
                }
                headerContainer.setLayoutParams(layout);
            }
        });
        // The duration grows with the stretch. A scale of 2 gives 400 ms and a scale of 1.2 gives
        // 240 ms.
        animator.setDuration((long) (200.0F * zoomScale));
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator paramAnimator) {
                // The refresh callback runs only after the header is back at its base height. It
                // sets refreshing, which blocks new pulls.
                if ((refreshPending) && (refreshListener != null)) {
                    refreshing = true;
                    refreshListener.onRefresh();
                }
            }
        });
    }

    private int findActivePointerIndex(MotionEvent paramMotionEvent, int paramInt) {
        int pointerIndex = MotionEventCompat.findPointerIndex(paramMotionEvent, paramInt);
        if (pointerIndex == -1)
            this.activePointerId = -1;
        return pointerIndex;
    }

    public void setOffset(int paramInt) {
        this.scrollOffset = paramInt;
    }

    public void setOnHeaderViewListener(HeaderListener paramHeaderListener) {
        this.headerListener = paramHeaderListener;
    }

    public void setOnRefreshListener(RefreshListener paramRefreshListener) {
        this.refreshListener = paramRefreshListener;
    }

    private class ZoomScrollListener implements AbsListView.OnScrollListener {
        public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
            // Snapping runs only after setStop(false). With an image height of 300 and an offset
            // of 50: a scroll below 100 moves back 20 px, a scroll below 330 moves forward 20 px,
            // and a scroll below 350 aligns position 1.
            if (!scrollStopped) {
                if (paramInt == SCROLL_STATE_IDLE) {
                    int scroll = getScrolledY();
                    // skipAutoScroll is set in onScroll when every item is visible, and it
                    // suppresses the backward snap for that idle.
                    if (scroll < headerImageHeight/3 && !skipAutoScroll) {
                        smoothScrollBy(-20, 100);
                    } else if (scroll < headerImageHeight + scrollOffset - 20) {
                        smoothScrollBy(20, 100);
                    } else if (scroll <(headerImageHeight + scrollOffset)) {
                        smoothScrollToPositionFromTop(1, contentHeight - scrollOffset);
                    }
                }
            }
            if (TPullZoomListView.this.userScrollListener != null) {
                TPullZoomListView.this.userScrollListener.onScrollStateChanged(paramAbsListView, paramInt);
            }
        }

        public void onScroll(AbsListView paramAbsListView, int paramInt1, int paramInt2, int paramInt3) {
            // Reset on every scroll, so the flag only reflects the latest onScroll.
            skipAutoScroll = false;
            // Parallax effect. When the header is partly hidden, the image is shifted by 30% of
            // the hidden amount in the opposite direction. For example, 100 px hidden gives
            // scrollTo(0, -30).
            float bottomDelta = totalHeaderHeight - headerContainer.getBottom();
            if ((bottomDelta > 0.0F) && (bottomDelta < totalHeaderHeight))
                headerImageView.scrollTo(0, (int) -(bottomDelta * 0.3D));
            else {
                if (headerImageView.getScrollY() != 0)
                    headerImageView.scrollTo(0, 0);
            }
            int scroll = scrolledY = getScrolledY();
            if (headerImageHeight != 0) {
                // The scroll is clamped so the ratio stays within 0 to 1. The imageHeight check
                // guards the division.
                scroll = (int) clamp(scroll, 0, headerImageHeight + scrollOffset);
                float ratio = (scroll * 1.0F / (headerImageHeight + scrollOffset));
                if (headerAdapter != null) {
                    headerAdapter.onHeaderScroll(paramInt1, ratio, scroll);
                }
                if (headerListener != null) {
                    headerListener.onHeaderScroll(paramInt1, ratio, scroll);
                }
                if (TPullZoomListView.this.headerListener != null) {
                    if (scrolledY < headerImageHeight/3) {
                        headerListener.onHeaderStateChanged(false);
                        // The visible count equals the total count, so all rows fit on screen.
                        if (paramInt3 == paramInt2) {
                            skipAutoScroll = true;
                        }
                    } else {
                        headerListener.onHeaderStateChanged(true);
                    }
                }
            }
            // A first visible position of 0 means the header row is on screen.
            if (paramInt1 == 0) {
                if (showHideListener != null) {
                    showHideListener.onStatueChange(false);
                }
            } else if (showHideListener != null) {
                showHideListener.onStatueChange(true);
            }

            if (userScrollListener != null) {
                userScrollListener.onScroll(paramAbsListView, paramInt1, paramInt2, paramInt3);
            }
        }
    }

    public static class ZoomHeaderAdapter implements HeaderListener {
        public void onHeaderZoom(float ratio, int headerHeight, int newHeight) {
        }

        @Override
        public void onHeaderScroll(int i, float zoomRatio, int scrollOffset) {

        }

        @Override
        public void onHeaderStateChanged(boolean show) {

        }

        public void setScale(float scale){

        }

    }

    public ImageView getHeaderImageView() {
        return this.headerImageView;
    }

    private float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    private void setTargetOffsetTopAndBottom(int offset) {
    }

    public int getScrolledY() {
        View view = getChildAt(0);
        int result = 0;
        if (view != null) {
            int firstVisibleItem = getFirstVisiblePosition();
            int top = view.getTop();
            int headerHeight = 0;
            if (firstVisibleItem >= 1)
                headerHeight = this.headerImageHeight;
            // Estimates the scroll distance as if every row had the height of the first visible
            // child, plus the image height once the header is gone. For example, first 3, top -20
            // and height 100 give 20 + 300 + 300 = 620.
            result = -top + headerHeight + view.getHeight() * firstVisibleItem;
        }
        return result;
    }

    public void onRefreshComplete() {
        refreshing = false;
        if(circleLayout != null){
            circleLayout.stopRefreshing();
        }
        if(activePointerId != -1){

        }
    }

    public void addBottomView(View view) {
        if (view != null) {
            // The bottom view gets the full base height and is anchored to the container bottom,
            // so it stays at the bottom while the header stretches.
            FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, this.totalHeaderHeight);
            bottomParams.gravity = Gravity.BOTTOM;
            this.headerContainer.addView(view, bottomParams);
        }
    }

    public void setCircleLayout(CircleLayout circleLayout){
        this.circleLayout = circleLayout;
    }

    public void setOnShawHideListener(ShowHideListener showHideListener) {
        this.showHideListener = showHideListener;
    }

}
