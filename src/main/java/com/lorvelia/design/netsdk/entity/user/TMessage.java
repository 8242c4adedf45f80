/*
 * A serializable message record holding an id, title, content, creation time and an int status.
 * Status is the only field with a setter, so it can change after the object is filled in. Every
 * other field is read-only here.
 */
package com.lorvelia.design.netsdk.entity.user;

import java.io.Serializable;

/**
 * 消息
 */
public class TMessage implements Serializable {
    private String id;
    private String title;
    private String content;
    private String createTime;
    private int status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
