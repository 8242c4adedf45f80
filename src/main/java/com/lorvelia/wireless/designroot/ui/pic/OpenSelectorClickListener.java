/*
 * Forwards every click to the host activity's openSelector(), whichever view was clicked.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.view.View;

/**
 * 点击后打开选择器
 */
class OpenSelectorClickListener implements ViewClickListener {
    final TPicDetailActivity activity;

    OpenSelectorClickListener(TPicDetailActivity host) {
        activity = host;
    }

    @Override
    public void onClick(View view) {
        activity.openSelector();
    }
}
