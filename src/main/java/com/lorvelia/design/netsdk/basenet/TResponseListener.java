/*
 * Callbacks for a request: the parsed envelope, a TErrorEntity, or a finishing call with no
 * arguments.
 */
package com.lorvelia.design.netsdk.basenet;

public interface TResponseListener<T> {
    void onResponse(TBaseResult<T> response);

    void onErrorResponse(TErrorEntity error);

    void onFinalizeResponse();
}
