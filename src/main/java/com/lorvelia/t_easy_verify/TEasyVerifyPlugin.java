/*
 * Connects the Flutter method channel "t_easy_verify" to a login page flow. Dart calls init first,
 * which builds a UIVerifyConfig from the call arguments and creates the login object. Dart can
 * then call updateConfig to add extra privacy text, or showEasyAuth to open the page. The page
 * reports its events back over the same channel as easyLoginShow, easyLoginClose, easyLoginFailure
 * and regOrLogin calls. The attached activity is tracked through the ActivityAware callbacks, and
 * an application-wide lifecycle listener records each resumed activity in MyActivityManager.
 * updateConfig and showEasyAuth use objects that only init creates, so init must run before either
 * of them.
 */
package com.lorvelia.t_easy_verify;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TEasyVerifyPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
  private Application context;
  /**
   * Set by the ActivityAware callbacks below, and null from a detach until the next attach or
   * reattach.
   */
  private Activity activity;
  private MethodChannel channel;
  /**
   * Replaced on every init call, so updateConfig only changes the config built by the most recent
   * init.
   */
  private UIVerifyConfig _config;
  /**
   * Created only in init; showEasyAuth dereferences it, so it must not be called before init.
   */
  private TEasyLoginImpl easyLogin;
  private String appName;
  private MyActivityLifecycleCallbacks myActivityLifecycleCallbacks;

  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    // The Dart side must use the same channel name. This one channel carries both the incoming
    // calls and the outgoing login events.
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "t_easy_verify");
    channel.setMethodCallHandler(this);
    // On Android the application context is the Application object.
    // registerActivityLifecycleCallbacks is only available on that type, so the cast is required.
    context = (Application) flutterPluginBinding.getApplicationContext();
    myActivityLifecycleCallbacks = new MyActivityLifecycleCallbacks();
    // The callbacks are registered once per engine attach and unregistered in onDetachedFromEngine.
    // Attaching a second engine adds a second listener.
    context.registerActivityLifecycleCallbacks(myActivityLifecycleCallbacks);
  }

  /**
   * Only onActivityResumed does any work. Each activity that comes to the foreground is handed to
   * MyActivityManager, so that holder follows whichever activity was resumed most recently.
   */
  class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
      Log.d("onActivityResumed==", "11111");
      MyActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
  }

  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    // Dispatches on the method name. Each handler reads its own arguments from call.
    switch (call.method) {
      case "init":
        init(call, result);
        break;
      case "updateConfig":
        updateConfig(call, result);
        break;
      case "showEasyAuth":
        showEasyAuth(call, result);
        break;
      default:
        break;
    }
  }

  /**
   * The login outcome does not come back through result. Instead, each listener callback below
   * sends it to Dart as a separate channel call.
   */
  private void showEasyAuth(@NonNull MethodCall call, @NonNull Result result) {
    // isPop must be sent by Dart. setIsPop is called with this Boolean, and the
    // Boolean.TRUE.equals check below only protects the login call, not that line.
    Boolean isPop = call.argument("isPop");
    easyLogin.config.setIsPop(isPop);
    // activity is the one captured in onAttachedToActivity or
    // onReattachedToActivityForConfigChanges, not the current one held by MyActivityManager.
    easyLogin.login(activity, Boolean.TRUE.equals(isPop), new TEasyLoginListener() {
      @Override
      public void onLoginPageClosed() {
        Log.d("onEasyLoginPageClosed", "==========");
        channel.invokeMethod("easyLoginClose", "");
      }

      @Override
      public void onLoginPageShow() {
        channel.invokeMethod("easyLoginShow", "");
      }

      @Override
      public void onFailure(String code, String msg) {
        // Dart receives the failure as a map with the keys code and msg.
        Map map = new HashMap();
        map.put("code", code);
        map.put("msg", msg);
        Log.d("onEasyLoginFailure===", map.toString());
        channel.invokeMethod("easyLoginFailure", map);
      }

      @Override
      public void onSuccess(String token) {
        Log.d("EasyLoginSuccess", token);
        // On success the token is the only argument of the regOrLogin call.
        channel.invokeMethod("regOrLogin", token);
      }
    });
  }

  /**
   * Reads every UI option from the arguments and copies each non-null one onto a fresh config, so
   * options Dart leaves out keep the config's getter defaults. It then creates the login object
   * and completes result with null. Calling init again replaces both _config and easyLogin.
   */
  private void init(@NonNull MethodCall call, @NonNull Result result) {
    UIVerifyConfig easyConf = new UIVerifyConfig();
    _config = easyConf;

    appName = call.argument("appName");
    String appId = call.argument("appId");
    String appKey = call.argument("appKey");
    Integer btnWidth = call.argument("btnWidth");
    Integer btnHeight = call.argument("btnHeight");
    Integer btnMarginLeft = call.argument("btnMarginLeft");
    Integer btnMarginRight = call.argument("btnMarginRight");
    String btnTxt = call.argument("btnTxt");
    String btnResPath = call.argument("btnResPath");
    Integer phoneTxtColor = call.argument("phoneTxtColor");
    Integer phoneTxtSize = call.argument("phoneTxtSize");
    Boolean phoneTxtBold = call.argument("phoneTxtBold");
    // When checkIcon is absent, a drawable default is substituted here. The config's own
    // "ic_check" fallback is therefore only reached if Dart sends an empty string; uncheckIcon on
    // the next line works the same way.
    String checkIcon = call.argument("checkIcon") == null ? "@drawable/ic_easy_check" : call.argument("checkIcon");
    String uncheckIcon = call.argument("uncheckIcon") == null ? "@drawable/ic_easy_uncheck" : call.argument("uncheckIcon");
    Integer checkWidth = call.argument("checkWidth");
    Integer checkHeight = call.argument("checkHeight");
    Integer checkGravity = call.argument("checkGravity");
    Boolean defCheck = call.argument("defCheck");
    Boolean useBookSymbol = call.argument("useBookSymbol");
    String privacyContent = call.argument("privacyContent");
    String privacyFormat = call.argument("privacyFormat");
    List<String> privacyUrlNames = call.argument("privacyUrlNames");
    List<String> privacyUrls = call.argument("privacyUrls");
    Integer privacyTxtSize = call.argument("privacyTxtSize");
    Integer privacyTxtColor = call.argument("privacyTxtColor");
    Integer privacyUrlColor = call.argument("privacyUrlColor");
    String title = call.argument("title");
    Integer titleSize = call.argument("titleSize");
    Integer titleColor = call.argument("titleColor");
    String switchTxt = call.argument("switchTxt");
    Integer switchTxtSize = call.argument("switchTxtSize");
    Integer switchTxtColor = call.argument("switchTxtColor");
    String logoPath = call.argument("logoPath");
    String mainColor = call.argument("mainColor");
    // The null checks matter for the numeric and boolean options because their setters take
    // primitives. Unboxing a missing Integer or Boolean would throw NullPointerException.
    if (mainColor != null) {
      easyConf.setMainColor(mainColor);
    }
    if (btnWidth != null) {
      easyConf.setBtnWidth(btnWidth);
    }
    if (btnHeight != null) {
      easyConf.setBtnHeight(btnHeight);
    }
    if (btnMarginLeft != null) {
      easyConf.setBtnMarginLeft(btnMarginLeft);
    }
    if (btnMarginRight != null) {
      easyConf.setBtnMarginRight(btnMarginRight);
    }
    if (btnTxt != null) {
      easyConf.setBtnTxt(btnTxt);
    }
    if (btnResPath != null) {
      easyConf.setBtnResPath(btnResPath);
    }
    if (phoneTxtColor != null) {
      easyConf.setPhoneTxtColor(phoneTxtColor);
    }
    if (phoneTxtSize != null) {
      easyConf.setPhoneTxtSize(phoneTxtSize);
    }
    if (phoneTxtBold != null) {
      easyConf.setPhoneTxtBold(phoneTxtBold);
    }
    if (checkIcon != null) {
      easyConf.setCheckIcon(checkIcon);
    }
    if (uncheckIcon != null) {
      easyConf.setUncheckIcon(uncheckIcon);
    }
    if (checkWidth != null) {
      easyConf.setCheckWidth(checkWidth);
    }
    if (checkHeight != null) {
      easyConf.setCheckHeight(checkHeight);
    }
    if (checkGravity != null) {
      easyConf.setCheckGravity(checkGravity);
    }
    if (defCheck != null) {
      easyConf.setDefCheck(defCheck);
    }
    if (useBookSymbol != null) {
      easyConf.setUseBookSymbol(useBookSymbol);
    }
    if (privacyContent != null) {
      easyConf.setPrivacyContent(privacyContent);
    }
    if (privacyFormat != null) {
      easyConf.setPrivacyFormat(privacyFormat);
    }
    if (privacyUrlNames != null) {
      easyConf.setPrivacyUrlNames(privacyUrlNames);
    }
    if (privacyUrls != null) {
      easyConf.setPrivacyUrls(privacyUrls);
    }
    if (privacyTxtSize != null) {
      easyConf.setPrivacyTxtSize(privacyTxtSize);
    }
    if (privacyTxtColor != null) {
      easyConf.setPrivacyTxtColor(privacyTxtColor);
    }
    if (privacyUrlColor != null) {
      easyConf.setPrivacyUrlColor(privacyUrlColor);
    }
    if (title != null) {
      easyConf.setTitle(title);
    }
    if (titleSize != null) {
      easyConf.setTitleSize(titleSize);
    }
    if (titleColor != null) {
      easyConf.setTitleColor(titleColor);
    }
    if (switchTxt != null) {
      easyConf.setSwitchTxt(switchTxt);
    }
    if (switchTxtSize != null) {
      easyConf.setSwitchTxtSize(switchTxtSize);
    }
    if (switchTxtColor != null) {
      easyConf.setSwitchTxtColor(switchTxtColor);
    }
    if (logoPath != null) {
      easyConf.setLogoPath(logoPath);
    }


    // appId and appKey are passed as received, without any null check.
    easyLogin = new TEasyLoginImpl(appId, appKey, easyConf);
    // init is called before prePhone, and result.success runs only after both return, so the Dart
    // future completes after both calls.
    easyLogin.init(context, true);
    easyLogin.prePhone();

    result.success(null);
  }

  /**
   * Only privacyExtText is read here. It goes into _config, which getPrivacyContent appends to the
   * privacy format text.
   */
  private void updateConfig(@NonNull MethodCall call, @NonNull Result result) {
    String privacyExtText = call.argument("privacyExtText");
    if (privacyExtText != null) {
      _config.setPrivacyExtText(privacyExtText);
    }
    result.success(null);
  }


  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Removing the handler stops this plugin from receiving channel calls once the engine is gone.
    channel.setMethodCallHandler(null);
    // The listener is nulled after it is unregistered, so a repeated detach skips the unregister
    // call.
    if (myActivityLifecycleCallbacks != null) {
      context.unregisterActivityLifecycleCallbacks(myActivityLifecycleCallbacks);
      myActivityLifecycleCallbacks = null;
    }
  }

  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    // The activity is kept here for showEasyAuth to pass to login.
    this.activity = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    this.activity = null;
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    this.activity = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivity() {
    this.activity = null;
  }

}
