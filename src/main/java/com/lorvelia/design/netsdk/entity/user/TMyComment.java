/*
 * A comment record with the author and target user ids, their nicks, an avatar, the text and a
 * creation time. It links the case the comment belongs to. Every field is read-only here.
 */
package com.lorvelia.design.netsdk.entity.user;

import com.lorvelia.design.netsdk.entity.casebean.TCases;

/**
 * 我的点评，son 为回复
 */
public class TMyComment {
    private int id;
    private int uid;
    private int toUid;
    private String nick;
    private String toNick;
    private String facePic;
    private String content;
    private String createTime;
    /**
     * Has the same type as its owner, so replies can chain one below another. It stays null unless
     * it is filled in.
     */
    private TMyComment son;
    private TCases caseBean;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getToUid() {
        return toUid;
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

    public TMyComment getSon() {
        return son;
    }

    public TCases getCaseBean() {
        return caseBean;
    }
}
