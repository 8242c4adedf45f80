/*
 * Holds two int amounts, acceptOrder and lottery. Each is exposed through a getter and setter and
 * reads as 0 until set.
 */
package com.lorvelia.design.netsdk.entity.config;

public class TCoinCost {
    private int acceptOrder;
    private int lottery;

    public int getAcceptOrder() {
        return acceptOrder;
    }

    public void setAcceptOrder(int acceptOrder) {
        this.acceptOrder = acceptOrder;
    }

    public int getLottery() {
        return lottery;
    }

    public void setLottery(int lottery) {
        this.lottery = lottery;
    }
}
