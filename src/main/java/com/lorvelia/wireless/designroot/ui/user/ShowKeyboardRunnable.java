/*
 * Delayed task that showPanel in the image-group fragment posts; when run, it opens the soft
 * keyboard for the panel's input field.
 */
package com.lorvelia.wireless.designroot.ui.user;

class ShowKeyboardRunnable implements Runnable {
    final ImageGroupListFragment fragment;

    ShowKeyboardRunnable(ImageGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showKeyboard();
    }
}
