/*
 * Base for transport clients: doRequest picks one of four abstract operations from a Request, and
 * subclasses supply the GET, POST, download and upload work, cancellation by request id and the
 * three timeout values.
 */
package com.lorvelia.supreme.sdk.net;

import java.io.IOException;
import java.util.UUID;

public abstract class AbstractHttpClient {
    public String doRequest(Request request) throws IOException {
        PostMediaType mediaType = request.getMediaType();
        // Media type is checked first, so an IMAGE or FILE request uploads whatever its ReqType
        // is; the constants are compared by reference.
        if (mediaType == PostMediaType.IMAGE || mediaType == PostMediaType.FILE) {
            return doUpload(request);
        } else if (request.getReqType() == ReqType.GET) {
            return doGet(request);
        } else if (request.getReqType() == ReqType.POST) {
            return doPost(request);
        } else if (request.getReqType() == ReqType.DOWNLOAD) {
            doDownLoad(request);
            // Downloads return no body: the result is the listener's filePath, or an empty string
            // when there is no listener.
            return request.getDownLoadListener() != null ? request.getDownLoadListener().filePath : "";
        }

        // A null ReqType with a non-upload media type ends up here as a GET.
        return doGet(request);
    }

    public abstract String doGet(Request request) throws IOException;

    public abstract String doPost(Request request) throws IOException;

    public abstract void doDownLoad(Request request) throws IOException;

    public abstract String doUpload(Request request) throws IOException;

    public abstract void cancelRequest(UUID requestId);

    public abstract long getConnectTimeout();

    public abstract long getReadTimeout();

    public abstract long getWriteTimeout();
}
