/*
 * Selection callback for the big-picture activity that takes no action on the selection state it
 * is given.
 */
package com.lorvelia.media.selectpic;

class IgnoreSelectionListener implements SelectionListener{

    final TSelectPicInBigActivity activity;
        IgnoreSelectionListener(TSelectPicInBigActivity activity){
            this.activity = activity;
        }
        @Override
        public void onSelectionChanged(boolean isSelected) {
        }
    }
