/*
 * Holds one designer search hit; unlike TDesigner, its uid is a String, and it adds priceUnit but
 * has no case images.
 */
package com.lorvelia.design.netsdk.entity.designerbean;

public class TSearchDesigner {

    public String uid;
    public String nick;
    public String facePic;
    public int goodlevel;
    public String goodlevelCN;
    public int rz;
    public String rzCN;
    public int yuyueNum;
    public int qiandanNum;
    public int appraiseNum;
    public String city;
    public String shen;
    public String priceUnit;
    public String priceRange;
}
