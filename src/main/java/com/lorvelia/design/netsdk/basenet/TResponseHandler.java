/*
 * TResponseListener with one added hook, onInitLoading.
 */
package com.lorvelia.design.netsdk.basenet;

public interface TResponseHandler<T> extends TResponseListener<T> {
    void onInitLoading();
}
