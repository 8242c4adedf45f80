/*
 * Draws a circular reveal over a RelativeLayout's content. A touch-down records the point, and
 * computeReveal sizes the circle from the measured bounds. Each onDraw call then grows the circle
 * by one step and moves its centre one step toward the view centre. Lifting or cancelling the
 * touch multiplies the steps by five so the reveal ends quickly, and one more redraw then clears
 * the circle. performClick runs the real click 100 ms later and swallows further clicks until it
 * has run. onMeasure keeps bounds current for computeReveal, so a touch before the first measure
 * gives a zero-size reveal.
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
import android.widget.RelativeLayout;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

/**
 * RelativeLayout that draws a circular reveal from the touch point and
 * delays the click until the reveal has had time to play.
 */
public class TRevealRelaLayout extends RelativeLayout {

	/**
	 * The number of frames per reveal is revealDuration / interval, which is 15; initReveal then
	 * scales it by screen density.
	 */
	private final int revealDuration = 150;
	private final int interval = 10;
	private float maxRadius;
	private float radiusStep;
	private float radius;
	private float stepDivisor;
	private Paint paint;

	private boolean revealEnabled;
	private int touchX;
	private int touchY;
	private float circleX;
	private float circleY;
	private float stepX;
	private float stepY;

	private boolean revealFinished;// if reveal was finished.
	private final Rect bounds = new Rect();
	/**
	 * Set on touch up so that, once the reveal ends, one more invalidate redraws without the
	 * circle. Cleared on touch down, so a held finger leaves the full circle showing.
	 */
	private boolean invalidateOnEnd = false;

	@Override
    protected void onDraw(Canvas canvas) {
		if (!revealEnabled) {
			super.onDraw(canvas);
		}

		if (revealFinished) {
			super.onDraw(canvas);
		} else {
			canvas.drawColor(0x05000000);
			super.onDraw(canvas);
			// radiusStep is zero when the bounds were empty at touch time. Without this return,
			// radius would never pass maxRadius and frames would be requested forever.
			if (radiusStep == 0) { return; }

			radius = radius + radiusStep;
			circleX = circleX + stepX;
			circleY = circleY + stepY;

			// stop the animation when radius
			// is further than
			// the expose bounds
			if (radius > maxRadius) {
				radius = 0;
				// The last frame draws the full half-diagonal from the exact view centre, because
				// the stepped centre may not land there.
				canvas.drawCircle(bounds.width() / 2, bounds.height() / 2, maxRadius, paint);
				revealFinished = true;
				if (invalidateOnEnd) {
					invalidate();
				}
			} else {
				// draw the reveal
				canvas.drawCircle(circleX, circleY, radius, paint);
				// Requests the next frame. The chain stops only once radius passes maxRadius.
				ViewCompat.postInvalidateOnAnimation(this);

			}

		}
    }

	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

	private void computeReveal() {
		// maxRadius is half the diagonal. For a 400x300 view, (200*400)/2 + (150*300)/2 = 62500,
		// so maxRadius is 250.
		maxRadius = (float) Math.sqrt((bounds.width() / 2 * bounds
				.width() / 2)
				+ (bounds.height() / 2 * bounds.height() / 2));
		radiusStep = maxRadius / stepDivisor;
		// The centre moves from the touch point to the view centre in the same number of steps as
		// the radius grows. Touching (0,0) in that view with stepDivisor 30 gives stepX of about
		// 6.67, stepY of 5 and radiusStep of about 8.33.
		stepX = ((bounds.width() / 2) - touchX) / stepDivisor;
		stepY = ((bounds.height() / 2) - touchY) / stepDivisor;
		circleX = touchX;
		circleY = touchY;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!revealEnabled) { return super.onTouchEvent(ev); }
		final int actionMasked = MotionEventCompat.getActionMasked(ev);
		switch (actionMasked) {
		case MotionEvent.ACTION_DOWN: {
			invalidateOnEnd = false;
			revealFinished = false;
			final int pointerIndex = MotionEventCompat.getActionIndex(ev);
			final int pointerId = MotionEventCompat.getPointerId(ev,
					pointerIndex);
			if (pointerId == -1) {
				break;
			}

			touchX = (int) MotionEventCompat.getX(ev, pointerIndex);
			touchY = (int) MotionEventCompat
					.getY(ev, pointerIndex);
			computeReveal();
			invalidate();
			break;
		}

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			// Speeds up the rest of the reveal fivefold. The int cast truncates, so a step of 8.33
			// becomes 41.
			radiusStep = (int) (5 * radiusStep);
			stepX = (int) (5 * stepX);
			stepY = (int) (5 * stepY);
			invalidateOnEnd = true;
			invalidate();
			break;
		}

		}

		return super.onTouchEvent(ev);
	}

	public TRevealRelaLayout(final Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initReveal(context);
	}

	public TRevealRelaLayout(final Context context, AttributeSet attrs) {
		super(context, attrs);
		initReveal(context);
	}

	public TRevealRelaLayout(final Context context) {
		super(context);
		initReveal(context);
	}

	private void initReveal(Context context) {
		revealEnabled = true;
		if (!revealEnabled) { return; }
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0x10000000);

		// number of animation steps, scaled by the screen density
		stepDivisor = revealDuration / (float) interval;
		// On a screen with density 2, this turns 15 steps into 30.
		stepDivisor = getResources().getDisplayMetrics().density * stepDivisor;
		// Starts as finished so nothing is drawn over the content before the first touch.
		revealFinished = true;
		// A layout group without a background skips onDraw, where the reveal is drawn.
		setWillNotDraw(false);

	}

	boolean clickPending = false;

	@Override
	public boolean performClick() {
		// A click that ToolUtil.isFastDoubleClick flags is swallowed but still reported as
		// handled.
		if (ToolUtil.isFastDoubleClick()) {
			return true;
		}
		if (clickPending) { return true; }

		if (!revealEnabled) { return super.performClick(); }

		// The real click runs 100 ms later. clickPending blocks further clicks until it has run,
		// and this method reports the click as handled at once.
		postDelayed(new Runnable() {

			@Override
			public void run() {
				TRevealRelaLayout.super.performClick();
				clickPending = false;
			}
		}, 100L);
		clickPending = true;

		return true;
	}

    /** The undeferred click, for the delayed runnable. */
    boolean superPerformClick() {
        return super.performClick();
    }
}
