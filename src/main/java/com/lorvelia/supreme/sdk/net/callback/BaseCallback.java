/*
 * Base for every request callback: subclasses must handle errors and the end of a request, and may
 * override onSuccessNull so a success with a null body skips onSuccess.
 */
package com.lorvelia.supreme.sdk.net.callback;

/**
 * 网络请求回调
 */
public abstract class BaseCallback {

    public BaseCallback() {
        super();
    }

    public abstract void onError(com.lorvelia.supreme.sdk.net.Error err);

    public abstract void onEnd();

    /**
     * 如果返回的数据是null，默认仍会调用onSuccess()，返回true将拦截，不执行onSuccess()方法
     */
    public boolean onSuccessNull() {
        return false;
    }
}
