package com.lorvelia.tianeye;

/**
 * 网络请求层：上报一批事件（PublishEvent 的 JSON）
 */
public interface NetStack {

    /**
     * @return 是否由本网络层发送这批数据
     */
    boolean canRequest(String json);

    /**
     * @return 发送成功返回 true；失败时由实现负责把事件放回数据库
     */
    boolean performRequest(String json);
}
