/*
 * Singleton entry point of the analytics SDK, holding mostly static configuration plus
 * per-instance engine, policy and callbacks. sdkInitialize reads the application id and the
 * auto-logging flag from manifest metadata and starts lifecycle tracking. It then builds the
 * SQLite helper, the network stacks and the report engine, and sets up the user store, device info
 * and session id. After that, the logEvent and reportEvent overloads wrap events and hand them to
 * the engine, which stores them and reports them according to the policy. Settings read during
 * initialization, such as the debug flag, the disable flag, extra net stacks and the report
 * policy, must be set before sdkInitialize to affect the engine that is built.
 */
package com.lorvelia.tianeye;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.lorvelia.tianeye.core.TianEyeReportEngine;
import com.lorvelia.tianeye.event.AppEventWrap;
import com.lorvelia.tianeye.event.Event;
import com.lorvelia.tianeye.exeception.TianeyeException;
import com.lorvelia.tianeye.internal.ActivityLifecycleTracker;
import com.lorvelia.tianeye.internal.DeviceEmptyPropertiesCallback;
import com.lorvelia.tianeye.internal.DevicePropertiesCallback;
import com.lorvelia.tianeye.internal.EventEmptyPropertiesCallback;
import com.lorvelia.tianeye.internal.EventPropertiesCallback;
import com.lorvelia.tianeye.internal.SimplePageHandler;
import com.lorvelia.tianeye.internal.UserEmptyPropertiesCallback;
import com.lorvelia.tianeye.internal.UserPropertiesCallback;
import com.lorvelia.tianeye.util.DeviceInfo;
import com.lorvelia.tianeye.util.LogBehavior;
import com.lorvelia.tianeye.util.Logger;
import com.lorvelia.tianeye.util.Utils;
import com.lorvelia.tianeye.util.Validate;
import com.lorvelia.tianeye.watchdog.DataMonitor;
import com.lorvelia.tianeye.watchdog.Watchdog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;

public class TianEye {
    /**
     * Stored on the first successful initialization; getApplicationContext returns it only after
     * Validate.sdkInitialized passes.
     */
    private static Application context;

    private static final String APPLICATION_ID_PROPERTY = "com.lorvelia.tianeye.ApplicationId";
    private static final String AUTO_LOG_APP_EVENTS_ENABLED = "com.lorvelia.tianeye.AutoLogAppEventsEnabled";

    /**
     * Guarded by synchronizing on the set itself; a behavior counts as enabled only while debug
     * mode is also on.
     */
    private static final HashSet<LogBehavior> loggingBehaviors = new HashSet<LogBehavior>(Arrays.asList(
            LogBehavior.DEVELOPER_ERRORS));

    /**
     * Set either by setApplicationId or from the manifest; the manifest is consulted only while
     * this is still null, so a value set before initialization wins.
     */
    private static volatile String applicationId;
    private static volatile String debugID;

    //开关sdk
    private static volatile boolean disableSDK = false;
    //开关上报
    private static volatile boolean disableReport = false;

    private static volatile boolean sdkInitialized;
    /**
     * Null until sdkInitialize runs, so the logEvent, reportEvent and onKillProcess paths need
     * initialization first.
     */
    private TianEyeReportEngine reportEngine;

    // 自动持久化事件
    private static volatile boolean autoLogAppEventsEnabled = true;

    // 用于测试日志功能
    private static volatile boolean isDebugEnabled = false;
    /**
     * Created lazily by getDefaultReportPolicy, which sdkInitialize calls, so a policy set after
     * initialization does not reach the engine already built.
     */
    private ReportPolicy defaultReportPolicy;

    private UserPropertiesCallback userPropertiesCallback;
    private EventPropertiesCallback eventPropertiesCallback;
    private DevicePropertiesCallback devicePropertiesCallback;

    /**
     * Read only inside sdkInitialize, where it is copied into a new list, so stacks added later
     * are not seen by the engine.
     */
    private final List<NetStack> extraNetStack = new ArrayList<>();

