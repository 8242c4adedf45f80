/*
 * No-op TResponseListener; subclasses override only the callbacks they need, and the others stay
 * empty.
 */
package com.lorvelia.design.netsdk.basenet;

public class TSimpleResponse<T> implements TResponseListener<T> {
    @Override
    public void onResponse(TBaseResult<T> response) {

    }

    @Override
    public void onErrorResponse(TErrorEntity error) {

    }

    @Override
    public void onFinalizeResponse() {

    }
}
