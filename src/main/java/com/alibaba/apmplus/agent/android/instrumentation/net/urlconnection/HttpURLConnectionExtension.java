/*
 * Wraps an HttpURLConnection, forwarding each call to the wrapped connection while building a
 * single, lazily created TransactionState. The state is created by the first instrumented call
 * through inspectAndInstrument. While it is incomplete, response getters such as the header and
 * content ones fill in response data through inspectAndInstrumentResponse. getInputStream and
 * getOutputStream wrap the body streams in buffering wrappers whose listeners record byte counts
 * and body text when a stream completes or fails. finishTransaction copies the response headers,
 * ends the state and logs it, and most callers check isComplete first. Errors from the wrapped
 * connection set an error code and, if the state is still open, finish it before the exception is
 * rethrown.
 */
package com.alibaba.apmplus.agent.android.instrumentation.net.urlconnection;

import com.alibaba.apmplus.agent.android.stream.ContentBufferingInputStream;
import com.alibaba.apmplus.agent.android.stream.ContentBufferingOutputStream;
import com.alibaba.apmplus.agent.android.stream.ContentCollector;
import com.alibaba.apmplus.agent.android.stream.StreamListener;
import com.alibaba.apmplus.agent.android.logging.ApmLogger;
import com.alibaba.apmplus.agent.android.logging.LogManager;
import com.alibaba.apmplus.agent.android.report.LogUtils;
import com.alibaba.apmplus.agent.android.util.StreamUtils;
import com.alibaba.apmplus.agent.android.instrumentation.net.BaseTransactionStateUtil;
import com.alibaba.apmplus.agent.android.instrumentation.net.TransactionState;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpURLConnectionExtension extends HttpURLConnection {
    /*
     * Logging
     */
    private static final ApmLogger logger = LogManager.getLogger();
    /**
     * Every forwarded call goes to this instance; the superclass only receives its URL in the
     * constructor.
     */
    private final HttpURLConnection connection;

    /**
     * Created lazily by getTransactionState. The stream listeners read it without a null check,
     * which holds because the stream getters create it before attaching a listener.
     */
    private volatile TransactionState transactionState;
    /**
     * Filled only by addRequestProperty; values given to setRequestProperty go straight to the
     * wrapped connection and never reach this map.
     */
    private final Map<String, List<String>> requestProperties;
    /**
     * Assigned in getInputStream and read by the input listener to get the byte count, buffered
     * body and file path.
     */
    private volatile ContentBufferingInputStream inputStreamWrapper = null;
    private final StreamListener inputStreamListener = new StreamListener() {
        @Override
        public void streamError(final Throwable e) {
            // The check keeps a state that is already complete from being filled in and logged
            // again.
            if (!transactionState.isComplete()) {
                finishInputStream();
            }

            // handleError sets the error code and finishes the state only if it is still
            // incomplete.
            handleError(e);
        }

        @Override
        public void streamComplete() {
            if (!transactionState.isComplete()) {
                finishInputStream();
            }
        }

        private void finishInputStream() {
            if (inputStreamWrapper != null) {
                // Content-Length wins when positive: 500 bytes counted with Content-Length 1024
                // records 1024. With -1 (unknown) or 0, the counted 500 is kept.
                long bytesReceived = inputStreamWrapper.getCount();
                long contentLength = connection.getContentLength();
                if (contentLength > 0) {
                    bytesReceived = contentLength;
                }
                // fetchStatusCode yields 0 when the status code cannot be read.
                transactionState.setStatusCode(fetchStatusCode());
                transactionState.setBytesReceived(bytesReceived);
                try {
                    // If the body cannot be turned into text it is left unset, while the file path
                    // is still recorded and the transaction still finished.
                    transactionState.setResponseBody(StreamUtils.asString(inputStreamWrapper.getBufferedContent()));
                } catch (Throwable ignore) {
                }
                transactionState.setResponseFilePath(inputStreamWrapper.getFilePath());
                finishTransaction(transactionState);
            }
        }
    };
    private ContentBufferingOutputStream outputStreamWrapper = null;
    private final StreamListener outputStreamListener = new StreamListener() {
        @Override
        public void streamError(final Throwable e) {
            // isSent guards the request side only; recording sent data does not end the
            // transaction.
            if (!transactionState.isSent()) {
                finishOutputStream();
            }

            handleError(e);
        }

        @Override
        public void streamComplete() {
            if (!transactionState.isSent()) {
                finishOutputStream();
            }
        }

        private void finishOutputStream() {
            // An explicit Content-Length property takes precedence over the counted bytes. For
            // example, "1024" is recorded as 1024 whatever was actually written.
            String contentLength = connection.getRequestProperty("Content-Length");
            // The counted bytes are the fallback when Content-Length is absent or not a valid
            // number.
            long bytesSent = outputStreamWrapper.getCount();

            if (contentLength != null) {
                try {
                    bytesSent = Long.parseLong(contentLength);
                } catch (NumberFormatException e) {
                    /*
                     * Do nothing; looks like the Content-Length property failed to
                     * set and we'll use the buffer count instead.
                     */
                }
            }
            transactionState.setBytesSent(bytesSent);
            try {
                transactionState.setRequestBody(StreamUtils.asString(outputStreamWrapper.getBufferedContent()));
            } catch (Throwable ignore) {
            }
            // Unlike the input listener, this does not call finishTransaction; the transaction
            // ends later, on the response side.
            transactionState.setRequestFilePath(outputStreamWrapper.getFilePath());
        }
    };

    public HttpURLConnectionExtension(HttpURLConnection connection) {
        // HttpURLConnection's constructor requires a URL, so the wrapped connection's URL is
        // passed up.
        super(connection.getURL());

        this.connection = connection;
        this.requestProperties = new HashMap<String, List<String>>();
    }

    /******************************************************************
     *
     * Copy of HttpURLConnection with instrumentation
     *
     ******************************************************************/
    @Override
    public void addRequestProperty(String field, String newValue) {
        // Values for one field build up in call order: adding "Accept" first with "a" and then
        // with "b" stores ["a", "b"]. Each value is also forwarded to the wrapped connection.
        if (requestProperties != null) {
            List<String> list;
            if (requestProperties.containsKey(field)) {
                list = requestProperties.get(field);
            } else {
                list = new ArrayList<String>();
            }

            list.add(newValue);
            requestProperties.put(field, list);
            connection.addRequestProperty(field, newValue);
        }
    }

    @Override
    public void disconnect() {
        // When no instrumented call has created a state, disconnect logs nothing.
        if (transactionState != null && !transactionState.isComplete()) {
            finishTransaction(transactionState);
        }

        connection.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return connection.usingProxy();
    }

    @Override
    public void connect() throws IOException {
        // The state is created before connecting, so a connect failure can still be recorded
        // against the request data.
        getTransactionState();
        try {
            if (requestProperties != null) {
                // Only headers added through addRequestProperty appear here; setRequestProperty
                // values are not included.
                transactionState.setRequestHeader(requestProperties);
            }
            connection.connect();
        } catch (final IOException e) {
            handleError(e);
            throw e;
        }
    }

    @Override
    public boolean getAllowUserInteraction() {
        return connection.getAllowUserInteraction();
    }

    @Override
    public void setAllowUserInteraction(boolean newValue) {
        connection.setAllowUserInteraction(newValue);
    }

    @Override
    public int getConnectTimeout() {
        return connection.getConnectTimeout();
    }

    @Override
    public void setConnectTimeout(int timeoutMillis) {
        connection.setConnectTimeout(timeoutMillis);
    }

    @Override
    public Object getContent() throws IOException {
        getTransactionState();
        Object content;
        try {
            content = connection.getContent();
        } catch (final IOException e) {
            handleError(e);
            throw e;
        }

        // A known length (0 or more) finishes the transaction here. For example, Content-Length
        // 2048 records 2048 received bytes. With -1, the state stays open.
        int contentLength = connection.getContentLength();
        if (contentLength >= 0) {
            TransactionState ts = getTransactionState();
            if (!ts.isComplete()) {
                ts.setBytesReceived(contentLength);
                finishTransaction(ts);
            }
        }

        return content;
    }

    @Override
    public Object getContent(Class[] types) throws IOException {
        getTransactionState();
        Object content;
        try {
            content = connection.getContent(types);
        } catch (final IOException e) {
            handleError(e);
            throw e;
        }

        // Unlike the no-argument getContent, this variant only records response data and does not
        // finish the transaction.
        instrumentResponseIfIncomplete();

        return content;
    }

    @Override
    public String getContentEncoding() {
        // Same sequence as the other response getters: make sure the state exists, delegate, then
        // record response data if the state is still incomplete.
        getTransactionState();
        String contentEncoding = connection.getContentEncoding();
        instrumentResponseIfIncomplete();

        return contentEncoding;
    }

    @Override
    public int getContentLength() {
        getTransactionState();
        int contentLength = connection.getContentLength();
        instrumentResponseIfIncomplete();
        return contentLength;
    }

    @Override
    public String getContentType() {
        getTransactionState();
        String contentType = connection.getContentType();
        instrumentResponseIfIncomplete();
        return contentType;
    }

    @Override
    public long getDate() {
        getTransactionState();
        long date = connection.getDate();
        instrumentResponseIfIncomplete();
        return date;
    }

    @Override
    public long getHeaderFieldDate(String field, long defaultValue) {
        getTransactionState();
        long date = connection.getHeaderFieldDate(field, defaultValue);
        instrumentResponseIfIncomplete();
        return date;
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return connection.getInstanceFollowRedirects();
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        connection.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public Permission getPermission() throws IOException {
        return connection.getPermission();
    }

    @Override
    public String getRequestMethod() {
        return connection.getRequestMethod();
    }

    @Override
    public void setRequestMethod(String method) throws ProtocolException {
        // No state exists yet at this point; handleError creates one through getTransactionState.
        try {
            connection.setRequestMethod(method);
        } catch (final ProtocolException e) {
            handleError(e);
            throw e;
        }
    }

    @Override
    public int getResponseCode() throws IOException {
        getTransactionState();
        int responseCode;
        try {
            responseCode = connection.getResponseCode();
        } catch (final IOException e) {
            handleError(e);
            throw e;
        }

        // Response data is recorded only after the status code has been read successfully;
        // failures go through handleError instead.
        instrumentResponseIfIncomplete();

        return responseCode;
    }

    @Override
    public String getResponseMessage() throws IOException {
        getTransactionState();
        String responseMessage;
        try {
            responseMessage = connection.getResponseMessage();
        } catch (final IOException e) {
            handleError(e);
            throw e;
        }
        instrumentResponseIfIncomplete();

        return responseMessage;
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        connection.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        connection.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public boolean getDefaultUseCaches() {
        return connection.getDefaultUseCaches();
    }

    @Override
    public void setDefaultUseCaches(boolean defaultUseCaches) {
        connection.setDefaultUseCaches(defaultUseCaches);
    }

    @Override
    public boolean getDoInput() {
        return connection.getDoInput();
    }

    @Override
    public void setDoInput(boolean newValue) {
        connection.setDoInput(newValue);
    }

    @Override
    public boolean getDoOutput() {
        return connection.getDoOutput();
    }

    @Override
    public void setDoOutput(boolean newValue) {
        connection.setDoOutput(newValue);
    }

    @Override
    public long getExpiration() {
        getTransactionState();
        long value = connection.getExpiration();
        instrumentResponseIfIncomplete();
        return value;
    }

    @Override
    public String getHeaderField(int pos) {
        getTransactionState();
        String value = connection.getHeaderField(pos);
        instrumentResponseIfIncomplete();
        return value;
    }

    @Override
    public String getHeaderField(String key) {
        getTransactionState();
        String value = connection.getHeaderField(key);
        instrumentResponseIfIncomplete();
        return value;
    }

    @Override
    public int getHeaderFieldInt(String field, int defaultValue) {
        getTransactionState();
        int value = connection.getHeaderFieldInt(field, defaultValue);
        instrumentResponseIfIncomplete();
        return value;
    }

    @Override
    public String getHeaderFieldKey(int posn) {
        getTransactionState();
        String value = connection.getHeaderFieldKey(posn);
        instrumentResponseIfIncomplete();
        return value;
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        getTransactionState();
        Map<String, List<String>> value = connection.getHeaderFields();
        instrumentResponseIfIncomplete();
        return value;
    }

    @Override
    public long getIfModifiedSince() {
        getTransactionState();
        long value = connection.getIfModifiedSince();
        instrumentResponseIfIncomplete();
        return value;
    }

    @Override
    public void setIfModifiedSince(long newValue) {
        connection.setIfModifiedSince(newValue);
    }

    @Override
    public InputStream getErrorStream() {
        // The error stream gets no listener, so reading it never finishes the transaction.
        TransactionState transactionState = getTransactionState();
        InputStream result;

        try {
            result = new ContentBufferingInputStream(connection.getErrorStream(), new
                    ContentCollector(transactionState.getContext(), true));
        } catch (Exception e) {
            logger.warn(e.toString());
            // On any failure to wrap it, the raw error stream is returned, fetched a second time
            // from the wrapped connection.
            result = connection.getErrorStream();
        }
        return result;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        TransactionState transactionState = getTransactionState();
        try {
            // The wrapper is built before response data is recorded, so inputStreamWrapper is
            // already set when the listener might later read it.
            this.inputStreamWrapper = new ContentBufferingInputStream(connection.getInputStream(),
                    new ContentCollector(transactionState.getContext(), true));
            UrlConnectionTransactionStateUtil.inspectAndInstrumentResponse(transactionState, connection);
        } catch (final IOException e) {
            handleError(e);
            throw e;
        }

        // The listener is attached only when wrapping succeeded; when getInputStream throws, the
        // transaction is finished by handleError instead.
        this.inputStreamWrapper.setStreamListener(this.inputStreamListener);
        return this.inputStreamWrapper;
    }

    private final int fetchStatusCode() {
        int statusCode = 0;

        try {
            // Reading the status code here may itself block or throw; any failure falls back to 0.
            statusCode = connection.getResponseCode();
        } catch (Throwable ignore) {
            // falls back to 0 when the status code cannot be read
        }

        return statusCode;
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        TransactionState transactionState = getTransactionState();
        try {
            outputStreamWrapper = new ContentBufferingOutputStream(connection.getOutputStream(),
                    new ContentCollector(transactionState.getContext(), true));
        } catch (IOException e) {
            handleError(e);
            throw e;
        }

        // The listener records the bytes sent and the body when the caller's writes complete or
        // fail.
        outputStreamWrapper.setStreamListener(outputStreamListener);
        return outputStreamWrapper;
    }

    @Override
    public long getLastModified() {
        getTransactionState();
        long value = connection.getLastModified();
        instrumentResponseIfIncomplete();
        return value;
    }

    @Override
    public int getReadTimeout() {
        return connection.getReadTimeout();
    }

    @Override
    public void setReadTimeout(int timeout) {
        connection.setReadTimeout(timeout);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        // This reads the wrapped connection's properties, which include setRequestProperty values,
        // unlike the local requestProperties map.
        return connection.getRequestProperties();
    }

    @Override
    public String getRequestProperty(String field) {
        return connection.getRequestProperty(field);
    }

    @Override
    public URL getURL() {
        return connection.getURL();
    }

    @Override
    public boolean getUseCaches() {
        return connection.getUseCaches();
    }

    @Override
    public void setUseCaches(boolean newValue) {
        connection.setUseCaches(newValue);
    }

    @Override
    public void setRequestProperty(String field, String newValue) {
        connection.setRequestProperty(field, newValue);
    }

    @Override
    public String toString() {
        return connection.toString();
    }

    private void instrumentResponseIfIncomplete() {
        // isComplete is checked so that response data is not recorded again once the state has
        // ended.
        if (!getTransactionState().isComplete()) {
            UrlConnectionTransactionStateUtil.inspectAndInstrumentResponse(getTransactionState(), connection);
        }
    }

    private TransactionState getTransactionState() {
        if (transactionState == null) {
            transactionState = new TransactionState();
            // The request data is captured from the connection once, when the state is first
            // needed, so changes made later are not reflected in it.
            UrlConnectionTransactionStateUtil.inspectAndInstrument(transactionState, connection);
        }

        return transactionState;
    }

    private void handleError(final Throwable e) {
        final TransactionState ts = getTransactionState();
        BaseTransactionStateUtil.setErrorCodeFromThrowable(ts, e);

        // After a failure, whatever response data is available is recorded, and the state is ended
        // once, unless it already is complete.
        if (!ts.isComplete()) {
            UrlConnectionTransactionStateUtil.inspectAndInstrumentResponse(ts, connection);
            finishTransaction(ts);
        }
    }

    private void finishTransaction(TransactionState state) {
        // Response headers are read from the wrapped connection each time a state is finished,
        // whichever path reaches this point.
        state.setResponseHeader(connection.getHeaderFields());
        LogUtils.log(state.end());
    }
}
