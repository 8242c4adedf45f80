/*
 * Adds no behaviour to AnimationCompat and only passes the context and target to its constructor.
 */
package com.lorvelia.wireless.designroot.anim;

import android.content.Context;
import android.view.View;

/**
 * 即 AnimationCompat
 */
public class BottomViewAnimator extends AnimationCompat {
    public BottomViewAnimator(Context context, View target) {
        super(context, target);
    }
}
