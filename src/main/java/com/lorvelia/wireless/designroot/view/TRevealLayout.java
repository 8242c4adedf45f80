/*
 * TextView that plays a press effect: on touch down a translucent circle starts at the finger and,
 * frame by frame in onDraw, grows toward the half-diagonal while its center drifts to the view's
 * center. Release speeds the remaining steps up about five times, and once the circle is full the
 * view is redrawn plain. performClick defers the real click by 100 ms so the effect is seen first,
 * and drops clicks that come while one is pending or that ToolUtil.isFastDoubleClick flags. An
 * optional red dot can be drawn up and to the right of the center.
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
import android.widget.TextView;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class TRevealLayout extends TextView {
    /**
     * Circle state for the running reveal: center and radius, advanced by the per-frame increments
     * that computeReveal sets.
     */
    private float circleX;
    private float circleY;
    private float maxRadius;
    private float radiusStep;
    private float stepX;
    private float stepY;
    private float currentRadius;
    /**
     * True when no reveal is running; onDraw then draws the text alone.
     */
    private boolean revealDone;
    private int touchX;
    private int touchY;
    /**
     * Frames for a full reveal, 15 times the screen density, e.g. 30 at density 2.
     */
    private float frameCount;
    private final int animDuration = 150;
    private final int minRadius = 10;
    /**
     * View size from the last measure; the reveal geometry is taken from it.
     */
    private final Rect bounds = new Rect();
    /**
     * Set on release so the finishing frame is followed by one more, plain redraw.
     */
    private boolean releasing = false;
    private boolean revealEnabled = true;  //动画效果
    private boolean drawPoint = false;
    private Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float pointRadius = 5;
    private float pointOffset = 15;
    /**
     * True from posting a deferred click until it runs; other clicks are dropped meanwhile.
     */
    boolean clickPending = false;

    public void setDrawPoint(boolean drawPoint) {
        this.drawPoint = drawPoint;
        invalidate();
    }

    public TRevealLayout(Context context) {
        super(context);
        initPaints(context);
    }

    public TRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public TRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context) {
        pointPaint.setColor(0xFFDF3031);
        if (revealEnabled) {
            overlayPaint.setColor(0x10000000);
            // Frame count and the dot's radius and offset are given in dp and turned into pixels
            // here: at density 2 that is 30 frames and a 10 px dot 30 px off center.
            frameCount = 15;
            float density = getResources().getDisplayMetrics().density;
            frameCount *= density;
            pointRadius *= density;
            pointOffset *= density;
            // Starting as done means the first draws show the plain text.
            revealDone = true;
        }
    }

    /**
     * Draws the view, the optional point and the reveal animation.
     *
     * @param canvas Canvas that backs the view
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (!revealEnabled) { //禁止动画
            super.onDraw(canvas);
        }
        if (drawPoint) {
            // The dot is drawn before the text, so the text covers it where they overlap.
            canvas.drawCircle(getWidth() / 2 + pointOffset, getHeight() / 2 - pointOffset, pointRadius, pointPaint);
        }
        if (revealDone) {
            super.onDraw(canvas);
        } else {
            // A faint tint covers the whole view under the text while a reveal runs.
            canvas.drawColor(0x05000000);
            super.onDraw(canvas);
            // A zero step, as before the first measure, leaves only the tint.
            if (radiusStep != 0) {
                currentRadius += radiusStep;
                circleX += stepX;
                circleY += stepY;
                // Past the half-diagonal, the final circle at the center covers the whole view; if
                // the finger is already up, one more redraw shows the view without it, otherwise
                // this covered frame stays until release.
                if (currentRadius > maxRadius) {
                    currentRadius = 0;
                    canvas.drawCircle(bounds.width() / 2, bounds.height() / 2, maxRadius, overlayPaint);
                    revealDone = true;
                    if (releasing) {
                        invalidate();
                    }
                } else {
                    canvas.drawCircle(circleX, circleY, currentRadius, overlayPaint);
                    // Asks for the next frame on the display's animation timing, so the circle
                    // advances one step per frame.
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
        // The int expression w / 2 * w / 2 evaluates left to right and equals (w / 2)² for even
        // sizes, so this is half the diagonal: a 200 x 100 view gives sqrt(10000 + 2500) ≈ 111.8
        // px. The center steps bring the circle from the touch point to the center in the same
        // frames the radius needs.
        maxRadius = (float) Math.sqrt(bounds.width() / 2 * bounds.width() / 2 + bounds.height() / 2 * bounds.height() / 2);
        radiusStep = maxRadius / frameCount;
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
                // A new press restarts the reveal from the touch point; the pointer check skips
                // events without a valid id.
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
                // Release multiplies the steps by 5 and truncates them to whole pixels: a 3.73 px
                // radius step becomes 18, so the rest plays about five times faster.
                radiusStep = (int) (radiusStep * 5);
                stepX = (int) (stepX * 5);
                stepY = (int) (stepY * 5);
                releasing = true;
                invalidate();
                break;
        }

        // The event still goes to TextView, which handles the pressed state and calls performClick
        // on a tap.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // Returning true reports the click as handled even though no listener runs.
        if (ToolUtil.isFastDoubleClick() || clickPending) {
            return true;
        }

        if (!revealEnabled) {
            return super.performClick();
        }

        // The real click runs 100 ms later through TextView's performClick, after which a new
        // click is accepted.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                TRevealLayout.super.performClick();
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
