/*
 * Glide transformation that redraws a bitmap with rounded corners at the source's own size; the
 * requested outWidth and outHeight are ignored.
 */
package com.lorvelia.wireless.designroot.imgloader.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * 圆角图片
 */
public class RoundedCornersTransformation implements Transformation<Bitmap> {
    private final BitmapPool bitmapPool;
    private final int radius;

    public RoundedCornersTransformation(BitmapPool bitmapPool, int radius) {
        this.bitmapPool = bitmapPool;
        this.radius = radius;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();
        int width = source.getWidth();
        int height = source.getHeight();
        // A pooled ARGB_8888 bitmap of the same size is reused when available; otherwise a new one
        // is allocated. The result is wrapped with the same pool so Glide can hand it back there
        // later.
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Filling the rounded rectangle with a shader of the source copies the source pixels
        // inside the curve, and anti-aliasing smooths the curved edges.
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    @Override
    public String getId() {
        // The radius is part of the id, so Glide caches results for different radii separately.
        return "RoundedCornersTransformation(radius=" + radius + ")";
    }
}
