/*
 * Callback contract reporting a tab's translation offset and its shown or hidden state.
 */
package com.lorvelia.wireless.designroot;

public interface StateCallback {

    void onTabTranslate(int diff);

    void onTabStatueChange(boolean isShow);

}