    private TianEye() {
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first loaded, which the JVM does
     * once and in a thread-safe way.
     */
    private static class TueyeHodler {
        final static TianEye INSTANCE = new TianEye();
    }

    public static TianEye getInstance() {//线程安全
        return TueyeHodler.INSTANCE;
    }

    synchronized public void sdkInitialize(Application context) {
        sdkInitialize(context, null);
    }

    /**
     * 只会初始化一次，重复调用只会触发回调
     *
     * @param context 通常传入applicationContext
     */
    synchronized public void sdkInitialize(Application context, final InitializeCallback callback) {
        // A repeat call does not use the new context or any setting changed since; it only fires
        // the callback and returns.
        if (sdkInitialized) {
            if (callback != null) {
                callback.onInitialized();
            }
            return;
        }

        Validate.notNull(context, "applicationContext");

        TianEye.context = context;
        // Manifest values are loaded before the id check so that an id given only in the manifest
        // is accepted.
        loadDefaultsFromMetadata(TianEye.context);

        if (Utils.isNullOrEmpty(applicationId)) {
            throw new TianeyeException("applicationId is Null " +
                    "AndroidManifest.xml or set by calling setApplicationId before initializing the sdk.");
        }

        if (TianEye.context instanceof Application && autoLogAppEventsEnabled) {
            // Lifecycle tracking is skipped when the manifest turned auto logging off.
            ActivityLifecycleTracker.startTracking(TianEye.context, applicationId);
        }

        TianEyeDBHelper dbHelp = new TianEyeDBHelper(context);
        // The log DAO exists only when debug mode was already on at this point.
        final TianEyeLoggerDaoImpl eventLogDao = isDebugEnabled() ? new TianEyeLoggerDaoImpl(dbHelp) : null;

        // Capacity covers the built-in stack plus the extras; OkHttpStack is always first in the
        // list.
        final List<NetStack> netStacks = new ArrayList<>(extraNetStack.size() + 1);
        netStacks.add(new OkHttpStack());
        netStacks.addAll(extraNetStack);
        // The disable flag is read once here; toggling it after initialization does not swap the
        // engine.
        reportEngine = isDisableSDK() ? new EmptyReportEngineImpl() : new TianEyeReportEngineImpl(netStacks, getDefaultReportPolicy(), new TianEyeEventDaoImpl(dbHelp),
                eventLogDao);


        // The user store, device info and session id are set up before sdkInitialized is set to
        // true.
        UserDataStore.initStore();
        DeviceInfo.init(TianEye.context);
        SessionLogger.initSessionId();
        sdkInitialized = true;
        // The callback fires after sdkInitialized is set, so isInitialized returns true inside it.
        if (callback != null) {
            callback.onInitialized();
        }
        // The first-install event is logged after the callback, so it runs once the engine and
        // session are ready.
        DeviceInfo.logFirstInstallEvent(TianEye.context);

    }

    /**
     * 用于设置用户id
     */
    public static void setUserID(String userID) {
        UserDataStore.setUserID(userID);
    }


    /**
     * 设置userPush Token 用于设备推送的唯一标识
     */
    public static void setRegID(String regID) {
        // The same id is kept in both the user store and device info.
        UserDataStore.setRegId(regID);
        DeviceInfo.setRegId(regID);
    }

    /**
     * 设置渠道信息
     */
    public static void setChannel(String channel) {
        DeviceInfo.setChannel(channel);
    }


    /**
     * 设置城市
     */
    public static void setUserCity(String city) {
        UserDataStore.setUserCity(city);
    }

    public static void setCityId(String cityId) {
        UserDataStore.setCityId(cityId);
    }


    /**
     * 设置默认的上报策略
     */
    public void setDefaultReportPolicy(ReportPolicy defaultReportPolicy) {
        this.defaultReportPolicy = defaultReportPolicy;
    }

    private ReportPolicy getDefaultReportPolicy() {
        // Falls back to a DefaultReportPolicy and keeps it, so later calls return the same object.
        if (defaultReportPolicy == null) {
            defaultReportPolicy = new DefaultReportPolicy();
        }
        return defaultReportPolicy;
    }


    TianEyeReportEngine getReportEngine() {
        return reportEngine;
    }


    /**
     * 获取日志持久化对象
     *
     * @return 日志持久化对象
     */
    public TianEyeLoggerDao getTianEyeLoggerDao() {
        return reportEngine.getEventLogDao();
    }

    /**
     * 设置应用id
     */
    public void setApplicationId(String applicationId) {
        TianEye.applicationId = applicationId;
    }

    /**
     * 获取当前应用的标识id
     *
     * @return 当前应用的标识id
     */
    public static String getApplicationId() {
        Validate.sdkInitialized();
        return applicationId;
    }

    public void registerUserPropertiesCallback(UserPropertiesCallback callback) {
        this.userPropertiesCallback = callback;
    }

    public UserPropertiesCallback getUserPropertiesCallback() {
        // Never returns null: when nothing is registered, a new empty callback is created on every
        // call.
        return userPropertiesCallback == null ? new UserEmptyPropertiesCallback() : userPropertiesCallback;
    }

    public void registerEventPropertiesCallback(EventPropertiesCallback callback) {
        this.eventPropertiesCallback = callback;
    }

    public EventPropertiesCallback getEventPropertiesCallback() {
        return eventPropertiesCallback == null ? new EventEmptyPropertiesCallback() : eventPropertiesCallback;
    }

    public void registerDevicePropertiesCallback(DevicePropertiesCallback callback) {
        this.devicePropertiesCallback = callback;
    }

    public DevicePropertiesCallback getDevicePropertiesCallback() {
        return devicePropertiesCallback == null ? new DeviceEmptyPropertiesCallback() : devicePropertiesCallback;
    }

    public Context getApplicationContext() {
        Validate.sdkInitialized();

        return context;
    }

    private static void loadDefaultsFromMetadata(Context context) {
        if (context == null) {
            return;
        }
        ApplicationInfo ai = null;
        try {
            // A NameNotFoundException, missing ApplicationInfo or missing metaData leaves the
            // current settings unchanged.
            ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }

        if (ai == null || ai.metaData == null) {
            return;
        }

        if (applicationId == null) {
            Object appId = ai.metaData.get(APPLICATION_ID_PROPERTY);
            // A String id is taken as is and an Integer id is rejected with an exception; any
            // other type leaves the id null, which makes sdkInitialize throw.
            if (appId instanceof String) {
                applicationId = (String) appId;
            } else if (appId instanceof Integer) {
                throw new TianeyeException("App Ids cannot be directly placed in the manifest." +
                        "or set by calling setApplicationId  +\n" +
                        "                    before initializing the sdk.");
            }
        }

        // The manifest can switch auto logging off; a missing entry keeps the default of true.
        if (autoLogAppEventsEnabled) {
            autoLogAppEventsEnabled = ai.metaData.getBoolean(AUTO_LOG_APP_EVENTS_ENABLED, true);
        }
    }


    /**
     * 是否开启SDK的Debug模式
     *
     * @return true代表开启
     */
    public static boolean isDebugEnabled() {
        return isDebugEnabled;
    }

    /**
     * 设置SDK的Debug开关
     *
     * @param enable true代表开启debug
     */
    public static void setDebugMode(boolean enable) {
        isDebugEnabled = enable;
    }

    /**
     * 设置debugId （用于测试正式服务器时请填写该字段，上传测试日志）
     *
     * @param debugID Debug模式下，标记数据是哪个测试凭借增加上去的
     */
    public static void setDebugID(String debugID) {
        TianEye.debugID = debugID;
    }

    public static String getDebugID() {
        return debugID;
    }


    /**
     * 设置SDK状态开关
     * 用于关闭sdk
     *
     * @param disable true 代表关闭
     */
    public static void setDisableSDK(boolean disable) {
        disableSDK = disable;
    }


    public static boolean isDisableSDK() {
        return disableSDK;
    }

    /**
     * 设置disableReport 开关
     * 只关闭上报策略
     *
     * @param disable true 代表关闭
     */
    public static void setDisableReport(boolean disable) {
        disableReport = disable;
    }

    public static boolean isDisableReport() {
        return disableReport;
    }

    /**
     * Synchronized on the class, while sdkInitialize locks the instance; the field is volatile, so
     * a completed initialization is still visible here.
     */
    public static synchronized boolean isInitialized() {
        return sdkInitialized;
    }

    public static boolean isLoggingBehaviorEnabled(LogBehavior behavior) {
        synchronized (loggingBehaviors) {
            // Both conditions must hold: debug mode on and the behavior added to the set, which
            // starts with only DEVELOPER_ERRORS.
            return isDebugEnabled() && loggingBehaviors.contains(behavior);
        }
    }

    public static void addLoggingBehavior(LogBehavior behavior) {
        synchronized (loggingBehaviors) {
            loggingBehaviors.add(behavior);
        }
    }

    /**
     * 添加自定义的网络请求库
     *
     * @param netStacks 网络库列表
     */
    public void addExtraNetStacks(List<NetStack> netStacks) {
        // Takes effect only if called before sdkInitialize, which copies this list once.
        this.extraNetStack.addAll(netStacks);
    }

    /**
     * 添加自定义的网络请求库
     *
     * @param netStack 网络请求库
     */
    public void addExtraNetStack(NetStack netStack) {
        this.extraNetStack.add(netStack);
    }


    /**
     * 添加一个数据监察者
     * 备注：{@link #removeWatchdog(Watchdog)}
     *
     * @param watchdog 数据监察者
     */
    public void addWatchdog(Watchdog watchdog) {
        DataMonitor.getInstance().addObserver(watchdog);
    }

    /**
     * 移除一个数据监察者
     * 如果有移除需要，需要手动移除
     *
     * @param watchdog 数据监察者
     */
    public void removeWatchdog(Watchdog watchdog) {
        DataMonitor.getInstance().deleteObserver(watchdog);
    }


    /**
     * 应用事件，该方法将会存储到本地保存策略，然后根据上传策略上传信息
     *
     * @param eventName 事件名称
     */
    public void logEvent(String eventName) {
        logEvent(eventName, null, false);
    }

    /**
     * 应用事件，该方法将会存储到本地保存策略，上传策略取决于{@code isReport}
     *
     * @param eventName 时间名称
     * @param params    携带的参数
     * @param isReport  是否立即上传
     */
    public void logEvent(String eventName, Bundle params, boolean isReport) {
        // JSON and SDK exceptions are logged and swallowed so a bad event does not reach the
        // caller; other exceptions are not caught here.
        try {
            reportEngine.putEvent(new AppEventWrap(eventName, params), isReport);
        } catch (JSONException e) {
            Logger.log(LogBehavior.APP_EVENTS, "AppEvents", "JSON encoding for app event failed: '%s'", e.toString());
        } catch (TianeyeException e) {
            Logger.log(LogBehavior.APP_EVENTS, "AppEvents", "Invalid app event: %s", e.toString());
        }
    }

    /**
     * 应用事件，该方法将会存储到本地保存策略，然后根据上传策略上传信息
     *
     * @param eventName 应用事件名称
     * @param params    携带的参数
     */
    public void logEvent(String eventName, Bundle params) {
        logEvent(eventName, params, false);
    }

    /**
     * 应用事件，该方法将会存储到本地保存策略，然后立即上传
     *
     * @param eventName 应用事件名称
     */
    public void reportEvent(String eventName) {
        logEvent(eventName, null, true);
    }


    /**
     * 自然事件，该方法将会存储到本地保存策略，然后根据上传策略上传信息
     *
     * @param naturalEvent 自然事件
     */
    public void logEvent(Event naturalEvent) {
        logEvent(naturalEvent, false);
    }


    /**
     * 自然事件，该方法将会存储到本地保存策略，上传策略取决于{@code isReport}
     *
     * @param naturalEvent 自然事件
     * @param isReport     是否立即上传
     */
    public void logEvent(Event naturalEvent, boolean isReport) {
        try {
            reportEngine.putEvent(naturalEvent, isReport);
        } catch (TianeyeException e) {
            Logger.log(LogBehavior.APP_EVENTS, "AppEvents", "Invalid app event: %s", e.toString());
        }
    }


    /**
     * 自然事件，该方法将会存储到本地保存策略，然后立即上传
     *
     * @param naturalEvent 自然事件
     */
    public void reportEvent(Event naturalEvent) {
        logEvent(naturalEvent, true);
    }


    /**
     * @param activity fragmentActivity
     */
    public void onResume(Activity activity) {
        SimplePageHandler.onResume(activity);
    }

    /**
     * @param activity fragmentActivity
     */
    public void onPause(Activity activity) {
        SimplePageHandler.onPause(activity);
    }

    /**
     * @param fragment fragment
     */
    public void onResume(Fragment fragment) {
        SimplePageHandler.onResume(fragment);
    }

    /**
     * @param fragment fragment
     */
    public void onPause(Fragment fragment) {
        SimplePageHandler.onPause(fragment, false);
    }


    /**
     * 针对于，处于 viewpager + fragmet 状态
     * fragment 显示隐藏的处理事件
     *
     * @param fragment 当前已经显示出来
     */
    public void onUserVisibleHint(Fragment fragment) {
        // Only acts while the fragment is resumed: a visible hint takes the normal resume path,
        // and a hidden one calls onPause with true, unlike the false that the plain
        // onPause(Fragment) passes.
        if (fragment.isResumed()) {
            if (fragment.getUserVisibleHint()) {
                onResume(fragment);
            } else {
                SimplePageHandler.onPause(fragment, true);
            }
        }
    }


    public static SimplePageHandler.PageNode getTailPageNode() {
        return SimplePageHandler.getTailPageNode();
    }


    /**
     * 在程序退出前，调用此方法通知最后的业务数据
     * 进行持久化操作
     */
    public void onKillProcess() {
        try {
            // Writes an appDestory event straight to the event DAO, going around the engine's
            // report step; any exception, including one from an uninitialized engine, is ignored.
            getReportEngine().getEventDao()
                    .putEvent(AppEventWrap.getJSONObjectForAppEvent(
                            "appDestory", null));
        } catch (Exception e) {
            // No-op
        }
    }

    /**
     * sdk 初始化完成的回调
     */
    public interface InitializeCallback {

        void onInitialized();
    }

}
