/*
 * Holds the coin amounts for today's and tomorrow's sign-in as Strings, so callers must parse them
 * before doing any arithmetic.
 */
package com.lorvelia.design.netsdk.entity.user;

public class TSignedResult {

    private String todayCoin;
    private String tomorrowCoin;

    public String getTodayCoin() {
        return todayCoin;
    }

    public void setTodayCoin(String todayCoin) {
        this.todayCoin = todayCoin;
    }

    public String getTomorrowCoin() {
        return tomorrowCoin;
    }

    public void setTomorrowCoin(String tomorrowCoin) {
        this.tomorrowCoin = tomorrowCoin;
    }

}
