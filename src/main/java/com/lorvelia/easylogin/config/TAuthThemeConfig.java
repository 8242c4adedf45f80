package com.lorvelia.easylogin.config;

/**
 * 一键登录授权页的样式配置，由 IEasyLogin.configUi 使用（IEasyLogin 目前没有实现，尚无字段被读取）
 */
public class TAuthThemeConfig {
}
