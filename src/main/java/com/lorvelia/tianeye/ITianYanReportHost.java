package com.lorvelia.tianeye;

public interface ITianYanReportHost {
    /**
     * 默认实例
     */
    ITianYanReportHost DEFAULT = (ITianYanReportHost) new ProxyBuilder<ITianYanReportHost>().build(ITianYanReportHost.class);

    /**
     * 正式服务器
     *
     * @param defaultHost 默认值
     * @return 正式服务器
     */
    String getHost(String defaultHost);

    /**
     * 测试服务器
     *
     * @param defaultHost 默认值
     * @return 测试服务器
     */
    String getDebugHost(String defaultHost);

}
