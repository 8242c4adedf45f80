/*
 * Implements PageLoader with empty bodies, so neither method sends a request or calls the
 * listener.
 */
package com.lorvelia.wireless.designroot.comm.paging;

import com.lorvelia.design.netsdk.basenet.TResponseListener;

public class DefaultPageLoader<T>  implements PageLoader<T>{
    @Override
    public void loadNext(int page, TResponseListener<T> listener) {

    }

    public void loadFirstPage(TResponseListener<T> listener) {

    }
}
