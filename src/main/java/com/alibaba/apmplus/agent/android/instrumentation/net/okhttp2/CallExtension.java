/*
 * An OkHttp 2 Call subclass that forwards to a wrapped call while tracking one TransactionState
 * for it. getTransactionState creates the state lazily and records the request at that moment.
 * execute then instruments the response or records an IOException, and enqueue hands the same
 * state to a CallbackExtension. cancel and isCanceled only forward.
 */
package com.alibaba.apmplus.agent.android.instrumentation.net.okhttp2;

import com.alibaba.apmplus.agent.android.logging.ApmLogger;
import com.alibaba.apmplus.agent.android.logging.LogManager;
import com.alibaba.apmplus.agent.android.instrumentation.net.BaseTransactionStateUtil;
import com.alibaba.apmplus.agent.android.instrumentation.net.TransactionState;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Adds transaction state to a delegate call object.
 */
public class CallExtension extends Call {
    private static final ApmLogger LOG = LogManager.getLogger();

    private Call delegateCall;
    private Request originalRequest;
    /**
     * Null until the first execute or enqueue. It is volatile so that a state created on one
     * thread is visible to another.
     */
    private volatile TransactionState transactionState;

    protected CallExtension(OkHttpClient okHttpClient, Request request, Call call) {
        super(okHttpClient, request);
        originalRequest = request;
        delegateCall = call;
    }

    @Override
    public Response execute() throws IOException {
        Response response;
        // Called for its side effect: it creates the state and records the request before the
        // delegate sends it.
        getTransactionState();

        try {
            response = delegateCall.execute();
            recordResponse(response);
        } catch (IOException e) {
            recordFailure(e);
            throw e;
        }
        return response;
    }

    @Override
    public void enqueue(Callback callback) {
        // The state is created here, on the calling thread, before the delegate queues the call.
        delegateCall.enqueue(new CallbackExtension(callback, getTransactionState()));
    }

    @Override
    public void cancel() {
        delegateCall.cancel();
    }

    @Override
    public boolean isCanceled() {
        return delegateCall.isCanceled();
    }

    private void recordResponse(Response response) {
        // Skips a state that is already complete, so a response is never recorded twice.
        if (!getTransactionState().isComplete()) {
            OkHttp2TransactionStateUtil.instrumentResponse(getTransactionState(), response);
        }
    }



    private TransactionState getTransactionState() {
        if (transactionState == null) {
            transactionState = new TransactionState();
            OkHttp2TransactionStateUtil.instrumentRequest(transactionState, originalRequest);
        }

        return transactionState;
    }

    private void recordFailure(Throwable throwable) {
        TransactionState ts = getTransactionState();
        // The error code is set even on a completed state. The state is ended and recorded only
        // when it is not yet complete and end() returns non-null.
        BaseTransactionStateUtil.setErrorCodeFromThrowable(ts, throwable);
        if ((!ts.isComplete()) && (ts.end() != null))
            OkHttp2TransactionStateUtil.endTransaction(ts, null);
    }
}
