/*
 * Routes tab scroll and sticky callbacks to TMainActivity, implementing both listener types so the
 * case and picture pages can share it.
 */
package com.lorvelia.wireless.designroot;

class MainTabListener implements TabScrollListener, StateCallback {
    final TMainActivity host;

    MainTabListener(TMainActivity host) {
        this.host = host;
    }

    @Override
    public void onTabTranslate(int dy) {
        host.translationTab(dy);
    }

    @Override
    public void onTabStatueChange(boolean isShow) {
        host.setTabStatue(isShow);
    }
}
