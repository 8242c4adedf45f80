/*
 * Callback for a request whose body is one value: onPrepare gets the body on the worker thread
 * before onSuccess gets it on the main thread, and onEnd defaults to doing nothing.
 */
package com.lorvelia.supreme.sdk.net.callback;

/**
 * 网络请求回调
 *
 */
public abstract class ReqCallback<T> extends BaseCallback{

    public ReqCallback() {
        super();
    }
    public void onPrepare(T obj) throws Exception{}

    /**
     * 网络请求结束（包括成功和失败）
     */
    @Override
    public void onEnd(){}

    /**
     * 网络请求成功（体为空值且onSuccessNull()返回true时，该方法不会执行）
     *
     */
    public abstract void onSuccess(T obj);
}
