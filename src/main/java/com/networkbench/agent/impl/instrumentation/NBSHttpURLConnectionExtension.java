/*
 * Wraps an existing HttpURLConnection so every call is forwarded to it while one transaction per
 * connection is recorded and reported. The first instrumented call lazily creates a transaction
 * state; response-metadata getters then inspect the response, and the body streams are wrapped in
 * counting streams whose completion or error callbacks end and report that state. Exceptions from
 * the wrapped connection go through error(), which records an error code, reports, and then
 * rethrows to the caller unchanged. The single transactionState field is shared by the wrapper
 * methods and every anonymous stream listener, and isComplete checks on it decide whether a path
 * may still report.
 */
package com.networkbench.agent.impl.instrumentation;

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
import com.networkbench.agent.impl.instrumentation.io.NBSCountingInputStream;
import com.networkbench.agent.impl.instrumentation.io.NBSCountingOutputStream;
import com.networkbench.agent.impl.instrumentation.io.NBSStreamCompleteEvent;
import com.networkbench.agent.impl.instrumentation.io.NBSStreamCompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.List;
import java.util.Map;

/**
 * Extends HttpURLConnection so it can be returned wherever one is expected. The superclass only
 * receives the URL; connection behaviour and fields all live in impl.
 */
public class NBSHttpURLConnectionExtension extends HttpURLConnection {

    static final AgentLogger log = LogManager.getLogger();
    /**
     * The wrapped connection that receives every call; this class never performs network work
     * itself.
     */
    HttpURLConnection impl;

    public NBSHttpURLConnectionExtension(HttpURLConnection c) {
        super(c.getURL());
        impl = c;
        // Done in the constructor because request properties can only be changed before the
        // connection is made, and no caller can connect before the wrapper exists.
        NBSTransactionStateUtil.setCrossProcessHeader(impl);
    }

    /**
     * Null until the first call to getTransactionState; disconnect tests for null so a connection
     * that was never used reports nothing.
     */
    NBSTransactionState transactionState;

    public void connect() throws IOException {
        // Creates the state before the delegate does network work, so a failure in connect can be
        // recorded on it.
        getTransactionState();
        try {
            impl.connect();
        } catch (IOException ioe) {
            // Recorded before rethrowing, so the caller still receives the original exception.
            error(ioe);
            throw ioe;
        }
    }

    public InputStream getErrorStream() {
        getTransactionState();
        InputStream returnInputStream;
        NBSCountingInputStream errorStream;
        try {
            // If wrapping throws, the catch below returns the delegate's raw error stream with no
            // listener attached, so that read is never counted or reported.
            errorStream = new NBSCountingInputStream(((HttpURLConnection) impl).getErrorStream(), true);
            returnInputStream = errorStream;
        } catch (Exception e) {
            log.error(e.toString());
            return ((HttpURLConnection) impl).getErrorStream();

        }
        NBSStreamCompleteListener listener = new NBSStreamCompleteListener() {
            @Override
            public void streamComplete(NBSStreamCompleteEvent event) {
                // Guards against reporting twice when disconnect, getContent or another stream has
                // already ended the transaction.
                if (!transactionState.isComplete()) {
                    HttpURLConnection urlConnection = ((HttpURLConnection) impl);
                    long expectedBytes = event.getBytes();
                    long contentLen = urlConnection.getContentLength();
                    // A content length of -1 means unknown, so the counted bytes are used instead;
                    // for a chunked error body of 512 bytes read, 512 is recorded.
                    if (contentLen < 0)
                        contentLen = expectedBytes;

                    // Stays 0 when getResponseCode fails; the exception is swallowed so the
                    // transaction is still reported.
                    int statusCode = 0;
                    try {
                        statusCode = urlConnection.getResponseCode();
                        transactionState.setStatusCode(statusCode);
                    } catch (IOException e) {
                    }

                    transactionState.setBytesReceived(contentLen);

                    addTransactionAndErrorData(transactionState);
                }
            }

            @Override
            public void streamError(NBSStreamCompleteEvent event) {
                log.error("streamError:" + event.toString());

                if (!transactionState.isComplete()) {
                    // Keeps the bytes read before the failure, then error() ends and reports the
                    // transaction with the exception's error code.
                    transactionState.setBytesReceived(event.getBytes());
                }
                error(event.getException());
            }
        };

        errorStream.addStreamCompleteListener(listener);
        return returnInputStream;
    }

