/*
 * Connects pull-to-refresh to the case home fragment: while dragging, the header load layout
 * follows the pull; on release data reloads and the spinner starts, to be stopped by
 * onFinalizeResponse.
 */
package com.lorvelia.wireless.designroot;

import android.util.Log;

import com.lorvelia.wireless.designroot.view.ScrollProgressListener;

class RefreshListener implements ScrollProgressListener {
    final CaseHomeFragment host;

    RefreshListener(CaseHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onScrollUpdate(float from, float to, int direction, float ratio) {
        Log.v("CaseHome","==============onRatioChange========");
        host.loadLayout.setTranslate(to);
    }

    @Override
    public void onScrollDone() {
        host.loadCaseData();
        host.setLoading(true);
        Log.v("CaseHome","==============refresh========");
    }
}
