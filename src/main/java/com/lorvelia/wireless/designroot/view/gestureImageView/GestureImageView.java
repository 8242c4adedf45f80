/*
 * An image view for full-screen pictures: the picture starts fitted to the view; two fingers zoom
 * it (1x to 4x), a double tap toggles 1x/2x at the tapped point, one finger drags a zoomed picture.
 * A single tap is a click. reset() returns to the fitted picture.
 */
package com.lorvelia.wireless.designroot.view.gestureImageView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

    /**
     * Zoom is measured relative to the fitted picture and kept between 1x and 4x, so the picture
     * never shrinks below its fitted size.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * baseMatrix fits the drawable into the view, zoomMatrix holds the user's zoom and pan on top
     * of it, and drawMatrix is their product handed to setImageMatrix. getScale reads zoomMatrix
     * alone, so 1 means fitted.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Reused by apply to hold the picture's on-screen bounds.
     */
    private final RectF rect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public GestureImageView(Context context) {
        super(context);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Calls super directly because the override below ignores every scale type.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector see the rest of the gesture, which tap
                // and scroll detection need.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // The factor is chosen so the result lands exactly on the target. At scale 1 the
                // factor is 2, doubling around the tap point; at 3.2 it is 1/3.2, back to fitted.
                // Anything above 1.01 counts as zoomed.
                zoomBy((scale > 1.01f ? 1f : DOUBLE_TAP_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At fitted scale, drags are not consumed.
                if (getScale() <= 1.01f) {
                    return false;
                }
                // The detector reports the distance the finger moved reversed, so it is negated.
                // apply then clamps the pan to the picture's edges.
                zoomMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // always MATRIX: the zoom lives in the image matrix
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomMatrix != null) {
            // null while ImageView's constructor sets android:src
            fit();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // fit runs here as well as in setImageDrawable, so a picture set by resource id is also
        // fitted and unzoomed.
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change, including the first layout, refits the picture and drops any zoom,
        // because baseMatrix depends on the view size.
        fit();
    }

    /** Back to the fitted, unzoomed picture. */
    public void reset() {
        zoomMatrix.reset();
        apply();
    }

    public float getScale() {
        // Reading only MSCALE_X works because zoomMatrix is built only from uniform scales and
        // translations.
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent (for example a ViewPager) is kept from intercepting until the
        // finger lifts. At fitted scale the parent may take swipes.
        if (getScale() > 1.01f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
        }
        return true;
    }

    private void fit() {
        Drawable d = getDrawable();
        int w = getWidth(), h = getHeight();
        baseMatrix.reset();
        // Without a drawable, a laid-out view or a positive intrinsic size (a colour drawable
        // reports -1), baseMatrix stays the identity.
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // CENTER scales the picture uniformly to fit inside the view and centres it. A
            // 1000x500 picture in a 500x500 view becomes 500x250 with a 125px top offset.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        zoomMatrix.reset();
        apply();
    }

    private void zoomBy(float factor, float x, float y) {
        float scale = getScale();
        // The resulting scale is clamped, not the factor. At 3.5x a factor of 1.5 gives a target
        // of 4, so the step applied is 4/3.5 around the focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoomMatrix.postScale(target / scale, target / scale, x, y);
        apply();
    }

    /** Keeps the picture covering the view (or centred where it is smaller) and shows it. */
    private void apply() {
        Drawable d = getDrawable();
        if (d != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0, dy = 0;
            int w = getWidth(), h = getHeight();
            // Each axis is handled alike: a picture no wider than the view is centred, and a wider
            // one is pulled back so no gap shows at either edge. Example: width 800 in a 500px
            // view with left at 40 shifts by -40.
            if (rect.width() <= w) {
                dx = (w - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < w) {
                dx = w - rect.right;
            }
            if (rect.height() <= h) {
                dy = (h - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < h) {
                dy = h - rect.bottom;
            }
            // The correction goes into zoomMatrix, so later pans and zooms start from the clamped
            // position.
            zoomMatrix.postTranslate(dx, dy);
        }
        // Recomputed after the correction. Without a drawable this only applies base times zoom.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }
}
