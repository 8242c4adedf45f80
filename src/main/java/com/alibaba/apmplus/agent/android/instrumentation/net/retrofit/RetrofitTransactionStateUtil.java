/*
 * Copies Retrofit request and response data into a TransactionState. populateRequestState records
 * the URL, method, carrier and WAN type (taken from NetworkInfoUtil), plus the request headers.
 * populateResponseState records the status, the body length when it is not negative and the
 * response headers, then calls finishState. finishState ends the state and passes the result of
 * end() to LogUtils.log. In both directions each header value is split on ";" into a list keyed by
 * the header name.
 */
package com.alibaba.apmplus.agent.android.instrumentation.net.retrofit;

import com.alibaba.apmplus.agent.android.NetworkInfoUtil;
import com.alibaba.apmplus.agent.android.report.LogUtils;
import com.alibaba.apmplus.agent.android.instrumentation.net.BaseTransactionStateUtil;
import com.alibaba.apmplus.agent.android.instrumentation.net.TransactionState;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit.client.Header;
import retrofit.client.Request;
import retrofit.client.Response;

public class RetrofitTransactionStateUtil {
    static void populateRequestState(TransactionState transactionState, Request request) {
        transactionState.setUrl(request.getUrl());
        transactionState.setHttpMethod(request.getMethod());
        transactionState.setCarrier(NetworkInfoUtil.getCarrier());
        transactionState.setWanType(NetworkInfoUtil.getWanType());
        setRequestHeaders(transactionState, request.getHeaders());
    }

    static void populateResponseState(TransactionState transactionState, Response response) {
        transactionState.setStatusCode(response.getStatus());
        // On a ContentBufferingTypedInput this call buffers the body; -1 means buffering failed
        // and no byte count is recorded.
        long bytesReceived = response.getBody().length();
        if(bytesReceived >= 0) {
            transactionState.setBytesReceived(bytesReceived);
        }
        setResponseHeaders(transactionState, response.getHeaders());
        finishState(transactionState, response);
    }

    private static void setRequestHeaders(TransactionState transactionState, List<Header> headerList) {
        Map<String, List<String>> headers = new HashMap<String, List<String>>();
        // Header values are split but not trimmed: "text/html; charset=utf-8" becomes
        // ["text/html", " charset=utf-8"]. Because put overwrites, when two headers share a name
        // only the later one is kept.
        for(Header header : headerList) {
            List<String> value = Arrays.asList(header.getValue().split(";"));
            headers.put(header.getName(), value);
        }

        transactionState.setRequestHeader(headers);
    }

    private static void setResponseHeaders(TransactionState transactionState, List<Header> headerList) {
        Map<String, List<String>> headers = new HashMap<String, List<String>>();
        // Same splitting and overwrite rules as the request headers, but the map is handed to
        // BaseTransactionStateUtil to set the response header data.
        for(Header header : headerList) {
            List<String> value = Arrays.asList(header.getValue().split(";"));
            headers.put(header.getName(), value);
        }

        BaseTransactionStateUtil.setResponseHeaderTypeAndrLength(transactionState, headers);
    }

    /**
     * Ends the state and hands what end() returns to LogUtils.log.
     */
    static void finishState(TransactionState transactionState, Response response) {
        LogUtils.log(transactionState.end());
    }
}
