/*
 * A Response.Builder that forwards every setter and build to a wrapped builder, changing only
 * body. body reads the source fully into a Buffer and passes it on as a PrebufferedResponseBody
 * together with the original body. Each method returns the delegate's result rather than this
 * object, so in a chain only the first call goes through this class. For example,
 * builder.code(200).body(b) reaches the delegate's body directly and is not buffered.
 */
package com.alibaba.apmplus.agent.android.instrumentation.net.okhttp2;

import com.alibaba.apmplus.agent.android.logging.ApmLogger;
import com.alibaba.apmplus.agent.android.logging.LogManager;
import com.squareup.okhttp.Handshake;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import okio.Buffer;

/**
 * Adds access to the response body to an internal response.
 */
public class ResponseBuilderExtension extends Response.Builder {
    private static final ApmLogger LOG = LogManager.getLogger();

    /**
     * Every setter writes to this delegate, not to the state inherited from Response.Builder.
     */
    private Response.Builder delegate;

    public ResponseBuilderExtension(Response.Builder delegate) {
        this.delegate = delegate;
    }

    @Override
    public Response.Builder request(Request request) {
        return delegate.request(request);
    }

    @Override
    public Response.Builder protocol(Protocol protocol) {
        return delegate.protocol(protocol);
    }

    @Override
    public Response.Builder code(int code) {
        return delegate.code(code);
    }

    @Override
    public Response.Builder message(String message) {
        return delegate.message(message);
    }

    @Override
    public Response.Builder handshake(Handshake handshake) {
        return delegate.handshake(handshake);
    }

    @Override
    public Response.Builder header(String name, String value) {
        return delegate.header(name, value);
    }

    @Override
    public Response.Builder addHeader(String name, String value) {
        return delegate.addHeader(name, value);
    }

    @Override
    public Response.Builder removeHeader(String name) {
        return delegate.removeHeader(name);
    }

    @Override
    public Response.Builder headers(Headers headers) {
        return delegate.headers(headers);
    }

    @Override
    public Response.Builder body(ResponseBody body) {
        Response.Builder builder;
        // The whole body is held in memory, so a large response costs its full size here before
        // the caller reads any of it.
        Buffer bodyBuffer = new Buffer();

        try {
            // Grab the response body.
            body.source().readAll(bodyBuffer);
            // Add the  body support to the response.
            builder = delegate.body(new PrebufferedResponseBody(body, bodyBuffer));
        } catch (Throwable e) {
            // Unable to instrument; revert to our delegate just in case and continue trucking.
            builder = delegate.body(body);
        }
        return builder;
    }

    @Override
    public Response.Builder networkResponse(Response response) {
        return delegate.networkResponse(response);
    }

    @Override
    public Response.Builder cacheResponse(Response response) {
        return delegate.cacheResponse(response);
    }

    @Override
    public Response.Builder priorResponse(Response response) {
        return delegate.priorResponse(response);
    }

    @Override
    public Response build() {
        // Builds from the delegate, so the result holds what the delegate received, including the
        // buffered body if body was called on this object.
        return delegate.build();
    }
}
