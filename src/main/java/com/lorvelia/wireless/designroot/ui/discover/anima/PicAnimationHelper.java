/*
 * Exposes PicZoomAnimator under other method names: entering calls zoomIn, leaving calls zoomOut,
 * and both listener setters end in setCallback. AnimationStateListener is a second callback shape
 * that is adapted to ZoomCallback, with zoom-in mapped to enter and zoom-out to exit.
 */
package com.lorvelia.wireless.designroot.ui.discover.anima;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

/**
 * 大图页的放大进入/缩小退出动画(PicZoomAnimator 的另一组名字)
 */
public class PicAnimationHelper extends PicZoomAnimator {

    /**
     * 动画状态监听(另一种写法)
     */
    public interface AnimationStateListener {
        void onEnterStart();

        void onEnterEnd();

        void onExitStart();

        void onExitEnd();
    }

    public PicAnimationHelper(Activity activity, ImageView imageView) {
        super(activity, imageView);
    }

    public void setPicContentView(View view) {
        setFadeView(view);
    }

    /**
     * 设置动画数据并开始进入动画
     */
    public void setAnimData(TPicAnimInfo anim, String image) {
        // Makes the same call as startEnterAnimation, so setting the data also starts the zoom-in.
        zoomIn(anim, image);
    }

    public void startEnterAnimation(TPicAnimInfo anim, String image) {
        zoomIn(anim, image);
    }

    public void startExitAnimation(TPicAnimInfo anim, String image) {
        zoomOut(anim, image);
    }

    public void setAnimationListener(ZoomCallback callback) {
        setCallback(callback);
    }

    public void setAnimationStateListener(final AnimationStateListener listener) {
        // The listener is captured without a null check and called from every callback, so it must
        // not be null.
        setCallback(new ZoomCallback() {
            @Override
            public void onZoomInStart() {
                listener.onEnterStart();
            }

            @Override
            public void onZoomInEnd() {
                listener.onEnterEnd();
            }

            @Override
            public void onZoomOutStart() {
                listener.onExitStart();
            }

            @Override
            public void onZoomOutEnd() {
                listener.onExitEnd();
            }
        });
    }
}
