/*
 * Wraps an Apache HttpClient response entity so that the bytes of the response body are counted
 * and the monitored transaction is ended and reported once the body has been read or written out.
 * Reading goes through getContent, which returns a counting stream and registers this object as
 * its listener; streamComplete then records the byte count and calls reportTransaction. writeTo
 * counts through a counting output stream and reports straight away. Every failure path sets the
 * error code from the exception, ends the shared NBSTransactionState if it is not yet complete,
 * sends it, and rethrows. Before ending, each path checks isComplete, so whichever path reaches an
 * incomplete state first is the one that reports.
 */
package com.networkbench.agent.impl.instrumentation.httpclient;

import com.networkbench.agent.impl.NBSAgent;
import com.networkbench.agent.impl.api.model.HttpTransactionData;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.LogManager;
import com.networkbench.agent.impl.report.event.TransactionSendEvent;
import com.networkbench.agent.impl.report.ErrorReporter;
import com.networkbench.agent.impl.http.AgentImpl;
import com.networkbench.agent.impl.http.HttpClientHelper;
import com.networkbench.agent.impl.http.TransactionReporter;
import com.networkbench.agent.impl.http.UrlFilterUtil;
import com.networkbench.agent.impl.harvest.HarvestConfiguration;
import com.networkbench.agent.impl.instrumentation.NBSTransactionState;
import com.networkbench.agent.impl.instrumentation.NBSTransactionStateUtil;
import com.networkbench.agent.impl.instrumentation.io.NBSCountingInputStream;
import com.networkbench.agent.impl.instrumentation.io.NBSCountingOutputStream;
import com.networkbench.agent.impl.instrumentation.io.NBSStreamCompleteEvent;
import com.networkbench.agent.impl.instrumentation.io.NBSStreamCompleteListener;
import com.networkbench.agent.impl.instrumentation.io.NBSStreamCompleteListenerSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * Wrapper around an {@link org.apache.http.client.HttpClient} {@link org.apache.http.HttpResponse} that adds a
 * {@link com.networkbench.agent.impl.instrumentation.io.NBSCountingInputStream} to count the bytes
 * received from the stream so we can add the network data transfer metric.
 */
