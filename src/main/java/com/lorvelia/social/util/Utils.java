/*
 * Static Android helpers that download and decode a remote image, shrink a bitmap's JPEG encoding
 * under a byte limit, and check whether a package is installed. The methods share no state.
 * compressByQuality recycles the bitmap it is given whenever it returns bytes, so the caller must
 * not draw or reuse that bitmap afterwards.
 */
package com.lorvelia.social.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 一些常用实用方法
 */
public final class Utils {
    /**
     * Get input stream from a remote url.
     *
     * @param urlStr remote url.
     * @return {@link Bitmap} decoded.
     */
    public static Bitmap getInputStream(String urlStr) {
        // Returns null when the URL is malformed, the request fails, or BitmapFactory cannot
        // decode the stream.
        Bitmap bmp = null;
        try {
            URL url = new URL(urlStr);
            // No timeouts are set here, so the platform defaults apply.
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // try-with-resources closes the stream before disconnect runs in the finally block.
            try (InputStream is = connection.getInputStream()) {
                bmp = BitmapFactory.decodeStream(is);
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * A null bitmap, or one with zero width or height, counts as empty.
     */
    private static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * Returns the quality-100 JPEG bytes if they fit within maxByteSize. Otherwise it tries
     * quality 0, and only if that is smaller than the limit does it binary-search the quality
     * between 0 and 100. If even quality 0 is not below the limit, those quality-0 bytes are
     * returned although they are over it.
     */
    public static byte[] compressByQuality(Bitmap src, long maxByteSize) {
        if (isEmptyBitmap(src)) {
            return null;
        }
        // An empty bitmap or a limit of zero or less returns null, and src is not recycled on
        // these paths.
        if (maxByteSize <= 0) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        long size = baos.size();
        byte[] bytes;

        if (size <= maxByteSize) {
            bytes = baos.toByteArray();
        } else {
            // reset clears the buffer so that each encoding is measured on its own.
            baos.reset();
            src.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            size = baos.size();
            bytes = baos.toByteArray();

            if (size < maxByteSize) {
                int midQuality = 0;
                int start = 0;
                int end = 100;
                while (start < end) {
                    // Example: the first probe is quality 50. If that encodes larger than the
                    // limit, the range becomes 0..49 and the next probe is 24; otherwise it
                    // becomes 51..100 and the next probe is 75.
                    midQuality = (start + end) / 2;
                    baos.reset();
                    src.compress(Bitmap.CompressFormat.JPEG, midQuality, baos);
                    size = baos.size();

                    // An exact size match stops the search with that encoding left in baos.
                    if (size == maxByteSize) {
                        break;
                    } else if (size > maxByteSize) {
                        end = midQuality - 1;
                    } else {
                        start = midQuality + 1;
                    }
                }
                // If the last step overshot, re-encode at the last quality known to fit so the
                // output is not left at the oversized midQuality.
                if (end == midQuality - 1) {
                    baos.reset();
                    src.compress(Bitmap.CompressFormat.JPEG, Math.max(start - 1, 0), baos);
                }
                bytes = baos.toByteArray();
            }
        }
        if (!src.isRecycled()) {
            src.recycle();
        }
        return bytes;
    }

    /**
     * 检查是否安装应用
     */
    public static boolean checkInstall(Context context, String packageName) {
        if(context == null)return false;
        PackageManager manager = context.getPackageManager();
        if(manager == null) return false;
        // Flags 0 asks for basic PackageInfo only, and the whole list is scanned linearly.
        List<PackageInfo> packageInfos = manager.getInstalledPackages(0);
        for (PackageInfo pi : packageInfos) {
            // Matching ignores case. A null packageName never matches, so the result is then
            // false.
            if(pi.packageName.equalsIgnoreCase(packageName))
            {
                return true;
            }
        }
        return false;
    }
}
