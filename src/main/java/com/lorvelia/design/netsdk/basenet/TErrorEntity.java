/*
 * Plain holder for the error details passed to TResponseListener.onErrorResponse. It holds an
 * error code and message, a separate toast text, a use-time string, the raw response text and a
 * cache flag.
 */
package com.lorvelia.design.netsdk.basenet;

public class TErrorEntity {

    /**
     * Not included in toString.
     */
    private String mToastError;
    private int mErrorCode;
    private String mErrorMsg;
    private String mUseTime;
    private String mResponse;
    /**
     * Starts false and changes only through setIsCache.
     */
    private boolean mIsCache = false;

    public String getToastError() {
        return mToastError;
    }

    public void setToastError(String toastError) {
        mToastError = toastError;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    public String getUseTime() {
        return mUseTime;
    }

    public void setUseTime(String useTime) {
        mUseTime = useTime;
    }

    public String getResponse() {
        return mResponse;
    }

    public void setResponse(String response) {
        mResponse = response;
    }

    public boolean isCached() {
        return mIsCache;
    }

    public void setIsCache(boolean isCache) {
        mIsCache = isCache;
    }

    @Override
    public String toString() {
        return "TErrorEntity{" +
                "mErrorCode=" + mErrorCode +
                ", mErrorMsg='" + mErrorMsg + '\'' +
                ", mUseTime='" + mUseTime + '\'' +
                ", mResponse='" + mResponse + '\'' +
                ", mIsCache=" + mIsCache +
                '}';
    }
}
