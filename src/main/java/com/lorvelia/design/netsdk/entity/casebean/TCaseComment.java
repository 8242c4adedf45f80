/*
 * Case comment whose son list holds replies of the same type, so a reply can carry its own son
 * list and nesting has no fixed depth. Apart from son, every field is read-only.
 */
package com.lorvelia.design.netsdk.entity.casebean;

import java.util.List;

/**
 * 案例评论，son 为回复
 */
public class TCaseComment {
    private int id;
    private int parentId;
    private int uid;
    private int toUid;
    private int identity;
    private String nick;
    private String toNick;
    private String facePic;
    private String content;
    private String createTime;
    /**
     * son is null until assigned. setSon replaces the whole list rather than adding to it, so
     * appending a reply means preparing the full list first.
     */
    private List<TCaseComment> son;

    public int getId() {
        return id;
    }

    public int getParentId() {
        return parentId;
    }

    public int getUid() {
        return uid;
    }

    public int getToUid() {
        return toUid;
    }

    public int getIdentity() {
        return identity;
    }

    public String getNick() {
        return nick;
    }

    public String getToNick() {
        return toNick;
    }

    public String getFacePic() {
        return facePic;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<TCaseComment> getSon() {
        return son;
    }

    public void setSon(List<TCaseComment> son) {
        this.son = son;
    }
}
