/*
 * When the title animation started by refreshOnShow ends, loads the first page and starts the
 * circle progress that onFinalizeResponse later stops.
 */
package com.lorvelia.wireless.designroot;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class AskAnimationEndListener extends AnimatorListenerAdapter {
    final AskListFragment owner;
    AskAnimationEndListener(AskListFragment owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.listController.loadFirstPage();
        owner.circleLayout.startProgress();
    }
}
