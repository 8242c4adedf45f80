/*
 * Drawable.Callback that ignores which drawable asked and forwards invalidation and scheduling to
 * the owning DotsProgressDrawable, so the renderer can request redraws with a null drawable.
 */
package com.lorvelia.wireless.designroot.view;

import android.graphics.drawable.Drawable;

class DrawableCallbackAdapter implements Drawable.Callback {

    final DotsProgressDrawable owner;

    DrawableCallbackAdapter(DotsProgressDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        owner.invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        owner.scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        owner.unscheduleSelf(what);
    }
}
