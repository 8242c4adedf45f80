/*
 * One answer to a question, carrying the author's id, nick and avatar, a second user reference, a
 * praise count, text and an image URL. Every field has a setter, and Serializable allows the
 * object to be written with Java serialization.
 */
package com.lorvelia.design.netsdk.entity.ask;

import java.io.Serializable;

/**
 * 问题的一条回答
 */
public class TAskDetail implements Serializable {
    private int answerId;
    /**
     * uid, nick and facePic describe one user; toUid and toNick form a second user reference that
     * has no avatar field.
     */
    private int uid;
    private int toUid;
    /**
     * identity is a plain int code whose values this class does not define.
     */
    private int identity;
    /**
     * The setter allows the praise count to be changed in place on an existing object.
     */
    private int praiseNum;
    private String content;
    /**
     * createTime is kept as a string, so ordering and formatting are left to the caller.
     */
    private String createTime;
    private String facePic;
    private String imgUrl;
    private String nick;
    private String toNick;

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getToUid() {
        return toUid;
    }

    public void setToUid(int toUid) {
        this.toUid = toUid;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFacePic() {
        return facePic;
    }

    public void setFacePic(String facePic) {
        this.facePic = facePic;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getToNick() {
        return toNick;
    }

    public void setToNick(String toNick) {
        this.toNick = toNick;
    }
}
