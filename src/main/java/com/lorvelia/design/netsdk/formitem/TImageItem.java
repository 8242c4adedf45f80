/*
 * Turns an image file into the bytes of a multipart form part. getValue first reads only the
 * file's bounds and sizes a target that fits the maximum box while keeping the aspect ratio. It
 * then decodes at a power-of-two subsample, scales down if still larger, rotates by the EXIF
 * orientation and returns JPEG bytes at quality 80. Each call re-reads and re-encodes the file.
 */
package com.lorvelia.design.netsdk.formitem;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 功能说明: 图片FormItem
 */
public class TImageItem implements TIFormItem {

    public final static int MAX_WIDTH = 600;
    public final static int MAX_HEIGHT = 600;

    private String mKey;
    private String mPicPath;
    private int mPicMaxWidth;
    private int mPicMaxHeight;

    /**
     * A zero bound makes that side follow the other by aspect ratio in getResizedDimension, and
     * two zero bounds keep the original size.
     */
    public TImageItem(String key, String picPath, int maxWith, int maxHeight) {
        this.mPicPath = picPath;
        this.mPicMaxWidth = maxWith;
        this.mPicMaxHeight = maxHeight;
        this.mKey = key;
    }

    public TImageItem(String key, String picPath) {
        this(key, picPath, MAX_WIDTH, MAX_HEIGHT);
    }

    @Override
    public String getMime() {
        return "image/jpeg";
    }

    @Override
    public byte[] getValue() {
        byte[] body = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight, so sizing
        // needs no pixel memory.
        BitmapFactory.decodeFile(mPicPath, bitmapOptions);
        int actualWidth = bitmapOptions.outWidth;
        int actualHeight = bitmapOptions.outHeight;
        // Then compute the dimensions we would ideally like to decode to.
        int desiredWidth = getResizedDimension(mPicMaxWidth, mPicMaxHeight, actualWidth, actualHeight, ImageView.ScaleType.CENTER);
        // The axes are swapped for the height. For a 2000x1500 photo and a 600x600 box, 600*0.75 =
        // 450 fits, so the width is 600; 600*1.33 = 800 exceeds 600, so the height becomes 450.
        int desiredHeight = getResizedDimension(mPicMaxHeight, mPicMaxWidth, actualHeight, actualWidth, ImageView.ScaleType.CENTER);
        // Decode to the nearest power of two scaling factor.
        bitmapOptions.inJustDecodeBounds = false;
        // Here both ratios are about 3.33, so the sample size is 2 and the decode yields 1000x750.
        bitmapOptions.inSampleSize = findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
        Bitmap tempBitmap = BitmapFactory.decodeFile(mPicPath, bitmapOptions);
        Bitmap resBitmap;
        // If necessary, scale down to the maximal acceptable size.
        if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
            // Filtered scaling to the exact target, e.g. 1000x750 down to 600x450; only the scaled
            // copy is used afterwards, so the sampled one is recycled.
            resBitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
            tempBitmap.recycle();
        } else {
            // A 400x300 source against its 600x450 target lands here, so images are never
            // enlarged.
            resBitmap = tempBitmap;
        }
        resBitmap = fixAutoOrientation(mPicPath, resBitmap);
        resBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        body = bos.toByteArray();
        return body;
    }

    @Override
    public String getName() {
        return mKey;
    }

    @Override
    public String getFileName() {
        return (new File(mPicPath)).getName();
    }

    /**
     * Primary is the side returned and secondary the other. With CENTER, as getValue passes, the
     * primary starts at its maximum and shrinks when the secondary, scaled by the source aspect
     * ratio, would exceed its own maximum, so the result fits the box; CENTER_CROP grows it until
     * the box is covered instead.
     */
    private static int getResizedDimension(int maxPrimary, int maxSecondary, int actualPrimary, int actualSecondary, ImageView.ScaleType scaleType) {
        if ((maxPrimary == 0) && (maxSecondary == 0)) {
            return actualPrimary;
        } else if (scaleType == ImageView.ScaleType.FIT_XY) {
            if (maxPrimary == 0) {
                return actualPrimary;
            } else {
                return maxPrimary;
            }
        } else if (maxPrimary == 0) {
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        } else if (maxSecondary == 0) {
            return maxPrimary;
        }

        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            if ((resized * ratio) < maxSecondary) {
                resized = (int) (maxSecondary / ratio);
            }

        } else {
            if ((resized * ratio) > maxSecondary) {
                resized = (int) (maxSecondary / ratio);
            }
        }
        return resized;
    }

    /**
     * Largest power of two not above the smaller shrink ratio, so the subsampled bitmap stays at
     * least as large as the target on both sides; ratios below 2 give 1.
     */
    static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        while ((n * 2) <= ratio) {
            n *= 2;
        }
        return (int) n;
    }

    /**
     * Maps the EXIF orientations for 90, 180 and 270 degrees to that rotation; any other value,
     * including mirrored ones, or an unreadable file gives rotation 0.
     */
    public static Bitmap fixAutoOrientation (String photoPath, Bitmap bit) {
        int orientation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(photoPath);
            String rotation = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);
            // A missing tag makes getAttribute return null, and parseInt then throws
            // NumberFormatException.
            orientation = Integer.parseInt(rotation);
            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90: {
                orientation = 90;
            }
            break;
            case ExifInterface.ORIENTATION_ROTATE_180: {
                orientation = 180;
            }
            break;
            case ExifInterface.ORIENTATION_ROTATE_270: {
                orientation = 270;
            }
            break;
            default: {
                orientation = 0;
            }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            // no or invalid orientation tag: keep the image unrotated
            orientation = 0;
        }

        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        return Bitmap.createBitmap(bit,0,0,bit.getWidth(),bit.getHeight(), matrix,true);

    }

}
