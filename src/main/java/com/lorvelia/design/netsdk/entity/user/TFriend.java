/*
 * Adds per-follow state on top of the user info bean: the followed user's id, a seen flag, a
 * follow flag and an unfollow flag, and an identity code that getidentityName turns into a label.
 */
package com.lorvelia.design.netsdk.entity.user;

/**
 * 我关注的人列表
 */
public class TFriend extends TUserInfo {
    private String uid;                 // 用户id
    private boolean hasSee;             // 是否看过这个关注的人
    private int identity;               // 身份标志
    private boolean hasCancleFoucs;     // 是否已经取消关注
    private boolean hasFoucs;           // 是否已经关注

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isHasSee() {
        return hasSee;
    }

    public void setHasSee(boolean hasSee) {
        this.hasSee = hasSee;
    }

    /**
     * 0 业主
     * 其他 设计师
     */
    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    /**
     * Maps 0 to 业主 and every other value, negative ones included, to 设计师; for example, identity 2
     * gives 设计师.
     */
    public String getidentityName() {
        return identity == 0 ? "业主" : "设计师";
    }

    public boolean isHasCancleFoucs() {
        return hasCancleFoucs;
    }

    public void setHasCancleFoucs(boolean hasCancleFoucs) {
        this.hasCancleFoucs = hasCancleFoucs;
    }

    public boolean isHasFoucs() {
        return hasFoucs;
    }

    public void setHasFoucs(boolean hasFoucs) {
        this.hasFoucs = hasFoucs;
    }

}
