/*
 * Description of one HTTP call with no setters, assembled through Builder and read by
 * AbstractHttpClient.doRequest and its subclasses. It carries a request id, method, URL, parameter
 * and file maps, headers, media type and an optional download listener. Getters hand back the
 * stored references directly.
 */
package com.lorvelia.supreme.sdk.net;

import java.io.File;
import java.util.Map;
import java.util.UUID;

public class Request {
    private UUID reqId;

    private ReqType reqType;

    private String reqUrl;

    private Map<String, Object> reqParams;

    private Map<String, File> reqFiles;

    private DownLoadListener downLoadListener;

    private Map<String, String> headers;

    private PostMediaType mediaType;

    public UUID getReqId() {
        return reqId;
    }

    public ReqType getReqType() {
        return reqType;
    }

    public String getReqUrl() {
        return reqUrl;
    }

    public Map<String, Object> getReqParams() {
        return reqParams;
    }

    public Map<String, File> getReqFiles() {
        return reqFiles;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public PostMediaType getMediaType() {
        return mediaType;
    }

    public DownLoadListener getDownLoadListener() {
        return downLoadListener;
    }

    /**
     * Build copies each field reference as set, with no validation or defaults; anything unset
     * stays null, and the maps are shared rather than copied, so later changes to them show
     * through in every built Request.
     */
    public static class Builder {
        private UUID reqId;
        private ReqType reqType;
        private String reqUrl;
        private Map<String, Object> reqParams;
        private Map<String, File> reqFiles;
        private Map<String, String> headers;
        private PostMediaType mediaType;
        private DownLoadListener downLoadListener;

        public Builder setReqId(UUID reqId) {
            this.reqId = reqId;
            return this;
        }

        public Builder setReqType(ReqType reqType) {
            this.reqType = reqType;
            return this;
        }

        public Builder setReqUrl(String reqUrl) {
            this.reqUrl = reqUrl;
            return this;
        }

        public Builder setReqParams(Map<String, Object> reqParams) {
            this.reqParams = reqParams;
            return this;
        }

        public Builder setReqFiles(Map<String, File> reqFiles) {
            this.reqFiles = reqFiles;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setMediaType(PostMediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setDownLoadListener(DownLoadListener downLoadListener) {
            this.downLoadListener = downLoadListener;
            return this;
        }

        /**
         * May be called repeatedly; each call yields a new Request over the same field references.
         */
        public Request build() {
            Request request = new Request();
            request.reqId = this.reqId;
            request.reqType = this.reqType;
            request.reqUrl = this.reqUrl;
            request.reqParams = this.reqParams;
            request.reqFiles = this.reqFiles;
            request.mediaType = this.mediaType;
            request.headers = this.headers;
            request.downLoadListener = this.downLoadListener;
            return request;
        }
    }

    /**
     * Callbacks for a download; filePath is public and mutable, and after doDownLoad, doRequest
     * returns its current value as the result.
     */
    public static abstract class DownLoadListener {
        public String filePath;

        public DownLoadListener(String filePath) {
            this.filePath = filePath;
        }

        public abstract void start();

        public abstract void loading(float progress);

        public abstract void complete(File file);

        /**
         * No-op by default, unlike the other callbacks, so subclasses need not override it.
         */
        public void error(String message) {

        }
    }

}
