/*
 * Holds a user's profile and the counters shown to them: uid, avatar, nickname, coin balance,
 * identity, certification and level fields, several new-item counts, and a nested TUserInfo. Every
 * counter and flag except send_auth is an int, so an instance built by the implicit constructor
 * starts at 0 for each of them and at false for send_auth. The getters and setters only read and
 * write single fields, and nothing derives one value from another, so goodlevel and goodlevelCN
 * stay aligned only if whoever fills them keeps them so.
 */
package com.lorvelia.design.netsdk.entity.user;

public class TUser {

    /**
     * Numeric here, while TFriend keeps uid as a String, so moving an id between the two classes
     * needs parsing or formatting.
     */
    private int uid;                    // 用户uid
    private String facePic;             // 用户头像
    private String nick;                // 用户昵称
    private int coin;                   // 用户金币的数量
    /**
     * Only the raw code is kept; unlike TFriend, this class has no method that turns it into a
     * label.
     */
    private int identity;               // 用户身份
    private int newMsgNum;              // 新消息数量
    private int newAskNum;              // 新询单数量
    private int newOrdRecNum;           // 新接单数量
    private int newFansNum;             // 新粉丝数量
    private int newYuyueNum;            // 新预约数量
    private int newImgAskNum;           // 新图片咨询数量
    private int rz;                      // 认证
    private int newComNum;               // 最新评论数量
    private int cooperator;              // 合作人


    private int newOrderNum;            //新订单数量
    private int goodlevel;              // 设计师等级
    private String goodlevelCN;         // 设计师中文等级
    /**
     * An int flag rather than a boolean, read through getIsSign; TUserCoinInfo reads a JSON key
     * with the same name into a String instead.
     */
    private int isSign;                 // 是否已签到
    private int totalFee;               // 总金币收益
    private boolean send_auth;          // 设计师头像是否点亮
    /**
     * A nested bean with further profile data; it stays null unless it is set or filled from
     * input.
     */
    private TUserInfo userInfo;

    public boolean isSend_auth() {
        return send_auth;
    }

    public void setSend_auth(boolean send_auth) {
        this.send_auth = send_auth;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public int getNewOrderNum() {
        return newOrderNum;
    }

    public void setNewOrderNum(int newOrderNum) {
        this.newOrderNum = newOrderNum;
    }

    public int getNewOrdRecNum() {
        return newOrdRecNum;
    }

    public void setNewOrdRecNum(int newOrdRecNum) {
        this.newOrdRecNum = newOrdRecNum;
    }

    public int getNewAskNum() {
        return newAskNum;
    }

    public void setNewAskNum(int newAskNum) {
        this.newAskNum = newAskNum;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getFacePic() {
        return facePic;
    }

    public void setFacePic(String facePic) {
        this.facePic = facePic;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getIdentity() {
        return identity;
    }

    public void setIdentity(int identity) {
        this.identity = identity;
    }

    public int getNewMsgNum() {
        return newMsgNum;
    }

    public void setNewMsgNum(int newMsgNum) {
        this.newMsgNum = newMsgNum;
    }

    public int getGoodlevel() {
        return goodlevel;
    }

    public void setGoodlevel(int goodlevel) {
        this.goodlevel = goodlevel;
    }

    public String getGoodlevelCN() {
        return goodlevelCN;
    }

    public void setGoodlevelCN(String goodlevelCN) {
        this.goodlevelCN = goodlevelCN;
    }

    public int getNewFansNum() {
        return newFansNum;
    }

    public void setNewFansNum(int newFansNum) {
        this.newFansNum = newFansNum;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public TUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(TUserInfo userInfo) {
        this.userInfo = userInfo;
    }


    @Override
    public String toString() {
        // Prints only uid, facePic, nick, coin, identity, newMsgNum, newFansNum, isSign and the
        // nested userInfo; the other counters and the level, fee, rz, cooperator and send_auth
        // fields do not appear in the output.
        return "TUser{" +
                "uid=" + uid +
                ", facePic='" + facePic + '\'' +
                ", nick='" + nick + '\'' +
                ", coin=" + coin +
                ", identity=" + identity +
                ", newMsgNum=" + newMsgNum +
                ", newFansNum=" + newFansNum +
                ", isSign=" + isSign +
                ", userInfo=" + userInfo +
                '}';
    }

    /**
     * These accessors sit after toString but work like the ones above, each reading or writing a
     * single field.
     */
    public int getNewYuyueNum() {
        return newYuyueNum;
    }

    public void setNewYuyueNum(int newYuyueNum) {
        this.newYuyueNum = newYuyueNum;
    }

    public int getNewImgAskNum() {
        return newImgAskNum;
    }

    public void setNewImgAskNum(int newImgAskNum) {
        this.newImgAskNum = newImgAskNum;
    }

    public int getRz() {
        return rz;
    }

    public void setRz(int rz) {
        this.rz = rz;
    }

    public int getNewComNum() {
        return newComNum;
    }

    public void setNewComNum(int newComNum) {
        this.newComNum = newComNum;
    }

    public int getCooperator() {
        return cooperator;
    }

    public void setCooperator(int cooperator) {
        this.cooperator = cooperator;
    }
}
