/*
 * Checks a mobile number through ToolUtil.isMobileNO, which rejects null and otherwise matches
 * TConstant.FORM_VALIDATE_PHONE.
 */
package com.lorvelia.wireless.designroot.utils;

/**
 * 手机号工具
 */
public class TPhoneUtils {
    /** 是否为手机号, 同 ToolUtil.isMobileNO */
    public static boolean isMobile(String mobile) {
        return ToolUtil.isMobileNO(mobile);
    }
}
