/*
 * Hooks the application's activity lifecycle and FragmentApplication's fragment lifecycle to drive
 * page tracking, sessions and foreground events. Two counters track created and started
 * activities. The first creation records launch data; the first start of a foreground period
 * renews the session, logs "appReactive" and schedules an app-open report two seconds later. The
 * last stop logs "appSuspend". Activity and fragment create, resume, pause and destroy are
 * forwarded to SimplePageHandler. startTracking must run before trackStartedActivity, which only
 * replays callbacks for an activity that existed before registration.
 */
package com.lorvelia.tianeye.internal;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvelia.tianeye.SessionLogger;
import com.lorvelia.tianeye.TianEye;
import com.lorvelia.tianeye.event.AppOpenEvent;
import com.lorvelia.tianeye.fragment.FragmentApplication;
import com.lorvelia.tianeye.util.DeviceInfo;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for tracking the lifecycle of activities and fragments.
 */
public class ActivityLifecycleTracker {
    private static final String TAG = "ActivityLifecycleTrack";
    public static final boolean IS_DEBUG = false;
    /**
     * Holds the hash of the activity last resumed, or null after it pauses. A fragment pause
     * passes true only while its host is that resumed activity.
     */
    private static String mCurrentActivityPageHash;

    /**
     * Counts activities that have started but not yet stopped: going from 0 to 1 means entering
     * the foreground, and going from 1 to 0 means leaving it.
     */
    private static AtomicInteger foregroundActivityCount = new AtomicInteger(0);

