/*
 * Collection that holds a picture. It is the element of getCollectList replies and of
 * TPicDetailData.colList, and the payload of addImage2Col; its owner, name and creation-time
 * fields are read-only.
 */
package com.lorvelia.design.netsdk.entity.picbean;

/**
 * 收藏了图片的图集
 */
public class TPicDetailColList {
    private int uid;
    private int colId;
    private String name;
    private String nick;
    private String facePic;
    private String createTime;

    public int getUid() {
        return uid;
    }

    public int getColId() {
        return colId;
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

    public String getCreateTime() {
        return createTime;
    }
}
