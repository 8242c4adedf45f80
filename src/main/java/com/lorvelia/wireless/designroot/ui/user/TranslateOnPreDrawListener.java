/*
 * One-shot pre-draw hook: once the panel is measured, it removes itself and moves the panel down
 * by its own height; returning false skips that frame, so the panel is never drawn unshifted.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.ViewTreeObserver;

class TranslateOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ImageGroupListFragment fragment;

    TranslateOnPreDrawListener(ImageGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreDraw() {
        fragment.panel.getViewTreeObserver().removeOnPreDrawListener(TranslateOnPreDrawListener.this);
        fragment.panel.setTranslationY(fragment.panel.getMeasuredHeight());
        return false;
    }
}
