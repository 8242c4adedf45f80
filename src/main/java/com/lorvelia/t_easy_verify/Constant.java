package com.lorvelia.t_easy_verify;

/**
 * 运营商名称，下标即 SDK 返回的 operatortype（1 移动、2 联通、3 电信；0 不用）
 */
public class Constant {
    public static final String[] OPERATOR_ARRAY = {"未知", "移动", "联通", "电信"};
}
