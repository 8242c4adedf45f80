/*
 * Hooks a PicZoomAnimator calls at the start and end of each zoom direction.
 */
package com.lorvelia.wireless.designroot.ui.discover.anima;

public interface ZoomCallback {

    void onZoomInStart();

    void onZoomInEnd();

    void onZoomOutStart();
    void onZoomOutEnd();
}
