/*
 * Shows a loaded bitmap in the wrapped view at once and, depending on where the image came from,
 * fades the view in from transparent to opaque. Three per-source flags fixed at construction
 * decide which sources animate. The static helper does the fade itself and can be called without
 * an instance.
 */
package com.lorvelia.wireless.designroot.imgloader.display;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

public class FadeBitmapDisplayer implements BitmapDisplayer {
    private final int animationDuration;

    private final boolean animateFromNetwork;
    private final boolean animateFromDiscCache;
    private final boolean animateFromMemoryCache;

    /**
     * Animates every source, so new FadeBitmapDisplayer(300) fades network, disk-cache and
     * memory-cache loads over 300 ms.
     */
    public FadeBitmapDisplayer(int durationMillis) {
        this(durationMillis, true, true, true);
    }

    public FadeBitmapDisplayer(int durationMillis, boolean animateFromNetwork, boolean animateFromDisk,
                               boolean animateFromMemory) {
        this.animationDuration = durationMillis;
        this.animateFromNetwork = animateFromNetwork;
        this.animateFromDiscCache = animateFromDisk;
        this.animateFromMemoryCache = animateFromMemory;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // The bitmap is set before any animation starts, so the fade runs over the final image.
        imageAware.setImageBitmap(bitmap);

        // Each flag is paired with exactly one source: with (300, true, false, false) only NETWORK
        // loads fade and cached ones appear at once.
        if ((animateFromNetwork && loadedFrom == LoadedFrom.NETWORK) ||
                (animateFromDiscCache && loadedFrom == LoadedFrom.DISC_CACHE) ||
                (animateFromMemoryCache && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
            animateView(imageAware.getWrappedView(), animationDuration);
        }
    }

    /**
     * Animates {@link View view} with "fade-in" effect
     *
     * @param imageView      {@link View} which displays the image
     * @param durationMillis The length of the animation in milliseconds
     */
    public static void animateView(View imageView, int durationMillis) {
        // When the wrapped view is null nothing animates, and the bitmap set earlier stays shown.
        if (imageView != null) {
            AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
            fadeImage.setDuration(durationMillis);
            fadeImage.setInterpolator(new DecelerateInterpolator());
            imageView.startAnimation(fadeImage);
        }
    }
}