public final class NBSHttpResponseEntityWrapperImpl
        extends HttpEntityWrapper implements NBSStreamCompleteListener {
    private static final AgentLogger log = LogManager.getAgentLog();
    /**
     * The same entity that is handed to the superclass; every overridden method delegates to it
     * directly.
     */
    private final HttpEntity impl;
    private final NBSTransactionState transactionState;
    /**
     * Created on the first getContent call and returned by every later call, so the body is
     * counted by one stream and the listener is registered only once.
     */
    private NBSCountingInputStream contentStream;
    /**
     * When zero or more, this is recorded as the bytes received in place of the counted bytes; a
     * negative value means the counted bytes are used.
     */
    private final long contentLengthFromHeader;
    /**
     * Kept only so that reportTransaction can copy its headers into an error report.
     */
    private HttpResponse response;

    /**
     * The response must not be null, because its entity is read both for the superclass and for
     * impl.
     */
    public NBSHttpResponseEntityWrapperImpl(HttpResponse response, NBSTransactionState state,
                                            long httpResponseSize) {
        super(response.getEntity());
        this.response = response;
        impl = response.getEntity();
        transactionState = state;
        contentLengthFromHeader = httpResponseSize;
    }

    /**
     * A successful consume adds nothing, so the transaction is left to be reported through the
     * stream or writeTo paths; only an IOException ends and reports it here.
     */
    @Override
    public void consumeContent() throws IOException {
        try {
            impl.consumeContent();
        } catch (IOException e) {
            NBSTransactionStateUtil.setErrorCodeFromException(transactionState, e);
            if (!transactionState.isComplete()) {
                HttpTransactionData httpTransactionData = transactionState.end();
                TransactionReporter.report(new TransactionSendEvent(
                        httpTransactionData.getUrl(),
                        httpTransactionData.getStatusCode(),
                        httpTransactionData.getErrorCode(),
                        httpTransactionData.getBytesSent(),
                        httpTransactionData.getBytesReceived(),
                        httpTransactionData.getTimestamp(),
                        httpTransactionData.getTime(),
                        httpTransactionData.getCarrier(),
                        httpTransactionData.getWanType(),
                        httpTransactionData.getHttpMethod()));
                // This is the only failure path that also sends an error report; a null exception
                // text is replaced with an empty string.
                if (transactionState.isError()) {
                    String exception = transactionState.getException() != null ? transactionState.getException() : "";
                    ErrorReporter.reportError(transactionState.getUrl(), transactionState.getFormattedUrlParams(),
                            transactionState.getUrlParams(), transactionState.getStatusCode(), "", exception,
                            transactionState.getRequestMethodType());
                }
            }
            // The original exception is rethrown after reporting, so callers see the same failure
            // as without the wrapper.
            throw e;
        }
    }

    /**
     * If the wrapped entity fails to open its stream, contentStream stays null and a later call
     * tries again.
     */
    @Override
    public InputStream getContent() throws IOException {
        if (contentStream == null) {
            try {
                // only a wrapped entity can tell whether it is chunked
                boolean isChunked;
                if (impl instanceof HttpEntityWrapper) {
                    isChunked = !((HttpEntityWrapper) impl).isChunked();
                } else {
                    isChunked = true;
                }
                // Registering this listener is what lets streamComplete or streamError run when
                // the caller finishes reading.
                contentStream = new NBSCountingInputStream(impl.getContent(), isChunked);
                contentStream.addStreamCompleteListener(this);
                return contentStream;

            } catch (IOException e) {
                NBSTransactionStateUtil.setErrorCodeFromException(transactionState, e);
                if (!transactionState.isComplete()) {
                    HttpTransactionData httpTransactionData = transactionState.end();
                    TransactionReporter.report(new TransactionSendEvent(
                            httpTransactionData.getUrl(),
                            httpTransactionData.getStatusCode(),
                            httpTransactionData.getErrorCode(),
                            httpTransactionData.getBytesSent(),
                            httpTransactionData.getBytesReceived(),
                            httpTransactionData.getTimestamp(),
                            httpTransactionData.getTime(),
                            httpTransactionData.getCarrier(),
                            httpTransactionData.getWanType(),
                            httpTransactionData.getHttpMethod()));
                }
                // No ErrorReporter call is made on this path; only the transaction event is sent
                // before rethrowing.
                throw e;
            }

        } else {
            return contentStream;
        }
    }

    @Override
    public Header getContentEncoding() {
        return impl.getContentEncoding();
    }

    @Override
    public long getContentLength() {
        return impl.getContentLength();
    }

    @Override
    public Header getContentType() {
        return impl.getContentType();
    }

    @Override
    public boolean isChunked() {
        return impl.isChunked();
    }

    @Override
    public boolean isRepeatable() {
        return impl.isRepeatable();
    }

    @Override
    public boolean isStreaming() {
        return impl.isStreaming();
    }

    /**
     * When the transaction is already complete, the body is written straight through without
     * counting, so it is never reported twice.
     */
    @Override
    public void writeTo(OutputStream outstream) throws IOException {

        if (!transactionState.isComplete()) {
            NBSCountingOutputStream cc = new NBSCountingOutputStream(outstream);
            try {
                impl.writeTo(cc);
            } catch (IOException e1) {
                NBSTransactionStateUtil.setErrorCodeFromException(transactionState, e1);
                if (!transactionState.isComplete()) {
                    // The partial count is stored before end() so that the event carries the bytes
                    // written up to the failure.
                    transactionState.setBytesReceived(cc.getCount());
                    HttpTransactionData httpTransactionData = transactionState.end();
                    TransactionReporter.report(new TransactionSendEvent(
                            httpTransactionData.getUrl(),
                            httpTransactionData.getStatusCode(),
                            httpTransactionData.getErrorCode(),
                            httpTransactionData.getBytesSent(),
                            httpTransactionData.getBytesReceived(),
                            httpTransactionData.getTimestamp(),
                            httpTransactionData.getTime(),
                            httpTransactionData.getCarrier(),
                            httpTransactionData.getWanType(),
                            httpTransactionData.getHttpMethod()));
                }
                e1.printStackTrace();
                throw e1;
            }

            if (!transactionState.isComplete()) {
                // For example, a header length of 1024 with 980 bytes written records 1024, while
                // a header length of -1 records 980.
                if (contentLengthFromHeader >= 0) {
                    transactionState.setBytesReceived(contentLengthFromHeader);
                } else {
                    transactionState.setBytesReceived(cc.getCount());
                }
                // The status check is repeated because impl.writeTo may have led to the
                // transaction being completed elsewhere.
                reportTransaction(transactionState);
            }
        } else {
            impl.writeTo(outstream);
        }

    }

    /**
     * The listener is removed from the event source first, so a later event from the same stream
     * does not report again.
     */
    @Override
    public void streamComplete(NBSStreamCompleteEvent ev) {
        ((NBSStreamCompleteListenerSource) ev.getSource()).removeStreamCompleteListener(this);
        log.debug("streamComplete");
        if (!transactionState.isComplete()) {
            log.debug("transaction not complete");
            // The same rule as in writeTo applies: a header length of 0 or more beats
            // ev.getBytes(), and -1 falls back to the count the stream reports.
            if (contentLengthFromHeader >= 0) {
                transactionState.setBytesReceived(contentLengthFromHeader);
            } else {
                transactionState.setBytesReceived(ev.getBytes());
            }
            reportTransaction(transactionState);
        }
    }

    /**
     * Records the error code and the bytes read so far but does not end or report the transaction,
     * so it stays incomplete for any later path that checks isComplete.
     */
    @Override
    public void streamError(NBSStreamCompleteEvent ev) {
        ((NBSStreamCompleteListenerSource) ev.getSource()).removeStreamCompleteListener(this);
        NBSTransactionStateUtil.setErrorCodeFromException(transactionState, ev.getException());
        if (!transactionState.isComplete()) {
            transactionState.setBytesReceived(ev.getBytes());
        }
    }

    /**
     * If there is no agent implementation or harvest configuration, the method returns without
     * ending the transaction. Otherwise end() runs before the URL filter, so a filtered-out URL is
     * ended but neither event nor error is sent.
     */
    private void reportTransaction(NBSTransactionState transactionState) {
        AgentImpl agentImpl = NBSAgent.getImpl();
        if (agentImpl != null) {
            HarvestConfiguration configuration = agentImpl.getHarvestConfiguration();
            if (configuration != null) {
                HttpTransactionData httpTransactionData = transactionState.end();
                if (UrlFilterUtil.isUrlAllowed(httpTransactionData.getUrl(), configuration.getUrlFilterMode(), configuration.getUrlRules())) {

                    // errors matching the ignore rules are reported as successful
                    if (transactionState.isError() && UrlFilterUtil.isErrorIgnored(httpTransactionData.getUrl(), httpTransactionData.getStatusCode(), configuration.getIgnoreErrRules())) {
                        // Setting both the state and the data keeps them in agreement, and the
                        // send event below carries 200 instead of the original error status.
                        transactionState.setStatusCode(HttpURLConnection.HTTP_OK);
                        httpTransactionData.setStatusCode(HttpURLConnection.HTTP_OK);
                    }

                    TransactionReporter.report(new TransactionSendEvent(
                            httpTransactionData.getUrl(),
                            httpTransactionData.getStatusCode(),
                            httpTransactionData.getErrorCode(),
                            httpTransactionData.getBytesSent(),
                            httpTransactionData.getBytesReceived(),
                            httpTransactionData.getTimestamp(),
                            httpTransactionData.getTime(),
                            httpTransactionData.getCarrier(),
                            httpTransactionData.getWanType(),
                            httpTransactionData.getHttpMethod()));

                    // This checks isError again after a possible status rewrite, so a rewrite that
                    // clears the error also skips the error report.
                    if (transactionState.isError()) {
                        StringBuilder requestBuilder = new StringBuilder();
                        try {
                            // On the stream path this returns the existing counting stream, whose
                            // buffered text becomes the body attached to the error; any failure
                            // only logs and leaves the body empty.
                            InputStream inputStream = getContent();
                            if (inputStream instanceof NBSCountingInputStream) {
                                NBSCountingInputStream countingInputStream = (NBSCountingInputStream) inputStream;
                                requestBuilder.append(countingInputStream.getBufferAsString());
                            }
                        } catch (Exception e) {
                            log.error(e.toString());
                        }

                        Map<String, Object> headersMap = HttpClientHelper.getResponseHeaders(response);
                        // The stored header value is replaced by the bytes recorded for the
                        // transaction, which may be the header length or the counted length.
                        headersMap.put("Content-Length", transactionState.getBytesReceived());

                        String exception = "";
                        if (transactionState.getException() != null) {
                            exception = transactionState.getException();
                        }
                        log.error("error message:" + exception);
                        // The error report uses the same ended data as the send event, together
                        // with the body text, the headers and the exception text, which is empty
                        // when none was set.
                        ErrorReporter.reportTransactionError(httpTransactionData, requestBuilder.toString(), headersMap, exception);
                    }
                }
            }
        }
    }

}
