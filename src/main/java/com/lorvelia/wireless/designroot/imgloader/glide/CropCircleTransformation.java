/*
 * Crops the center square of a bitmap and draws it as a circle into an ARGB_8888 bitmap of that
 * square size. The result is returned as a resource tied to the pool given at construction.
 */
package com.lorvelia.wireless.designroot.imgloader.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public class CropCircleTransformation implements Transformation<Bitmap> {

    private BitmapPool bitmapPool;


    public CropCircleTransformation(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }


    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap source = resource.get();

        // The side is the shorter dimension: for a 300x200 source, size is 200, x is 50 and y is
        // 0.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        // If the pool call yields null, a fresh bitmap of the same size and config is allocated.
        if (squared == null) {
            squared = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(squared);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);//渲染
        if (x != 0 || y != 0) {
            // source isn't square, move viewport to center
            Matrix matrix = new Matrix();  //矩阵
            // In the 300x200 case, translating by (-50, 0) puts source column 50 at the square's
            // left edge.
            matrix.setTranslate(-x, -y);
            shader.setLocalMatrix(matrix);  //设置矩阵渲染
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        // r is 100 for a 200-pixel square, so the circle touches all four sides.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return BitmapResource.obtain(squared, bitmapPool);
    }

    @Override
    public String getId() {
        // Every instance returns the same id.
        return "CropCircleTransformation()";
    }
}
