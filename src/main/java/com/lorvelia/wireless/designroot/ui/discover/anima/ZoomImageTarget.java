/*
 * Glide target that starts a prepared zoom-out AnimatorSet only once the image load is over: on
 * success it first puts the loaded drawable into the owner's ImageView, and on failure it starts
 * with whatever the view already shows.
 */
package com.lorvelia.wireless.designroot.ui.discover.anima;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.nineoldandroids.animation.AnimatorSet;

class ZoomImageTarget extends SimpleTarget<GlideDrawable> {
    final PicZoomAnimator owner;
    final AnimatorSet animatorSet;

    ZoomImageTarget(PicZoomAnimator owner, AnimatorSet animatorSet) {
        this.owner = owner;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        System.out.println("SimpleTarget onResourceReady");
        owner.imageView.setImageDrawable(resource);
        animatorSet.setDuration(owner.duration).start();
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        System.out.println("SimpleTarget onLoadFailed");
        // Starting here too means the animation and its listener still run, so running is cleared
        // even when loading fails.
        animatorSet.setDuration(owner.duration).start();
    }
}
