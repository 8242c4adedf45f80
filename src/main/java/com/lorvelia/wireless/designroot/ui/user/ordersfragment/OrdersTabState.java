/*
 * Process-wide holder of order-tab state, reached through getInstance. The response listeners use
 * it to flag a tab as stale, and the tab fragments check that flag in initFields before reloading.
 * It also stores the current tab index, a refresh flag and two timestamps.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

public class OrdersTabState {
    private static OrdersTabState instance;

    private boolean needRefresh; //是否需要刷新
    private long lastRefreshTime;
    private long lastLoadTime;
    /**
     * waitDirty is raised when a row changes in the pending list (orderType 1) or the ongoing list
     * (orderType 2). ongoingDirty is raised by a follow in the all-orders list and read by
     * OngoingOrdersFragment. acceptDirty is raised by accept or status changes in the all-orders
     * list and read by PendingOrdersFragment.
     */
    private boolean waitDirty;
    private boolean ongoingDirty;
    private boolean acceptDirty;

    private int tabIndex;

    /**
     * Creates the single instance lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static OrdersTabState getInstance() {
        if (instance == null) {
            synchronized (OrdersTabState.class) {
                if (instance == null) {
                    instance = new OrdersTabState();
                }
            }
        }
        return instance;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public long getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(long lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    public long getLastLoadTime() {
        return lastLoadTime;
    }

    public void setLastLoadTime(long lastLoadTime) {
        this.lastLoadTime = lastLoadTime;
    }

    public boolean isWaitDirty() {
        return waitDirty;
    }

    public void setWaitDirty(boolean waitDirty) {
        this.waitDirty = waitDirty;
    }

    public boolean isOngoingDirty() {
        return ongoingDirty;
    }

    public void setOngoingDirty(boolean ongoingDirty) {
        this.ongoingDirty = ongoingDirty;
    }

    public boolean isAcceptDirty() {
        return acceptDirty;
    }

    public void setAcceptDirty(boolean acceptDirty) {
        this.acceptDirty = acceptDirty;
    }

}
