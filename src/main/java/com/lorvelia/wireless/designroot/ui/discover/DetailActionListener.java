/*
 * Maps the two actions of a text input bar onto the detail activity: the primary action calls
 * makeFriends and the secondary action calls sharepop.
 */
package com.lorvelia.wireless.designroot.ui.discover;

class DetailActionListener implements TextInputListener{

    final TDesignerDetailActivity activity;

    DetailActionListener(TDesignerDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPrimaryAction() {
        activity.makeFriends();
    }

    @Override
    public void onSecondaryAction() {
        activity.sharepop();
    }
}
