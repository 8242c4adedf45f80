package com.lorvelia.wireless.designroot.view;

/**
 * Same progress callbacks as ScrollProgressListener, ending with onScrollComplete.
 */
public interface ScrollProgressFinishListener {
    public void onScrollUpdate(float targetOffset,float originOffset,int direction, float progress);
    public void onScrollComplete();
}
