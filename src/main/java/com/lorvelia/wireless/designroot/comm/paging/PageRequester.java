package com.lorvelia.wireless.designroot.comm.paging;

import com.lorvelia.design.netsdk.basenet.TResponseListener;

/**
 * @param <K>
 *            response type as List<> in the case
 */
public interface PageRequester<K> {
    /**
     * @param page
     *            which page to request
     * @param refresh
     *            check if is refresh action
     * @param listener
     *            callback for the page response
     */
    void requestPage(int page, boolean refresh, TResponseListener<K> listener);

}
