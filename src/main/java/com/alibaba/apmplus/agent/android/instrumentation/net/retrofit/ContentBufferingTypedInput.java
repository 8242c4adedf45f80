/*
 * Adapts a Retrofit TypedInput so that its body is read through a ContentBufferingInputStream
 * feeding a ContentCollector built from the given context. The buffering stream is created on the
 * first call to length() or in(), and both methods reuse that one instance afterwards. mimeType
 * passes straight through. A null input is replaced by an EmptyBodyTypedInput, and a null stream
 * by an empty byte stream.
 */
package com.alibaba.apmplus.agent.android.instrumentation.net.retrofit;

import com.alibaba.apmplus.agent.android.stream.ContentBufferingInputStream;
import com.alibaba.apmplus.agent.android.stream.ContentCollector;
import com.alibaba.apmplus.agent.android.logging.ApmLogger;
import com.alibaba.apmplus.agent.android.logging.LogManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import retrofit.mime.TypedInput;

public class ContentBufferingTypedInput implements TypedInput {
    /*
  * Logging
  */
    private static final ApmLogger logger = LogManager.getLogger();

    private TypedInput typedInput;
    private ContentBufferingInputStream bufferedStream;
    private ContentCollector collector;
    private String context;

    public ContentBufferingTypedInput(TypedInput typedInput, String context) {
        // Substituting an empty body means the later mimeType and in calls are never made on null.
        this.typedInput = typedInput == null ? new EmptyBodyTypedInput() : typedInput;
        this.bufferedStream = null;
        this.context = context;
        this.collector = new ContentCollector(context);
    }

    public String mimeType() {
        return typedInput.mimeType();
    }

    /**
     * -1 is returned when buffering throws; callers such as populateResponseState skip negative
     * lengths.
     */
    public long length() {
        long length = -1;
        try {
            ensureBuffered();
            // The length is whatever available() on the buffering stream reports at this moment,
            // not a count of bytes read.
            length = bufferedStream.available();
        } catch (final Throwable throwable) {
            logger.error("ContentBufferingTypedInput generated an IO exception: ", throwable);
        }

        return length;
    }

    public InputStream in() throws IOException {
        ensureBuffered();
        return bufferedStream;
    }

    private void ensureBuffered() throws IOException {
        // Creating the stream once means in() after length() returns the same stream rather than
        // opening the body again.
        if (bufferedStream == null) {
            final InputStream in = typedInput.in();
            bufferedStream = new ContentBufferingInputStream(in == null ? new ByteArrayInputStream(new byte[0]) : in,
                    collector);
        }
    }
}
