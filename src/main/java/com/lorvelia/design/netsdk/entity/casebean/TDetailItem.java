/*
 * One image inside a detail: an id, a URL, a caption, and an integer width and height. Only
 * comment is writable, so a caption can be edited on an existing item.
 */
package com.lorvelia.design.netsdk.entity.casebean;

/**
 * 详情里的一张图
 */
public class TDetailItem {
    private int id;
    private String imgUrl;
    private String comment;
    private int width;
    private int height;

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
