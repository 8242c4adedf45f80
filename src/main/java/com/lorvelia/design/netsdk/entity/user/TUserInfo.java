/*
 * A serializable user profile with nick, avatar, shen, city, mobile, qq, an sjsUrl and two int
 * positions. Every field except sjsUrl has a getter and a setter.
 */
package com.lorvelia.design.netsdk.entity.user;

import java.io.Serializable;

/**
 * 用户资料（loveStyle、nowStep 为配置里列表的位置）
 */
public class TUserInfo implements Serializable {
    private String nick;
    private String facePic;
    private String shen;
    private String city;
    private String mobile;
    private String qq;
    /**
     * Has only a getter, so callers cannot change it after it is loaded.
     */
    private String sjsUrl;
    /**
     * As a list position, an unset value reads as 0, which is the first entry.
     */
    private int loveStyle;
    private int nowStep;

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getFacePic() {
        return facePic;
    }

    public void setFacePic(String facePic) {
        this.facePic = facePic;
    }

    public String getShen() {
        return shen;
    }

    public void setShen(String shen) {
        this.shen = shen;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getSjsUrl() {
        return sjsUrl;
    }

    public int getLoveStyle() {
        return loveStyle;
    }

    public void setLoveStyle(int loveStyle) {
        this.loveStyle = loveStyle;
    }

    public int getNowStep() {
        return nowStep;
    }

    public void setNowStep(int nowStep) {
        this.nowStep = nowStep;
    }
}
