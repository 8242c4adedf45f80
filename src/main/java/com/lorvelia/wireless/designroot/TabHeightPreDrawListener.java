/*
 * One-shot pre-draw hook that records the main tab layout's measured height once it has been laid
 * out.
 */
package com.lorvelia.wireless.designroot;

import android.view.ViewTreeObserver;

class TabHeightPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final TMainActivity host;

    TabHeightPreDrawListener(TMainActivity host) {
        this.host = host;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so it runs only once.
        host.mTabLayout.getViewTreeObserver().removeOnPreDrawListener(this);
        host.mTabHeight = host.mTabLayout.getMeasuredHeight();
        // Returning false cancels this drawing pass; the next frame draws normally.
        return false;
    }
}
