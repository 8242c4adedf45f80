/*
 * Hot-analysis entry: an id, one image URL and two title strings, all read-only.
 */
package com.lorvelia.design.netsdk.entity.casebean;

/**
 * 热门解析
 */
public class TCaseHot {
    private int id;
    private String imgUrl;
    private String imgTitle1;
    /**
     * imgTitle1 and imgTitle2 are separate strings with no combined field.
     */
    private String imgTitle2;

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgTitle1() {
        return imgTitle1;
    }

    public String getImgTitle2() {
        return imgTitle2;
    }
}
