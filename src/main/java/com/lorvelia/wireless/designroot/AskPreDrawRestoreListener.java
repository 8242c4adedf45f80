/*
 * After a state restore, waits for layout, then re-measures both rects and reapplies the saved
 * progress and button label, treating an offset below 0.5 as collapsed. It removes itself, so this
 * runs only once.
 */
package com.lorvelia.wireless.designroot;

import android.view.ViewTreeObserver;

class AskPreDrawRestoreListener implements ViewTreeObserver.OnPreDrawListener{
    final AskListFragment owner;
    AskPreDrawRestoreListener(AskListFragment owner){
        this.owner = owner;
    }

    @Override
    public boolean onPreDraw() {
        owner.listView.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.measureViewRect(owner.startRect, owner.askButton);
        owner.measureViewRect(owner.targetRect, owner.titleButton);
        owner.applyPullProgress(owner.pageOffset);
        owner.updateAskButtonText(owner.pageOffset < 0.5);
        return false;
    }
}
