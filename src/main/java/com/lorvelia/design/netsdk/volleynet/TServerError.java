/*
 * A Volley error that carries the text to show the user. getMessage returns netError instead of
 * the superclass message, so any code that displays getMessage shows this text.
 */
package com.lorvelia.design.netsdk.volleynet;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * 服务端返回的错误（errorCode != 0 或解析失败），netError 为要展示的错误信息
 */
public class TServerError extends VolleyError {
    public final String netError;

    public TServerError(String netError, NetworkResponse response) {
        // Passing the response to VolleyError keeps it as networkResponse, so the HTTP status and
        // body can still be inspected.
        super(response);
        this.netError = netError;
    }

    @Override
    public String getMessage() {
        return netError;
    }
}
