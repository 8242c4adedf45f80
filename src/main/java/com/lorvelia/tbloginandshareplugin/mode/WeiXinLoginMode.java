/*
 * Starts WeChat login through LoginService with the app id and scope from TSConstans, and holds a
 * process-wide observer that relays WeChat result maps to registered callbacks. The plugin empties
 * the observer list and registers one callback before each WeChat login, so the next notification
 * reaches only that call. onActivityResult is empty for this platform.
 */
package com.lorvelia.tbloginandshareplugin.mode;

import android.app.Activity;
import android.content.Intent;

import com.lorvelia.social.Login.LoginCallback;
import com.lorvelia.social.Login.LoginService;
import com.lorvelia.social.TSConstans;
import com.lorvelia.gongzhang.wx.WinXinLogin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeiXinLoginMode implements ILoginMode {
    private WinXinLogin winXinLogin;
    private Activity activity;

    WeiXinLoginMode(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void login(LoginCallback callback) {
        // A new service is built for each login and not kept.
        LoginService service = new LoginService();
        service.supportPlatformWX(TSConstans.Platform_WX_DESIGNROOT, TSConstans.WX_APPID, TSConstans.WX_SCOPE);
        service.login(TSConstans.Platform_WX_DESIGNROOT, activity, callback);
    }

    public void onNewIntent(Intent intent) {
        if (winXinLogin != null) {
            winXinLogin.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    public static class WeiXinObserver {
        private List<WeiXinCallBack> weiXinCallBacks;
        /**
         * Eagerly created single instance, so one callback list is shared by every caller in the
         * process.
         */
        private static WeiXinObserver weiXinObserver = new WeiXinObserver();

        private WeiXinObserver() {
            weiXinCallBacks = new ArrayList<>();
        }

        public static WeiXinObserver getInstance() {
            return weiXinObserver;
        }

        public void registerCallBack(WeiXinCallBack weiXinCallBack) {
            weiXinCallBacks.add(weiXinCallBack);
        }

        public void unregisterCallBack(WeiXinCallBack weiXinCallBack) {
            // Removes only the first entry equal to the given callback; absent callbacks are
            // ignored.
            weiXinCallBacks.remove(weiXinCallBack);
        }

        public List<WeiXinCallBack> getWeiXinCallBacks() {
            return weiXinCallBacks;
        }

        /**
         * Calls each registered callback in registration order with the same map; an empty list
         * does nothing.
         */
        public void notification(Map<String, String> map) {
            for (WeiXinCallBack weiXinCallBack : weiXinCallBacks) {
                weiXinCallBack.onCallBack(map);
            }
        }
    }

    public interface WeiXinCallBack {
        void onCallBack(Map<String, String> map);
    }
}
