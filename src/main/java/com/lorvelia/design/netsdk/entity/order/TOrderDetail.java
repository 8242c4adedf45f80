/*
 * Holds one order's detail: numeric ids and status, text fields, and three nested objects of types
 * TOrderUserInfo, TOrderProjectInfo and TOrderInfo, all behind getter and setter pairs.
 */
package com.lorvelia.design.netsdk.entity.order;

public class TOrderDetail {

    private int id;//     Int     平台订单id
    private int wid;//    Int     合同id
    /**
     * status and statusStr are set separately, and nothing here keeps statusStr in line with
     * status.
     */
    private int status;//    Int     平台订单状态
    private int isGenjin;//    Int     是否跟进过
    private String statusStr ;// String     平台订单状态描述
    private String desc;//    String     订单描述
    /**
     * Accessors for this field and the next two keep the lowercase prefix letter, as in getuInfo
     * and setpInfo, so callers must use those exact spellings.
     */
    private TOrderUserInfo uInfo;//   Obj     用户信息
    private TOrderProjectInfo pInfo;//    Obj     项目信息
    private TOrderInfo oInfo;//    Obj     订单信息
    private int useJidian;//    Int     扣除积点数量

    public int getUseJidian() {
        return useJidian;
    }

    public void setUseJidian(int useJidian) {
        this.useJidian = useJidian;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsGenjin() {
        return isGenjin;
    }

    public void setIsGenjin(int isGenjin) {
        this.isGenjin = isGenjin;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns null until setuInfo is called or the field is filled, so check the result before
     * reading through it.
     */
    public TOrderUserInfo getuInfo() {
        return uInfo;
    }

    public void setuInfo(TOrderUserInfo uInfo) {
        this.uInfo = uInfo;
    }

    public TOrderProjectInfo getpInfo() {
        return pInfo;
    }

    public void setpInfo(TOrderProjectInfo pInfo) {
        this.pInfo = pInfo;
    }

    public TOrderInfo getoInfo() {
        return oInfo;
    }

    public void setoInfo(TOrderInfo oInfo) {
        this.oInfo = oInfo;
    }
}
