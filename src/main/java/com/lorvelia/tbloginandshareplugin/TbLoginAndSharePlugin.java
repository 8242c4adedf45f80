/*
 * Bridges the Flutter method channel "tb_to8to_login_plugin" to native sharing, third-party login
 * (QQ, Weibo, WeChat), SDK key setup, an install check and WeChat mini-program launch.
 * onMethodCall dispatches on the method name. The init method stores app keys in TSConstans static
 * fields or builds the Weibo API object, and later share, login and install-check calls read
 * these, so init must run first. The current Activity sits in the static context field: lifecycle
 * callbacks or registerWith set it, detach clears it, and the branches hand it to the SDKs. The
 * login mode picked by a login call is kept statically so onActivityResult can forward results to
 * it.
 */
package com.lorvelia.tbloginandshareplugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvelia.social.Login.LoginCallback;
import com.lorvelia.social.TSConstans;
import com.lorvelia.tbloginandshareplugin.mode.ILoginMode;
import com.lorvelia.tbloginandshareplugin.mode.LoginOperation;
import com.lorvelia.tbloginandshareplugin.mode.WeiXinLoginMode;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.Map;
import java.util.concurrent.ExecutionException;

public class TbLoginAndSharePlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler, PluginRegistry.ActivityResultListener {
    /**
     * Static, so every plugin instance sees the same Activity, including the separate handler
     * instance made in onAttachedToEngine; it is null between a detach and the next attach.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity context;
    /**
     * Static and replaced by each login call; onActivityResult forwards to whichever mode was
     * built last.
     */
    private static ILoginMode mLoginMode;
    MethodChannel channel;

    /**
     * Argument-map key holding the platform code in the login branch.
     */
    final String LOGIN_PLATFORM = "platform";
    final String SINA_APPKEY = "_appKey";
    final String SINA_REDIRECT_URL = "_redirectUrl";

    /**
     * Created only when init runs with platform 1; until then it stays null and is handed as is to
     * share and used by the install check.
     */
    private IWBAPI mWBAPI;


