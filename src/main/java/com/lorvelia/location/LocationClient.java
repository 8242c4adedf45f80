/*
 * Finds the device position and turns it into a province and a city. start uses the newest
 * last-known fix; if there is none, it waits for one update from the network or GPS provider,
 * limited by a 15-second timeout. A background thread reverse-geocodes the fix, and the outcome is
 * posted to the main handler. Both TLocationListener and LocationCallback, when set, get every
 * success and every failure, the listener first. start may be called again; it first cancels any
 * pending wait.
 */
package com.lorvelia.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

/**
 * 定位: 位置取自系统的 LocationManager(先用最近一次的位置, 没有就等一次新位置),
 * 再由 Geocoder 逆地理得到省、市. 结果在主线程回调.
 * (Robolectric 下由运行设置: ShadowLocationManager 的位置, shadowOf(getGeocoder()) 的地址)
 */
public class LocationClient {
    /**
     * Timeout in milliseconds. It applies only when waiting for a fresh update, not when a
     * last-known fix exists.
     */
    private static final long TIMEOUT = 15000;

    private final Context context;
    private final Geocoder geocoder;
    /**
     * Bound to the main looper, so both callback paths and the timeout run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TLocationListener locationListener;
    private LocationCallback callback;
    private LocationManager locationManager;
    private LocationListener updateListener;

    public LocationClient(Context context) {
        // The application context is preferred so the client does not hold on to an Activity. The
        // given context is the fallback when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // One Geocoder is shared by every resolve thread. With the China locale the area names
        // come back with the 省 and 市 suffixes that trim removes.
        this.geocoder = new Geocoder(this.context, Locale.CHINA);
    }

    /**
     * 逆地理用的 Geocoder(所有请求共用这一个)
     */
    public Geocoder getGeocoder() {
        return geocoder;
    }

    public void setLocationListener(TLocationListener listener) {
        this.locationListener = listener;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void startLocation(Context context) {
        start(context);
    }

    public void start(Context context) {
        // A null argument falls back to the context stored at construction.
        Context ctx = context != null ? context : this.context;
        // Clears the timeout and any listener from an earlier start. Without this, two listeners
        // or a stale timeout could deliver extra results.
        stopUpdates();
        locationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            // Failures raised inside start go through postFailed, so callbacks always arrive after
            // start has returned.
            postFailed("定位服务不可用");
            return;
        }
        try {
            // A cached fix is used at once, with no update request and no timeout.
            Location last = lastKnownLocation();
            if (last != null) {
                resolve(last);
                return;
            }
            String provider = null;
            // The network provider is preferred over GPS. If neither is enabled, the request
            // fails.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            }
            if (provider == null) {
                postFailed("定位服务未开启");
                return;
            }
            updateListener = new SingleUpdateListener();
            // minTime and minDistance are 0, so the first fix is delivered. SingleUpdateListener
            // unregisters itself on that first fix.
            locationManager.requestLocationUpdates(provider, 0, 0, updateListener, Looper.getMainLooper());
            // Posted only after registration. If it fires first, it removes the listener and
            // reports 定位超时.
            handler.postDelayed(timeout, TIMEOUT);
        } catch (SecurityException e) {
            postFailed("没有定位权限");
        }
    }

    public void stop() {
        stopUpdates();
    }

    /**
     * Picks the fix with the largest getTime across the enabled providers. Example: network at
     * time 1000 and GPS at 2000 gives the GPS fix. Returns null when no provider has a fix.
     */
    private Location lastKnownLocation() {
        Location best = null;
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Can be called repeatedly. It cancels the timeout, unregisters the listener if one exists,
     * and clears it.
     */
    private void stopUpdates() {
        handler.removeCallbacks(timeout);
        if (locationManager != null && updateListener != null) {
            locationManager.removeUpdates(updateListener);
        }
        updateListener = null;
    }

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            // Already on the main thread, so this calls deliverFailed directly instead of posting.
            stopUpdates();
            deliverFailed("定位超时");
        }
    };

    private class SingleUpdateListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            // Stops before resolving, so the timeout cannot also report a failure after a fix has
            // arrived.
            stopUpdates();
            resolve(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * 逆地理在后台线程进行(可能访问网络)
     */
    private void resolve(final Location location) {
        // getFromLocation can block, so each resolve runs on its own new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String province = null;
                String city = null;
                try {
                    List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        // Example: admin area 浙江省 gives province 浙江. The city comes from locality,
                        // else sub-admin area, else admin area. So with no locality and no
                        // sub-admin area, admin area 北京市 gives city 北京. The province is also
                        // trimmed of 市, giving 北京.
                        province = trim(address.getAdminArea(), "省");
                        city = address.getLocality();
                        if (TextUtils.isEmpty(city)) {
                            city = address.getSubAdminArea();
                        }
                        if (TextUtils.isEmpty(city)) {
                            city = address.getAdminArea();
                        }
                        city = trim(city, "市");
                        province = trim(province, "市");
                    }
                } catch (Exception e) {
                    city = null;
                }
                // An empty city counts as failure even when a province was found.
                if (TextUtils.isEmpty(city)) {
                    postFailed("无法获取所在城市");
                } else {
                    final LocationInfo info = new LocationInfo(location.getLatitude(), location.getLongitude(), province, city);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (locationListener != null) {
                                locationListener.onLocationSuccess(info);
                            }
                            if (callback != null) {
                                callback.onLocated(info);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Removes the suffix only when the name is longer than it. Example: 杭州市 becomes 杭州, a lone 市
     * stays 市, and null returns null.
     */
    private static String trim(String name, String suffix) {
        if (name != null && name.length() > suffix.length() && name.endsWith(suffix)) {
            return name.substring(0, name.length() - suffix.length());
        }
        return name;
    }

    /**
     * Used where the caller may be off the main thread, or inside start. deliverFailed is for code
     * already on the main thread.
     */
    private void postFailed(final String reason) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliverFailed(reason);
            }
        });
    }

    private void deliverFailed(String reason) {
        if (locationListener != null) {
            locationListener.onLocationFailed(reason);
        }
        if (callback != null) {
            callback.onFailed(reason);
        }
    }
}