    public void addRequestProperty(String field, String newValue) {
        impl.addRequestProperty(field, newValue);
    }

    public void disconnect() {
        // Reports a transaction still pending at disconnect before closing, so one whose streams
        // were never read to the end is not lost.
        if (transactionState != null && !transactionState.isComplete()) {
            addTransactionAndErrorData(transactionState);
        }
        impl.disconnect();
    }

    public boolean usingProxy() {
        return impl.usingProxy();
    }

    public boolean getAllowUserInteraction() {
        return impl.getAllowUserInteraction();
    }

    public int getConnectTimeout() {
        return impl.getConnectTimeout();
    }

    public Object getContent() throws IOException {
        getTransactionState();
        Object content;
        try {
            content = impl.getContent();
        } catch (IOException ioe) {
            error(ioe);
            throw ioe;
        }

        // Reports only when the length is known; for a length of 1024, bytesReceived becomes 1024
        // and the transaction is sent, while -1 leaves it open for disconnect or a stream
        // listener.
        int contentLength = impl.getContentLength();
        if (contentLength >= 0) {
            NBSTransactionState state = getTransactionState();
            if (!state.isComplete()) {
                state.setBytesReceived(contentLength);
                addTransactionAndErrorData(state);
            }
        }
        return content;
    }

    @SuppressWarnings({"rawtypes"})
    public Object getContent(Class[] types) throws IOException {
        getTransactionState();
        Object content;
        try {
            content = impl.getContent(types);
        } catch (IOException ioe) {
            error(ioe);
            throw ioe;
        }
        checkResponse();
        return content;
    }

    /**
     * Header-style getters call the delegate first, which may send the request, and only then
     * checkResponse, so the response is already available when it is inspected.
     */
    public String getContentEncoding() {
        getTransactionState();
        String contentEncoding = impl.getContentEncoding();
        checkResponse();
        return contentEncoding;
    }

    public int getContentLength() {
        getTransactionState();
        int contentLength = impl.getContentLength();
        checkResponse();
        return contentLength;
    }

    public String getContentType() {
        getTransactionState();
        String contentType = impl.getContentType();
        checkResponse();
        return contentType;
    }

    public long getDate() {
        getTransactionState();
        long date = impl.getDate();
        checkResponse();
        return date;
    }

    public long getHeaderFieldDate(String field, long defaultVal) {
        getTransactionState();
        long headerFieldDate = impl.getHeaderFieldDate(field, defaultVal);
        checkResponse();
        return headerFieldDate;
    }

    public boolean getInstanceFollowRedirects() {
        return impl.getInstanceFollowRedirects();
    }

    public Permission getPermission() throws IOException {
        return impl.getPermission();
    }

    public String getRequestMethod() {
        // The local shadows the field but refers to the same object, because getTransactionState
        // always returns the stored instance.
        NBSTransactionState transactionState = getTransactionState();

        String requestMethod = impl.getRequestMethod();
        NBSTransactionStateUtil.setRequestMethod(transactionState, requestMethod);
        return requestMethod;
    }

    public int getResponseCode() throws IOException {
        getTransactionState();
        int responseCode;
        try {
            responseCode = impl.getResponseCode();
        } catch (IOException e) {
            error(e);
            throw e;
        }
        checkResponse();
        return responseCode;
    }

    public String getResponseMessage() throws IOException {
        getTransactionState();
        String responseMessage;
        try {
            responseMessage = impl.getResponseMessage();
        } catch (IOException e) {
            error(e);
            throw e;
        }
        checkResponse();
        return responseMessage;
    }

    public void setChunkedStreamingMode(int chunkLength) {
        impl.setChunkedStreamingMode(chunkLength);
    }

