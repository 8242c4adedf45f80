/*
 * One-shot listener that, before the first draw, records askButton's bounds as startRect and
 * titleButton's as targetRect, the two ends of applyPullProgress. Returning false cancels that
 * single draw pass.
 */
package com.lorvelia.wireless.designroot;

import android.view.ViewTreeObserver;

class AskTabPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final AskListFragment owner;
    AskTabPreDrawListener(AskListFragment owner){
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        owner.titleButton.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.measureViewRect(owner.startRect, owner.askButton);
        owner.measureViewRect(owner.targetRect,  owner.titleButton);
        return false;
    }
}
