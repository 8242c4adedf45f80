/*
 * Fills a TransactionState from Apache HttpClient requests and responses, and ends it when the
 * response makes the received size known. On the request side it derives the URL and method, then
 * swaps any request entity for an HttpRequestEntityImpl tied to the state. On the response side it
 * stores the status and headers, then either ends the transaction at once or leaves it open with
 * the entity wrapped.
 */
package com.alibaba.apmplus.agent.android.instrumentation.net.httpclient;

import com.alibaba.apmplus.agent.android.logging.ApmLogger;
import com.alibaba.apmplus.agent.android.logging.LogManager;
import com.alibaba.apmplus.agent.android.util.LogUtils;
import com.alibaba.apmplus.agent.android.instrumentation.net.BaseTransactionStateUtil;
import com.alibaba.apmplus.agent.android.instrumentation.net.TransactionState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.RequestLine;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Utilities for manipulating a {@link TransactionState} instance from within HttpClient instrumentation.
 * 
 */
public class HttpclientTransactionStateUtil extends BaseTransactionStateUtil {
    private static final ApmLogger LOG = LogManager.getLogger();

    static HttpRequest instrumentRequest(TransactionState transactionState, HttpHost httpHost, HttpRequest request) {
        boolean isFullUrl = false;

        RequestLine requestLine = request.getRequestLine();
        String uri = null;
        if (requestLine != null) {
            uri = requestLine.getUri();
            if ((uri != null) && (uri.length() >= 10) && (uri.substring(0, 10).indexOf("://") >= 0)) {
                isFullUrl = true;
            }

            String url = null;

            if ((!isFullUrl) && (uri != null) && (httpHost != null)) {
                url = httpHost.toURI().toString();
                url += ((url.endsWith("/")) || (uri.startsWith("/")) ? "" : "/") + uri;
            } else if (isFullUrl) {
                url = uri;
            }

            // When the URI is relative and httpHost is null, url is still null at this point.
            inspectAndInstrument(transactionState, url, requestLine.getMethod());
        }
        // The entity is wrapped only if the state ended up with both a URL and a method.
        if ((transactionState.getUrl() != null) && (transactionState.getHttpMethod() != null)) {
            attachRequestEntity(transactionState, request);
        }
        return request;
    }

    /**
     * Unlike instrumentRequest, this attaches the entity without checking the state's URL and
     * method.
     */
    static HttpUriRequest instrumentUriRequest(TransactionState state, HttpUriRequest request) {

        inspectAndInstrument(state, request.getURI().toString(), request.getMethod());
        attachRequestEntity(state, request);
        return request;
    }

    static HttpResponse instrumentResponse(TransactionState txState, HttpResponse response) {
        txState.setStatusCode(response.getStatusLine().getStatusCode());
        setResponseHeaders(txState, response.getAllHeaders());

        // If a "Content-Length" header parses, the transaction ends here. If parsing fails, the
        // failure is only logged and the transaction is not ended here.
        Header[] headerArray = response.getHeaders("Content-Length");
        // Only the first Content-Length header is read.
        if ((headerArray != null) && (headerArray.length > 0)) {
            try {
                txState.setBytesReceived(Long.parseLong(headerArray[0].getValue()));
                endTransaction(txState);
            } catch (NumberFormatException e) {
                LOG.warning("Failed to parse content length: " + e.toString());
            }
        } else if (response.getEntity() != null) {
            // -1 is passed as the length because no Content-Length is known, and the transaction
            // stays open here.
            response.setEntity(new HttpResponseEntityImpl(response.getEntity(), txState, -1L));
        } else {
            // No entity: nothing was received
            txState.setBytesReceived(0L);
            endTransaction(txState);
        }
        return response;
    }

    static void endTransaction(TransactionState txState) {
        LogUtils.record(txState.end());
    }


    private static void attachRequestEntity(TransactionState txState, HttpRequest request) {
        if ((request instanceof HttpEntityEnclosingRequest)) {
            HttpEntityEnclosingRequest entityRequest = (HttpEntityEnclosingRequest) request;
            if (entityRequest.getEntity() != null) {
                entityRequest.setEntity(new HttpRequestEntityImpl(entityRequest.getEntity(), txState));
            }
        }
    }

    private static void setResponseHeaders(TransactionState txState, Header[] headers) {
        Map<String, List<String>> headerMap = new HashMap<>();

        // If a header name repeats, the later header replaces the earlier list. Each element is
        // written as name=value, a null value prints as "null", and element parameters are left
        // out; for example "Accept: text/html" gives ["text/html=null"].
        for (Header header : headers) {
            String name = header.getName();
            HeaderElement[] elements = header.getElements();
            List<String> headerElementList = new ArrayList<>();

            for (HeaderElement headerElement : elements) {
                headerElementList.add(headerElement.getName() + "=" + headerElement.getValue());
            }
            headerMap.put(name, headerElementList);
        }
        setResponseHeaderTypeAndrLength(txState, headerMap);
    }



}
