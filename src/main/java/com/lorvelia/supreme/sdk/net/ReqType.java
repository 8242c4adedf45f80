/*
 * Request kinds read by AbstractHttpClient.doRequest after its media-type check.
 */
package com.lorvelia.supreme.sdk.net;

public enum ReqType {
    GET, POST, DOWNLOAD;
}
