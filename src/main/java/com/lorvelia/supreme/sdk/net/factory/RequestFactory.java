/*
 * Turns request params into a Request: the URL is host plus path plus an encoded query string, the
 * body is packed only for POST, and headers gain a cache flag when caching is on. One shared
 * instance is created lazily through the holder class.
 */
package com.lorvelia.supreme.sdk.net.factory;

import com.lorvelia.supreme.sdk.net.AbstractReqParams;
import com.lorvelia.supreme.sdk.net.ReqType;
import com.lorvelia.supreme.sdk.net.Request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestFactory {
    private RequestFactory(){}

    public static RequestFactory newInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final RequestFactory instance = new RequestFactory();
    }

    public Request buildRequest(AbstractReqParams reqParams) {
        Map<String, String> headers = reqParams.getHeaders();
        // The flag is put into the map returned by getHeaders, and is skipped when that map is
        // null.
        if (reqParams.isUseCache() && headers != null) {
            headers.put("cache", "true");
        }
        // The URL and body are built by the two methods below, so GET parameters end up in the URL
        // while POST parameters end up in the body.
        return new Request.Builder()
                .setReqId(reqParams.getRequestId())
                .setReqUrl(buildReqUrl(reqParams))
                .setReqParams(buildReqParams(reqParams))
                .setReqFiles(reqParams.getFileParams())
                .setReqType(reqParams.getReqType())
                .setMediaType(reqParams.getPostMediaType())
                .setHeaders(headers)
                .setDownLoadListener(reqParams.getDownLoadListener())
                .build();
    }

    /**
     * Public params always go into the query; request params only for GET, and being added second
     * they override a public param with the same key.
     */
    public String buildReqUrl(AbstractReqParams reqParams) {
        StringBuilder builder = new StringBuilder();
        builder.append(reqParams.getHost());
        builder.append(reqParams.getPath());
        Map<String, Object> params = new HashMap<>();
        params.putAll(reqParams.getPublicParams());
        if (reqParams.getReqType() == ReqType.GET) {
            params.putAll(reqParams.getReqParams());
        }
        // With no params the URL is just host plus path.
        if (params.size() != 0) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // The first pair gets "?" and the rest "&", unless the path already holds "?", in
                // which case every pair gets "&". Values are URL-encoded (UTF-8), so host "h/",
                // path "p", params {a=1, b=2} gives "h/p?a=1&b=2" in HashMap order.
                if (builder.lastIndexOf("?") != -1) {
                    builder.append("&" + entry.getKey() + "=" + encodeValue(entry.getValue()));
                } else {
                    builder.append("?" + entry.getKey() + "=" + encodeValue(entry.getValue()));
                }
            }
        }
        return builder.toString();
    }

    /**
     * UTF-8 support is required of every Java platform, so the raw-string fallback is not expected
     * to run.
     */
    private static String encodeValue(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * A null params map is swapped for an empty one before packParams sees it. Only POST gets a
     * body; every other type, DOWNLOAD included, gets null and so carries request params neither
     * here nor in the URL.
     */
    public Map<String, Object> buildReqParams(AbstractReqParams reqParams) {
        Map<String, Object> params = reqParams.getReqParams();
        if (params == null) {
            params = new HashMap<>();
        }

        if (reqParams.getReqType() == ReqType.POST) {
            return reqParams.packParams(params);
        }
        return null;
    }
}
