package com.lorvelia.wireless.designroot.view;

public interface PullZoomReleaseListener {
    public void onPullReleased();
}
