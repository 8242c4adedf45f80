/*
 * Public-field result of a verification code request: status code, phone number and the code
 * itself, all Strings, and toString prints all three.
 */
package com.lorvelia.design.netsdk.entity.user;

public class TRegisterYZM {

    public String code;             // 状态码
    public String mobile;           // 用户手机号
    public String verify;           // 验证码

    @Override
    public String toString() {
        return "TRegisterYZM{" +
                "code='" + code + '\'' +
                ", mobile='" + mobile + '\'' +
                ", verify='" + verify + '\'' +
                '}';
    }
}
