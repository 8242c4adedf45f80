/*
 * Latitude, longitude, province and city, fixed at construction because there are no setters. In
 * LocationClient results the city is non-empty, while the province may be null.
 */
package com.lorvelia.location;

/**
 * 一次定位的结果: 经纬度和逆地理得到的省、市
 */
public class TLocation {
    private double latitude;
    private double longitude;
    private String province;
    private String city;

    public TLocation(double latitude, double longitude, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
