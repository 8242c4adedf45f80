// Stand-in for the China Mobile one-tap login SDK's GenAuthnHelper (com.cmic.gen.sdk), not served
// here. No SIM card is recognised here, so the SDK answers as it does on such a device: number
// prefetch and login both end at once with code 200010 and no auth page is opened.
package com.cmic.gen.sdk.auth;

import android.content.Context;

import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginPageInListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {
    private static final String NO_SIM_CODE = "200010";
    private static final String NO_SIM_DESC = "无法识别sim卡或没有sim卡";
    private static GenAuthnHelper instance;

    private GenAuthThemeConfig themeConfig;
    private GenLoginPageInListener pageInListener;

    private GenAuthnHelper() {
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GenAuthnHelper();
        }
        return instance;
    }

    public static void setDebugMode(boolean debug) {
    }

    public void setPageInListener(GenLoginPageInListener listener) {
        this.pageInListener = listener;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        this.themeConfig = config;
    }

    public GenAuthThemeConfig getAuthThemeConfig() {
        return themeConfig;
    }

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener) {
        listener.onGetTokenComplete(0, noSim());
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        listener.onGetTokenComplete(0, noSim());
    }

    /** no auth page is open here */
    public void quitAuthActivity() {
    }

    /** operatortype 0: unknown operator, networktype 0: no cellular data */
    public JSONObject getNetworkType(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("operatortype", "0");
            json.put("networktype", "0");
        } catch (JSONException ignored) {
        }
        return json;
    }

    private static JSONObject noSim() {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", NO_SIM_CODE);
            json.put("resultDesc", NO_SIM_DESC);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
