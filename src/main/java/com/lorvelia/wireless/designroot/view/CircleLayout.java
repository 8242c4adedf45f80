/*
 * The refresh circle shown over the Q&A list's zooming header: while the header is pulled the
 * spinner's arrow and arc follow the pull (setScale); on release it grows in and spins until
 * stopRefreshing shrinks it away.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

public class CircleLayout extends RelativeLayout {

    private static final float CIRCLE_DIAMETER = 40f;

    View circleView;
    MaterialProgressDrawable progress;
    boolean refreshing;
    int currentOffsetTop;
    private int circleSize;
    private float startScale;
    private final Animation scaleAnimation;

    public CircleLayout(Context context) {
        this(context, null);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        circleSize = (int) (CIRCLE_DIAMETER * density);
        ShadowCircleView circle = new ShadowCircleView(context, 0xFFFAFAFA, CIRCLE_DIAMETER / 2);
        progress = new MaterialProgressDrawable(context, circle);
        progress.setBackgroundColor(0xFFFAFAFA);
        progress.setColorSchemeColors(0xFFDF3031, 0xFF34C083);
        progress.setAlpha(255);
        circle.setImageDrawable(progress);
        circleView = circle;
        LayoutParams lp = new LayoutParams(circleSize, circleSize);
        lp.addRule(CENTER_HORIZONTAL);
        addView(circleView, lp);
        circleView.setVisibility(GONE);
        scaleAnimation = new CircleLayoutAnimation(this);
        scaleAnimation.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        scaleAnimation.setInterpolator(new DecelerateInterpolator(2f));
        scaleAnimation.setAnimationListener(new CircleLayoutAnimationListener(this));
    }

    /** Follows a pull: the arrow and the arc grow with scale (1 = full pull). */
    public void setScale(float scale) {
        if (refreshing) {
            return;
        }
        if (circleView.getVisibility() != VISIBLE) {
            circleView.setVisibility(VISIBLE);
        }
        float s = Math.min(1f, scale);
        ViewCompat.setScaleX(circleView, s);
        ViewCompat.setScaleY(circleView, s);
        progress.showArrow(true);
        progress.setArrowScale(s);
        progress.setProgressRotation(scale);
        progress.setStartEndTrim(0, Math.min(0.8f, 0.8f * scale));
    }

    /** Released past the trigger: the circle grows to full size from the pull's scale and spins. */
    public void startRefreshing(float scale) {
        refreshing = true;
        startScale = Math.min(1f, scale);
        circleView.setVisibility(VISIBLE);
        progress.showArrow(false);
        circleView.clearAnimation();
        circleView.startAnimation(scaleAnimation);
    }

    public void stopRefreshing() {
        if (!refreshing && circleView.getVisibility() != VISIBLE) {
            return;
        }
        refreshing = false;
        circleView.clearAnimation();
        circleView.startAnimation(scaleAnimation);
    }

    public void startProgress() {
        circleView.setVisibility(VISIBLE);
        ViewCompat.setScaleX(circleView, 1f);
        ViewCompat.setScaleY(circleView, 1f);
        progress.showArrow(false);
        progress.start();
    }

    public void stopProgress() {
        progress.stop();
        if (!refreshing) {
            circleView.setVisibility(GONE);
        }
    }

    /** Grows the circle while refreshing starts, shrinks it once refreshing has stopped. */
    void setAnimationProgress(float value) {
        float scale = refreshing ? startScale + (1f - startScale) * value : 1f - value;
        ViewCompat.setScaleX(circleView, scale);
        ViewCompat.setScaleY(circleView, scale);
    }
}
