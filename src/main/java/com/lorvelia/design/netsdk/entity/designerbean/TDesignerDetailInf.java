/*
 * Bundles a designer's detail view: counts such as appraiseNum, fansNum and goodAppraise, contact
 * strings, location, an isFocus value and a caseList of TDesignerCase records. toString lists
 * every field and prints caseList through each TDesignerCase's own toString.
 */
package com.lorvelia.design.netsdk.entity.designerbean;

import java.util.List;

public class TDesignerDetailInf {

    public int appraiseNum;
    /**
     * Null when absent from the source data; toString then prints caseList=null.
     */
    public List<TDesignerCase> caseList;
    public String nick;
    public String facePic;
    public String phoneNum400;
    public String extensionNum;
    public String feeRand;
    public int goodlevel;
    public String goodlevelCN;
    public int rz;
    public String rzCN;
    public int fansNum;
    public int yuyueNum;
    public int qiandanNum;
    public int goodAppraise;
    public String haopinglv;
    /**
     * Unlike TDesigner.uid, this uid is a String, so code moving ids between the two types must
     * convert them.
     */
    public String uid;
    public String city;
    public String shen;
    public String sjsUrl;
    /**
     * An int, yet toString wraps it in quotes like a string, so a value of 0 logs as isFocus='0'.
     */
    public int isFocus;
    public String spaceTags;

    @Override
    public String toString() {
        return "TDesignerDetailInf{" +
                "appraiseNum=" + appraiseNum +
                ", caseList=" + caseList +
                ", nick='" + nick + '\'' +
                ", facePic='" + facePic + '\'' +
                ", phoneNum400='" + phoneNum400 + '\'' +
                ", extensionNum='" + extensionNum + '\'' +
                ", feeRand='" + feeRand + '\'' +
                ", goodlevel=" + goodlevel +
                ", goodlevelCN='" + goodlevelCN + '\'' +
                ", rz=" + rz +
                ", rzCN='" + rzCN + '\'' +
                ", fansNum=" + fansNum +
                ", yuyueNum=" + yuyueNum +
                ", qiandanNum=" + qiandanNum +
                ", goodAppraise=" + goodAppraise +
                ", haopinglv='" + haopinglv + '\'' +
                ", uid='" + uid + '\'' +
                ", city='" + city + '\'' +
                ", shen='" + shen + '\'' +
                ", sjsUrl='" + sjsUrl + '\'' +
                ", isFocus='" + isFocus + '\'' +
                ", spaceTags='" + spaceTags + '\'' +
                '}';
    }
}
