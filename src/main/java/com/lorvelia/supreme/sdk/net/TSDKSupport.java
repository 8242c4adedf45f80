package com.lorvelia.supreme.sdk.net;

import java.util.Map;

import okhttp3.EventListener;
import okhttp3.Interceptor;

/**
 * sdk的支持类
 */
public interface TSDKSupport {

    /**
     * 初始化默认参数
     */
    void initDefaultParams();

    /**
     * 当前Application是否属于debug包
     */
    boolean isAppDebug();

    /**
     * 设置header参数
     */
    void attachHeader(Map<String, String> addHeader);

    /**
     * 公有参数
     */
    Map<String, String> getPublicParams();

    /**
     * Java接口公有参数
     */
    Map<String, String> getJavaUrlPublicParams();

    /**
     * 应用内部网络状态监控
     */
    boolean onNetworkUtilsIsConnected();

    /**
     * 网络连接状态
     */
    boolean onNetWorIsConnected();


    /**
     * 新接口公共参数Json配置
     */
    String getPublicJson();


    /**
     * 网络Interceptor
     */
    Interceptor getNetWorkInterceptor();

    /**
     * 公网Host的环境拦截器，用于改变线上host跳转至其他环境
     */
    Interceptor getEnvironmentInterceptor();

    /**
     * httpClient.eventListenerFactory()支持
     */
    EventListener.Factory getEventListenerFactory();

    /**
     * 打印LogE的log日志行为
     */
    void logE(String s);

    /**
     * 打印LogW的log日志行为
     */
    void logW(String s);

    /**
     * 获取App的VersionCode
     */
    String getAppVersionCode();

    /**
     * 返回App运行渠道
     */
    String getChannel();

    /**
     * 城市Id
     */
    String getCityId();

    /**
     * 城市name
     */
    String getCityName();

    /**
     * 获取系统版本
     */
    String getSystemVersion();

    /**
     * 获取用户代理UA
     */
    String getUserAgent();

    /**
     * 获取当前App的版本号
     */
    String getAppVersion();

    /**
     * 接口异常的报告
     */
    String busErrEventReport(String className, int exceptiont, String message, String extra);

    /**
     * 请求Java平台的接口前缀
     */
    String JAVA_HOST_HTTP();

    /**
     * 请求Java平台的接口前缀
     */
    String JAVA_HOST_C1();

    /**
     * 请求Java平台的接口前缀
     */
    String JAVA_HOST_C2();

    /**
     * 获取WebConfig的Host
     */
    String WebConfigHost();

    /**
     * Host替换
     */
    String getNewHost(String originHost);

    /**
     * 接口解析异常code
     */
    int JSON_PARSE_EXCEPTION();
}
