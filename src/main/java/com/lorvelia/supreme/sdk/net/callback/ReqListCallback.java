/*
 * Callback for a list request: like the single-value callback, but onPrepare and onSuccess also
 * receive the total count carried by the response.
 */
package com.lorvelia.supreme.sdk.net.callback;

/**
 * 网络请求回调
 *
 */
public abstract class ReqListCallback<T> extends BaseCallback {

    public void onPrepare(T obj, int total) throws Exception {
    }

    /**
     * 网络请求结束（包括成功和失败）
     */
    @Override
    public void onEnd() {
    }

    /**
     * 网络请求成功（体为空值且onSuccessNull()返回true时，该方法不会执行）
     *
     */
    public abstract void onSuccess(T obj, int total);
}
