/*
 * Orders tab for orders awaiting acceptance. It sets orderType and the tab index to 1, requests
 * the list with the "wait" filter for the current user's uid, and reloads from page one in
 * initFields only when acceptDirty is set.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import com.lorvelia.design.netsdk.api.TOrderAPI;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.order.TOrders;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.manager.UserManager;

/**
 * <pre>
 *
 * 描述：接受派单
 * </pre>
 */
public class PendingOrdersFragment extends BaseOrdersFragment {

    @Override
    public void resetPaging() {
        orderType = 1;
        OrdersTabState.getInstance().setTabIndex(1);
        //接受派单
        TUser user = UserManager.getInstance().getUser();
        // Opening this tab zeroes the user's new-order count and saves the user back before
        // notifying listeners, so observers see the cleared count.
        user.setNewOrderNum(0);
        UserManager.getInstance().setUser(user);
        UserManager.getInstance().notifyListeners();
    }

    @Override
    public void loadOrders(int currentPage, TResponseListener<TOrders> responseListener) {
        TOrderAPI.getOrderList("wait", UserManager.getInstance().getUidString(), currentPage, this);
    }

    public void initFields() {
        if (OrdersTabState.getInstance().isAcceptDirty()) {
            loadFirstPage();
        }
    }

}
