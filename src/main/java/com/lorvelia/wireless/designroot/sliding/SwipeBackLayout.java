/*
 * FrameLayout that takes over the activity's content view and lets ViewDragHelper drag it away
 * from an enabled edge. DragCallback captures drags that begin on an edge in edgeFlag, records
 * that edge, clamps motion to its direction and stores the offset that onLayout reuses. Releasing
 * past the threshold, or with an outward fling, settles the content off screen, and a full offset
 * finishes the activity. While this happens, drawChild shades the uncovered strip.
 */
package com.lorvelia.wireless.designroot.sliding;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 滑动返回: 从开启的边缘拖动内容, 拖出屏幕(或快速甩出)时关闭Activity
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    /** 松手时超过此比例则关闭 */
    private static final float SCROLL_THRESHOLD = 0.3f;
    private static final int SCRIM_COLOR = 0x99000000;

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View contentView;
    private boolean enable = true;
    /**
     * Starts at 0, so no drag is captured until setEdgeTrackingEnabled enables at least one edge.
     */
    private int edgeFlag;
    private int trackingEdge;
    /**
     * 0 at rest and 1 when the content is a full width or height away; for example, a left offset
     * of 540 on a 1080-wide view gives 0.5.
     */
    private float scrollPercent;
    /**
     * Current drag offset. It is kept so that onLayout places the content where the drag left it
     * instead of back at 0,0.
     */
    private int contentLeft;
    private int contentTop;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /** 开启的边缘, 如 EDGE_LEFT; 0 表示不能滑动返回 */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        edgeFlag = edgeFlags;
        dragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** 把Activity的内容滑出并关闭它 */
    public void scrollToFinish() {
        int width = contentView.getWidth();
        int height = contentView.getHeight();
        int left = 0, top = 0;
        // With several edges enabled, the right edge wins, then the bottom. With none, the content
        // slides out to the right, as it would for a left-edge swipe.
        if ((edgeFlag & EDGE_RIGHT) != 0) {
            left = -width;
            trackingEdge = EDGE_RIGHT;
        } else if ((edgeFlag & EDGE_BOTTOM) != 0) {
            top = -height;
            trackingEdge = EDGE_BOTTOM;
        } else {
            left = width;
            trackingEdge = EDGE_LEFT;
        }
        // computeScroll steps the settle, and onViewPositionChanged finishes the activity once the
        // offset reaches a full width or height.
        dragHelper.smoothSlideViewTo(contentView, left, top);
        invalidate();
    }

    /** 把Activity的内容放进本布局, 本布局放进DecorView */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // The theme's windowBackground is put back on the content because onActivityCreate made
        // the window and decor transparent. getResourceId returns 0 when the attribute is absent,
        // and that clears the background.
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        try {
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            // 多指触摸时ViewDragHelper可能越界
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only the content is positioned, at the stored drag offset, so a relayout during a drag
        // does not snap it back.
        if (contentView != null) {
            contentView.layout(contentLeft, contentTop, contentLeft + contentView.getMeasuredWidth(),
                    contentTop + contentView.getMeasuredHeight());
        } else {
            super.onLayout(changed, left, top, right, bottom);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        if (child == contentView && scrollPercent > 0 && dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            // The scrim's alpha byte (153) fades with progress: at scrollPercent 0.3 it is
            // (int)(153 * 0.7) = 107, and it reaches 0 once the content is fully out.
            int alpha = (int) (((SCRIM_COLOR & 0xff000000) >>> 24) * (1 - scrollPercent));
            int color = alpha << 24 | (SCRIM_COLOR & 0xffffff);
            canvas.save();
            // The clip limits the shade to the strip the content has uncovered; after a left-edge
            // drag this runs from x 0 to the content's left.
            if ((trackingEdge & EDGE_LEFT) != 0) {
                canvas.clipRect(0, 0, child.getLeft(), getHeight());
            } else if ((trackingEdge & EDGE_RIGHT) != 0) {
                canvas.clipRect(child.getRight(), 0, getRight(), getHeight());
            } else {
                canvas.clipRect(child.getLeft(), child.getBottom(), getRight(), getHeight());
            }
            canvas.drawColor(color);
            canvas.restore();
        }
        return ret;
    }

    @Override
    public void computeScroll() {
        // Advances a settle begun by smoothSlideViewTo or settleCapturedViewAt one frame at a
        // time, scheduling the next frame until the settle ends.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // A drag must begin on an enabled edge. trackingEdge is then set to the first of left,
            // right and bottom that was touched.
            boolean edgeTouched = dragHelper.isEdgeTouched(edgeFlag, pointerId);
            if (edgeTouched) {
                if (dragHelper.isEdgeTouched(EDGE_LEFT, pointerId)) {
                    trackingEdge = EDGE_LEFT;
                } else if (dragHelper.isEdgeTouched(EDGE_RIGHT, pointerId)) {
                    trackingEdge = EDGE_RIGHT;
                } else if (dragHelper.isEdgeTouched(EDGE_BOTTOM, pointerId)) {
                    trackingEdge = EDGE_BOTTOM;
                }
            }
            return view == contentView && edgeTouched;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return edgeFlag & (EDGE_LEFT | EDGE_RIGHT);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return edgeFlag & EDGE_BOTTOM;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if ((trackingEdge & EDGE_LEFT) != 0) {
                // A left-edge drag moves right only, between 0 and the width. A right-edge drag
                // moves left only, between minus the width and 0.
                return Math.min(child.getWidth(), Math.max(left, 0));
            } else if ((trackingEdge & EDGE_RIGHT) != 0) {
                return Math.min(0, Math.max(left, -child.getWidth()));
            }
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if ((trackingEdge & EDGE_BOTTOM) != 0) {
                return Math.min(0, Math.max(top, -child.getHeight()));
            }
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if ((trackingEdge & (EDGE_LEFT | EDGE_RIGHT)) != 0) {
                scrollPercent = Math.abs((float) left / contentView.getWidth());
            } else {
                scrollPercent = Math.abs((float) top / contentView.getHeight());
            }
            contentLeft = left;
            contentTop = top;
            invalidate();
            // The isFinishing check prevents a repeated finish as further position updates arrive.
            // overridePendingTransition(0, 0) drops the window animation because the content is
            // already off screen.
            if (scrollPercent >= 1 && activity != null && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            int height = releasedChild.getHeight();
            int left = 0, top = 0;
            if ((trackingEdge & EDGE_LEFT) != 0) {
                // An outward fling finishes at any offset, and an inward fling always returns.
                // With zero velocity the 0.3 threshold decides: released at 0.4 on a 1080-wide
                // view, the content settles to 1080.
                left = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD) ? width : 0;
            } else if ((trackingEdge & EDGE_RIGHT) != 0) {
                left = xvel < 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD) ? -width : 0;
            } else if ((trackingEdge & EDGE_BOTTOM) != 0) {
                top = yvel < 0 || (yvel == 0 && scrollPercent > SCROLL_THRESHOLD) ? -height : 0;
            }
            dragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }
    }
}
