/*
 * Supplies pages for the appointment list. Each requested page is fetched through
 * TUserApi.getUserAppointment with the current uid and page number, passing the given listener on;
 * the needRefresh flag is not used.
 */
package com.lorvelia.wireless.designroot.ui.user;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.wireless.designroot.comm.paging.PageRequester;
import com.lorvelia.wireless.designroot.manager.UserManager;

class AppointmentPageRequester implements PageRequester {

    final TMyAppointmentActivity activity;

    AppointmentPageRequester(TMyAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void requestPage(int page, boolean needRefresh, TResponseListener listener) {
        TUserApi.getUserAppointment(UserManager.getInstance()
                .getUidString(), page, listener);
    }
}
