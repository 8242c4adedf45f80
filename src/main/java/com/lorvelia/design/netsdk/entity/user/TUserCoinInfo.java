/*
 * Maps a coin account response. Gson fills currentCoin from "nowCoin", hasSigned from "isSign" and
 * coinRecod from "list", while signNote uses its own name. The sign flag is kept as a String here,
 * unlike TUser's int isSign, so any check on it has to compare text.
 */
package com.lorvelia.design.netsdk.entity.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TUserCoinInfo {
    @SerializedName("nowCoin")
    private int currentCoin;                // 当前账户金币数量
    @SerializedName("isSign")
    private String hasSigned;               // 今天是否签到
    private String signNote;                // 签到说明
    /**
     * If the "list" key is missing, this field is left null rather than set to an empty list.
     */
    @SerializedName("list")
    private List<TCoin> coinRecod;          // 获取金币记录

    public int getCurrentCoin() {
        return currentCoin;
    }

    public void setCurrentCoin(int currentCoin) {
        this.currentCoin = currentCoin;
    }

    public String getHasSigned() {
        return hasSigned;
    }

    public void setHasSigned(String hasSigned) {
        this.hasSigned = hasSigned;
    }

    public String getSignNote() {
        return signNote;
    }

    public void setSignNote(String signNote) {
        this.signNote = signNote;
    }

    public List<TCoin> getCoinRecod() {
        return coinRecod;
    }

    public void setCoinRecod(List<TCoin> coinRecod) {
        this.coinRecod = coinRecod;
    }

}
