/*
 * Event named httpApm that carries metrics for one network request: the URL, status code, error
 * type and message, total cost, DNS, TCP and TLS times, and bytes received. The setters only store
 * values in fields. getJSONObject copies those fields with the inherited put calls and converts
 * the collected bundle together with the event name. It returns null if that conversion throws
 * JSONException.
 */
package com.lorvelia.tianeye.event;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 《网络APM》
 * <p>
 */
public class HttpPerformanceEvent extends PerformanceEvent {

    private long costTime;

    private long errorCode;

    private String url;

    private String errorType;

    private String errorMsg;

    private long dnsTime;

    private long tcpTime;

    private long tlsTime;

    private long receivedBytes;

    /**
     * Declared here and read only by getJSONObject, which adds page_uid only when this value is
     * non-empty.
     */
    private String pageUid;

    public HttpPerformanceEvent() {
        super("httpApm");
    }

    public static HttpPerformanceEvent build() {
        return new HttpPerformanceEvent();
    }

    public HttpPerformanceEvent setCostTime(long costTime) {
        this.costTime = costTime;
        return this;
    }

    public HttpPerformanceEvent setUrl(String url) {
        this.url = url;
        return this;
    }

    public HttpPerformanceEvent setErrorCode(long errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public HttpPerformanceEvent setDnsTime(long dnsTime) {
        this.dnsTime = dnsTime;
        return this;
    }

    public HttpPerformanceEvent setTcpTime(long tcpTime) {
        this.tcpTime = tcpTime;
        return this;
    }

    public HttpPerformanceEvent setTlsTime(long tlsTime) {
        this.tlsTime = tlsTime;
        return this;
    }

    public HttpPerformanceEvent setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public HttpPerformanceEvent setErrorType(String errorType) {
        this.errorType = errorType;
        return this;
    }

    public HttpPerformanceEvent setReceivedBytes(long receivedBytes) {
        this.receivedBytes = receivedBytes;
        return this;
    }

    public HttpPerformanceEvent setPageUid(String pageUid) {
        this.pageUid = pageUid;
        return this;
    }


    @Override
    public JSONObject getJSONObject() {
        try {
            // Every metric is written on each call, so a metric never set goes out as 0, and
            // string fields are passed even when they are null.
            putString("url", this.url);
            putString("error_msg", this.errorMsg);
            putString("error_type", this.errorType);
            putLong("cost_time", this.costTime);
            // errorCode is sent under the key status.
            putLong("status", this.errorCode);
            putLong("dns_time", this.dnsTime);
            putLong("tcp_time", this.tcpTime);
            putLong("tls_time", this.tlsTime);
            putLong("received_bytes", this.receivedBytes);
            if (!TextUtils.isEmpty(this.pageUid)) {
                putString("page_uid", pageUid);
            }
            return getJSONObjectForAppEvent(eventName, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
