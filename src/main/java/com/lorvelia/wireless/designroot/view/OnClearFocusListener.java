/*
 * Callback invoked when focus is cleared; it takes no arguments.
 */
package com.lorvelia.wireless.designroot.view;

public interface OnClearFocusListener {
    void onClearFocus();
}
