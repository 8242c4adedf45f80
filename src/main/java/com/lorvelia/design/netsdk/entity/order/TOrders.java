/*
 * Wraps a list of TOrderList items with the waitNum and ingNum counts, a send_auth flag and
 * totalFee, each behind a getter and setter.
 */
package com.lorvelia.design.netsdk.entity.order;

import java.util.List;

public class TOrders {

    private int waitNum;//    Int     待接受数量
    private int ingNum;//     Int     已接受数量
    private boolean send_auth ;//    boolean     true：设计师拥有发单权限
    private int totalFee;//   Int     总成交金额数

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

    public int getWaitNum() {
        return waitNum;
    }

    public void setWaitNum(int waitNum) {
        this.waitNum = waitNum;
    }

    public int getIngNum() {
        return ingNum;
    }

    public void setIngNum(int ingNum) {
        this.ingNum = ingNum;
    }

    /**
     * Returns the list field declared further below; it is null until set.
     */
    public List<TOrderList> getList() {
        return list;
    }

    public void setList(List<TOrderList> list) {
        this.list = list;
    }

    private List<TOrderList> list;//    列表数据

    @Override
    public String toString() {
        return "TOrders{" +
                "waitNum=" + waitNum +
                ", ingNum=" + ingNum +
                ", list=" + list +
                '}';
    }
}
