package com.lorvelia.wireless.designroot.view;

/**
 * Receives per-event scroll deltas and whether the list rests near the top.
 */
public interface ScrollStatusListener {
    void onScrolledBy(int diffY);

    void onScrollTop(boolean t);
}
