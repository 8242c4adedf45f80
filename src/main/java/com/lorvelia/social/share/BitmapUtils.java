/*
 * Loads bitmaps from a URL and shrinks them into JPEG bytes for WeChat thumbnails; both Weixin
 * share threads call it.
 */
package com.lorvelia.social.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap 工具，主要是压缩
 */
public class BitmapUtils {

	/**
	 * Blocks on network I/O, so callers must be off the main thread. Returns null when the
	 * connection throws an IOException or the stream cannot be decoded.
	 */
	public static Bitmap downloadBitmap(String urlString) {
		Bitmap bitmap = null;
		HttpURLConnection con = null;
		try {
			URL url = new URL(urlString);
			con = (HttpURLConnection) url.openConnection();
			InputStream inputStream = con.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}

		return bitmap;
	}

	/**
	 * 压缩生成byte数组，用于微信缩略图
	 * 
	 * @param oldBitmap
	 * @return
	 */
	public static byte[] compressThumb(Bitmap oldBitmap) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		oldBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		int quality = 90;
		// Trace: a 250 KB result at quality 100 is redone at 50; if that gives 45 KB, the loop's
		// first pass repeats quality 50, then tries 40, 30 and so on until the size is 30 KB or
		// less, or quality 0 has been tried.
		if (bos.toByteArray().length / 1024 > 100) { // 判断如果图片大于100k
			bos.reset(); // 清空bos
			oldBitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos); // 这里压缩50%
																	 // 把压缩后的数据存放到bos中
			quality = 50;
		}

		while (bos.toByteArray().length / 1024 > 30 && quality >= 0) { // 循环判断如果压缩后图片是否大于30kb,大于继续压缩
			bos.reset(); // 清空bos
			oldBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos); // 把压缩后的数据存放到bos中
			quality -= 10;
		}
		// The input bitmap is recycled, so callers must not draw it afterwards; a null input has
		// already thrown at the first compress call.
		if (!oldBitmap.isRecycled()) {
			oldBitmap.recycle();
		}

		byte[] resultBytes = bos.toByteArray();
		return resultBytes;
	}
}
