package com.lorvelia.wireless.designroot.view;

/**
 * Receives scroll offsets, direction and progress, then a completion call.
 */
public interface ScrollProgressListener {
    public void onScrollUpdate(float targetOffset,float originOffset,int direction, float progress);
    public void onScrollDone();
}
