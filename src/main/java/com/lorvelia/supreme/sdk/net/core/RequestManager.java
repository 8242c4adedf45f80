/*
 * Runs one request through a request factory, an HTTP client and a response factory, retrying
 * failed results. The HTTP client is static and shared: it is an OkHttp-based client by default
 * and can be replaced through setClient or setOkClient. Callers take the singleton through get,
 * then retryTime returns a new instance carrying the count, whose doRequest loops and hands each
 * attempt to the singleton's doActualRequest. An exception may become an error response through
 * the global interceptor manager or the params, which ends retrying at once; a cancel yields code
 * -2 and also stops.
 */
package com.lorvelia.supreme.sdk.net.core;

import com.lorvelia.supreme.sdk.net.AbstractHttpClient;
import com.lorvelia.supreme.sdk.net.AbstractReqParams;
import com.lorvelia.supreme.sdk.net.Request;
import com.lorvelia.supreme.sdk.net.Response;
import com.lorvelia.supreme.sdk.net.factory.RequestFactory;
import com.lorvelia.supreme.sdk.net.factory.ResponseFactory;
import com.lorvelia.supreme.sdk.net.interceptor.InterceptorManager;
import com.lorvelia.supreme.sdk.net.okhttp.TOkHttpClient;
import com.lorvelia.supreme.sdk.net.utils.LogUtil;

import java.util.UUID;

import okhttp3.OkHttpClient;

/**
 * 网络请求器
 *
 */

public class RequestManager {
    private static final String TAG = "RequestManager";

    private static AbstractHttpClient sHttpClient;
    //重试请求配置的次数
    private int mRetryTime = 0;

    static {
        sHttpClient = new TOkHttpClient();
    }

    /**
     * Holder idiom: class loading creates the singleton once, on the first get call.
     */
    private static class Holder {
        private static RequestManager instance = new RequestManager();
    }


    private RequestFactory sRequestFactory = RequestFactory.newInstance();

    private ResponseFactory sResponseFactory = ResponseFactory.newInstance();

    private RequestManager() {
    }

    public static RequestManager get() {
        return Holder.instance;
    }

    /**
     * 设置定制的client（预支持http client的扩展）
     */
    public void setClient(AbstractHttpClient client) {
        sHttpClient = client;
    }

    public void setOkClient(OkHttpClient client) {
        // Has no effect when a client other than TOkHttpClient was set.
        if (sHttpClient instanceof TOkHttpClient) {
            ((TOkHttpClient) sHttpClient).setClient(client);
        }
    }

    /**
     * This also sets the shared singleton's default retry count; the returned instance keeps its
     * own retry count for doRequest, so concurrent groups do not overwrite each other's.
     */
    public RequestManager retryTime(int retryTime) {
        Holder.instance.mRetryTime = retryTime;
        RequestManager manager = new RequestManager();
        manager.mRetryTime = retryTime;
        return manager;
    }

    /**
     * Changes the shared static client, which every instance uses, not just this one.
     */
    public RequestManager cacheOnly(boolean cacheOnly) {
        if (sHttpClient instanceof TOkHttpClient) {
            ((TOkHttpClient) sHttpClient).setCacheOnly(cacheOnly);
        }
        return this;
    }

    /**
     * 执行请求，失败时按配置的次数重试
     *
     * @return 最终结果
     */
    public Response doRequest(AbstractReqParams reqParams) {
        // doCount counts failed attempts, so the loop allows mRetryTime + 1 tries. Example: with
        // mRetryTime 2 and every attempt failing, tries run at doCount 0, 1 and 2, the loop stops
        // at 3, and the last failed response is returned.
        int doCount = 0;
        // Returned unchanged only when mRetryTime is negative, because the loop then never runs.
        Response response = Response.buildEmptyResponse();
        while (doCount <= mRetryTime) {
            try {
                response = Holder.instance.doActualRequest(reqParams);
                if (!response.isSuccess()) {
                    doCount++;
                } else {
                    break;//成功，停止
                }
            } catch (Exception e) {
                LogUtil.e("doRequest ----> ", "Exception !!!!!!!!!! " + e.toString());
                Throwable err;
                // A non-null Throwable from the global interceptor, or else from the params, ends
                // the call with a -1 response carrying its message, without retrying.
                err = InterceptorManager.get().interceptException(reqParams, e);
                if (err == null) {
                    err = reqParams.interceptException(e);
                }

                if (err != null) {
                    response = Response.buildErrorResponse(reqParams.getRequestId(), -1, err.getMessage());
                    return response;
                }
                // Otherwise the exception becomes a -1 response, or -2 when its text contains
                // Canceled, and only the cancel stops the retries.
                response = Holder.instance.doBadRequest(reqParams, e);
                if (e.toString().contains("Canceled")) {
                    break;//主动取消，停止
                }
                doCount++;
            }
        }
        return response;
    }

    private <T> Response<T> doActualRequest(AbstractReqParams reqParams) throws Exception {
        LogUtil.e(TAG, "doRequest ----> " + reqParams.getRequestId().toString() + "  in  " + reqParams.getPath());

        Request request = sRequestFactory.buildRequest(reqParams);
        String jsonData = sHttpClient.doRequest(request);
        LogUtil.e(TAG, "doResponse ----> " + reqParams.getRequestId().toString() + "  in  " + reqParams.getPath());
        LogUtil.e(TAG, "doResponse body ----> " + jsonData);

        return sResponseFactory.buildResponse(reqParams, jsonData);
    }

    /**
     * -2 marks a cancel; GroupManager neither stores such a request as failed nor calls onError
     * for it.
     */
    private Response doBadRequest(AbstractReqParams reqParams, Exception e) {
        if (e.toString().contains("Canceled")) {
            return sResponseFactory.buildErrorResponse(reqParams.getRequestId(), -2, e.getMessage());
        } else {
            return sResponseFactory.buildErrorResponse(reqParams.getRequestId(), -1, e.getMessage());
        }
    }

    public void cancelRequest(UUID requestId) {
        sHttpClient.cancelRequest(requestId);
    }
}
