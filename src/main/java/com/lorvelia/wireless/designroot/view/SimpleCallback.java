/*
 * A single trigger callback that takes no arguments and returns nothing.
 */
package com.lorvelia.wireless.designroot.view;

public interface SimpleCallback {
    void onTrigger();
}
