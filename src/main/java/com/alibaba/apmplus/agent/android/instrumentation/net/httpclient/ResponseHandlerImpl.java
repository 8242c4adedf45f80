/*
 * Wraps a caller's ResponseHandler so the response is recorded into a TransactionState before the
 * caller's handler runs. The HttpClient execute variants that take a handler create it through
 * wrap, passing the state they already fed the request into.
 */
package com.alibaba.apmplus.agent.android.instrumentation.net.httpclient;

import com.alibaba.apmplus.agent.android.instrumentation.net.TransactionState;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;

/**
 * This class wraps {@link ResponseHandler}s adding necessary bookkeeping for HTTP transactions.
 */
public final class ResponseHandlerImpl<T> implements ResponseHandler<T> {
    private final ResponseHandler<T> delegate;
    private final TransactionState transactionState;

    private ResponseHandlerImpl(ResponseHandler<T> delegate, TransactionState transactionState) {
        this.delegate = delegate;
        this.transactionState = transactionState;
    }

    /**
     * Instrument the HTTP transaction before passing control to the wrapped {@link ResponseHandler}.
     * 
     * @see org.apache.http.client.ResponseHandler#handleResponse(org.apache.http.HttpResponse)
     */
    @Override
    public T handleResponse(HttpResponse response) throws ClientProtocolException, IOException {
        // This runs first, so the state holds the status code and headers even if the delegate
        // throws. The delegate gets the same response object, possibly with its entity replaced.
        HttpclientTransactionStateUtil.instrumentResponse(transactionState, response);
        return delegate.handleResponse(response);
    }

    public static <T> ResponseHandler<? extends T> wrap(ResponseHandler<? extends T> delegate, TransactionState transactionState) {
        return new ResponseHandlerImpl<>(delegate, transactionState);
    }
}
