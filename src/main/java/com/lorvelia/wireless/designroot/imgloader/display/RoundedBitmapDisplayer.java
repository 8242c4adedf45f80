/*
 * Wraps each bitmap in a new RoundedDrawable using the current corner radius. For network,
 * disk-cache and memory-cache loads it then runs a 250 ms alpha fade on the wrapped view.
 */
package com.lorvelia.wireless.designroot.imgloader.display;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Displays the bitmap with rounded corners and a fade-in animation.
 */
public class RoundedBitmapDisplayer implements BitmapDisplayer {


    /**
     * Stays 0, which draws square corners, until setCornerRadius is called.
     */
    private int cornerRadius;


    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Targets other than ImageViewAware are rejected with IllegalArgumentException before any
        // drawable is created.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }

        // The radius is read here at display time, so changing it later affects only images
        // displayed afterwards.
        imageAware.setImageDrawable(new RoundedDrawable(bitmap, cornerRadius));

        if(loadedFrom == LoadedFrom.NETWORK || loadedFrom == LoadedFrom.DISC_CACHE || loadedFrom == LoadedFrom.MEMORY_CACHE){
            animateView(imageAware.getWrappedView(),250);
        }
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public static void animateView(View imageView, int durationMillis) {
        if (imageView != null) {
            AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
            fadeImage.setDuration(durationMillis);
            fadeImage.setInterpolator(new DecelerateInterpolator());
            imageView.startAnimation(fadeImage);
        }
    }
}
