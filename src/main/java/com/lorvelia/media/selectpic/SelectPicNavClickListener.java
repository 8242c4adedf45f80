/*
 * Click handler that routes a navigation tap to the picker activity's onSupportNavigateUp, the
 * method the support action bar uses for up.
 */
package com.lorvelia.media.selectpic;

import android.view.View;

class SelectPicNavClickListener implements View.OnClickListener {
         final TSelectPicActivity activity;
        SelectPicNavClickListener(TSelectPicActivity activity){
            this.activity = activity;
        }
        @Override
        public void onClick(View view) {
            activity.onSupportNavigateUp();
        }
    }
