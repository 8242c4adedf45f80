/*
 * Helpers that fetch a bitmap from a URL and shrink a bitmap to JPEG bytes for a WeChat thumbnail.
 */
package com.lorvelia.social.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {

    /**
     * Opens an HTTP connection and decodes the stream. An IOException is printed and null is
     * returned, and a stream that cannot be decoded also gives null.
     */
    public static Bitmap downloadBitmap(String imagePath) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream stream = null;
        try {
            URL url = new URL(imagePath);
            conn = (HttpURLConnection) url.openConnection();
            stream = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return bitmap;
    }

    /**
     * Encodes bmp as JPEG and recycles it at the end, so the caller must not use the bitmap
     * afterwards.
     */
    public static byte[] compressToBytes(Bitmap bmp) {
        int quality = 90;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if ( baos.toByteArray().length / 1024>100) {  //判断如果图片大于100KB,先按50的质量压缩
            baos.reset();//重置baos即清空baos
            bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);//这里压缩50%，把压缩后的数据存放到baos中
            quality = 50;
        }

        // Re-encodes at falling quality until the size is 30 KB or less, or quality 0 has been
        // tried. Integer division means up
        // to 31,743 bytes still counts as 30. For example, if 100 gives 120 KB and 50 gives 40 KB,
        // the loop encodes again at 50, then at 40, and so on, each pass using the quality before
        // it drops by 10.
        while (baos.toByteArray().length / 1024 > 30 && quality >= 0) {
            baos.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        if(!bmp.isRecycled()) {
            bmp.recycle();
        }
        return baos.toByteArray();
    }

}
