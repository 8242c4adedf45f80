/*
 * Server error codes that make BaseDataFragment prompt for a new login.
 */
package com.lorvelia.wireless.designroot.base;

public class ErrorCodes {
    public static  int ERROR_CODE_AUTH_FAILED = 10007;

    public static int ERROR_CODE_RELOGIN_REQUIRED = 10008;
}