    public void setFixedLengthStreamingMode(int contentLength) {
        impl.setFixedLengthStreamingMode(contentLength);
    }

    public void setInstanceFollowRedirects(boolean followRedirects) {
        impl.setInstanceFollowRedirects(followRedirects);
    }

    public void setRequestMethod(String method) throws ProtocolException {
        getTransactionState();
        try {
            // The method is recorded only after the delegate accepts it; a rejected method raises
            // ProtocolException, which is passed to error() and rethrown.
            impl.setRequestMethod(method);
            transactionState.setMethodType(method);
            NBSTransactionStateUtil.setRequestMethod(getTransactionState(), method);
        } catch (ProtocolException pe) {
            error(pe);
            throw pe;
        }
    }

    public boolean getDefaultUseCaches() {
        return impl.getDefaultUseCaches();
    }

    public boolean getDoInput() {
        return impl.getDoInput();
    }

    public boolean getDoOutput() {
        return impl.getDoOutput();
    }

    public long getExpiration() {
        getTransactionState();
        long expiration = impl.getExpiration();
        checkResponse();
        return expiration;
    }

    public String getHeaderField(int pos) {
        getTransactionState();
        String headerField = impl.getHeaderField(pos);
        checkResponse();
        return headerField;
    }

    public String getHeaderField(String key) {
        getTransactionState();
        String headerField = impl.getHeaderField(key);
        checkResponse();
        return headerField;
    }

    public int getHeaderFieldInt(String field, int defaultVal) {
        getTransactionState();
        int headerFieldInt = impl.getHeaderFieldInt(field, defaultVal);
        checkResponse();
        return headerFieldInt;
    }

    public String getHeaderFieldKey(int posn) {
        getTransactionState();
        String headerFieldKey = impl.getHeaderFieldKey(posn);
        checkResponse();
        return headerFieldKey;
    }

    public Map<String, List<String>> getHeaderFields() {
        getTransactionState();
        Map<String, List<String>> headerFields = impl.getHeaderFields();
        checkResponse();
        return headerFields;
    }

    public long getIfModifiedSince() {
        getTransactionState();
        long ifModifiedSince = impl.getIfModifiedSince();
        checkResponse();
        return ifModifiedSince;
    }

    public InputStream getInputStream() throws IOException {
        // Declared final so the anonymous listener below can use it; it is the same object as the
        // field.
        final NBSTransactionState transactionState = getTransactionState();
        NBSCountingInputStream uCInput = null;

        try {
            uCInput = new NBSCountingInputStream(impl.getInputStream());

            // Inspected only after the delegate's getInputStream succeeds, because that is when
            // the response is available; failures take the catch below instead.
            NBSTransactionStateUtil.inspectAndInstrumentResponse(transactionState, impl);
        } catch (IOException ioe) {
            error(ioe);
            throw ioe;
        }

        if (uCInput != null) {
            NBSStreamCompleteListener listener = new NBSStreamCompleteListener() {
                @Override
                public void streamComplete(NBSStreamCompleteEvent event) {
                    if (!transactionState.isComplete()) {
                        long expectedBytes = impl.getContentLength();
                        long actualBytes = event.getBytes();
                        // The header length takes priority over the count. With Content-Length
                        // 2048 and a reader that stops after 100 bytes, 2048 is recorded; with -1,
                        // the 100 counted bytes are used.
                        long contentLen = expectedBytes >= 0 ? expectedBytes : actualBytes;
                        transactionState.setBytesReceived(contentLen);
                        try {
                            int statusCode = impl.getResponseCode();
                            transactionState.setStatusCode(statusCode);
                        } catch (IOException e) {
                        }
                        addTransactionAndErrorData(transactionState);
                    }
                }

                @Override
                public void streamError(NBSStreamCompleteEvent event) {
                    log.error("streamError:" + event.toString());

                    if (!transactionState.isComplete()) {
                        transactionState.setBytesReceived(event.getBytes());
                    }
                    // Tries for the status even on a read error, so the error report can carry the
                    // server's code when one was received.
                    try {
                        int statusCode = impl.getResponseCode();
                        transactionState.setStatusCode(statusCode);
                    } catch (IOException e) {
                    }
                    error(event.getException());
                }
            };
            uCInput.addStreamCompleteListener(listener);
        }
        return uCInput;
    }

