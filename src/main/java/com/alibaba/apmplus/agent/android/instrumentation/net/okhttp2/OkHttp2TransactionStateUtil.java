/*
 * Turns OkHttp 2 requests and responses into TransactionState data. instrumentRequest records the
 * URL, method, body size and request headers. instrumentResponse records the response headers,
 * body length and status, then ends and records the transaction straight away.
 */
package com.alibaba.apmplus.agent.android.instrumentation.net.okhttp2;

import com.alibaba.apmplus.agent.android.util.LogUtils;
import com.alibaba.apmplus.agent.android.instrumentation.net.BaseTransactionStateUtil;
import com.alibaba.apmplus.agent.android.instrumentation.net.TransactionState;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utilities for manipulating a {@link TransactionState} instance from within OkHttp 2 instrumentation.
 */
class OkHttp2TransactionStateUtil extends BaseTransactionStateUtil {

    static void instrumentRequest(TransactionState transactionState, Request request) {
        String method = request.method();
        inspectAndInstrument(transactionState, request.url().toString(), method);

        // Bytes sent are recorded only for POST and PUT. Any failure, such as a null body, is
        // swallowed and leaves the count unset.
        if ("POST".equals(method.toUpperCase()) || "PUT".equals(method.toUpperCase())) {
            try {
                transactionState.setBytesSent(request.body().contentLength());
            } catch (Throwable e) {
            }
        }

        setRequestHeaders(transactionState, request.headers());
    }

    static void instrumentResponse(TransactionState state, Response response) {
        setResponseHeaders(state, response.headers());
        // contentLength is -1 when the length is unknown. It is narrowed to int, so lengths above
        // Integer.MAX_VALUE wrap.
        inspectAndInstrumentResponse(state, (int)response.body().contentLength(), response.code());

        endTransaction(state, response);
    }

    private static void setRequestHeaders(TransactionState transactionState, Headers headers) {
        Map<String, List<String>> hdrs = new HashMap<>();

        Set<String> names = headers.names();

        for(String name : names) {
            // headers.get returns the last value for a repeated name. Splitting on ";" keeps
            // spaces, so "text/html; charset=utf-8" becomes ["text/html", " charset=utf-8"].
            hdrs.put(name, Arrays.asList(headers.get(name).split(";")));
        }

        transactionState.setRequestHeader(hdrs);
    }

    private static void setResponseHeaders(TransactionState transactionState, Headers headers) {
        Map<String, List<String>> hdrs = new HashMap<>();

        Set<String> names = headers.names();

        for(String name : names) {
            hdrs.put(name, Arrays.asList(headers.get(name).split(";")));
        }

        setResponseHeaderTypeAndrLength(transactionState, hdrs);
    }

    /**
     * The response argument is not used; only the ended state is recorded.
     */
    static void endTransaction(TransactionState txState, Response response) {
        LogUtils.record(txState.end());
    }
}
