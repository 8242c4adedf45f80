/*
 * LitePal model keeping one located city name, stored as a table row through DataSupport.
 */
package com.lorvelia.design.netsdk.entity;

import org.litepal.crud.DataSupport;

/**
 * 定位到的城市
 */
public class TLocation extends DataSupport {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
