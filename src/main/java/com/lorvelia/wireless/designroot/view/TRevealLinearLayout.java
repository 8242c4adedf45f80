/*
 * LinearLayout version of the same press effect: touch down starts a translucent circle at the
 * finger that grows frame by frame in onDraw while its center moves to the middle, release speeds
 * it up about five times, and the click is deferred by 100 ms with repeats dropped. LinearLayout
 * draws its children after onDraw, so the circle and tint appear beneath the child views. The
 * layout's own onTouchEvent sees a gesture only when no child consumes its down event.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class TRevealLinearLayout extends LinearLayout {

    private float circleX;
    private float circleY;
    private float maxRadius;
    private float radiusStep;
    private float stepX;
    private float stepY;
    private float currentRadius;
    /**
     * True when no reveal is running, so onDraw draws only the layout itself.
     */
    private boolean revealDone;
    private int touchX;
    private int touchY;
    /**
     * Frames per full reveal, 15 times the screen density: 45 at density 3.
     */
    private float frameCount;
    private final int animDuration = 150;
    private final int minRadius = 10;
    private final Rect bounds = new Rect();
    /**
     * Set on release so the final frame is followed by a plain redraw.
     */
    private boolean releasing = false;
    private boolean revealEnabled = true;  //动画效果
    /**
     * Paint for the reveal circle, a translucent black.
     */
    private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Blocks further clicks from posting until the deferred one has run.
     */
    boolean clickPending = false;

    public TRevealLinearLayout(Context context) {
        super(context);
        initPaint(context);
    }

    public TRevealLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public TRevealLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        if (revealEnabled) {
            pointPaint.setColor(0x10000000);
            frameCount = 15;
            float density = getResources().getDisplayMetrics().density;
            frameCount *= density;
            // Starting as done keeps the first draws free of the overlay.
            revealDone = true;
            // A layout group without a background skips onDraw, where the reveal is drawn.
            setWillNotDraw(false);
        }
    }

    /**
     * Draws the view and the reveal animation.
     *
     * @param canvas Canvas that backs the view
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!revealEnabled) { //禁止动画
            super.onDraw(canvas);
        }

        if (revealDone) {
            super.onDraw(canvas);
        } else {
            // Faint tint over the whole layout while a reveal runs.
            canvas.drawColor(0x05000000);
            super.onDraw(canvas);
            // Nothing grows while the step is 0, as before the first measure.
            if (radiusStep != 0) {
                currentRadius += radiusStep;
                circleX += stepX;
                circleY += stepY;
                // Past the half-diagonal, the circle drawn at the center covers the whole layout;
                // a redraw follows only if the finger is already up, otherwise the covered frame
                // stays until release.
                if (currentRadius > maxRadius) {
                    currentRadius = 0;
                    canvas.drawCircle(bounds.width() / 2, bounds.height() / 2, maxRadius, pointPaint);
                    revealDone = true;
                    if (releasing) {
                        invalidate();
                    }
                } else {
                    canvas.drawCircle(circleX, circleY, currentRadius, pointPaint);
                    // Schedules the next frame so the circle advances once per frame.
                    ViewCompat.postInvalidateOnAnimation(this);
                }
            }
        }
    }

    /**
     * Measure the view and its content to determine the measured width and the
     * measured height. This method is invoked by {@link #measure(int, int)} and
     * should be overridden by subclasses to provide accurate and efficient
     * measurement of their contents.
     *
     * @param widthMeasureSpec  horizontal space requirements as imposed by the parent.
     *                          The requirements are encoded with
     *                          {@link android.view.View.MeasureSpec}.
     * @param heightMeasureSpec vertical space requirements as imposed by the parent.
     *                          The requirements are encoded with
     *                          {@link android.view.View.MeasureSpec}.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (revealEnabled) {
            bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    private void computeReveal() {
        // w / 2 * w / 2 evaluates left to right in ints, about (w / 2)², which makes this half the
        // diagonal: 300 x 400 gives sqrt(22500 + 40000) = 250 px.
        maxRadius = (float) Math.sqrt(bounds.width() / 2 * bounds.width() / 2 + bounds.height() / 2 * bounds.height
                () / 2);
        radiusStep = maxRadius / frameCount;
        // Center steps bring the circle from the touch point to the layout's center over
        // frameCount frames, the same frames the radius takes.
        stepX = (bounds.width() / 2 - touchX) / frameCount;
        stepY = (bounds.height() / 2 - touchY) / frameCount;
        circleX = touchX;
        circleY = touchY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!revealEnabled) {   //禁用动画
            return super.onTouchEvent(event);
        }

        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A new press restarts the effect from the touch point.
                releasing = false;
                revealDone = false;
                final int index = MotionEventCompat.getActionIndex(event);
                final int dataId = MotionEventCompat.getPointerId(event, index);
                if (dataId != MotionEvent.INVALID_POINTER_ID) {
                    touchX = (int) MotionEventCompat.getX(event, index);
                    touchY = (int) MotionEventCompat.getY(event, index);
                    computeReveal();
                    invalidate();
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Fivefold steps truncated to whole pixels: a 5.2 px step becomes 26.
                radiusStep = (int) (radiusStep * 5);
                stepX = (int) (stepX * 5);
                stepY = (int) (stepY * 5);
                releasing = true;
                invalidate();
                break;
        }

        // Passing the event on keeps LinearLayout's pressed-state and click handling.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // A fast repeat or a click already waiting is swallowed and still reported as handled.
        if (ToolUtil.isFastDoubleClick() || clickPending) {
            return true;
        }

        if (!revealEnabled) {
            return super.performClick();
        }

        // The listener runs 100 ms later, letting the release animation play, and the flag is
        // cleared only then.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                TRevealLinearLayout.super.performClick();
                clickPending = false;
            }
        }, 100); //点击事件延时执行

        clickPending = true;
        return true;
    }

    /** The undeferred click, for the delayed runnable. */
    boolean superPerformClick() {
        return super.performClick();
    }
}
