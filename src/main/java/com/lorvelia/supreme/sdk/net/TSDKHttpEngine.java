/*
 * Static entry point of the networking SDK. It holds one TSDKSupport, created lazily as
 * TSDKSupportDefaultImp when none was set, hands the chosen client to RequestManager and forwards
 * interceptors to InterceptorManager. Requests are grouped per owner: with and attach look up or
 * create a ContextManager for an Activity, Fragment, Context or any tag in a shared concurrent map
 * and ask it for a new or single GroupManager, while the cancel methods and clearCache use the
 * same map by key. A null owner gets a GroupManager built with null and flagged by
 * setUseless(true), and nothing is cached for it.
 */
package com.lorvelia.supreme.sdk.net;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorvelia.supreme.sdk.net.core.ContextManager;
import com.lorvelia.supreme.sdk.net.core.GroupManager;
import com.lorvelia.supreme.sdk.net.core.RequestManager;
import com.lorvelia.supreme.sdk.net.interceptor.ExceptionInterceptor;
import com.lorvelia.supreme.sdk.net.interceptor.InterceptorManager;
import com.lorvelia.supreme.sdk.net.interceptor.ResultInterceptor;
import com.lorvelia.supreme.sdk.net.to8tosupport.client.THttpCertificateClient;
import com.lorvelia.supreme.sdk.net.to8tosupport.interceptor.TNetErrorInterceptor;
import com.lorvelia.supreme.sdk.net.utils.LogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

public class TSDKHttpEngine {

    //GroupManager管理类缓存, 通过该对象可以与请求发出的对象绑定
    private static Map<Object, ContextManager> sContextManagerCache = new ConcurrentHashMap<>();

    private static TSDKSupport sTSDKSupport;

    /**
     * 提供sdk必要功能的支持功能
     *
     * @param to8toSdkSupport 默认实现为{@link TSDKSupportDefaultImp}
     */
    public static void setSupport(TSDKSupport to8toSdkSupport) {
        // The support is stored first, then its initDefaultParams runs at once; a null argument is
        // stored before that call throws NullPointerException.
        sTSDKSupport = to8toSdkSupport;
        to8toSdkSupport.initDefaultParams();
    }

    public static TSDKSupport getTSDKSupport() {
        // A missing support is replaced by the default implementation on first use.
        initTSDKSupport();
        return sTSDKSupport;
    }

    private static void initTSDKSupport() {
        if (sTSDKSupport == null) {
            sTSDKSupport = new TSDKSupportDefaultImp();
            sTSDKSupport.initDefaultParams();
        }
    }

    /**
     * 启用证书客户端，debug包下添加错误信息拦截
     */
    public static void to8toSupportEnabled(Context context) {
        // Ensures a support exists so isAppDebug can be asked below; the client from
        // THttpCertificateClient.defaultClient is handed to RequestManager.setOkClient.
        initTSDKSupport();
        RequestManager.get().setOkClient(THttpCertificateClient.defaultClient(context));
        // The error interceptor is registered only for debug apps, and a new TNetErrorInterceptor
        // instance is passed on every call.
        if (sTSDKSupport != null && sTSDKSupport.isAppDebug()) {
            TSDKHttpEngine.addExceptionInterceptor(new TNetErrorInterceptor());
        }

    }

    public static void init(AbstractHttpClient httpClient) {
        // Both init overloads reject null with IllegalArgumentException before touching
        // RequestManager.
        if (httpClient == null) {
            throw new IllegalArgumentException("The http client cannot be null");
        }
        RequestManager.get().setClient(httpClient);
    }

    public static void init(OkHttpClient okClient) {
        if (okClient == null) {
            throw new IllegalArgumentException("The http client cannot be null");
        }
        RequestManager.get().setOkClient(okClient);
    }

    public static Map<Object, ContextManager> getContextManagerMap() {
        // Returns the live cache, not a copy; changes made through it affect every later lookup.
        return sContextManagerCache;
    }

    /**
     * 创建GroupManager
     * 该组所有请求都不与Context生命周期绑定
     */
    public static GroupManager with() {
        return new GroupManager(null);
    }


    /**
     * 通过Context绑定创建GroupManager
     * 该组所有请求都与Context生命周期绑定
     */
    public static GroupManager with(Context context) {
        // Null targets are not cached; the returned group is built with null and flagged useless.
        if (context == null) return new GroupManager(null).setUseless(true);
        return contextManagerGet(context).newGroup();
    }


    /**
     * 通过Activity绑定创建GroupManager
     * 该组所有请求都与Activity生命周期绑定
     */
    public static GroupManager with(Activity activity) {
        if (activity == null) return new GroupManager(null).setUseless(true);
        return contextManagerGet(activity).newGroup();
    }


    /**
     * 通过FragmentActivity绑定创建GroupManager
     * 该组所有请求都与FragmentActivity生命周期绑定
     */
    public static GroupManager with(FragmentActivity fragmentActivity) {
        if (fragmentActivity == null) return new GroupManager(null).setUseless(true);
        return contextManagerGet(fragmentActivity).newGroup();
    }


