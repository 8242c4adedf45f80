/*
 * TextView that draws a touch ripple and an optional dot after its text, and defers clicks. A
 * touch down records the point and computes per-frame steps in startRipple. onDraw then grows a
 * circle from the touch point toward the view centre each frame until it passes the half-diagonal.
 * Lifting the finger multiplies the steps by five so the ripple finishes quickly. performClick
 * runs the real click 100ms later through RippleTextViewRunnable and drops clicks while one is
 * pending.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class RippleTextView extends TextView {

    private final int rippleDuration = 150;
    private final int rippleDelay = 10;
    private final Rect viewBounds = new Rect();
    private boolean rippleReleased = false;
    /**
     * True when no ripple is animating. onDraw steps the ripple only while this is false;
     * ACTION_DOWN clears it and reaching the max radius sets it again.
     */
    private boolean rippleRunning;
    private float rippleRadiusStep;
    private float rippleMaxRadius;
    private float rippleCenterStepX;
    private float rippleCenterStepY;
    private float rippleCenterX;
    private float rippleCenterY;
    private float rippleCurrentRadius;
    private int touchX;
    private int touchY;
    private boolean rippleEnabled = true;
    /**
     * Number of frames a ripple takes to reach full size at normal speed. It is 15 times the
     * display density, so 45 at density 3.
     */
    private float rippleDensityScale;
    private boolean drawPoint = false;
    private Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint();
    /**
     * Dot radius and offset start in dp and are multiplied by density in initPaints.
     */
    private float pointRadius = 4;
    private float pointOffset = 8.5f;
    /**
     * Set while a deferred click is queued; RippleTextViewRunnable clears it once the click has
     * run.
     */
    boolean clickPending = false;

    public RippleTextView(Context context) {
        super(context);
        initPaints(context);
    }

    public void setDrawPoint(boolean drawPoint) {
        this.drawPoint = drawPoint;
        invalidate();
    }

    private void initPaints(Context context) {
        pointPaint.setColor(0xffdf3031);
        if (rippleEnabled) {
            ripplePaint.setColor(0x10000000);
            rippleDensityScale = 15.0F;
            float d = getResources().getDisplayMetrics().density;
            rippleDensityScale *= d;
            pointRadius *= d;
            pointOffset *= d;
            // Starts idle so onDraw draws no ripple until the first touch.
            rippleRunning = true;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!rippleEnabled) {
            super.onDraw(canvas);
        }
        if (drawPoint) {
            textPaint.setTextSize(getTextSize());
            float width = textPaint.measureText(getText().toString());
            // The dot sits just right of horizontally centred text. In a 200px view with 80px of
            // text, x is 140, then shifted right by pointOffset.
            float x = width + (getWidth() - width) / 2;
            float y = (getHeight() - getLineHeight()) / 2;

            canvas.drawCircle(x + pointOffset, y + pointOffset / 2, pointRadius, pointPaint);
        }
        if (rippleRunning) {
            super.onDraw(canvas);
        } else {
            // While a ripple is active, the whole view gets a faint tint under the text.
            canvas.drawColor(0x05000000);
            super.onDraw(canvas);
            // A zero step means no ripple was set up, so only the tint is drawn.
            if (rippleRadiusStep != 0.0F) {
                rippleCurrentRadius += rippleRadiusStep;
                rippleCenterX += rippleCenterStepX;
                rippleCenterY += rippleCenterStepY;
                // Past the max radius, the ripple ends with one full-size centred circle and
                // returns to idle. After release, one more invalidate redraws without the circle.
                if (rippleCurrentRadius > rippleMaxRadius) {
                    rippleCurrentRadius = 0.0F;
                    canvas.drawCircle(viewBounds.width() / 2, viewBounds.height() / 2, rippleMaxRadius, ripplePaint);
                    rippleRunning = true;
                    if (rippleReleased) {
                        invalidate();
                    }
                } else {
                    canvas.drawCircle(rippleCenterX, rippleCenterY, rippleCurrentRadius, ripplePaint);
                    // Requests the next frame, so the ripple keeps growing without further touch
                    // events.
                    ViewCompat.postInvalidateOnAnimation(this);
                }
            }
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (rippleEnabled) {
            // Keeps the ripple bounds equal to the measured size for startRipple.
            viewBounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        }

    }

    private void startRipple() {
        // The max radius is the half-diagonal, so for 200x100 it is sqrt(100*100 + 50*50), about
        // 111.8. Radius and centre move by 1/rippleDensityScale of their span per frame, so the
        // centre reaches the middle as the radius reaches max.
        rippleMaxRadius = (float) Math.sqrt(viewBounds.width() / 2 * viewBounds.width() / 2 + viewBounds.height() / 2 * viewBounds.height() / 2);
        rippleRadiusStep = rippleMaxRadius / rippleDensityScale;
        rippleCenterStepX = (viewBounds.width() / 2 - touchX) / rippleDensityScale;
        rippleCenterStepY = (viewBounds.height() / 2 - touchY) / rippleDensityScale;
        rippleCenterX = touchX;
        rippleCenterY = touchY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rippleEnabled) {
            return super.onTouchEvent(event);
        } else {
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    rippleReleased = false;
                    rippleRunning = false;
                    int pointerIndex = MotionEventCompat.getActionIndex(event);
                    int pointerId = MotionEventCompat.getPointerId(event, pointerIndex);
                    // Coordinates are read only for a valid pointer id; otherwise the previous
                    // steps remain.
                    if (pointerId != -1) {
                        touchX = (int) MotionEventCompat.getX(event, pointerIndex);
                        touchY = (int) MotionEventCompat.getY(event, pointerIndex);
                        startRipple();
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Speed up the ripple once the finger is lifted
                    rippleRadiusStep = (int) (rippleRadiusStep * 5);
                    // The casts truncate: a radius step of 2.4 becomes 12, but a centre step of
                    // -0.15 becomes 0, so small centre drift stops after release.
                    rippleCenterStepX = (int) (rippleCenterStepX * 5);
                    rippleCenterStepY = (int) (rippleCenterStepY * 5);
                    rippleReleased = true;
                    invalidate();
                    break;
                default:
                    break;
            }
            // Returns the superclass result so TextView's own press and click handling still runs.
            return super.onTouchEvent(event);
        }

    }

    @Override
    public boolean performClick() {
        // Fast double clicks and clicks while one is queued are swallowed, yet still return true
        // as handled.
        if (ToolUtil.isFastDoubleClick() || clickPending) {
            return true;
        } else if (!rippleEnabled) {
            return super.performClick();
        } else {
            // The real click is posted to run 100ms later, and clickPending blocks repeats until
            // RippleTextViewRunnable clears it.
            postDelayed(new RippleTextViewRunnable(this), 100L);
            clickPending = true;
            return true;
        }
    }

    /**
     * Lets the deferred runnable call TextView's own performClick, bypassing the deferral above.
     */
    boolean superPerformClick() {
        return super.performClick();
    }
}
