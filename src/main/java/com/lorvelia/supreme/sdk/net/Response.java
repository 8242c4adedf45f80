/*
 * Typed result of a request, created only through static factories. Success responses use code 200
 * and carry a body and an optional total, and error responses carry a code and message. The empty
 * and intercept variants use code -1 with a fresh random UUID, so they match no real request.
 */
package com.lorvelia.supreme.sdk.net;

import java.util.UUID;

public class Response<T> {
    private UUID requestId;
    private Integer code;
    private int total;
    private T body;
    private String msg;
    private AbstractReqParams reqParams;
    private boolean isIntercept;

    private Response(UUID requestId, Integer code, T body) {
        this.requestId = requestId;
        this.code = code;
        this.body = body;
    }

    private Response(UUID requestId, Integer code, T body, int total) {
        this.requestId = requestId;
        this.code = code;
        this.body = body;
        this.total = total;
    }

    private Response(UUID requestId, Integer code, String msg) {
        this.requestId = requestId;
        this.code = code;
        this.msg = msg;
    }


    /**
     * Msg stays null on success and body stays null on errors; total is 0 unless the
     * three-argument factory is used.
     */
    public static <T> Response<T> buildSuccessResponse(UUID requestId, T body) {
        return new Response<>(requestId, 200, body);
    }

    public static <T> Response<T> buildSuccessResponse(UUID requestId, T body, int total) {
        return new Response<>(requestId, 200, body, total);
    }

    public static <T> Response<T> buildErrorResponse(UUID requestId, Integer code, String msg) {
        return new Response<>(requestId, code, msg);
    }

    /**
     * Empty and intercept responses share code -1 and an empty msg; only the intercept flag tells
     * them apart.
     */
    public static <T> Response<T> buildEmptyResponse() {
        return new Response<>(UUID.randomUUID(), -1, "");
    }

    public static <T> Response<T> buildInterceptResponse() {
        Response<T> response = new Response<>(UUID.randomUUID(), -1, "");
        response.setIntercept(true);
        return response;
    }

    public UUID getRequestId() {
        return requestId;
    }

    public Integer getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Code 0 or 200 counts as success, so buildErrorResponse with code 0 still reports success; a
     * null code returns false before unboxing could throw.
     */
    public boolean isSuccess() {
        if (code == null) {
            return false;
        } else {
            return code == 0 || code == 200;
        }
    }

    public AbstractReqParams getReqParams() {
        return reqParams;
    }

    /**
     * No factory sets reqParams; it stays null until this setter runs.
     */
    public void setReqParams(AbstractReqParams params) {
        reqParams = params;
    }

    public boolean isIntercept() {
        return isIntercept;
    }

    public void setIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
    }
}
