/*
 * Sets up process-wide state when the app starts. A static block tries to load the native webp
 * library, attachBaseContext installs MultiDex, and onCreate stores the application context,
 * initialises the default modules, records the current thread id, creates a Handler, clears caches
 * and adds the app version as a public request parameter. The context, thread id and handler are
 * static so other classes can read them through the getters. Until onCreate has run they stay null
 * or -1. onTerminate unregisters a logged-in user from push.
 */
package com.lorvelia.wireless.designroot.application;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.lorvelia.design.netsdk.api.TPushApi;
import com.lorvelia.design.netsdk.basenet.TNetPublicParamterUtil;
import com.lorvelia.wireless.designroot.core.AppCacheCleaner;
import com.lorvelia.wireless.designroot.core.UserManager;
import com.lorvelia.wireless.designroot.module.ModuleDefaults;
import com.lorvelia.wireless.designroot.module.ModuleLoader;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import org.litepal.LitePalApplication;

/**
 * 应用打开时实例化的全局构造工具类
 * 调用顺序Application.construct>attachBaseContext>onCreate.
 */
public class TApplication extends LitePalApplication {
    public static boolean appReady = false;
    /**
     * Stays -1 until onCreate records the thread id.
     */
    public static int tid = -1;

    static
    {
        // A failed native load is only logged, so startup carries on without the webp library.
        try{
            //加载libwebp库
            System.loadLibrary("webp");
        }catch(UnsatisfiedLinkError e)
        {
            Log.e("TAG","架子失败了==="+e.getMessage());
        }
     }
    public static Context appContext;
    public static Handler handler;

    public static Context getAppContext() {
        return appContext;
    }

    public static int getTid() {
        return tid;
    }

    public static Handler getHandler() {
        return handler;
    }
    @Override
    public void onCreate() {

        super.onCreate();
        appContext = this.getApplicationContext();
        // Modules are initialised before tid and handler are set, so module init code that calls
        // getTid or getHandler still gets -1 and null.
        initComponents(this);
        tid = android.os.Process.myTid();
        // A Handler built without a Looper argument binds to the current thread's looper, which
        // here is the thread running onCreate, so posted work runs there.
        handler = new Handler();
        // 缓存清理
        new AppCacheCleaner(this).clean();
        addVersionParam(TApplication.this);

        //init 阿里百川
        FeedbackAPI.init(TApplication.this, "YOUR_FEEDBACK_APP_KEY");

    }
    /**
     * 添加公共请求参数: 版本号
     */
    public void addVersionParam(Application application) {
        TNetPublicParamterUtil.addPublicParamter("appversion", ToolUtil.getVersion());
    }
    /**
     * 初始化组件
     */
    public void initComponents(Context context) {
                 //设置默认注册组件
        ModuleDefaults componentDefaults=new ModuleDefaults();
        ModuleLoader.load(componentDefaults).init(context);
    }

    /**
     * 容器中注销注册组件回调方法
     *
     * @param callback
     */
    @Override
    public void unregisterComponentCallbacks(ComponentCallbacks callback) {
        super.unregisterComponentCallbacks(callback);
    }
    /* 程序终止的时候执行
    *
    * 注意到onTerminate没有被执行到，但是终止程序时系统会清楚所有进程相关的资源，
    * 所以通常这个函数也无用。
    *
    */
    @Override
    public void onTerminate() {
        userLogoutTag();
        super.onTerminate();
    }
    //logout tag
    private void userLogoutTag(){

        //移除注册用户
        if(UserManager.getInstance().isLogin()) {
            // Only a logged-in user is unregistered, using the id from UserManager.
            TPushApi.unRegistUser(UserManager.getInstance().getUserId(), null);
        }
    }
    /* 当低内存的时候执行
*
* 通常的情况，如果程序不是在运行前台服务，那么他的进程就是空的。系统会
*
* 杀掉这种进程，但是有的时候，系统的内存还是很低。这种情况，系统会要求现在
*
* 运行的进程清理内存的开销。当系统开始清理后台运行(大于等于trim_level_background)
*
* 还不能获得足够的内存的时候，系统就会杀掉整个空的进程，当清理了整个后台
*
* 程序(trim_level_empty)，还不够的时候，就会杀掉一半后台运行的进程。
*
* 如果这时内存还不足，系统就开始杀掉前台运行的进程。onlowmemory()函数就是
*
* 在系统杀掉所有后台空进程的时候调用。但是通常这些空进程过多的时候，其实
*
* 他们的重要性就已经很低了，所以当系统调用这个函数的时候，其实已经很危险了。
*
* 一般在这个函数中会做一些清理内存的操作，比如，清空一些强引用的对象。
*
*/
    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * 应用的基础上下 在这进行MultiDex.install分包
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex分包支持
        MultiDex.install(this);

    }
}
