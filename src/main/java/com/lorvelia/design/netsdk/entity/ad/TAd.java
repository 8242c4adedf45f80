/*
 * Launch-screen ad, the payload type that getLaunchAd declares for its TBaseResult; it has getters
 * only, so values cannot change after the object is built.
 */
package com.lorvelia.design.netsdk.entity.ad;

/**
 * 启动页广告
 */
public class TAd {
    private String id;
    private String imgUrl;
    private String jumpUrl;
    /**
     * duration and endTime are strings, not numbers or dates, so any arithmetic on them needs
     * parsing first.
     */
    private String duration;
    private String endTime;
    private boolean isEffect;
    private boolean isUrl;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public boolean isEffect() {
        return isEffect;
    }

    public boolean isUrl() {
        return isUrl;
    }
}
