/*
 * Keeps a shown flag next to the sliding done by ScrollSlider. show and hide set the flag first
 * and then start the slide back or out. setShown changes only the flag.
 */
package com.lorvelia.wireless.designroot.anim;

import android.content.Context;
import android.view.View;

import com.lorvelia.wireless.designroot.slide.ScrollSlider;

/**
 * 滑入/滑出一个栏(顶部栏向上, 底部栏向下), 即 slide.ScrollSlider 加上显示状态
 */
public class AnimationCompat extends ScrollSlider {
    private boolean shown = true;

    public AnimationCompat(Context context, View target) {
        super(context, target);
    }

    /** 滑回原位 */
    public void show() {
        shown = true;
        slideBack();
    }

    /**
     * 滑出
     *
     * @param up true 向上滑出(顶部栏), false 向下滑出(底部栏)
     */
    public void hide(boolean up) {
        shown = false;
        slide(up);
    }

    public void animateShow() {
        show();
    }

    public void animateHide(boolean up) {
        hide(up);
    }

    /** 停止当前动画 */
    public void cancel() {
        stop();
    }

    /**
     * This starts no slide, so after this call the flag can differ from where the bar actually is.
     */
    public void setShown(boolean shown) {
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }
}
