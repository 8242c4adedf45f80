/*
 * Animates a view's translationY with a linear Scroller. slide and slideBack start a scroll from
 * the current translation and post this Runnable. run applies each computed offset and reposts
 * itself until the scroll finishes. targetHeight is read at construction, or set by HeightUpdater
 * on the next pre-draw if it is still zero then.
 */
package com.lorvelia.wireless.designroot.slide;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * Animates the vertical translation of a view.
 */
public class ScrollSlider implements Runnable {
    private final int duration = 250;
    private Scroller scroller;
    View target;
    int targetHeight;

    public ScrollSlider(Context ctx, View target) {
        this.scroller = new Scroller(ctx, new LinearInterpolator());

        this.target = target;
        targetHeight = target.getMeasuredHeight();
        if (targetHeight == 0) {
            target.getViewTreeObserver().addOnPreDrawListener(new HeightUpdater(this));
        }
    }

    /** Scrolls the target vertically. */
    public void slide(boolean expand) {
        int dy = (int) ViewCompat.getTranslationY(target) + targetHeight;
        if (!expand) {
            dy = (int) ViewCompat.getTranslationY(target) - targetHeight;
        }

        // The duration scales with the current translation over the height. At translation -100
        // with height 200, this gives 250*100/200 = 125 ms. A result of zero falls back to 250 ms.
        int duration = (int) Math.abs(this.duration * ViewCompat.getTranslationY(target) * 1.0f / targetHeight);
        if (duration == 0) {
            duration = this.duration;
        }
        // The scroll ends at translation minus dy. Expanding from 0 with height 200 gives dy 200,
        // so the scroll runs to -200.
        scroller.startScroll(0, (int) ViewCompat.getTranslationY(target), 0, -dy, duration);
        ViewCompat.postOnAnimation(target, this);
    }

    public void slideBack() {
        int dy = (int) ViewCompat.getTranslationY(target);
        // Moves the translation back to zero, taking time in proportion to the distance. Unlike
        // slide, a zero duration is not replaced.
        int duration = (int) Math.abs(this.duration * ViewCompat.getTranslationY(target) * 1.0f / targetHeight);
        scroller.startScroll(0, (int) ViewCompat.getTranslationY(target), 0, -dy, duration);
        ViewCompat.postOnAnimation(target, this);
    }

    /** Stops scrolling animation. */
    public void stop() {
        // Aborts only a scroll that is still running, which also makes run stop reposting itself.
        if (scroller.computeScrollOffset()) {
            scroller.abortAnimation();
        }
    }

    @Override
    public void run() {
        if (scroller.computeScrollOffset()) {
            ViewCompat.setTranslationY(target, scroller.getCurrY());
            ViewCompat.postOnAnimation(target, this);
        }
    }
}
