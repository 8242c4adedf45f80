package com.lorvelia.wireless.designroot.ui.cases;

/**
 * Callbacks a case list fragment uses to report pull progress and the start and end of a refresh
 * to its host.
 */
public interface RatioListener {

    void onRatioChange(float ratio, float translateFactor, int status, float y);
    void refresh();
    void stopRefresh();
}
