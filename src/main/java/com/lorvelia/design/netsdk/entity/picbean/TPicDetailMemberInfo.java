/*
 * Designer block shared by TPicDetailData and TCaseJXDetail: uid, an identity code, nick, avatar,
 * feeRand, and a contact number with extension, all read-only.
 */
package com.lorvelia.design.netsdk.entity.picbean;

/**
 * 图片/解析的设计师信息
 */
public class TPicDetailMemberInfo {
    private int uid;
    private int identity;
    private String nick;
    private String facePic;
    private String feeRand;
    /**
     * The contact number and extension are strings, so leading zeros survive.
     */
    private String phoneNum400;
    private String extensionNum;

    public int getUid() {
        return uid;
    }

    public int getIdentity() {
        return identity;
    }

    public String getNick() {
        return nick;
    }

    public String getFacePic() {
        return facePic;
    }

    public String getFeeRand() {
        return feeRand;
    }

    public String getPhoneNum400() {
        return phoneNum400;
    }

    public String getExtensionNum() {
        return extensionNum;
    }
}
