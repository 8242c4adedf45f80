/*
 * Wraps Apache HttpClient execute calls so that each request becomes a TransactionState that is
 * filled in and recorded. Each of the eight static execute methods takes the client first,
 * followed by the original execute arguments. It creates a fresh state, passes the request through
 * wrapRequest or wrapUriRequest, and runs the real client call. Plain variants pass the returned
 * response through wrapResponse. Handler variants instead give the client a ResponseHandlerImpl,
 * which records the response before the caller's handler sees it. On an IOException,
 * finishWithError records the failure unless the state is already complete, and the exception is
 * rethrown unchanged.
 */
package com.alibaba.apmplus.agent.android.instrumentation.net.httpclient;

import com.alibaba.apmplus.agent.android.util.LogUtils;
import com.alibaba.apmplus.agent.android.instrumentation.net.TransactionState;
import com.alibaba.classrewrite.agent.annotation.ReplaceCallSite;

import java.io.IOException;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

public class HttpclientInstrumentation {

    @ReplaceCallSite
    public static HttpResponse execute(HttpClient httpClient,
                                       HttpHost httpHost,
                                       HttpRequest httpRequest) throws IOException{

        HttpResponse response;
        // There is one state per call. wrapRequest fills it before the client sends anything,
        // because Java evaluates that argument before httpClient.execute runs. wrapResponse only
        // sees the state once a response has come back.
        TransactionState state = new TransactionState();

        try {
            response = wrapResponse(httpClient.execute(httpHost, wrapRequest(httpHost, httpRequest, state)), state);
        } catch (IOException e) {
            finishWithError(state, e);
            // Rethrowing keeps the caller's behaviour the same as an uninstrumented call. Only
            // IOException and its subclasses are recorded here; other exceptions pass through and
            // leave the state unended.
            throw e;
        }

        return response;
    }

    @ReplaceCallSite
    public static <T> T execute(HttpClient httpClient,
                            HttpHost httpHost,
                            HttpRequest httpRequest,
                            ResponseHandler<? extends T> handler) throws IOException{

        Object result;

        TransactionState state = new TransactionState();
        try {
            // There is no wrapResponse here because the wrapped handler instruments the response
            // inside the client, before the caller's handler runs. The handler's return value is
            // passed back as is.
            result = httpClient.execute(httpHost, wrapRequest(httpHost, httpRequest, state), wrapResponseHandler(handler, state));
        } catch (ClientProtocolException e) {
            finishWithError(state, e);
            throw e;
        } catch (IOException e) {
            finishWithError(state, e);
            throw e;
        }

        // The cast is unchecked; result is whatever the caller's handler returned.
        return (T) result;
    }

    @ReplaceCallSite
    public static HttpResponse execute(HttpClient httpClient,
                                       HttpHost httpHost,
                                       HttpRequest httpRequest,
                                       HttpContext httpContext) throws IOException {

        HttpResponse response;

        TransactionState state = new TransactionState();

        try {
            response = wrapResponse(httpClient.execute(httpHost, wrapRequest(httpHost, httpRequest, state), httpContext), state);
        } catch (IOException e) {
            finishWithError(state, e);
            throw e;
        }

        return response;
    }


    @ReplaceCallSite
    public static <T> T execute(HttpClient httpClient,
                            final HttpHost httpHost,
                            HttpRequest httpRequest,
                            ResponseHandler<? extends T> handler,
                            HttpContext httpContext) throws IOException {

        Object result;
        TransactionState state = new TransactionState();

        try {
            result = httpClient.execute(httpHost, wrapRequest(httpHost, httpRequest, state), wrapResponseHandler(handler, state), httpContext);
        } catch (ClientProtocolException e) {
            finishWithError(state, e);
            throw e;
        } catch (IOException e) {
            finishWithError(state, e);
            throw e;
        }

        return (T) result;
    }


    /**
     * The URI-request variants take the URL from request.getURI() rather than joining a host and a
     * request line.
     */
    @ReplaceCallSite
    public static HttpResponse execute(HttpClient httpClient,
                                       HttpUriRequest request) throws IOException {
        HttpResponse response;

        TransactionState state = new TransactionState();

        try {
            response = wrapResponse(httpClient.execute(wrapUriRequest(request, state)), state);
        } catch (IOException e) {
            finishWithError(state, e);
            throw e;
        }

        return response;
    }

    @ReplaceCallSite
    public static <T> T execute(HttpClient httpClient,
                                HttpUriRequest request,
                                ResponseHandler<? extends T> handler) throws IOException {
        Object result;

        TransactionState state = new TransactionState();

        try {
            result = httpClient.execute(wrapUriRequest(request, state), wrapResponseHandler(handler, state));
        } catch (ClientProtocolException e) {
            finishWithError(state, e);
            throw e;
        } catch (IOException e) {
            finishWithError(state, e);
            throw e;
        }

        return (T) result;
    }

    @ReplaceCallSite
    public static HttpResponse execute(HttpClient httpClient,
                                       HttpUriRequest request,
                                       HttpContext httpContext) throws IOException {
        HttpResponse response;

        TransactionState state = new TransactionState();

        try {
            response = wrapResponse(httpClient.execute(wrapUriRequest(request, state), httpContext), state);
        } catch (IOException e) {
            finishWithError(state, e);
            throw e;
        }

        return response;
    }


    @ReplaceCallSite
    public static <T> T execute(HttpClient httpClient,
                            HttpUriRequest request,
                            ResponseHandler<? extends T> handler,
                            HttpContext httpContext) throws IOException {
        Object result;

        TransactionState state = new TransactionState();

        try {
            result = httpClient.execute(wrapUriRequest(request, state), wrapResponseHandler(handler, state), httpContext);
        } catch (ClientProtocolException e) {
            finishWithError(state, e);
            throw e;
        } catch (IOException e) {
            finishWithError(state, e);
            throw e;
        }

        return (T) result;
    }

    /**
     * The isComplete check stops a transaction from being recorded twice. For example, when a
     * response carried a parseable Content-Length, instrumentResponse has already ended the state,
     * so an IOException thrown later by the caller's handler arrives here and adds no second
     * record.
     */
    private static void finishWithError(TransactionState transactionState, Throwable throwable) {
        if(!transactionState.isComplete()){
            HttpclientTransactionStateUtil.setErrorCodeFromThrowable(transactionState, throwable);
            LogUtils.record(transactionState.end());
        }

    }
    private static HttpUriRequest wrapUriRequest(HttpUriRequest request, TransactionState state) {
        return HttpclientTransactionStateUtil.instrumentUriRequest(state, request);
    }

    private static HttpRequest wrapRequest(HttpHost httpHost,
                                           HttpRequest request, TransactionState state) {
        return HttpclientTransactionStateUtil.instrumentRequest(state, httpHost, request);
    }

    /**
     * The same response object comes back, with its entity replaced by an HttpResponseEntityImpl
     * when it has an entity but no Content-Length header.
     */
    private static HttpResponse wrapResponse(HttpResponse response, TransactionState state) {
        return HttpclientTransactionStateUtil.instrumentResponse(state, response);
    }

    private static <T> ResponseHandler<? extends T> wrapResponseHandler(ResponseHandler<? extends T> handler, TransactionState state) {
        return ResponseHandlerImpl.wrap(handler, state);
    }

}
