/*
 * Draws a bitmap with rounded corners by delegating to a RoundedDrawableState that owns the paint
 * and the bitmap size. This drawable keeps only the radius and the last color filter. Its
 * intrinsic size is the bitmap's size.
 */
package com.lorvelia.wireless.designroot.imgloader.display;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class RoundedDrawable extends Drawable {

    private RoundedDrawableState state;
    private ColorFilter colorFilter;
    private int radius;

    public RoundedDrawable(Bitmap bitmap, int cornerRadius) {
        this(new RoundedDrawableState(bitmap), cornerRadius, 0);
    }

    /**
     * Drawables built from the same state object share its paint.
     */
    RoundedDrawable(RoundedDrawableState state, int cornerRadius, int borderThickness) {
        this.state = state;
        this.radius = cornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {
        // A bitmap with zero width or zero height is not drawn.
        if (getIntrinsicHeight() != 0 && getIntrinsicWidth() != 0) {
            state.drawRounded(canvas,radius,colorFilter);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // The filter reaches the shared paint on the next draw, which invalidateSelf requests.
        colorFilter = cf;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return state.width;
    }

    @Override
    public int getIntrinsicHeight() {
        return state.height;
    }
}