    public long getLastModified() {
        getTransactionState();
        long lastModified = impl.getLastModified();
        checkResponse();
        return lastModified;
    }

    /**
     * Unlike the other instrumented methods, this does not create the state up front; the
     * listeners, or error() on failure, create it on first use.
     */
    public OutputStream getOutputStream() throws IOException {
        NBSCountingOutputStream uCOutput;

        try {
            uCOutput = new NBSCountingOutputStream(impl.getOutputStream());
        } catch (IOException ioe) {
            error(ioe);
            throw ioe;
        }

        if (uCOutput != null) {
            NBSStreamCompleteListener listener = new NBSStreamCompleteListener() {
                @Override
                public void streamComplete(NBSStreamCompleteEvent event) {
                    NBSTransactionState state = getTransactionState();
                    if (!state.isComplete()) {

                        // The declared request length is preferred over the bytes counted. A value
                        // of "300" records 300 even if 250 bytes were written; a missing or
                        // unparsable value falls back to the count.
                        String contentLengthStr = impl.getRequestProperty("content-length");
                        long actualBytes = event.getBytes();
                        long expectedBytes = actualBytes;
                        if (contentLengthStr != null) {
                            try {
                                expectedBytes = Long.parseLong(contentLengthStr);
                            } catch (NumberFormatException nfe) {
                                expectedBytes = actualBytes;
                            }
                        }

                        try {
                            // Calling getResponseCode here makes the delegate finish the request
                            // and read the status line, so an upload is reported with the server's
                            // status.
                            int statusCode = impl.getResponseCode();
                            state.setStatusCode(statusCode);
                        } catch (IOException e) {
                        }

                        // The completion path uses setBytesSentAfterComplete, while the error path
                        // below uses setBytesSent.
                        state.setBytesSentAfterComplete(expectedBytes);
                        addTransactionAndErrorData(state);
                    }
                }

                @Override
                public void streamError(NBSStreamCompleteEvent event) {
                    NBSTransactionState state = getTransactionState();
                    if (!state.isComplete()) {
                        state.setBytesSent(event.getBytes());
                    }

                    try {
                        int code = impl.getResponseCode();
                        state.setStatusCode(code);
                    } catch (IOException e) {
                    }
                    error(event.getException());
                }
            };
            uCOutput.addStreamCompleteListener(listener);
        }
        return uCOutput;
    }

    public int getReadTimeout() {
        return impl.getReadTimeout();
    }

    public Map<String, List<String>> getRequestProperties() {
        return impl.getRequestProperties();
    }

    public String getRequestProperty(String field) {
        return impl.getRequestProperty(field);
    }

    public URL getURL() {
        return impl.getURL();
    }

    public boolean getUseCaches() {
        return impl.getUseCaches();
    }

    public void setAllowUserInteraction(boolean newValue) {
        impl.setAllowUserInteraction(newValue);
    }

    public void setConnectTimeout(int timeoutMillis) {
        impl.setConnectTimeout(timeoutMillis);
    }

    public void setDefaultUseCaches(boolean newValue) {
        impl.setDefaultUseCaches(newValue);
    }

    public void setDoInput(boolean newValue) {
        impl.setDoInput(newValue);
    }

    public void setDoOutput(boolean newValue) {
        impl.setDoOutput(newValue);
    }

    public void setIfModifiedSince(long newValue) {
        impl.setIfModifiedSince(newValue);
    }

    public void setReadTimeout(int timeoutMillis) {
        impl.setReadTimeout(timeoutMillis);
    }

    public void setRequestProperty(String field, String newValue) {
        impl.setRequestProperty(field, newValue);
    }

    public void setUseCaches(boolean newValue) {
        impl.setUseCaches(newValue);
    }

    @Override
    public String toString() {
        return impl.toString();
    }

