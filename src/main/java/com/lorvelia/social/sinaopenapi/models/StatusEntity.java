/*
 * Parses the id, creation time and text of one Weibo post from JSON, returning null when the text
 * is not a JSON object.
 */
package com.lorvelia.social.sinaopenapi.models;

import org.json.JSONObject;

/**
 * 一条微博
 */
public class StatusEntity {
    public String id;
    public String createdAt;
    public String text;

    public static StatusEntity parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            StatusEntity status = new StatusEntity();
            // idstr is preferred; id is used only when idstr is absent.
            status.id = o.optString("idstr", o.optString("id"));
            status.createdAt = o.optString("created_at");
            status.text = o.optString("text");
            return status;
        } catch (Exception e) {
            return null;
        }
    }
}
