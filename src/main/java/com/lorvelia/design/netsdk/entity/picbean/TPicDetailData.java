/*
 * Payload of getPicDetail: picture name, image and share URLs, a description, and the designer as
 * TPicDetailMemberInfo. It also holds lists of collections and questions of the same element types
 * that getCollectList and getAskList page through.
 */
package com.lorvelia.design.netsdk.entity.picbean;

import java.util.List;

/**
 * 单张图片详情
 */
public class TPicDetailData {
    private String name;
    private String imgUrl;
    private String shareUrl;
    private String comment;
    private TPicDetailMemberInfo memberInfo;
    private List<TPicDetailColList> colList;
    /**
     * Both lists are null until filled, so check them before use.
     */
    private List<TPicDetailAskList> askList;

    public String getName() {
        return name;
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

    public TPicDetailMemberInfo getMemberInfo() {
        return memberInfo;
    }

    public List<TPicDetailColList> getColList() {
        return colList;
    }

    public List<TPicDetailAskList> getAskList() {
        return askList;
    }
}
