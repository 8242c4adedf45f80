/*
 * Reads the device's last known position into static state and returns it as a longitude/latitude
 * map. getInstance stores a Context and triggers the first read. initLocation tries the GPS fix,
 * then the network fix, and when both are missing it registers a listener for GPS updates. The
 * listener caches the first update it receives and unregisters itself, after which getLocation
 * returns that cached fix. All fields are static, so every caller shares one context, manager and
 * location.
 */
package com.lorvelia.flutter.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.HashMap;
import java.util.Map;

public class LocationUtils {
    static String provider;
    /**
     * Cached fix shared by getLocation and the listener; once it is non-null, getLocation never
     * reads it again from the providers.
     */
    static Location location;
    static LocationManager locationManager;
    private static LocationUtils mInstance;
    private static Context mContext;
    public static final String TAG = LocationUtils.class.getSimpleName();

    private LocationUtils(Context context) {
        mContext = context;

    }

    /**
     * Each call stores its context again. initLocation runs only when no instance existed at
     * entry, so later calls return the existing instance without reading the location again.
     */
    public static LocationUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (LocationUtils.class) {
                if (mInstance == null) {
                    mInstance = new LocationUtils(context);
                    mContext = context;
                }
            }
            initLocation();
        } else {
            mContext = context;
        }
        return mInstance;

    }

    /*
     * 初始化api
     */
    public static void initLocation() {
        Log.d("initLocation=====", "====111");
        // Without a context (never set, or cleared by remove), nothing is read.
        if (mContext == null) {
            return;
        }
        if (locationManager == null) {
            Log.d("initLocation=====", "====222");
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        }
        // Either fine or coarse permission is enough; with neither, the method returns quietly and
        // location keeps its previous value.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            Log.d("initLocation=====", "====333");
            return;
        }
        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        Log.d("initLocation=====", "====aaa");
        // The network provider is consulted only when GPS has no cached fix.
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Log.d("initLocation=====", "====bbb");
        }
        Log.d("initLocation=====", "====444");
        if (location != null) {
            Log.d("initLocation=====", "====dddd");
            // The map built here is discarded; the fix stays cached in location for later
            // getLocation calls.
            showLocation(location);
        } else {
            Log.d("initLocation=====", "====666");
            provider = LocationManager.GPS_PROVIDER;
            // Updates are requested at most every 5000 ms and for moves of at least 1 m, but the
            // listener removes itself after the first one, so this yields a single fix. Until it
            // arrives, getLocation returns null values.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 1, locationListener);
        }

    }

    /**
     * 获取位置信息
     */
    public static Map<String, Double> getLocation() {
        Log.d("initLocation=====", "====ccccc");
        // Only a missing fix triggers a new read. A GPS request answers later, so this call can
        // still return a map of nulls.
        if (location == null) {
            initLocation();
        }
        return showLocation(location);
    }

    /**
     * 把位置转换成经纬度的Map,位置为空时值为null
     */
    public static Map<String, Double> showLocation(Location location) {
        Log.d("initLocation=====", "====555");
        Map<String, Double> locationMap = new HashMap<>();
        if (location == null) {
            // Starts initialisation only if no manager has been obtained yet; the null-valued map
            // is returned either way.
            if (locationManager == null) {
                initLocation();
            }
            locationMap.put("longitude", null);
            locationMap.put("latitude", null);
            return locationMap;
        }
        locationMap.put("longitude", location.getLongitude());
        locationMap.put("latitude", location.getLatitude());
        return locationMap;
    }

    // 下面定义了几个状态和内容的方法
    public static LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.d("initLocation======", "99999");
            // Stores the fix before unregistering, so the next getLocation returns it.
            LocationUtils.location = location;
            showLocation(location);
            remove();
        }
    };

    /**
     * Also clears the stored context; the next getInstance call sets it again.
     */
    public static void remove() {
        if (locationManager != null) {
            // The context is cleared only when a manager exists; before any initialisation, remove
            // changes nothing.
            locationManager.removeUpdates(locationListener);
            mContext = null;
        }
    }

}