    private void checkResponse() {
        // getTransactionState returns the same instance both times, so the check and the
        // inspection act on one state.
        if (!getTransactionState().isComplete()) {
            NBSTransactionStateUtil.inspectAndInstrumentResponse(getTransactionState(), impl);
        }
    }

    /**
     * The first caller creates the state and fills URL and carrier from impl; every later call
     * returns the same object.
     */
    final NBSTransactionState getTransactionState() {
        if (transactionState == null) {
            transactionState = new NBSTransactionState();
            NBSTransactionStateUtil.setUrlAndCarrier(transactionState, impl);
        } else
            log.debug("transaction state is not null");
        return transactionState;
    }

    /**
     * Does nothing when the agent or its harvest configuration is absent, so the caller only sees
     * the rethrown exception.
     */
    final void error(Exception e) {
        final AgentImpl agentImpl = NBSAgent.getImpl();
        if (agentImpl == null)
            return;

        HarvestConfiguration harvestConfig = agentImpl.getHarvestConfiguration();
        if (harvestConfig == null)
            return;

        final NBSTransactionState transactionState = getTransactionState();
        // The error code is set before the URL filter, so the state records the failure even when
        // the URL is filtered out and nothing is reported.
        NBSTransactionStateUtil.setErrorCodeFromException(transactionState, e);
        if (!UrlFilterUtil.isUrlAllowed(transactionState.getUrl(), harvestConfig.getUrlFilterMode(), harvestConfig.getUrlRules())) {
            return;
        }
        // Two branches: an errored state is always ended and reported, while a state with no error
        // is ended only if still incomplete, after re-inspecting the response. A completed state
        // with no error reports nothing.
        if (transactionState.isError()) {

            String exceptionMsg = "";
            if (transactionState.getException() != null) {
                exceptionMsg = transactionState.getException();
            }
            log.info("error message:" + exceptionMsg);
            // end() returns the data snapshot used for both reports below.
            HttpTransactionData transactionData = transactionState.end();

            log.info("isError:" + transactionState.isError());

            // An error matched by the ignore rules is rewritten to 200 on both the state and the
            // snapshot, and isError is checked again afterwards to decide whether the error report
            // still goes out.
            if (transactionState.isError() && UrlFilterUtil.shouldIgnoreError(transactionData.getUrl(), transactionData.getStatusCode(), harvestConfig.getIgnoreErrRules())) {
                transactionState.setStatusCode(HttpURLConnection.HTTP_OK);
                transactionData.setStatusCode(HttpURLConnection.HTTP_OK);
            }

            if (transactionState.isError()) {
                ErrorReporter.report(transactionState.getUrl(),
                        transactionState.getFormattedUrlParams(),
                        transactionState.getUrlParams(),
                        transactionState.getStatusCode(),
                        exceptionMsg,
                        transactionState.getRequestMethodType());
            }

            TransactionReporter.report(new TransactionSendEvent(transactionData.getUrl(), transactionData.getStatusCode(), transactionData.getStartTime(),
                    transactionData.getEndTime(), transactionData.getDuration(),
                    transactionData.getBytesSent(), transactionData.getBytesReceived(),
                    transactionData.getAppData(), transactionData.getFormattedUrlParams(), transactionData.getCarrier()));
        } else if (!transactionState.isComplete()) {
            // Inspects the response first, so the status and headers are on the state before it is
            // ended.
            NBSTransactionStateUtil.inspectAndInstrumentResponse(transactionState, impl);

            String exceptionMsg = "";
            if (transactionState.getException() != null) {
                exceptionMsg = transactionState.getException();
            }
            log.info("error message:" + exceptionMsg);
            HttpTransactionData transactionData = transactionState.end();

            log.info("isError:" + transactionState.isError());

            if (transactionState.isError() && UrlFilterUtil.shouldIgnoreError(transactionData.getUrl(), transactionData.getStatusCode(), harvestConfig.getIgnoreErrRules())) {
                // As in the other branch, both the state and the snapshot are rewritten, so the
                // transaction event carries 200.
                transactionState.setStatusCode(HttpURLConnection.HTTP_OK);
                transactionData.setStatusCode(HttpURLConnection.HTTP_OK);
            }

            if (transactionState.isError()) {
                ErrorReporter.report(transactionState.getUrl(),
                        transactionState.getFormattedUrlParams(),
                        transactionState.getUrlParams(),
                        transactionState.getStatusCode(),
                        exceptionMsg,
                        transactionState.getRequestMethodType());
            }

            TransactionReporter.report(new TransactionSendEvent(transactionData.getUrl(), transactionData.getStatusCode(), transactionData.getStartTime(),
                    transactionData.getEndTime(), transactionData.getDuration(),
                    transactionData.getBytesSent(), transactionData.getBytesReceived(),
                    transactionData.getAppData(), transactionData.getFormattedUrlParams(), transactionData.getCarrier()));
        }
    }

