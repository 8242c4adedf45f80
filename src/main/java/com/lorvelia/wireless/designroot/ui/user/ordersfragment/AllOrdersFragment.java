/*
 * The "all orders" tab. resetPaging fixes orderType at 0 and records that tab index in
 * OrdersTabState. loadOrders asks TOrderAPI for the "all" list of the current user. initFields
 * reloads from page one only when the shared wait-dirty flag is set.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import com.lorvelia.design.netsdk.api.TOrderAPI;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.order.TOrders;
import com.lorvelia.wireless.designroot.manager.UserManager;

public class AllOrdersFragment extends BaseOrdersFragment {

    @Override
    public void resetPaging() {
        orderType=0;
        OrdersTabState.getInstance().setTabIndex(orderType);
    }

    @Override
    public void loadOrders(int currentPage, TResponseListener<TOrders> listener) {
        // Passes itself as the listener instead of the argument. The base class always passes this
        // anyway.
        TOrderAPI.getOrderList("all", UserManager.getInstance().getUidString(), currentPage, this);
    }

    public void initFields() {
        if(OrdersTabState.getInstance().isWaitDirty()){
            loadFirstPage();
        }
    }


}
