/*
 * A ListView that puts a full-width header holding a center-cropped image on top of its rows and
 * stretches that header when the user drags down while the header is fully shown. onTouchEvent
 * turns each move into a header height between one and two times totalHeight. It passes that
 * height to the built-in and the optional PullZoomListener. On release, finishPull fires the
 * refresh callback if the stretch passed the threshold, then animateRestore eases zoomRatio back
 * to 1. The touch handler, finishPull and animateRestore share zoomRatio, lastZoomRatio, downY and
 * pulling.
 */
package com.lorvelia.wireless.designroot.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewConfigurationCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.nineoldandroids.animation.ValueAnimator;
import com.lorvelia.wireless.designroot.R;

public class TPicPullZoomListView extends ListView {
    protected int activePointerId = -1;
    private float downX;
    private float downY;
    private RefreshListener refreshListener;
    int baseHeight;
    private int imageBottomMargin;
    int extraHeight;
    /**
     * Header height divided by totalHeight, clamped to [1, maxZoom]; finishPull and animateRestore
     * read it after the gesture ends.
     */
    private float zoomRatio;
    /**
     * Unclamped ratio carried between move events; it starts from the header's current bottom on
     * ACTION_DOWN.
     */
    private float lastZoomRatio;
    private final float maxZoom = 2.0f;
    private final float refreshThreshold = 1.2f;
    /**
     * True while the ListView's own gesture handling is live, and false once a synthetic cancel
     * has handed the gesture to the header zoom.
     */
    private boolean pulling;
    private int touchSlop;
    ImageView headerImageView;
    FrameLayout headerContainer;
    private FrameLayout spareContainer;
    private int screenHeight;
    private int screenWidth;
    boolean stopped = true;
    int totalHeight;
    OnScrollListener scrollListener;
    PullZoomListener defaultHeaderListener;
    PullZoomListener headerListener;
    int offset;
    boolean headerVisible;

    public TPicPullZoomListView(Context context) {
        super(context);
        // The plain constructor reads no attributes, so imageBottomMargin stays 0 and both heights
        // come from dimension resources.
        baseHeight = (int) context.getResources().getDimension(R.dimen.pull_zoom_image_height);
        extraHeight = (int) context.getResources().getDimension(R.dimen.pull_zoom_content_height);
        totalHeight = baseHeight + extraHeight;
        initViews(context);
    }

