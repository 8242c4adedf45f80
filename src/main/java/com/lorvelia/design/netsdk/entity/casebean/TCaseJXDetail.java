/*
 * Analysis detail with a name, cover and share URLs, a description, TDetailItem images and a
 * designer block; read-only.
 */
package com.lorvelia.design.netsdk.entity.casebean;

import com.lorvelia.design.netsdk.entity.picbean.TPicDetailMemberInfo;
import java.util.List;

/**
 * 单个解析详情
 */
public class TCaseJXDetail {
    private String name;
    private String imgUrl;
    private String shareUrl;
    private String comment;
    private List<TDetailItem> imgList;
    /**
     * memberInfo reuses TPicDetailMemberInfo from the picture package, so the designer fields
     * match those on a picture detail.
     */
    private TPicDetailMemberInfo memberInfo;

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

    public List<TDetailItem> getImgList() {
        return imgList;
    }

    public TPicDetailMemberInfo getMemberInfo() {
        return memberInfo;
    }
}
