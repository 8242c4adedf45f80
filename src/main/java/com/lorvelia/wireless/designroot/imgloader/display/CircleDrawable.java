/*
 * Draws a bitmap as an anti-aliased filled circle by painting with a BitmapShader. Whenever the
 * bounds change, the shader matrix is refitted and the radius recomputed, so draw relies on
 * onBoundsChange having run first.
 */
package com.lorvelia.wireless.designroot.imgloader.display;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CircleDrawable extends Drawable {
    private final BitmapShader shader;
    private final Paint paint;
    private final RectF imageRect;
    private final RectF bounds = new RectF();
    private int radius;

    public CircleDrawable(Bitmap bitmap){
        shader = new BitmapShader(bitmap,Shader.TileMode.CLAMP,Shader.TileMode.CLAMP);
        imageRect = new RectF(0,0,bitmap.getWidth(),bitmap.getHeight());
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        this.bounds.set(bounds);
        Matrix shaderMatrix = new Matrix();
        // FILL stretches the whole bitmap onto the bounds on each axis separately, so a 100x50
        // bitmap in 200x200 bounds is scaled 2x horizontally and 4x vertically.
        shaderMatrix.setRectToRect(imageRect,this.bounds,Matrix.ScaleToFit.FILL);
        shader.setLocalMatrix(shaderMatrix);
        // The cast applies before the shift: bounds of 121.0 by 300.0 give (int)121.0 = 121, then
        // 121 >> 1 = 60.
        radius = (int) Math.min(this.bounds.height(),this.bounds.width())>>1;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawCircle(radius,radius,radius,paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Pixels outside the circle stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
