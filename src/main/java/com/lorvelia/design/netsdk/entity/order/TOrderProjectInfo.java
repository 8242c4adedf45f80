/*
 * Read-only project block of an order: title, area, city, home type, price and design need, all
 * kept as strings, so area and price are not numbers here.
 */
package com.lorvelia.design.netsdk.entity.order;

/**
 * 订单的项目信息
 */
public class TOrderProjectInfo {
    private String title;
    private String area;
    private String city;
    private String homeType;
    private String price;
    private String designNeed;

    public String getTitle() {
        return title;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getHomeType() {
        return homeType;
    }

    public String getPrice() {
        return price;
    }

    public String getDesignNeed() {
        return designNeed;
    }
}
