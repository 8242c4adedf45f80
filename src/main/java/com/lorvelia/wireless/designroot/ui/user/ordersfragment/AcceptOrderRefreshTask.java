/*
 * Delayed task posted by AcceptOrderResponseListener that asks the fragment to fetch count details
 * (the detail screen) for the accepted order, passing 0L as the second argument.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

class AcceptOrderRefreshTask implements Runnable {
    final AcceptOrderResponseListener parent;

    AcceptOrderRefreshTask(AcceptOrderResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        final BaseOrdersFragment fragment = parent.fragment;
        fragment.openDetail(parent.order.getId(), 0L);
    }

}
