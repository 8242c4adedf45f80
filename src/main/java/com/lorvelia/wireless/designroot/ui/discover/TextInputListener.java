/*
 * Callbacks from TextInputPopup, each called after the popup has closed.
 */
package com.lorvelia.wireless.designroot.ui.discover;

public interface TextInputListener {
    void onPrimaryAction();
    void onSecondaryAction();
}
