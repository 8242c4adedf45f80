/*
 * Shows a circular progress spinner, a ShadowCircleView carrying a MaterialProgressDrawable, at
 * the top centre of a RelativeLayout. Each constructor ends in init, which builds the circle
 * through setupViews and then derives pixel sizes from screen density. onMeasure forces the circle
 * to that size and onLayout places it. Callers drive the spinner's look through setScale, and
 * start or stop it through setVisibility, which also hides or shows the parent.
 */
package com.lorvelia.wireless.designroot.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.lorvelia.wireless.designroot.R;

public class TRefreshCircle extends RelativeLayout {

    private static final float DECELERATE_INTERPOLATION_FACTOR = 2f;
    private static final float CIRCLE_DIAMETER = 25f;
    private static final float CIRCLE_DIAMETER_LARGE = 45f;
    private static final float MOTION_DISTANCE = 64f;

    private int circleWidth;
    private int circleHeight;

    ShadowCircleView progressCircle;
    MaterialProgressDrawable progressDrawable;
    private int animationDuration;
    private DecelerateInterpolator decelerateInterpolator;

    private boolean useLargeSize;
    protected int targetOffset;
    /**
     * Stays -1 until init sets it to 64dp in pixels, e.g. 192 at density 3.
     */
    float refreshTrigger = -1;

    protected int originalOffset;

    private final float startScale = 0.8f * 1.5f;
    private final float endScale = 4.999999f;

    /**
     * init replaces this with refreshTrigger / 0.20000005, about 960 at density 3.
     */
    private float spinnerScaleFactor = 319.99994f;

    private final Animation animateToStart = new RefreshCircleOffsetAnimation(this);

    boolean refreshing = false;
    int currentTop;

    private boolean notifying = false;

    private Animation.AnimationListener animationEndListener = new RefreshCircleAnimationListener(this);

    public TRefreshCircle(Context context) {
        super(context);
        init(getContext());
    }

    public TRefreshCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TRefreshCircle);
        // The first TRefreshCircle attribute present in XML is read as a boolean. useLargeSize has
        // to be set before init, because setupViews and the size step both read it.
        useLargeSize = a.getIndexCount() > 0 && a.getBoolean(a.getIndex(0), false);
        a.recycle();
        init(getContext());
    }

    public TRefreshCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TRefreshCircle);
        useLargeSize = a.getIndexCount() > 0 && a.getBoolean(a.getIndex(0), false);
        a.recycle();
        init(getContext());
    }

    @TargetApi(21)
    public TRefreshCircle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // This constructor reads no attributes, so like the one-argument constructor it always
        // builds the small circle.
        init(getContext());
    }

    private void init(Context context) {
        setupViews();
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        int size;
        // Diameter in whole pixels: 25dp or 45dp times density, truncated, so 75 or 135 px at
        // density 3.
        if (useLargeSize) {
            size = (int) (CIRCLE_DIAMETER_LARGE * metrics.density);
        } else {
            size = (int) (CIRCLE_DIAMETER * metrics.density);
        }
        this.circleWidth = size;
        this.circleHeight = size;
        refreshTrigger = MOTION_DISTANCE * metrics.density;
        spinnerScaleFactor = refreshTrigger * 1.0f / 0.20000005f;
        animationDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        decelerateInterpolator = new DecelerateInterpolator(DECELERATE_INTERPOLATION_FACTOR);
    }

    private void setupViews() {
        progressCircle = new ShadowCircleView(getContext(), 0xFFFAFAFA, useLargeSize ? 22f : 12f);
        progressDrawable = new MaterialProgressDrawable(getContext(), this);
        progressDrawable.setBackgroundColor(0xFFFAFAFA);
        progressCircle.setImageDrawable(progressDrawable);
        progressCircle.setVisibility(VISIBLE);
        // Only the small circle calls updateSizes(0); the large one keeps the sizes the drawable
        // was built with.
        if (!useLargeSize) {
            progressDrawable.updateSizes(0);
        }
        progressDrawable.setAlpha(255);
        progressDrawable.setColorSchemeColors(0xFFDF3031, 0xE80C8574, 0xFF9B2D2D, 0xFF34C083);
        addView(progressCircle);
    }

    /**
     * Maps a pull fraction onto the spinner. The arrow scale is capped at 1, the rotation equals
     * scale, and the arc is trimmed from 0 to 0.8 * scale but never past 0.8. Scale 0.5 gives
     * arrow 0.5 and trim 0 to 0.4; scale 2 gives arrow 1 and trim 0 to 0.8.
     */
    public void setScale(float scale) {
        progressDrawable.showArrow(true);
        progressDrawable.setArrowScale(Math.min(1.0f,scale));
        progressDrawable.setProgressRotation(scale);
        progressDrawable.setStartEndTrim(0,(Math.min(0.8f,0.8f*scale)));
    }

    @Override
    public void setVisibility(int visibility) {
        // GONE and INVISIBLE both stop the drawable, and VISIBLE restarts it with the arrow. The
        // same visibility is applied to the parent first, so hiding the circle hides its container
        // too.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            progressDrawable.stop();
        } else {
            progressDrawable.start();
            progressDrawable.showArrow(true);
        }
        ViewGroup vg = (ViewGroup) getParent();
        if (vg != null) {
            vg.setVisibility(visibility);
        }
        super.setVisibility(visibility);
    }

    private void setAnimationProgress(float progress) {
        ViewCompat.setScaleX(progressCircle, progress);
        ViewCompat.setScaleY(progressCircle, progress);
    }

    void setTargetOffsetTopAndBottom(int offset) {
        // offsetTopAndBottom moves the circle relative to where it is now, so offsets from
        // repeated calls add up; bringToFront keeps it drawn above other children.
        progressCircle.bringToFront();
        progressCircle.offsetTopAndBottom(offset);
        currentTop = progressCircle.getTop();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed,left,top,right,bottom);

        // The full width, halved below to centre the circle horizontally.
        int width = getMeasuredWidth();

        // Each half is divided separately with integer division, so an odd circle width loses a
        // pixel: width 1080 and circle 75 give left 503 and right 577.
        int childMarginW = progressCircle.getMeasuredWidth();
        int childMarginH = progressCircle.getMeasuredHeight();

        progressCircle.layout(
                width / 2 - childMarginW / 2,
                0,
                width / 2 + childMarginW / 2,
                childMarginH
        );
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The circle is measured after the layout's own pass at exactly circleWidth by
        // circleHeight, so its density-based size overrides its layout params.
        progressCircle.measure(MeasureSpec.makeMeasureSpec(circleWidth,MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(circleHeight,MeasureSpec.EXACTLY));
    }
}
