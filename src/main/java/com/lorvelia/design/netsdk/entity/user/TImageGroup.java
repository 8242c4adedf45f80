/*
 * User's image collection, kept both as a LitePal row and as a Serializable object. Every field
 * has a setter, so a local copy can be filled field by field before saving.
 */
package com.lorvelia.design.netsdk.entity.user;

import org.litepal.crud.DataSupport;
import java.io.Serializable;

/**
 * 我的图集（本地数据库也存一份）
 */
public class TImageGroup extends DataSupport implements Serializable {
    private int groupId;
    private String name;
    private String imgUrl;
    private int imgNum;
    /**
     * uid is a String here, while the other entities declare int uids, so comparisons across them
     * need a conversion.
     */
    private String uid;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgNum() {
        return imgNum;
    }

    public void setImgNum(int imgNum) {
        this.imgNum = imgNum;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
