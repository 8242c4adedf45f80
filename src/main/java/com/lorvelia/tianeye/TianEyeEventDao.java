package com.lorvelia.tianeye;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事件持久化
 * 1.保存事件
 * 2.取出指定数量事件
 */
public interface TianEyeEventDao {

    /**
     * 持久化事件
     *
     * @param appEventJson 事件
     */
    public abstract void putEvent(JSONObject appEventJson);

    /**
     * 可批量保存事件
     *
     * @param appEvents 事件列表
     * @param resend    是否为重新发送
     */
    public abstract void putEvents(List<JSONObject> appEvents, boolean resend);

    /**
     * 从db中获取事件
     *
     * @param limit 上限
     * @return 事件列表
     */
    public abstract JSONArray getEvents(int limit);


    /**
     * 获取当前数据库存储事件总数
     *
     * @return 事件总数
     */
    public abstract int getEventNum();
}
