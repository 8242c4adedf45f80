/*
 * Wraps a Retrofit Client so that each execute call produces one TransactionState. The state is
 * built lazily from the stored request and is populated before the wrapped client runs. The
 * wrapped client receives a copy of the request, and the response body is re-wrapped in a
 * ContentBufferingTypedInput tied to the state's context. On success, the status, body length and
 * headers are recorded and the state is ended and logged. On an IOException, the error code is set
 * and the state is finished before the exception is rethrown.
 */
package com.alibaba.apmplus.agent.android.instrumentation.net.retrofit;

import com.alibaba.apmplus.agent.android.instrumentation.net.BaseTransactionStateUtil;
import com.alibaba.apmplus.agent.android.instrumentation.net.TransactionState;

import java.io.IOException;

import lombok.SneakyThrows;
import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.Response;

/**
 * Wraps a Retrofit Client and records one TransactionState per executed request. The state
 * describes the request that was stored when it was first built.
 */
public class ClientExtension implements Client {
    private Client client;

    private Request request;
    private volatile TransactionState transactionState;

    public ClientExtension(Client client) {
        this.client = client;
    }

    @Override
    @SneakyThrows
    public Response execute(Request request) {
        // Both fields are reset on every call, so getTransactionState builds a new state from this
        // request instead of returning the previous call's state.
        this.request = request;
        this.transactionState = null;

        try {
            // Built before the wrapped client runs, so the request data is already captured if
            // execute throws.
            TransactionState transactionState = getTransactionState();

            Response result = client.execute(copyRequest(request));

            // The body is wrapped so that reading it goes through a buffer collected under this
            // state's context; a null body becomes an empty one.
            result = new Response(result.getUrl(), result.getStatus(),
                    result.getReason(),
                    result.getHeaders(),
                    new ContentBufferingTypedInput(result.getBody(),
                            transactionState.getContext()));

            // Reading the length inside recordResponse makes the wrapped body buffer its stream
            // before the response is returned.
            recordResponse(result);
            return result;
        } catch (final IOException e) {
            handleError(e);
            throw e;
        }
    }

    private Request copyRequest(Request request) {
        return new Request(request.getMethod(),
                request.getUrl(),
                request.getHeaders(),
                request.getBody());
    }

    private void recordResponse(Response response) {
        if (!getTransactionState().isComplete()) {
            RetrofitTransactionStateUtil.populateResponseState(getTransactionState(), response);
        }
    }

    /**
     * Lazily built from the request held at that moment. Later calls for the same request return
     * the same state.
     */
    private TransactionState getTransactionState() {
        if (this.transactionState == null) {
            this.transactionState = new TransactionState();
            RetrofitTransactionStateUtil.populateRequestState(transactionState, this.request);
        }

        return transactionState;
    }

    private void handleError(final Throwable e) {
        TransactionState state = getTransactionState();
        BaseTransactionStateUtil.setErrorCodeFromThrowable(state, e);
        // The error code is set first, so it is already on the state when it is ended.
        if(!state.isComplete() && state.end() != null) {
            RetrofitTransactionStateUtil.finishState(state, null);
        }
    }
}