    /**
     * Counts activities that have been created but not yet destroyed. Once it is above 0,
     * trackStartedActivity does nothing, so an activity is never counted twice.
     */
    private static AtomicInteger createActivityCount = new AtomicInteger(0);
    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * initializes this class; message 0 triggers the app-open report.
     */
    private static Handler sSendDelayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
           if (msg.what == 0) {
                AppOpenEvent.Companion.build().report();
               Log.d("App open event","App open event:send message");
           }
        }
    };




    /**
     * Kept so that trackStartedActivity can replay callbacks by hand; it stays null until
     * startTracking runs.
     */
    private static Application.ActivityLifecycleCallbacks activityCallbacks;

    /**
     * SDK 初始化晚于 activity 启动时（如 Flutter 的 setup），补记这个已显示的 activity 的创建、启动与显示
     */
    public static void trackStartedActivity(Activity activity) {
        // Replays only when callbacks are registered and no activity has been recorded yet. The
        // calls run in platform order (created, started, resumed) with no saved state, so the
        // counters and page tracking match a normal launch.
        if (activity == null || activityCallbacks == null || createActivityCount.get() > 0) {
            return;
        }
        activityCallbacks.onActivityCreated(activity, null);
        activityCallbacks.onActivityStarted(activity);
        activityCallbacks.onActivityResumed(activity);
    }

    public static void startTracking(Application application, String appId) {
        application.registerActivityLifecycleCallbacks(activityCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                SimplePageHandler.onPageStart(activity);
                // Launch data is read only when this is the sole living activity. It therefore
                // runs again if all activities were destroyed and a new one is created in the same
                // process.
                int num = createActivityCount.incrementAndGet();
                logD("onActivityCreated: " + activity.getClass().getSimpleName());
                if(num==1){
                    logLaunchEvent(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the step from 0 to 1 started activities renews the session and logs
                // appReactive; switching between activities keeps the count above 0.
                if (foregroundActivityCount.incrementAndGet() == 1) {
                    SessionLogger.updateSessionId();
                    Log.i("osmd"," firstId in null?"+ DeviceInfo.getFirstId());

                    TianEye.getInstance().logEvent("appReactive");
                    // The delay is 2 × 1000 = 2000 ms. A pending message is not removed on stop,
                    // so the report still fires if the app leaves the foreground within that
                    // window.
                    sSendDelayHandler.sendEmptyMessageDelayed(0,2*1000);

                }
                logD("onActivityStarted: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Stored before forwarding, so any fragment that pauses while this activity is
                // resumed can be matched to it.
                mCurrentActivityPageHash = SimplePageHandler.hash(activity);
                SimplePageHandler.onResume(activity);
                logD("onActivityResumed: " + activity.getClass().getSimpleName());
            }

            @Override
            public void onActivityPaused(Activity activity) {
                mCurrentActivityPageHash = null;
                SimplePageHandler.onPause(activity);
                DebugPrinter.printPageNode(activity);
                logD("onActivityPaused: " + activity.getClass().getSimpleName());

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Only the last stop ends the foreground period: it logs appSuspend, saves the
                // session's last time and resets the app-open upload fields for the next report.
                if (foregroundActivityCount.decrementAndGet() == 0) {
                    foregroundActivityCount.set(0);
                    TianEye.getInstance().logEvent("appSuspend");
                    SessionLogger.updateSessionLastTime();
                    AppOpenEvent.Companion.resetUploadFields();
                }
                logD("onActivityStopped: " + activity.getClass().getSimpleName());

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity,
                                                    Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // When the last activity is destroyed, the foreground count is forced to 0, so the
                // next start counts from zero even if starts and stops did not pair up.
                int num = createActivityCount.decrementAndGet();
                if(num==0){
                    foregroundActivityCount.set(0);
                }
                SimplePageHandler.onPageEnd(activity);
                logD("onActivitydestroyed: " + activity.getClass().getSimpleName());
            }
        });

        FragmentApplication.getInstance().registerFragmentLifecycleCallbacks(new FragmentApplication.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(Fragment fragment, Bundle savedInstanceState) {
                logD("onFragmentCreated: " + fragment.getClass().getSimpleName());
            }

            @Override
            public void onFragmentStarted(Fragment fragment) {
                logD("onFragmentStarted: " + fragment.getClass().getSimpleName());
            }

            @Override
            public void onFragmentResumed(Fragment fragment) {
                logD("onFragmentResumed: " + fragment.getClass().getSimpleName());
                SimplePageHandler.onResume(fragment);
            }

            @Override
            public void onFragmentPaused(Fragment fragment) {
                logD("onFragmentPaused: " + fragment.getClass().getSimpleName());
                // A fragment that has no activity passes false, the same as when its host is not
                // the resumed activity.
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    SimplePageHandler.onPause(fragment, TextUtils.equals(mCurrentActivityPageHash, SimplePageHandler.hash(activity)));
                } else {
                    SimplePageHandler.onPause(fragment, false);
                }
                DebugPrinter.printPageNode(fragment);
            }

            @Override
            public void onFragmentStopped(Fragment fragment) {
                logD("onFragmentStopped: " + fragment.getClass().getSimpleName());
            }

            @Override
            public void onFragmentSaveInstanceState(Fragment fragment, Bundle outState) {

            }

            @Override
            public void onFragmentDestroyed(Fragment fragment) {
                logD("onFragmentDestroyed: " + fragment.getClass().getSimpleName());
                SimplePageHandler.onPageEnd(fragment);
            }

            @Override
            public void onUserVisibleHint(Fragment fragment) {
                logD("onUserVisibleHint: " + fragment.getClass().getSimpleName());
                // A hint change affects page state only for a resumed fragment: a visible hint
                // resumes the page, and a hidden one pauses it with the flag set to true.
                if (fragment.isResumed()) {
                    if (fragment.getUserVisibleHint()) {
                        SimplePageHandler.onResume(fragment);
                    } else {
                        SimplePageHandler.onPause(fragment, true);
                    }
                }
                SimplePageHandler.printPageNode();
            }
        });
    }

    /**
     * The deep-link source and data are written into the intent's extras first, because
     * AppLaunchEvent.logEvent reads both back from those extras. Without a URI, nothing is written
     * and the static defaults remain.
     */
    private static void logLaunchEvent(Activity activity) {
        if(activity ==null){
            return;
        }
        String launchfrom = getAppLauchFrom(activity);
        if(launchfrom!=null &&launchfrom.equals(AppLaunchEvent.LAUNCH_FROM_DEEP)){
            activity.getIntent().putExtra(AppLaunchEvent.LAUNCH_FROM,launchfrom);
            parseDeepLauchData(activity);
        }
        AppLaunchEvent.logEvent(activity);
    }

    /**
     * Builds launch_data JSON from the URI: channel_code comes from the deepChannel query
     * parameter and is left out when absent, because JSONObject.put drops null values; page_url is
     * the full URI and widget_uid is fixed. Opaque URIs are skipped because getQueryParameter
     * throws on them.
     */
    public static void parseDeepLauchData(Activity activity){

        Uri uri= activity.getIntent().getData();
        if(uri==null|| uri.isOpaque()){
            return;
        }
        String deepChannel= uri.getQueryParameter("deepChannel");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel_code",deepChannel);
            jsonObject.put("page_url",uri.toString());
            jsonObject.put("widget_uid","appDeepLink");
            activity.getIntent().putExtra(AppLaunchEvent.LAUNCH_DATA,jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Returns null when there is no data or the URI is opaque; appDeepLink only when source is
     * exactly serviceProvider; otherwise app. For example, source=push or no source parameter both
     * give app.
     */
    public static String getAppLauchFrom(Activity activity){
        Uri data = activity.getIntent().getData();
        if(data==null||data.isOpaque()){
            return null;
        }
        String param = data.getQueryParameter("source");
        if(param!=null&&param.equals("serviceProvider")){
            return AppLaunchEvent.LAUNCH_FROM_DEEP;
        }
        return AppLaunchEvent.LAUNCH_FROM_APP;
    }


    /**
     * The body is empty, so every logD call in this class discards its message.
     */
    public static void logD(String s) {
    }
}
