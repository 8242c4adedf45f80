/*
 * Fetches one page of data by page number and reports the result through a response listener.
 */
package com.lorvelia.wireless.designroot.comm.paging;

import com.lorvelia.design.netsdk.basenet.TResponseListener;

public interface PageLoader<T> {
    /**
     * Load next page data
     * @param page  请求页码
     * @param listener  请求回调
     */
    void loadNext(int page, TResponseListener<T> listener);
 }