    /**
     * 通过Fragment绑定创建GroupManager
     * 该组所有请求都与Fragment生命周期绑定
     */
    public static GroupManager with(Fragment fragment) {
        if (fragment == null) return new GroupManager(null).setUseless(true);
        return contextManagerGet(fragment).newGroup();
    }

    /**
     * 通过Fragment绑定创建GroupManager
     * 该组所有请求都与Fragment生命周期绑定
     */
    public static GroupManager with(android.app.Fragment fragment) {
        if (fragment == null) return new GroupManager(null).setUseless(true);
        return contextManagerGet(fragment).newGroup();
    }

    /**
     * 通过标签绑定创建GroupManager
     * 该组所有请求都与标签生命周期绑定
     */
    public static GroupManager withTag(Object tag) {
        if (tag == null) return new GroupManager(null).setUseless(true);
        return contextManagerGet(tag).newGroup();
    }

    private static ContextManager contextManagerGet(Object tag) {
        // The class lock makes the check-then-put atomic, so two threads asking for the same tag
        // share one ContextManager; the recursive call below re-enters the same lock.
        synchronized (TSDKHttpEngine.class) {
            ContextManager contextManager;
            if (!sContextManagerCache.containsKey(tag)) {
                // Activity and Fragment types get their own ContextManager constructors. Any other
                // ContextWrapper is resolved through its base context, so the wrapper and its base
                // end up mapped to the same manager, and any other object gets the no-argument
                // manager.
                if (tag instanceof Activity) {
                    contextManager = new ContextManager((Activity) tag);
                } else if (tag instanceof FragmentActivity) {
                    contextManager = new ContextManager((FragmentActivity) tag);
                } else if (tag instanceof Fragment) {
                    contextManager = new ContextManager((Fragment) tag);
                } else if (tag instanceof android.app.Fragment) {
                    contextManager = new ContextManager((android.app.Fragment) tag);
                } else if (tag instanceof ContextWrapper) {
                    // Service or other Context
                    contextManager = contextManagerGet(((ContextWrapper) tag).getBaseContext());
                } else {
                    contextManager = new ContextManager();
                }
                // Stored under the tag as passed, even when the manager was resolved through a
                // base context.
                sContextManagerCache.put(tag, contextManager);
            } else {
                contextManager = sContextManagerCache.get(tag);
            }
            return contextManager;
        }
    }

    /**
     * 通过标签，创建只有一个请求的GroupManager
     */
    public static GroupManager attach(Context context) {
        if (context == null) return new GroupManager(null).setUseless(true);
        return contextManagerGet(context).singleGroup();
    }

    /**
     * 通过标签，创建只有一个请求的GroupManager
     */
    public static GroupManager attach(Activity activity) {
        if (activity == null) return new GroupManager(null).setUseless(true);
        return contextManagerGet(activity).singleGroup();
    }

    /**
     * 通过标签，创建只有一个请求的GroupManager
     */
    public static GroupManager attach(FragmentActivity fragmentActivity) {
        if (fragmentActivity == null) return new GroupManager(null).setUseless(true);
        return contextManagerGet(fragmentActivity).singleGroup();
    }

    /**
     * 通过标签，创建只有一个请求的GroupManager
     */
    public static GroupManager attach(Fragment fragment) {
        if (fragment == null) return new GroupManager(null).setUseless(true);
        return contextManagerGet(fragment).singleGroup();
    }

    /**
     * 通过标签，创建只有一个请求的GroupManager
     */
    public static GroupManager attach(android.app.Fragment fragment) {
        if (fragment == null) return new GroupManager(null).setUseless(true);
        return contextManagerGet(fragment).singleGroup();
    }

    /**
     * 通过传入的标签取消所有网络请求
     */
    public static void cancelRequestWithTag(Object tag) {
        // A null tag makes ConcurrentHashMap.get throw NullPointerException; an unknown tag does
        // nothing.
        ContextManager contextManager = sContextManagerCache.get(tag);
        if (contextManager != null) {
            contextManager.dismissAllRequest();
        }
    }

    /**
     * 通过传入的Context取消所有网络请求
     */
    public static void cancelRequest(Context tag) {
        // Same lookup as cancelRequestWithTag; a ContextWrapper cached through with or attach is
        // found under its own key as well as under its base context's.
        ContextManager contextManager = sContextManagerCache.get(tag);
        if (contextManager != null) {
            contextManager.dismissAllRequest();
        }
    }


    /**
     * 移除标签对应的缓存
     */
    public static void clearCache(Object tag) {
        // Removes only this exact key, so the base-context entry created for a ContextWrapper
        // stays; a null tag throws NullPointerException.
        sContextManagerCache.remove(tag);
    }


    /**
     * 全局接口结果拦截
     */
    public static void addResultInterceptor(ResultInterceptor... interceptors) {
        InterceptorManager.get().addResultInterceptor(interceptors);
    }

    /**
     * 全局接口异常代码拦截
     */
    public static void addExceptionInterceptor(ExceptionInterceptor... interceptors) {
        InterceptorManager.get().addExceptionInterceptor(interceptors);
    }

    public static void openLog(boolean open) {
        LogUtil.openLog(open);
    }
}
