/*
 * Parses only total_number from a Weibo list response.
 */
package com.lorvelia.social.sinaopenapi.models;

import org.json.JSONObject;

/**
 * 微博列表结果
 */
public class StatusList {
    public int totalNumber;

    public static StatusList parse(String json) {
        try {
            StatusList list = new StatusList();
            // A missing total_number gives 0; unparseable text makes parse return null.
            list.totalNumber = new JSONObject(json).optInt("total_number");
            return list;
        } catch (Exception e) {
            return null;
        }
    }
}
