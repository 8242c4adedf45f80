/*
 * Describes one order row: an int status code with named constants WAIT through OVERDUE, two
 * button states and labels, a countdown timer, counts, display strings and boolean tags. getState
 * turns status into a fixed label through those constants, separately from the statusStr field.
 * The class is Serializable, and every field is a primitive or a String, so all of them take part
 * in Java serialization.
 */
package com.lorvelia.design.netsdk.entity.order;

import java.io.Serializable;

public class TOrderList  implements Serializable{

    /**
     * Status codes 0 to 4 are used by the switch in getState, so changing a value changes which
     * status maps to which label.
     */
    public static final int WAIT = 0;
    public static final int ACCEPT = 1;
    public static final int REFUSE = 2;
    public static final int SIGNING = 3;
    public static final int OVERDUE = 4;
    private int id;
    private int status; // 订单状态：0：待接单 1：已接单；2：已拒绝； 3：已签单 4：已过期
    /**
     * btn1Status and btn2Status are stored as given; no code here derives them from status.
     */
    private int btn1Status;// 深色按钮状态 status=0，0：灰色； 1：彩色；status=1或2,1：彩色； status=3，0：彩色
    private int btn2Status;// 浅色按钮状态 status=0，1：彩色； status=1，1：彩色 status=2，0：灰色 status=3，1：彩色
    private int timer; // 剩余时间，秒，0表示不在计时
    private int wid; // 合同id 有的订单有合同id，相当于生意
    private int useJidian; // 扣除积点 实际消耗积点
    private int newRecNum; // 跟进通知 >0 则通知
    private String title; // 业主名称
    private String city;// 城市名称
    private String homeType; // 居住类型
    private String area; // 面积
    private String price; // 成交价格
    private String createTime; // 订单生成时间
    private String orderSource; // 订单来源
    private String statusStr; // 状态名称 待接受、已接受、已拒绝、已签单
    private String btn1Text;// 深色按钮文本
    private String btn2Text;// 浅色按钮文本
    private int order_fee; // 最多扣取积点 订单最多扣除积点
    /**
     * isYuyue, see_status and depositStatus default to false until set.
     */
    private boolean isYuyue;// 已预约
    private boolean see_status;// 人气tag  是否显示人气图标
    private boolean depositStatus;// 定金标签是否显示： true
    private int rejectNum;//Int     还剩余拒绝次数
    private boolean isApply;//Boolean     true：申请拒单中

    /**
     * getOrder_fee and setOrder_fee duplicate getorder_fee and setorder_fee further down; both
     * pairs read and write the same order_fee field.
     */
    public int getOrder_fee() {
        return order_fee;
    }

    public void setOrder_fee(int order_fee) {
        this.order_fee = order_fee;
    }

    /**
     * The getter keeps the field's name, so isApply() returns the isApply field and
     * setApply(boolean) writes it.
     */
    public boolean isApply() {
        return isApply;
    }

    public void setApply(boolean apply) {
        isApply = apply;
    }


    public int getRejectNum() {
        return rejectNum;
    }

    public void setRejectNum(int rejectNum) {
        this.rejectNum = rejectNum;
    }

    /**
     * These static getters just return the constants; for example, getSIGNING() gives 3, and no
     * instance is needed.
     */
    public static int getWAIT() {
        return WAIT;
    }

    public static int getACCEPT() {
        return ACCEPT;
    }

    public static int getREFUSE() {
        return REFUSE;
    }

    public static int getSIGNING() {
        return SIGNING;
    }

    public static int getOVERDUE() {
        return OVERDUE;
    }

    /**
     * Lowercase duplicate of getOrder_fee that returns the same field.
     */
    public int getorder_fee() {
        return order_fee;
    }

    public void setorder_fee(int order_fee) {
        this.order_fee = order_fee;
    }

    /**
     * Same pattern as isApply: isYuyue() and setYuyue(boolean) map to the isYuyue field.
     */
    public boolean isYuyue() {
        return isYuyue;
    }

    public void setYuyue(boolean yuyue) {
        isYuyue = yuyue;
    }

    public boolean isSee_status() {
        return see_status;
    }

    public void setSee_status(boolean see_status) {
        this.see_status = see_status;
    }

    public boolean isDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(boolean depositStatus) {
        this.depositStatus = depositStatus;
    }

    public int getNewRecNum() {
        return newRecNum;
    }

    public void setNewRecNum(int newRecNum) {
        this.newRecNum = newRecNum;
    }

    public int getUseJidian() {
        return useJidian;
    }

    public void setUseJidian(int useJidian) {
        this.useJidian = useJidian;
    }

    public int getWid() {
        return wid;
    }

    public void setWid(int wid) {
        this.wid = wid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Maps status to a label through the constants. Status 3 matches SIGNING and returns 已签单. A
     * code outside 0 to 4 matches no case and returns the empty string the variable starts with.
     */
    public String getState(){
        // 订单状态：0：待接单 1：已接单；2：已拒绝； 3：已签单 4：已过期
        String state="";
        // Each case ends in break, so only one label is assigned; without the breaks, a match
        // would fall through and end as 已过期.
        switch (status){
            case WAIT:
                state="待接受";
                break;
            case ACCEPT:
                state="已接受";
                break;
            case REFUSE:
                state="已拒绝";
                break;
            case SIGNING:
                state="已签单";
                break;
            case OVERDUE:
                state="已过期";
                break;
        }
        return state;
    }
    /**
     * Setting status changes what getState returns but leaves statusStr untouched, so the two can
     * disagree.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getBtn1Status() {
        return btn1Status;
    }

    public void setBtn1Status(int btn1Status) {
        this.btn1Status = btn1Status;
    }

    public int getBtn2Status() {
        return btn2Status;
    }

    public void setBtn2Status(int btn2Status) {
        this.btn2Status = btn2Status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHomeType() {
        return homeType;
    }

    public void setHomeType(String homeType) {
        this.homeType = homeType;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * Returns the value as last set; nothing in this class counts it down.
     */
    public int getTimer() {
        return timer;
    }

    public void setTimer(int timer) {
        this.timer = timer;
    }

    public String getBtn1Text() {
        return btn1Text;
    }

    public void setBtn1Text(String btn1Text) {
        this.btn1Text = btn1Text;
    }

    public String getBtn2Text() {
        return btn2Text;
    }

    public void setBtn2Text(String btn2Text) {
        this.btn2Text = btn2Text;
    }

    @Override
    public String toString() {
        return "TOrderList{" +
                "id=" + id +
                ", status=" + status +
                ", btn1Status=" + btn1Status +
                ", btn2Status=" + btn2Status +
                ", timer=" + timer +
                ", wid=" + wid +
                ", useJidian=" + useJidian +
                ", newRecNum=" + newRecNum +
                ", title='" + title + '\'' +
                ", city='" + city + '\'' +
                ", homeType='" + homeType + '\'' +
                ", area='" + area + '\'' +
                ", price='" + price + '\'' +
                ", createTime='" + createTime + '\'' +
                ", orderSource='" + orderSource + '\'' +
                ", statusStr='" + statusStr + '\'' +
                ", btn1Text='" + btn1Text + '\'' +
                ", btn2Text='" + btn2Text + '\'' +
                ", order_fee=" + order_fee +
                ", isYuyue=" + isYuyue +
                ", see_status=" + see_status +
                ", depositStatus=" + depositStatus +
                ", isApply=" + isApply +
                ", rejectNum=" + rejectNum +
                '}';
    }
}
