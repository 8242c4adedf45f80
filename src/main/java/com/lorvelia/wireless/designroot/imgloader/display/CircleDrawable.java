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
        // The cast applies before the shift: bounds of 121.0 by 300.0 give (int)121.0 = 121, then
        // 121 >> 1 = 60.
        radius = (int) Math.min(this.bounds.height(),this.bounds.width())>>1;
        Matrix shaderMatrix = new Matrix();
        // The bitmap is scaled uniformly to cover the circle's square and centered on it, so a
        // 100x50 bitmap with radius 100 is scaled 4x and shifted 100 px left.
        float size = radius * 2;
        float scale = Math.max(size / imageRect.width(), size / imageRect.height());
        shaderMatrix.setScale(scale, scale);
        shaderMatrix.postTranslate((size - imageRect.width() * scale) / 2f, (size - imageRect.height() * scale) / 2f);
        shader.setLocalMatrix(shaderMatrix);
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
