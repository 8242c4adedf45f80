/*
 * Draws three dots in a row centred in the given bounds, in one of two modes chosen by animating.
 * While animating, leftProgress from 0 to 1 makes the centre dot and the side dots swap size and
 * blend between the first two colours in opposite directions, and reversed flips the direction.
 * While idle, every dot is full height in the second colour, and rightProgress pulls the side dots
 * in from one dot-plus-spacing away to the centre. Setting either progress asks the callback to
 * redraw.
 */
package com.lorvelia.wireless.designroot.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

/**
 * Renderer to draw three dots to a canvas
 */
class DotsRenderer {

    private final RectF bounds = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Drawable.Callback callback;
    private int[] colors;
    private int colorIndex;
    private float spacing;
    private float leftProgress;
    private float rightProgress;

    /**
     * reset sets this to false, so after the owner's reset the renderer starts idle.
     */
    private boolean animating = true;
    private boolean reversed = false;
    /**
     * Pixels trimmed from each edge of the bounds before the dots are sized.
     */
    private float inset = 2.5f;

    public DotsRenderer(Drawable.Callback callback, float spacing) {
        this.callback = callback;
        paint.setStyle(Paint.Style.FILL);
        this.spacing = spacing;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    public void draw(Canvas canvas, Rect bounds) {
        // the bounds for the circles
        final RectF ovalBounds = this.bounds;

        // the pulse only runs while animating, the spread progress only while idle
        leftProgress = animating ? leftProgress : 0;
        rightProgress = animating ? 0 : rightProgress;

        final float clampedRightProgress = rightProgress;

        ovalBounds.set(bounds);
        ovalBounds.inset(inset, inset);

        // half of the resting radius; the dot radii pulse around it
        final float radiusOffset = ovalBounds.height() / 2;

        // The side dots' centre distance when fully spread: an inset height of 15 with spacing 12
        // gives 27.
        final float scrollInOffset = ovalBounds.height() + spacing;
        // For example, rightProgress 0.5 halves 27 to 13.5; at 1 the side dots sit on top of the
        // centre one.
        float scrollOutOffset = (1 - clampedRightProgress) * scrollInOffset;

        // Radii run between radiusOffset/2 and radiusOffset: a height of 15 gives radiusOffset
        // 7.5, so at leftProgress 0 the centre dot is 7.5 when reversed or 3.75 forward, and the
        // side dots take the other size.
        final float centerRadius;
        if (animating) {
            if (reversed) {
                centerRadius = radiusOffset / 2 * (2 - leftProgress);
            } else {
                centerRadius = radiusOffset / 2 * (leftProgress + 1);
            }
        } else {
            centerRadius = ovalBounds.height() / 2;
        }

        final float sideRadius;
        if (animating) {
            if (reversed) {
                sideRadius = radiusOffset / 2 * (leftProgress + 1);
            } else {
                sideRadius = radiusOffset / 2 * (2 - leftProgress);
            }
        } else {
            sideRadius = ovalBounds.height() / 2;
        }

        // blendColors(a, b, t) weights a by t, so in forward mode the centre moves from colors[0]
        // at t = 0 to colors[1] at t = 1, and the side dots move the other way.
        final int centerColor;
        if (animating) {
            if (reversed) {
                centerColor = blendColors(colors[0], colors[1], leftProgress);
            } else {
                centerColor = blendColors(colors[1], colors[0], leftProgress);
            }
        } else {
            centerColor = colors[1];
        }
        paint.setColor(centerColor);
        // Centres come from the original bounds; the symmetric inset only shrinks the sizes.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), centerRadius, paint);

        final int rightColor;
        if (animating) {
            if (reversed) {
                rightColor = blendColors(colors[1], colors[0], leftProgress);
            } else {
                rightColor = blendColors(colors[0], colors[1], leftProgress);
            }
        } else {
            rightColor = colors[1];
        }
        paint.setColor(rightColor);
        // Left dot first, then the right one at the mirrored offset, with the same paint and
        // radius.
        canvas.drawCircle(bounds.exactCenterX() - scrollOutOffset, bounds.exactCenterY(), sideRadius, paint);

        canvas.drawCircle(bounds.exactCenterX() + scrollOutOffset, bounds.exactCenterY(), sideRadius, paint);

    }

    public void setAlpha(int alpha) {
    }

    public void setColorFilter(ColorFilter cf) {
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public boolean isReversed() {
        return reversed;
    }

    /**
     * Needs at least two entries, since draw reads colors[0] and colors[1].
     */
    public void setColors(@NonNull int[] colors) {
        this.colors = colors;
        setColorIndex(0);
    }

    public void setColorIndex(int index) {
        colorIndex = index;
    }

    /**
     * Expected in 0 to 1; draw zeros it whenever the renderer is idle.
     */
    public void setLeftProgress(float progress) {
        this.leftProgress = progress;
        invalidateCallback();
    }

    public void setRightProgress(float progress) {
        this.rightProgress = progress;
        invalidateCallback();
    }

    /**
     * Returns to idle by clearing animating, so callers that want the pulse must call
     * setAnimating(true) afterwards.
     */
    public void reset() {
        animating = false;
        leftProgress = 0;
        rightProgress = 0;
    }

    private void invalidateCallback() {
        if (callback != null) {
            // Passes null as the drawable; DrawableCallbackAdapter ignores that argument.
            callback.invalidateDrawable(null);
        }
    }

    /**
     * Per-channel linear mix, truncated to int, with alpha made opaque by Color.rgb: red 200 and
     * 100 at ratio 0.25 gives 0.25*200 + 0.75*100 = 125.
     */
    private int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }
}
