/*
 * ImageView that animates between a thumbnail's on-screen rectangle and its own fitted image.
 * startTransform computes the starting transform once. A ValueAnimator then drives a fraction from
 * 0 to 1 when entering or from 1 to 0 when leaving, and apply turns that fraction into scale,
 * translation and black background alpha. Both listener types are told of the start and the end,
 * and a running flag drops new requests while an animation plays.
 */
package com.lorvelia.wireless.designroot.ui.discover.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 全屏图片: 从小图的位置放大进入(transformIn), 缩小回小图的位置退出(transformOut).
 * 状态 1 = 进入, 2 = 退出.
 */
public class SmoothImageView extends ImageView {
    public static final int STATE_TRANSFORM_IN = 1;
    public static final int STATE_TRANSFORM_OUT = 2;
    private static final long DURATION = 300;

    /**
     * 变换监听(另一种写法)
     */
    public interface OnTransformListener {
        void onTransformComplete(int status);

        void onTransformStart(int status);
    }

    /**
     * Must be set before transformIn or transformOut; without it, the image stays at full size and
     * only the background fades.
     */
    private ImgLocation originalInfo;
    private AnimStateCallback animStateCallback;
    private OnTransformListener transformListener;
    /**
     * The view has its own drawable so its alpha can change each frame; init starts it fully
     * transparent.
     */
    private final ColorDrawable background = new ColorDrawable(Color.BLACK);
    private boolean running;

    public SmoothImageView(Context context) {
        super(context);
        init();
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmoothImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setScaleType(ScaleType.FIT_CENTER);
        background.setAlpha(0);
        setBackground(background);
    }

    public void setOriginalInfo(ImgLocation info) {
        this.originalInfo = info;
    }

    public void setOnTransformListener(AnimStateCallback callback) {
        this.animStateCallback = callback;
    }

    public void setOnTransformListener(OnTransformListener listener) {
        this.transformListener = listener;
    }

    public void transformIn() {
        startTransform(STATE_TRANSFORM_IN);
    }

    public void transformOut() {
        startTransform(STATE_TRANSFORM_OUT);
    }

    public void animateOut() {
        transformOut();
    }

    private void startTransform(final int state) {
        // A request made while another runs is dropped, not queued.
        if (running) {
            return;
        }
        if (getWidth() == 0 || getHeight() == 0) {
            // 还没有布局: 布局后再开始
            post(new Runnable() {
                @Override
                public void run() {
                    // If the view still has no size after one post, the listeners still receive a
                    // start and an end, with no animation.
                    if (getWidth() > 0 && getHeight() > 0) {
                        startTransform(state);
                    } else {
                        notifyStart(state);
                        notifyEnd(state);
                    }
                }
            });
            return;
        }
        running = true;
        // Computed once from the current layout and drawable, so a drawable set during the
        // animation does not change its path.
        final float[] from = originTransform();
        ValueAnimator animator = state == STATE_TRANSFORM_IN ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                apply(from, (Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                notifyStart(state);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared before notifying, so a listener may start the next transform from its
                // end callback.
                running = false;
                notifyEnd(state);
            }
        });
        // Applying the first frame before start avoids drawing one frame at the view's previous
        // scale and position.
        apply(from, state == STATE_TRANSFORM_IN ? 0f : 1f);
        animator.start();
    }

    /**
     * 与小图重合时的缩放和平移: {scale, translationX, translationY}
     */
    private float[] originTransform() {
        if (originalInfo == null || originalInfo.getWidth() <= 0 || originalInfo.getHeight() <= 0) {
            return new float[]{1f, 0f, 0f};
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        float contentW = getWidth();
        float contentH = getHeight();
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // With FIT_CENTER, the drawn image is the drawable scaled by the smaller of the two
            // ratios, so contentW and contentH are its visible size rather than the view's.
            float fit = Math.min(getWidth() * 1f / drawable.getIntrinsicWidth(), getHeight() * 1f / drawable.getIntrinsicHeight());
            contentW = drawable.getIntrinsicWidth() * fit;
            contentH = drawable.getIntrinsicHeight() * fit;
        }
        // Max makes the image cover the thumbnail. Example: a 1080x1920 view at 0,0 with a
        // 1000x500 drawable gives fit 1.08 and content 1080x540. A 216x108 thumbnail at 100,300
        // then gives scale 0.2 and offsets 208-540 = -332 and 354-960 = -606.
        float scale = Math.max(originalInfo.getWidth() / contentW, originalInfo.getHeight() / contentH);
        float viewCenterX = location[0] + getWidth() / 2f;
        float viewCenterY = location[1] + getHeight() / 2f;
        float originCenterX = originalInfo.getX() + originalInfo.getWidth() / 2f;
        float originCenterY = originalInfo.getY() + originalInfo.getHeight() / 2f;
        return new float[]{scale, originCenterX - viewCenterX, originCenterY - viewCenterY};
    }

    private void apply(float[] from, float fraction) {
        // Interpolates linearly between the start transform and the identity. In the example,
        // fraction 0.5 gives scale 0.6, translations -166 and -303, and background alpha
        // (int)127.5 = 127.
        float scale = from[0] + (1f - from[0]) * fraction;
        setScaleX(scale);
        setScaleY(scale);
        setTranslationX(from[1] * (1f - fraction));
        setTranslationY(from[2] * (1f - fraction));
        background.setAlpha((int) (255 * fraction));
    }

    private void notifyStart(int state) {
        // Each listener is optional; either, both or neither may be set.
        if (animStateCallback != null) {
            animStateCallback.onAnimStart(state);
        }
        if (transformListener != null) {
            transformListener.onTransformStart(state);
        }
    }

    private void notifyEnd(int state) {
        if (animStateCallback != null) {
            animStateCallback.onAnimEnd(state);
        }
        if (transformListener != null) {
            transformListener.onTransformComplete(state);
        }
    }
}
