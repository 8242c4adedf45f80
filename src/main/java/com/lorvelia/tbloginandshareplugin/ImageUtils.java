/*
 * Loads a Bitmap from an http(s) URL or a local file path and shrinks it in two passes. The first
 * pass samples it down by the integer ratio of its longer side to 480 (landscape) or 800
 * (portrait). The second re-encodes it at falling JPEG quality until it is under about 100 KB.
 * getNetOrBitmap chooses the source, getimage and getBitMBitmap load the image, comp samples it
 * and compressImage runs the quality loop. The picType field picks PNG or JPEG for some encodes
 * and belongs to one instance, since getIntance always returns a new object.
 */
package com.lorvelia.tbloginandshareplugin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

class ImageUtils {
    private int picType; //0 是png 1是jpg
    public static ImageUtils getIntance() {
        return new ImageUtils();
    }
    /**
     * 设置下载的文件格式(resize的文件格式)
     *
     * @param switcher
     *            0：png 1：jpg
     */
    public void setPicType(int switcher) {
        picType = switcher;
    }

    public Bitmap getNetOrBitmap(String s) {
        Bitmap b;
        // Any string starting with "http", https included, is downloaded; anything else is read as
        // a file path. Only the file path uses this instance's picType, because downloads go
        // through a new instance.
        if (s.startsWith("http")) {
            b = this.getBitMBitmap(s);
        } else {
            b = this.getimage(s);
        }
        Log.d("getNetOrBitmap", b == null ? "null": b.toString());
        return b;
    }
    /*压缩图片
   */
    public Bitmap compressImage(Bitmap image) {


        ByteArrayOutputStream baos = new ByteArrayOutputStream();


        if (picType == 0) {
            image.compress(Bitmap.CompressFormat.PNG, 100, baos);
        } else {

            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        int options = 100;


        // Integer division means the loop stops once the data is below 103,424 bytes (101 KB). It
        // re-encodes as JPEG at quality 100, 90, and so on down to 0, so there are at most eleven
        // passes, and the last result is kept even if it is still larger.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {	//循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();//重置baos即让下一次的写入覆盖之前的内容
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//如果图片大于100kb，将options减10，继续压缩
            options -= 10;
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片

        return bitmap;

    }

    /*
    压缩本地图片

     */
    public Bitmap getimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;//
        float ww = 480f;//
        int be = 1;
        // Example: 1920x1080 gives be = 4 (1920/480) and 1080x1920 gives be = 2 (1920/800); a
        // square image, or one within 480 wide or 800 high, keeps be = 1.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }

        if (be <= 0) {
            be = 1;
        }

        newOpts.inSampleSize = be;//设置采样率

        Bitmap bitmap1 = BitmapFactory.decodeFile(srcPath, newOpts);
        Log.d("111bitmap", bitmap1 == null ? "null": bitmap1.toString());
        // Returns null when the file cannot be decoded.
        return bitmap1 == null ? null : comp(bitmap1);//再进行质量压缩
    }



    public Bitmap comp(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The threshold length/1024 > 1024 means at least 1,049,600 bytes; below that the
        // quality-100 JPEG bytes are kept as they are.
        if (baos.toByteArray().length / 1024 > 1024) {	//判断如果图片大于1M,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
            baos.reset();//重置baos即清空baos
            if (picType == 0) {
                // PNG is lossless and ignores the quality value, so with picType 0 only the format
                // changes.
                image.compress(Bitmap.CompressFormat.PNG, 50, baos);
            } else {

                image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            }//这里压缩50%，把压缩后的数据存放到baos中
        }

        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;//
        float ww = 480f;//
        int be = 1;
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }

        if (be <= 0) {
            be = 1;
        }

        newOpts.inSampleSize = be;//设置采样率


        // A new stream is needed because the bounds pass consumed the first one.
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        return compressImage(bitmap);//压缩好比例大小后再进行质量压缩
    }

    /*
    根据图片url拿他的名字，截取参数，判断图片的type
     */
    public void getPicTypeByUrl(String url) {

        if (url == null) {
            return;
        } else {
            if (url.equals("")) {
                return;
            }
        }

        String[] numVal = url.split("/");
        String img = "";
        // Takes the text after the last '/', query included: "a/b.JPG?x=1" yields "b.JPG?x=1",
        // which lowercases to contain ".jpg" and sets picType 1. A name with neither extension
        // leaves picType unchanged.
        if (numVal.length > 0) {
            img = numVal[numVal.length - 1];//获取数组的最后值就是图片的名字
        } else {
            img = numVal[0];
        }
        if ((img.toLowerCase()).contains(".png")) {

            this.setPicType(0);
        } else {
            if ((img.toLowerCase()).contains(".jpg") || (img.toLowerCase()).contains(".jpeg")) {

                this.setPicType(1);
            }
        }


    }

    /*
     @return bitmap
   根据图片路径获取bitmap
   */
    public static Bitmap getBitMBitmap(String urlpath) {
        Log.d("000bitmap", "null" + urlpath);
        Bitmap map = null;
        try {
            URL url = new URL(urlpath);
            URLConnection conn = url.openConnection();
            int length = ((HttpURLConnection) conn).getContentLength();
            Log.d("length", length + urlpath);
            conn.connect();
            // 下载资源
            InputStream is = conn.getInputStream();
            // The content length, when the server reports one, sizes the buffer; -1 falls back to
            // the default size.
            BufferedInputStream bufferedInput = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);

            map = BitmapFactory.decodeStream(bufferedInput);

            bufferedInput.close();
            is.close();

        } catch (IOException e) {
            // After an IOException map stays null, and null is returned without compression.
            e.printStackTrace();
        }

        // A decoded bitmap is then passed to comp on a fresh instance from getIntance, so picType
        // there is the default 0.
        Log.d("111bitmap", map != null ? map.toString() : "null");
        //下载完成后，对图片进行压缩处理/*******压缩地方**********

        Bitmap b = map != null ? getIntance().comp(map) : map;
        return b;
    }

}
