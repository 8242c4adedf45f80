/*
 * Server error codes that make BaseDataFragment prompt for a new login.
 */
package com.lorvelia.wireless.designroot.base;

public class ErrorCodes {
    public static  int ERROR_CODE_AUTH_FAILED = 10007;

    public static int ERROR_CODE_RELOGIN_REQUIRED = 10008;

    /** token 过期 / 无效: 同 ERROR_CODE_AUTH_FAILED / ERROR_CODE_RELOGIN_REQUIRED */
    public static final int TOKEN_EXPIRED = 10007;

    public static final int TOKEN_INVALID = 10008;

    /** 同上两个登录失效码的其它名字 */
    public static final int LOGIN_EXPIRED = 10007;
    public static final int RELOGIN = 10008;
}
