/*
 * Holds the bitmap, its size and an anti-aliased paint that shades with it, so several
 * RoundedDrawable instances can draw from one state. drawRounded paints the bitmap rectangle with
 * the given corner radii.
 */
package com.lorvelia.wireless.designroot.imgloader.display;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

final class RoundedDrawableState extends Drawable.ConstantState {

    final Paint paint;
    final RectF rect;
    int width, height;
    Bitmap bitmap = null;


    public RoundedDrawableState(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        this.height = bitmap.getHeight();
        this.width = bitmap.getWidth();
        // The rectangle spans the bitmap's own pixel size, starting at the origin.
        this.rect = new RectF(0, 0, this.width, this.height);
    }


    public void drawRounded(Canvas canvas,int cornerRadius,ColorFilter colorFilter){
        // A null filter leaves any filter set by an earlier call in place on the paint.
        if(colorFilter != null){
            paint.setColorFilter(colorFilter);
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public Drawable newDrawable() {
        // New drawables share this state but start with radius 0.
        return new RoundedDrawable(this, 0, 0);
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
