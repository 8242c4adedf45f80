package com.lorvelia.tianeye.event;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 接口类，用于约束Event的最基本结构，仅包含获取JSON数据结构
 * <p>
 */
public interface Event extends Serializable {

    /**
     * 获取编码后的JSONObject
     * @return JSONObject
     */
    JSONObject getJSONObject();
}
