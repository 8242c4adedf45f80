/*
 * Orders tab for in-progress orders. It sets orderType and the shared tab index to 2, requests the
 * list with the "ing" filter for the current user's uid, and reloads from page one in initFields
 * only when OrdersTabState marks the ongoing tab stale.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import com.lorvelia.design.netsdk.api.TOrderAPI;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.order.TOrders;
import com.lorvelia.wireless.designroot.manager.UserManager;

/**
 * <pre>
 *
 * 描述：进行中派单
 * </pre>
 */
public class OngoingOrdersFragment extends BaseOrdersFragment {

    @Override
    public void resetPaging() {
        orderType = 2;
        OrdersTabState.getInstance().setTabIndex(2);
    }

    @Override
    public void loadOrders(int currentPage, TResponseListener<TOrders> responseListener) {
        TOrderAPI.getOrderList("ing", UserManager.getInstance().getUidString(), currentPage, this);
    }

    public void initFields() {
        if (OrdersTabState.getInstance().isOngoingDirty()) {
            loadFirstPage();
        }
    }

}