    /**
     * Ends the state, then reports only for URLs allowed by the filter. The transaction event is
     * always sent for an allowed URL; an error additionally gathers the error body and headers for
     * ErrorReporter.
     */
    final void addTransactionAndErrorData(NBSTransactionState transactionState) {
        final AgentImpl agentImpl = NBSAgent.getImpl();
        if (agentImpl == null)
            return;
        HarvestConfiguration harvestConfig = agentImpl.getHarvestConfiguration();
        if (harvestConfig == null)
            return;
        //get data
        HttpTransactionData transactionData = transactionState.end();
        if (UrlFilterUtil.isUrlAllowed(transactionData.getUrl(), harvestConfig.getUrlFilterMode(), harvestConfig.getUrlRules())) {
            // Matching ignore rules turn the error into 200 on both the state and the snapshot
            // before the transaction event is built.
            if (transactionState.isError() && UrlFilterUtil.shouldIgnoreError(transactionData.getUrl(), transactionData.getStatusCode(), harvestConfig.getIgnoreErrRules())) {
                transactionState.setStatusCode(HttpURLConnection.HTTP_OK);
                transactionData.setStatusCode(HttpURLConnection.HTTP_OK);
            }

            TransactionReporter.report(new TransactionSendEvent(transactionData.getUrl(), transactionData.getStatusCode(), transactionData.getStartTime(),
                    transactionData.getEndTime(), transactionData.getDuration(),
                    transactionData.getBytesSent(), transactionData.getBytesReceived(),
                    transactionData.getAppData(), transactionData.getFormattedUrlParams(), transactionData.getCarrier()));

            if (transactionState.isError()) {
                StringBuilder contentBuff = new StringBuilder();
                try {
                    // Calls this class's own getErrorStream, which wraps the delegate's stream and
                    // attaches a listener; only a counting stream contributes body text, and the
                    // raw fallback leaves the text empty.
                    InputStream errorStream = getErrorStream();
                    if (errorStream instanceof NBSCountingInputStream) {
                        NBSCountingInputStream countingInputStream = (NBSCountingInputStream) errorStream;
                        contentBuff.append(countingInputStream.getBufferAsString());
                    }
                } catch (Exception e) {
                    // A failure while reading the body is logged and the error report still goes
                    // out with an empty body.
                    log.error(e.toString());
                }

                // Keeps one value per header name for the report.
                Map<String, Object> respHeaders = HttpClientHelper.getFirstHeaderValues(impl.getHeaderFields());

                // Overwrites Content-Length with the bytes the listeners recorded, which are
                // either the declared length or the counted bytes.
                respHeaders.put("Content-Length", transactionState.getBytesReceived());

                log.debug("response body content:" + contentBuff.toString());
                // An absent exception is reported as an empty string rather than null.
                String exceptionMsg = transactionState.getException() != null ? transactionState.getException() : "";
                log.debug("error message:" + exceptionMsg);
                ErrorReporter.report(transactionData.getUrl(),
                        transactionData.getFormattedUrlParams(),
                        transactionData.getUrlParams(),
                        transactionData.getStatusCode(),
                        contentBuff.toString(), respHeaders,
                        exceptionMsg, transactionState.getRequestMethodType());
            }
        }
    }
}