    public TPicPullZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseHeight = (int) context.getResources().getDimension(R.dimen.pull_zoom_image_height);
        extraHeight = (int) context.getResources().getDimension(R.dimen.pull_zoom_content_height);
        // Each attribute present in XML overrides the resource default read just above; attributes
        // that are absent keep those defaults.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TPullZoomListView);
        int counts = array.getIndexCount();
        for (int i = 0; i < counts; i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                case 0: // content height
                    extraHeight = (int) array.getDimension(attr, extraHeight);
                    break;
                case 1: // image bottom margin
                    imageBottomMargin = (int) array.getDimension(attr, imageBottomMargin);
                    break;
                case 2: // image height
                    baseHeight = (int) array.getDimension(attr, baseHeight);
                    break;
            }
        }
        // totalHeight must be set before initViews, because the header's layout params are built
        // from it.
        totalHeight = baseHeight + extraHeight;
        initViews(context);
        array.recycle();
    }

    public TPicPullZoomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseHeight = (int) context.getResources().getDimension(R.dimen.pull_zoom_image_height);
        extraHeight = (int) context.getResources().getDimension(R.dimen.pull_zoom_content_height);
        // Same attribute handling as the two-argument constructor.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TPullZoomListView);
        int counts = array.getIndexCount();
        for (int i = 0; i < counts; i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                case 0: // content height
                    extraHeight = (int) array.getDimension(attr, extraHeight);
                    break;
                case 1: // image bottom margin
                    imageBottomMargin = (int) array.getDimension(attr, imageBottomMargin);
                    break;
                case 2: // image height
                    baseHeight = (int) array.getDimension(attr, baseHeight);
                    break;
            }
        }
        totalHeight = baseHeight + extraHeight;
        initViews(context);
        array.recycle();
    }

    private void initViews(Context context) {
        // touchSlop is only assigned here.
        touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(ViewConfiguration.get(context));
        spareContainer = new FrameLayout(context);
        headerContainer = new FrameLayout(context);
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(screenWidth, totalHeight);
        headerContainer.setLayoutParams(params);
        headerImageView = new ImageView(context);
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The bottom margin leaves a strip of the header below the image, so the image covers only
        // baseHeight plus extraHeight minus the margin.
        params1.setMargins(0, 0, 0, imageBottomMargin);
        headerImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        headerImageView.setLayoutParams(params1);
        headerContainer.addView(headerImageView);
        addHeaderView(headerContainer);
        // The internal scroll listener goes through super; the public setOnScrollListener override
        // only stores the caller's listener, so it cannot replace this one.
        super.setOnScrollListener(new PullZoomScrollListener(this));
        defaultHeaderListener = new PullZoomListenerAdapter(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                activePointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                if (activePointerId != -1) {
                    downX = MotionEventCompat.getX(ev, pointerIndex);
                    downY = MotionEventCompat.getY(ev, pointerIndex);
                    onPointerDown();
                    // With the header fully shown at rest, its bottom is 800 for totalHeight 800,
                    // giving 1.0; if the header is partly scrolled off, the ratio is below 1.
                    lastZoomRatio = headerContainer.getBottom() * 1.0f / totalHeight;
                    pulling = true;
                }
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                finishPull();
                break;

            case MotionEvent.ACTION_POINTER_DOWN: {
                // only use the first finger down, skip others
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                activePointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                if (activePointerId == -1) {
                    finishPull();
                    pulling = true;
                } else {
                    // Zooming applies only when the header's bottom has reached its full height;
                    // otherwise downY keeps following the finger, so the zoom delta later starts
                    // from the point where the header became fully visible.
                    if (headerContainer.getBottom() >= totalHeight) {
                        ViewGroup.LayoutParams layoutParams = headerContainer.getLayoutParams();
                        float y = MotionEventCompat.getY(ev, pointerIndex);
                        float delta = y - downY;
                        // Example: bottom 800, lastZoomRatio 1.0, finger 20px up gives ((780/800)
                        // - 1)/2 + 1 = 0.9875, which is at most lastZoomRatio. The header is then
                        // pinned at totalHeight and the list scrolls normally.
                        float dragPercent = ((y - downY + headerContainer.getBottom()) / totalHeight - lastZoomRatio) / 2.0f + lastZoomRatio;
                        if (lastZoomRatio <= 1.0 && dragPercent <= lastZoomRatio) {
                            layoutParams.height = totalHeight;
                            headerContainer.setLayoutParams(layoutParams);
                            return super.onTouchEvent(ev);
                        }
                        //计算计划放大的值
                        lastZoomRatio = (delta * 0.5f * (totalHeight * 1.0f / layoutParams.height) + layoutParams.height) * 1.0f / totalHeight;
                        zoomRatio = clamp(lastZoomRatio, 1.0f, maxZoom);
                        // Example: 800 * 1.025 = 820px; the clamp keeps the height between 800 and
                        // 1600.
                        layoutParams.height = (int) (totalHeight * zoomRatio);
                        if (defaultHeaderListener != null) {
                            defaultHeaderListener.onPullZoom(zoomRatio, totalHeight, layoutParams.height);
                        }
                        if (headerListener != null) {
                            headerListener.onPullZoom(zoomRatio, totalHeight, layoutParams.height);
                        }
                        headerContainer.setLayoutParams(layoutParams);
                        // downY moves to the current point, so the next move event contributes
                        // only its own increment.
                        downY = y;
                        // Once the header is back at normal size after a zoom, a synthetic
                        // ACTION_DOWN restarts the ListView's gesture from this point, so further
                        // dragging scrolls the rows.
                        if (!pulling && zoomRatio == 1.0f) {
                            MotionEvent event = MotionEvent.obtain(ev);
                            event.setAction(MotionEvent.ACTION_DOWN);
                            super.onTouchEvent(event);
                            event.recycle();
                            pulling = true;
                            return true;
                        }
                        // The first zooming move sends ACTION_CANCEL to the ListView, so it stops
                        // its own scroll or item press while the header is being stretched.
                        if (pulling) { // stop pulling
                            pulling = false;
                            MotionEvent event = MotionEvent.obtain(ev);
                            event.setAction(MotionEvent.ACTION_CANCEL);
                            super.onTouchEvent(event);
                            event.recycle();
                        }
                        return true;
                    } else {
                        downY = MotionEventCompat.getY(ev, pointerIndex);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = MotionEventCompat.getActionIndex(ev);
                final int pointerId = MotionEventCompat.getPointerId(ev, pointerIndex);
                if (pointerId == activePointerId) {
                    // the tracked pointer went up
                    finishPull();
                }
                break;
            }
        }
        // Events not consumed above, including down, up and the non-zoom moves, still reach the
        // ListView's normal handling.
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setStop(boolean stop){
        this.stopped = stop;
    }
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    private void onPointerDown() {
    }

    /**
     * Returns only the image height, not totalHeight.
     */
    public int getScrollHeight() {
        return baseHeight;
    }

    private void finishPull() {
        activePointerId = -1;
        // Nothing happens unless the header is taller than its resting height, so a plain tap or
        // scroll triggers neither refresh nor animation.
        if (headerContainer.getBottom() > totalHeight) {
            // Example: totalHeight 800 and a release at 1000px gives zoomRatio 1.25, which is
            // above 1.2, so the refresh listener is called before the header shrinks back.
            if (zoomRatio > refreshThreshold && refreshListener != null) {
                refreshListener.onRefresh();
            }
            animateRestore();
        }

    }

    private void animateRestore() {
        ValueAnimator va = ValueAnimator.ofFloat(zoomRatio, 1.0f);
        va.setInterpolator(bounceInterpolator);
        va.addUpdateListener(new PullZoomAnimationListener(this));
        // The duration grows with the stretch, e.g. zoomRatio 1.5 gives 300ms and the maximum of
        // 2.0 gives 400ms.
        va.setDuration((long) (200.0f * zoomRatio));
        va.start();
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOnHeaderViewListener(PullZoomListener listener) {
        this.headerListener = listener;
    }


    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public ImageView getHeaderImageView() {
        return headerImageView;
    }

    /**
     * Computes (t-1)^5 + 1, an ease-out running from 0 at t=0 to 1 at t=1; at t=0.5 it is already
     * 0.96875, so most of the shrink happens early.
     */
    private static final Interpolator bounceInterpolator = new Interpolator() {
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    public interface RefreshListener {
        public void onRefresh();
    }

    /**
     * Bounds value to [min, max]; max wins if the two bounds cross.
     */
    float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * Estimates how far the content has scrolled in pixels, or 0 when no child is laid out.
     */
    public int getScrolledY() {
        int sumScroll = 0;
        View firstChild = getChildAt(0);
        if (firstChild != null) {
            int scrollIndex = getFirstVisiblePosition();
            int firstTop = firstChild.getTop();
            if (scrollIndex < 1) {
                // The header is the first visible item, so the scroll is how far its top sits
                // above the list, e.g. top -150 gives 150.
                sumScroll -= firstTop;
            } else {
                // Past the header, baseHeight counts for the header, and every earlier row is
                // taken to be as tall as the first visible child. Example: index 3, top -20,
                // height 100 gives baseHeight + 20 + 300.
                sumScroll = baseHeight;
                sumScroll += -firstTop + firstChild.getHeight() * scrollIndex;
            }
        }
        return sumScroll;
    }
}
