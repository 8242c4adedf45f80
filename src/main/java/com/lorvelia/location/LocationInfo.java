/*
 * Takes the same four values as TLocation under the name LocationCallback uses. Because it is a
 * TLocation, the same instance also goes to TLocationListener.
 */
package com.lorvelia.location;

/**
 * 定位结果(LocationCallback 使用的名字), 同 TLocation
 */
public class LocationInfo extends TLocation {
    public LocationInfo(double latitude, double longitude, String province, String city) {
        super(latitude, longitude, province, city);
    }
}
