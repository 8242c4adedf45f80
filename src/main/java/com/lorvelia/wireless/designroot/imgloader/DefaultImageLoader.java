/*
 * Implements TIImageLoader on top of BaseImageLoader by choosing one of its three option sets per
 * call: roundedOptions for plain images, circleOptions for circles and adjustableOptions for
 * custom corner radii. Most entry points return silently on a null or empty URI. The ByType
 * variants convert the path with toUri before delegating, and requests with callbacks wrap the
 * ImageLoadCallback in listener adapters.
 */
package com.lorvelia.wireless.designroot.imgloader;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lorvelia.wireless.designroot.application.TApplication;
import com.lorvelia.wireless.designroot.imgloader.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;

public class DefaultImageLoader extends BaseImageLoader implements TIImageLoader {

    public DefaultImageLoader() {
        super(TApplication.getAppContext());
    }

    @Override
    public void displayImage(String imageUri, ImageView imageView) {
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }
        imageLoader.displayImage(imageUri, imageView, roundedOptions);
    }

    @Override
    public void displayImageByType(String imageUri, ImageView imageView, LoadType type) {
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }
        imageUri = toUri(imageUri, type);
        displayImage(imageUri, imageView);
    }

    @Override
    public void displayImageWithCallback(String imageUri, ImageView imageView, ImageLoadCallback callback) {
        // Unlike the other entry points, this one has no empty check and uses the unguarded
        // listeners, so callback must not be null.
        imageLoader.displayImage(imageUri, imageView, roundedOptions, new LoadingCallbackListener(this, callback), new ProgressCallbackListener(this, callback));
    }

    @Override
    public void displayCircleImage(String imageUri, ImageView imageView) {
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }
        imageLoader.displayImage(imageUri, imageView, circleOptions);
    }

    @Override
    public void displayCircleImageByType(String imageUri, ImageView imageView, LoadType type) {
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }
        imageUri = toUri(imageUri, type);
        displayCircleImage(imageUri, imageView);
    }

    @Override
    public void displayRoundedImage(String imageUri, ImageView imageView, int cornerRadius) {
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }
        // 0：普通图片，360：圆形图片，其余按圆角半径显示
        if (cornerRadius == 0) {
            displayImage(imageUri, imageView);
        } else if (cornerRadius == 360) {
            displayCircleImage(imageUri, imageView);
        } else {
            displayRounded(imageUri, imageView, cornerRadius);
        }
    }

    private void displayRounded(String imageUri, ImageView imageView, int cornerRadius) {
        if (TextUtils.isEmpty(imageUri)) {
            return;
        }
        displayRoundedWithCallback(imageUri, imageView, cornerRadius, null);
    }

    private void displayRoundedWithCallback(String imageUri, ImageView imageView, int cornerRadius, ImageLoadCallback callback) {
        // Each request gets its own displayer with its radius, as the display runs only when the
        // image has loaded. A null callback is accepted here because the NullSafe listeners check it.
        RoundedBitmapDisplayer displayer = new RoundedBitmapDisplayer();
        displayer.setCornerRadius(cornerRadius);
        DisplayImageOptions options = new DisplayImageOptions.Builder().cloneFrom(adjustableOptions).displayer(displayer).build();
        imageLoader.displayImage(imageUri, imageView, options, new NullSafeLoadingListener(this, callback), new NullSafeProgressListener(this, callback));
    }

    @Override
    public void displayImage(String imageUri, ImageView imageView, LoadType type) {
        displayImageByType(imageUri, imageView, type);
    }

    @Override
    public void displayImage(String imageUri, ImageView imageView, int cornerRadius) {
        displayRoundedImage(imageUri, imageView, cornerRadius);
    }

    @Override
    public void displayImageWithPlaceholder(String imageUri, ImageView imageView, int placeHolderResId) {
        imageView.setImageResource(placeHolderResId);
        displayImage(imageUri, imageView);
    }

    @Override
    public void displayAvatar(String imageUri, ImageView imageView) {
        displayCircleImage(imageUri, imageView);
    }

    @Override
    public void loadImage(String imageUri, ImageView imageView) {
        displayImage(imageUri, imageView);
    }

    @Override
    public void loadImage(String imageUri, ImageView imageView, LoadType type) {
        displayImageByType(imageUri, imageView, type);
    }

    @Override
    public File getCachedFile(String imageUri) {
        // Looks up the string exactly as given, with no toUri conversion, so a caller that used a
        // ByType method must pass the converted URI.
        return imageLoader.getDiskCache().get(imageUri);
    }
}
