/*
 * Callback contract with two hooks that a page implements: one for when its data is cleared and
 * one for setting up its fields.
 */
package com.lorvelia.wireless.designroot.ui.user;

public interface PageActionListener {
    public void onDataCleared();
    public void initFields();
}
