/*
 * Home carousel item with an id, a module, a title, a link URL and an image URL; getters only.
 */
package com.lorvelia.design.netsdk.entity.casebean;

/**
 * 首页轮播图
 */
public class TCaseBanner {
    private int id;
    private String module;
    private String title;
    private String url;
    private String imgUrl;
    /**
     * needLogin is an int flag, not a boolean, so callers compare it with a number.
     */
    private int needLogin;

    public int getId() {
        return id;
    }

    public String getModule() {
        return module;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getNeedLogin() {
        return needLogin;
    }
}