    /**
     * Lets host code set the shared Activity outside the plugin lifecycle callbacks.
     */
    public static void setContext(Activity context) {
        TbLoginAndSharePlugin.context = context;
    }

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        // Registration path for the older embedding; it uses the same channel name as
        // onAttachedToEngine and takes the Activity straight from the registrar.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "tb_to8to_login_plugin");
        TbLoginAndSharePlugin tbLoginAndSharePlugin = new TbLoginAndSharePlugin();
        context = registrar.activity();
        channel.setMethodCallHandler(tbLoginAndSharePlugin);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull final MethodChannel.Result result) {
        // Logs whether the shared Activity is currently null before any branch uses it.
        Log.e("osmd", "----------------------" + (context==null));
        if (call.method.equals("share_method")) {
            //分享
            try {
                // Success answers null; both checked exceptions answer the error code
                // "share_error" with the exception message.
                ShareUtils.share(context, call, mWBAPI);
                result.success(null);
            } catch (ExecutionException e) {
                e.printStackTrace();
                result.error("share_error", e.getMessage(), null);
            } catch (InterruptedException e) {
                e.printStackTrace();
                result.error("share_error", e.getMessage(), null);
            }
        } else if (call.method.equals("third_login_method")) {
            //第三方登录
            int platform = (int) ((Map) call.arguments).get(LOGIN_PLATFORM);
            //微信回调
            WeiXinLoginMode.WeiXinCallBack weiXinCallBack = new WeiXinLoginMode.WeiXinCallBack() {
                @Override
                public void onCallBack(Map<String, String> map) {
                    result.success(map);
                }
            };
            // The plugin's codes (0 QQ, 1 Weibo, 2 WeChat) differ from LoginOperation's constants
            // (WeChat 1, Sina 2), so each case maps to the matching constant explicitly.
            switch (platform) {
                // QQ
                case 0:
                    mLoginMode = new LoginOperation(context).buildLoginMode(LoginOperation.QQ_LOGIN_TYPE);
                    break;
                // 新浪微博
                case 1:
                    mLoginMode = new LoginOperation(context).buildLoginMode(LoginOperation.SINA_LOGIN_TYPE);
                    break;

                // 微信
                case 2:
                    // Without the WeChat app, a toast is shown and the call ends here before any
                    // login mode is built.
                    if (!ShareUtils.checkInstallWeiXin(context)) {
                        Toast.makeText(context, "没有安装微信客户端，暂不能分享至微信朋友圈", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Empties the shared observer list so that only this call's callback receives
                    // the next WeChat result and replies to this call's result.
                    if (WeiXinLoginMode.WeiXinObserver.getInstance().getWeiXinCallBacks() != null) {
                        WeiXinLoginMode.WeiXinObserver.getInstance().getWeiXinCallBacks().size();
                        WeiXinLoginMode.WeiXinObserver.getInstance().getWeiXinCallBacks().clear();
                    }
                    WeiXinLoginMode.WeiXinObserver.getInstance().registerCallBack(weiXinCallBack);
                    mLoginMode = new LoginOperation(context).buildLoginMode(LoginOperation.WEIXIN_LOGIN_TYPE);
                    break;

                // Any other platform code only shows a toast.
                default:
                    Toast.makeText(context, "第三方登录失败，请重试", Toast.LENGTH_SHORT).show();
            }
            if (mLoginMode != null) {
                mLoginMode.login(new LoginCallback() {
                    @Override
                    public void onWarning(int i) {
                    }

                    @Override
                    public void onSuccess(Map<String, String> data) {
                        if (data != null) {
                            // Copies "nick" into "nickName" so the Dart side can read either key,
                            // e.g. {nick: "Ann"} becomes {nick: "Ann", nickName: "Ann"}.
                            if (data.containsKey("nick")) {
                                data.put("nickName", data.get("nick"));
                            }
                            result.success(data);
                        } else {
                            result.success(null);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        // Errors and cancels both answer null, so the Dart side sees null for any
                        // failed login; an error also shows its message in a toast.
                        result.success(null);
                        Toast.makeText(context, "登录错误" + msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        result.success(null);
                    }

                    @Override
                    public void onStart() {
                    }
                });
            }
        } else if (call.method.equals("third_init_appkey_method")) {
            //初始化
            Map params = (Map) call.arguments;
            // Logs only the key set of the arguments, or "null".
            Log.e("TbLoginAndSharePlugin", "third_init_appkey_method的从获取值" + (params == null ? "null" : params.keySet().toString()));
            if (params != null) {
                try {
                    // A missing key leaves an empty string, and a missing platform leaves -1,
                    // which skips all setup below.
                    String appKey = "";
                    if (params.containsKey("appKey")) {
                        appKey = (String) params.get("appKey");
                    }
                    String appSecret = "";
                    if (params.containsKey("appSecret")) {
                        appSecret = (String) params.get("appSecret");
                    }
                    int platform = -1;
                    if (params.containsKey("platform")) {
                        platform = (int) params.get("platform");
                    }
                    Log.e("TbLoginAndSharePlugin", "platform---->" + platform + "appkey------>" + appKey);
                    if (platform != -1) {
                        // Code 0 stores the QQ app id read by QQLoginMode, 1 registers the Weibo
                        // SDK with an "all" scope, and 2 stores the WeChat id and secret read by
                        // the login and mini-program code.
                        if (platform == 0) {
                            TSConstans.QQ_APPID = appKey;
                        } else if (platform == 1) {
                            String redirectUrl = (String) params.get("redirectUrl");
                            AuthInfo authInfo = new AuthInfo(context, appKey, redirectUrl, "all");
                            mWBAPI = WBAPIFactory.createWBAPI(context);
                            // The registration outcome is only logged and never reaches the Dart
                            // caller.
                            mWBAPI.registerApp(context, authInfo, new SdkListener() {
                                @Override
                                public void onInitSuccess() {
                                    Log.d("sinaInit", "SDK初始化成功回调");
                                }

                                @Override
                                public void onInitFailure(Exception e) {
                                    Log.d("sinaInit", "SDK初始化失败回调");
                                }
                            });
                        } else if (platform == 2) {
                            TSConstans.WX_APPID = appKey;
                            TSConstans.WX_AppSecret = appSecret;
                        }
                    }
                } catch (NumberFormatException e) {
                    Log.e("TbLoginAndSharePlugin", "初始化third_init_appkey_method--->" + e.toString());
                }

            }
            // Replies null in every case, including null arguments.
            result.success(null);
        } else if (call.method.equals("third_isInstall_method")) {
            //是否安装某个登录
            Map params = (Map) call.arguments;
            // A missing or non-integer platform counts as 0; only code 1 (Weibo) is checked, and
            // every other code answers true.
            int platform = 0;
            if (params.containsKey("platform") && params.get("platform") instanceof Integer) {
                platform = (int) params.get("platform");
            }
            if (platform == 1) {
                // Relies on mWBAPI built by an earlier init call with platform 1.
                result.success(mWBAPI.isWBAppInstalled());
                return;
            }
            result.success(true);
        } else if (call.method.equals("miniProgram")) {
            Map params = (Map) call.arguments;
            callMiniProgram(params);
            // Answers true once the request is sent; whether WeChat opened is not reported.
            result.success(true);
        } else {
            result.notImplemented();
        }
    }

    /**
     * Reads the mini-program id from "userName" or else "username", falling back to a fixed id; a
     * missing path becomes "", which opens the home page. The request uses TSConstans.WX_APPID
     * from init and always targets the release build.
     */
    private void callMiniProgram(Map params) {
        String userName;
        if (params.containsKey("userName") && params.get("userName") instanceof String) {
            userName = (String) params.get("userName");
        } else if (params.containsKey("username") && params.get("username") instanceof String) {
            userName = (String) params.get("username");
        } else {
            userName = "gh_000000000000";
        }

        String path = params.containsKey("path") && params.get("path") instanceof String ? (String) params.get("path") : "";

        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, TSConstans.WX_APPID);

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        // 填小程序原始id
        req.userName = userName;
        //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.path = path;
        // 可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        wxapi.sendReq(req);
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // The handler is a new instance, not this one; it shares the static context and login mode
        // but has its own mWBAPI.
        channel = new MethodChannel(binding.getBinaryMessenger(), "tb_to8to_login_plugin");
        TbLoginAndSharePlugin tbLoginAndSharePlugin = new TbLoginAndSharePlugin();
        channel.setMethodCallHandler(tbLoginAndSharePlugin);
    }


    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Unhooks the handler so the channel stops dispatching once the engine is gone.
        if (channel != null) {
            channel.setMethodCallHandler(null);
        }
        channel = null;
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // Records the Activity and registers this object for activity results, which are forwarded
        // to the current login mode.
        context = binding.getActivity();
        binding.addActivityResultListener(this);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Cleared during a configuration change until onReattachedToActivityForConfigChanges
        // supplies the new Activity.
        context = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        context = binding.getActivity();
        binding.addActivityResultListener(this);
    }

    @Override
    public void onDetachedFromActivity() {
        context = null;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true for every result, whether or not a login mode exists to receive it.
        if (mLoginMode != null) {
            mLoginMode.onActivityResult(requestCode, resultCode, data);
        }
        return true;
    }
}
