/*
 * Carries a failure code and message for a request; the two constants mark generic exceptions and
 * user cancellation.
 */
package com.lorvelia.supreme.sdk.net;

/**
 * 错误信息实体类
 */
public class Error {

    public static final int ERROR_EXCEPTION_CODE = -1; // 其他异常
    public static final int ERROR_CANCEL_CODE = -2;    // 自定义用户取消网络

    /**
     * 失败code
     */
    private Integer errorCode;

    /**
     * 失败msg
     */
    private String errorMsg;

    public Error() {
    }

    public Error(String errorMsg) {
        this(Error.ERROR_EXCEPTION_CODE, errorMsg);
    }

    public Error(Integer errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public void setError(String msg) {
        this.errorMsg = msg;
    }

    /**
     * Unset fields never surface as null: the code falls back to -1 and the message to the text
     * "null".
     */
    public int getErrorCode() {
        return errorCode != null ? errorCode : ERROR_EXCEPTION_CODE;
    }

    public String getErrorMsg() {
        return errorMsg != null ? errorMsg : "null";
    }

}
