/*
 * Public-field result of a third-party login: a user id, identity text, a token and two int
 * fields. toString prints uid, indentity, the token and operation_id; isbind does not appear in
 * it.
 */
package com.lorvelia.design.netsdk.entity.user;

public class ThirdLoginInf {


    public String uid;              // 快速登录用户登录成功后返回的用户uid

    public String indentity;       // 表示用户身份是业主还是设计师
    public String to8to_token;
    public int operation_id;
    public int isbind;

    @Override
    public String toString() {
        return "ThirdLoginInf{" +
                ", uid='" + uid + '\'' +
                ", indentity='" + indentity + '\'' +
                ", to8to_token='" + to8to_token + '\'' +
                ", operation_id=" + operation_id +
                '}';
    }
}
