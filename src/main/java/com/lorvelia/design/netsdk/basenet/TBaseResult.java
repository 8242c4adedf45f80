/*
 * Generic response envelope that Gson fills from the server's JSON. The @SerializedName fields map
 * JSON keys such as errorCode, allRows and data onto the m-prefixed fields. mData takes the type
 * given by the TypeToken that the API methods pass when they build a request. action and isCache
 * have no annotation, so Gson binds them by their field names.
 */
package com.lorvelia.design.netsdk.basenet;

import com.google.gson.annotations.SerializedName;

public class TBaseResult<T> {
    private String action;
    private boolean isCache;

    @SerializedName("version")
    private String mVersion;

    @SerializedName("errorCode")
    private int mErrorCode;

    @SerializedName("errorMsg")
    private String mErrorMsg;

    @SerializedName("allRows")
    private int mAllRow;

    /**
     * T comes from the Type handed to the request, for example List<TMessage> for getUserMessage.
     */
    @SerializedName("data")
    private T mData;

    /**
     * Filled from the JSON key use.
     */
    @SerializedName("use")
    private String mUseTime;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        mVersion = version;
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

    public int getAllRow() {
        return mAllRow;
    }

    public void setAllRow(int allRow) {
        mAllRow = allRow;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }

    public String getUseTime() {
        return mUseTime;
    }

    public void setUseTime(String useTime) {
        mUseTime = useTime;
    }

    @Override
    public String toString() {
        return "TBaseResult{" +
                "mVersion='" + mVersion + '\'' +
                ", mErrorCode=" + mErrorCode +
                ", mErrorMsg='" + mErrorMsg + '\'' +
                ", mAllRow=" + mAllRow +
                ", mData=" + mData +
                ", mUseTime='" + mUseTime + '\'' +
                ", isCache=" + isCache +
                ", action='" + action + '\'' +
                '}';
    }
}
