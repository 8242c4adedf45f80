package com.lorvelia.design.netsdk.formitem;

/**
 * 功能说明: 表单子项基本接口
 */
public interface TIFormItem {

    public final static String DEFAULT_PARAMS_ENCODING = "UTF-8";

    /**
     * 客户端提交本表单给应用程序名
     */
    public String getName();

    /**
     * 如果此表单项是一个文件，则返回在客户端上的原始文件名
     *
     * @return null 如果不是一个文件
     */
    public String getFileName();

    /**
     * 获取MIME类型
     */
    public String getMime();

    /**
     * 取得请求正文
     */
    public byte[] getValue();
}
