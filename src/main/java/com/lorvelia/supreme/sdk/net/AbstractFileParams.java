/*
 * Base for upload requests: fixed POST with the image media type, so doRequest always calls
 * doUpload for them.
 */
package com.lorvelia.supreme.sdk.net;

public abstract class AbstractFileParams extends AbstractReqParams {
    @Override
    public ReqType getReqType() {
        return ReqType.POST;
    }

    @Override
    public PostMediaType getPostMediaType() {
        return PostMediaType.IMAGE;
    }
}
