/*
 * Lists the two payment channels, WeChat Pay and Alipay.
 */
package com.lorvelia.social.pay;

/**
 * 支付类型
 */
public enum  TPayType {
    WEIXIN, //微信
    ALIPAY; //支付宝
}
