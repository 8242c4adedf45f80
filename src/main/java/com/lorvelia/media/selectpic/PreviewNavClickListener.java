/*
 * Click handler that routes a navigation tap to the preview activity's onSupportNavigateUp, the
 * method the support action bar uses for up.
 */
package com.lorvelia.media.selectpic;

import android.view.View;

 class PreviewNavClickListener implements View.OnClickListener
    {
        final TPreviewActivity activity;
        PreviewNavClickListener(TPreviewActivity activity)
        {
            this.activity = activity;
        }
        @Override
        public void onClick(View view) {
            activity.onSupportNavigateUp();
        }
    }
