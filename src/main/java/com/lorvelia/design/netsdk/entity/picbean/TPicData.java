/*
 * Image list entry returned by getPicData and getSingleImg, holding only an int id and an image
 * URL.
 */
package com.lorvelia.design.netsdk.entity.picbean;

/**
 * 图片列表项
 */
public class TPicData {
    private int id;
    private String imgUrl;

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
