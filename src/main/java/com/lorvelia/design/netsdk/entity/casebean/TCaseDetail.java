/*
 * Single case detail: title, author, cover and share URLs, a description, fee and contact strings,
 * area, style and space names, and the images as TDetailItem entries. Only commentNum and
 * isCollect have setters, so those two are the values that can change on a loaded object.
 */
package com.lorvelia.design.netsdk.entity.casebean;

import java.util.List;

/**
 * 单个案例详情
 */
public class TCaseDetail {
    private int uid;
    private String name;
    private String nick;
    private String facePic;
    private String imgUrl;
    private String shareUrl;
    private String comment;
    private String feeRand;
    /**
     * Phone number and extension are strings, so leading zeros and separators survive as received.
     */
    private String phoneNum400;
    private String extensionNum;
    private String areaName;
    private String styleName;
    private String spaceName;
    private int commentNum;
    /**
     * isCollect is an int flag rather than a boolean; its setter pairs with setCommentNum for
     * in-place updates.
     */
    private int isCollect;
    /**
     * TCaseJXDetail uses the same TDetailItem list type, so image handling can be shared between
     * the two.
     */
    private List<TDetailItem> imgList;

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getFacePic() {
        return facePic;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getComment() {
        return comment;
    }

    public String getFeeRand() {
        return feeRand;
    }

    public String getPhoneNum400() {
        return phoneNum400;
    }

    public String getExtensionNum() {
        return extensionNum;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public List<TDetailItem> getImgList() {
        return imgList;
    }
}
