/*
 * A Drawable that shows three dots and animates them through a host View. The constructor sizes
 * the dots from the display density and creates a DotsRenderer, whose redraw requests come back
 * through a DrawableCallbackAdapter to invalidateSelf. It also builds an endlessly restarting
 * SpinnerAnimation that feeds the renderer's left progress. start runs that animation on the host
 * and stop clears it; setProgress sets the right progress, which the renderer uses only while not
 * animating.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;

/**
 * A progress drawable made of three dots.
 */
public class DotsProgressDrawable extends Drawable implements Animatable {

    private final DotsRenderer renderer;
    /**
     * The animations isRunning inspects; only the spinner is ever added.
     */
    private ArrayList<Animation> animations = new ArrayList<>();
    private View host;
    private int dotSpacing;
    private int intrinsicWidth;
    private int intrinsicHeight;
    private int dotDiameter;
    private Resources resources;
    private Animation animation;

    /**
     * The renderer reads only the first two entries.
     */
    private final int[] colors = new int[]{ 0xFFDFC1B9, 0xFFDF3031, 0xFF00FF00, 0xFF0000FF, 0xFF444444, 0xFF00FF00, 0xFFFFFFFF};

    public DotsProgressDrawable(Context context, View host) {
        this.host = host;

        resources = context.getResources();

        // make sure the progress drawables fits into the view
        initSizes();

        // Must follow initSizes, because the renderer receives dotSpacing by value.
        renderer = new DotsRenderer(callback, dotSpacing);
        renderer.setColors(colors);
        renderer.reset();

        setupAnimation();
    }

    /**
     * Computes the drawable sizes for the screen density.
     */
    private void initSizes() {
        // For example, density 2 gives spacing 12 and diameter 20, so the intrinsic size is 20*3 +
        // 12*2 = 84 wide by 20 high.
        float density = resources.getDisplayMetrics().density;

        // the spacing between two dots on start and center position
        dotSpacing = (int) (6 * density);

        // the diameter for all dots when they are positioned inside each other
        dotDiameter = (int) (10 * density);

        // The intrinsic values becomes important when using wrap_content. Because the
        // progress drawable doesn't take any space when using wrap_content.
        intrinsicHeight = dotDiameter;

        // the sum of the diameter of all three dots and the spacing between
        intrinsicWidth = dotDiameter * 3 + dotSpacing * 2;
    }

    private void setupAnimation() {
        DotsRenderer renderer = this.renderer;


        Animation maskAnimation = new SpinnerAnimation(this, renderer);
        maskAnimation.setRepeatCount(Animation.INFINITE);
        // RESTART runs progress from 0 to 1 again on each 333 ms cycle instead of reversing it.
        maskAnimation.setRepeatMode(Animation.RESTART);
        maskAnimation.setAnimationListener(new SpinnerAnimationListener(this, renderer));

        animation = maskAnimation;
        animations.add(animation);
    }

    @Override
    public void draw(Canvas canvas) {
        // Save and restore around the renderer, so canvas state it changes does not carry over to
        // later drawing.
        int saveCount = canvas.save();
        Rect bounds = getBounds();

        renderer.draw(canvas, bounds);

        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        renderer.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        renderer.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Always translucent, since the dots leave the rest of the bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public void start() {
        // Resetting both animation and renderer makes a restart begin at progress 0; setAnimating
        // comes after reset because reset clears that flag.
        animation.reset();
        renderer.reset();
        renderer.setAnimating(true);
        animation.setDuration(333L);
        // The animation belongs to the host view and advances as the host is drawn.
        host.startAnimation(animation);
    }

    @Override
    public void stop() {
        // Clearing the host animation and resetting the renderer returns to the idle, spread-out
        // look.
        host.clearAnimation();
        renderer.reset();
    }

    @Override
    public boolean isRunning() {
        // Running means some tracked animation has started and not yet ended.
        ArrayList<Animation> animations = this.animations;
        int N = animations.size();
        for (int i = 0; i < N; i++) {
            Animation animation = animations.get(i);
            if (animation.hasStarted() && !animation.hasEnded()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only visible while not animating; during the spinner, draw forces right progress to 0.
     */
    public void setProgress(float progress) {
        renderer.setRightProgress(progress);
    }

    /**
     * Field initializers run before the constructor body, so this is already set when the renderer
     * is created.
     */
    private Drawable.Callback callback = new DrawableCallbackAdapter(this);

}
