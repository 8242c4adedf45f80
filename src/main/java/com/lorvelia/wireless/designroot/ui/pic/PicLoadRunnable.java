/*
 * Starts the activity's animation, moves its fragments, clears the mIsMove flag and then loads
 * image groups, in that order.
 */
package com.lorvelia.wireless.designroot.ui.pic;

class PicLoadRunnable implements Runnable {

    final TPicDetailActivity owner;

    PicLoadRunnable(TPicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mAnimationCompat.slideBack();
        owner.setFragmentMove();
        owner.mIsMove = false;
        owner.loadImageGroup();
    }

}
