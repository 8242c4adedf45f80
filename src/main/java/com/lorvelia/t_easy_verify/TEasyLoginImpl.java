/*
 * Drives a carrier one-tap login through GenAuthnHelper: init obtains the helper, prePhone can
 * prefetch the operator name, and login registers a page-in listener, builds the auth page theme
 * with a custom header view, then starts loginAuth. Every outcome, real or synthetic, goes through
 * one GenTokenListener that maps result codes to TEasyLoginListener callbacks. The operatorType
 * field is shared by the prefetch, the custom view label and the page-in scan of the agreement
 * text. Agreement handling works on the live view tree: it finds the agreement TextView and the
 * CheckBox by walking the decor view, and triggers login by clicking a view found by a fixed id.
 */
package com.lorvelia.t_easy_verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginClickListener;
import com.cmic.gen.sdk.view.GenLoginPageInListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TEasyLoginImpl {
    private final int MAX_RETRY = 3;
    private final String appId;
    private final String appKey;
    private final String TAG = "EasyLoginImpl";
    /**
     * Null until init runs; login checks it and reports a failure, while prePhone and buildUI use
     * it directly, so init must be called first.
     */
    private GenAuthnHelper authnHelper;

    /**
     * Label created by buildCustomView when the operator line is shown; the page-in scan rewrites
     * its text with the scraped name. It stays null when the label is hidden or before any view is
     * built.
     */
    private TextView operatorTypeTV;

    /**
     * Supplies every style value for the auth page and the custom view; buildUI reads it on each
     * login, so changes apply from the next login call.
     */
    UIVerifyConfig config;

    /**
     * Operator name, filled by prePhone or scraped from the agreement text once the login page
     * appears; until then the login view fills it from the Utils fallback.
     */
    private String operatorType;

    /*登录点击事件监听*/
    GenLoginClickListener genLoginClickListener = new GenLoginClickListener() {
        // Shows the blocking loading dialog while a login button press is processed; showLoading
        // does nothing if a dialog is already up.
        @Override
        public void onLoginClickStart(Context context, JSONObject jsonObject) {
            showLoading(context);
            System.err.println("---------------start:" + jsonObject);
        }

        // Dismisses the loading dialog and clears the field, so the next press builds a new dialog
        // instead of reusing the dismissed one.
        @Override
        public void onLoginClickComplete(Context context, JSONObject jsonObject) {
            alertDialog.dismiss();
            alertDialog = null;
            System.err.println("---------------end:" + jsonObject);
        }
    };

    private String getOperatorType(Context context) {
        return operatorType == null ? Utils.getOperatorType(context) : operatorType;
    }

    /**
     * Must run before login or prePhone; it binds the shared helper instance and sets the SDK's
     * global debug flag.
     */
    public void init(Context context, boolean debug) {
        this.authnHelper = GenAuthnHelper.getInstance(context);
        GenAuthnHelper.setDebugMode(debug);
    }

    /**
     * Stores credentials and style config only; the helper is not created here, so init must still
     * be called.
     */
    public TEasyLoginImpl(String appId, String appKey, UIVerifyConfig config) {
        this.appId = appId;
        this.appKey = appKey;
        this.config = config;
    }

    /**
     * Configures and opens the one-tap page. The page-in listener and theme are set on the helper
     * before loginAuth. The same tokenListener goes to buildUI for the custom buttons and to
     * loginAuth for SDK results, so both paths end in one result switch.
     */
    public void login(Context activity, boolean isPop, TEasyLoginListener listener) {
        if (this.authnHelper == null) {
            listener.onFailure("-1", "一键登录SDK初始化失败");
            return;
        }
        this.authnHelper.setPageInListener(new GenLoginPageInListener() {
            @Override
            public void onLoginPageInComplete(String s) {
                // Only the page-in code 200087 triggers the callback and the scan; any other code
                // is ignored.
                if (s.equals("200087")) {
                    Log.d("initEasySDK", "page in---------------");
                    listener.onLoginPageShow();

                    // The scan needs the Activity held by MyActivityManager; if none is held or it
                    // was collected, only a log line is written and operatorType keeps its earlier
                    // value.
                    Activity currentActivity = MyActivityManager.getInstance().getCurrentActivity();
                    if (currentActivity != null) {
                        try
                        {
                            Window window = currentActivity.getWindow();
                            View view = window.getDecorView();
                            List<View> allChildViews = getAllChildViews(view);
                            for (int i = 0; i < allChildViews.size(); i++) {
                                View subViewInfo = allChildViews.get(i);
                                if (subViewInfo instanceof TextView) {
                                    TextView viewChild = (TextView) subViewInfo;
                                    if (viewChild.getText().toString().indexOf("登录代表您已同意") != -1) {
                                        // Example: the text "登录代表您已同意X服务条款、用户协议" loses its prefix,
                                        // is split on 、 to "X服务条款", then has 服务协议 and 服务条款
                                        // removed, leaving "X". Every matching TextView is
                                        // processed, so the last match wins.
                                        operatorType = viewChild.getText().toString().replace("登录代表您已同意", "").split("、")[0].replace("服务协议", "").replace("服务条款", "");
                                        Log.d("operatorType2", "======" + operatorType);
                                        // The label gets the bare name, without the 中国…认证 wrapping
                                        // that buildCustomView adds.
                                        if (operatorTypeTV != null) {
                                            operatorTypeTV.setText(operatorType);
                                        }
                                    }
                                }
                            }

                        } catch (Exception e) {
                            Log.e("EasyOneLoginUi", "initLoginViews Exception: " + e.getLocalizedMessage());
                        }
                    } else {
                        Log.d("initEasySDK===1","activity error");
                    }

                }

            }
        });
        GenTokenListener tokenListener = new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int i, JSONObject jsonObject) {

                // A null result reports "-1" with the operator name.
                if (jsonObject == null) {
                    listener.onFailure("-1", "登录授权失败，中国" + operatorType + "没有返回任何数据");
                    return;
                }
                Log.w(TAG, "onGetTokenComplete i:" + i + " resultCode:" + jsonObject.optInt("resultCode"));
                int resultCode = jsonObject.optInt("resultCode");
                // resultCode is read with optInt, so a string code such as the synthetic "-888"
                // from the custom view parses to -888 and falls to the default branch. That branch
                // quits the page and reports onFailure("-888", "switchSmsLogin"). A missing code
                // reads as 0 and also lands in default.
                switch (resultCode) {
                    // Both codes close the page but report the fixed code "-1" with the SDK's
                    // description, not the original code.
                    case 200024:
                    case 200027:
                        authnHelper.quitAuthActivity();
                        listener.onFailure("-1", jsonObject.optString("resultDesc"));
                        break;
                    case 103000: // 登录成功
                        listener.onSuccess(jsonObject.optString("token"));
                        authnHelper.quitAuthActivity();
                        break;
                    // Unlike the other branches, this one does not call quitAuthActivity; it only
                    // reports the close.
                    case 200020: // 关闭一键登录界面
                        listener.onLoginPageClosed();
                        break;
                    default:
                        authnHelper.quitAuthActivity();
                        listener.onFailure(String.valueOf(resultCode), jsonObject.optString("resultDesc"));
                }
            }
        };
        // Runs before loginAuth so the theme and the custom view are already set on the helper
        // when the page opens.
        this.buildUI(activity, isPop, tokenListener);
        authnHelper.loginAuth(appId, appKey, tokenListener);
    }

    /*预取号信息*/
    public void prePhone() {
        // Runs asynchronously; operatorType is only set once the callback arrives, so an early
        // login uses the Utils fallback instead.
        this.authnHelper.getPhoneInfo(this.appId, this.appKey, new GenTokenListener() {
            @Override
            public void onGetTokenComplete(int i, JSONObject json) {
                // optString gives "" when the key is absent; buildCustomView treats an empty value
                // like null and refills it from Utils.getOperatorType.
                operatorType = json.optString("operatorType");
            }
        });
    }

    /**
     * Assembles the GenAuthThemeConfig from config and installs it on the helper. The pop and
     * full-screen branches differ in window mode, status bar, theme and the vertical offsets of
     * the number field and login button.
     */
    private void buildUI(Context activity, boolean isPop, GenTokenListener listener) {

        Context context = activity;
        int screenWidth = Utils.screenWidth(context);
        int screenHeight = Utils.screenHeight(context);

        /*协议栏布局，API 35 及以上使用单独布局*/
        int AuthThemeLayout = R.layout.layout_easy_login_clause;
        if (Build.VERSION.SDK_INT >= 35) {
            AuthThemeLayout = R.layout.layout_easy_35_login_clause;
        } else {
            AuthThemeLayout = R.layout.layout_easy_login_clause;
        }


        // Privacy starts unchecked through setPrivacyState(false); the agreement line takes the
        // config name/URL pairs 0 to 3.
        GenAuthThemeConfig.Builder builder = new GenAuthThemeConfig.Builder()
                .setFitsSystemWindows(true)
                .setClauseLayoutResID(AuthThemeLayout, "iv_back_clause")
                .setAuthContentView(this.buildCustomView(activity, this.config, listener)) //自定义view
                .setNavColor(0xFF000000) //导航栏颜色
                .setNavTextColor(0xFFFFFFFF) //导航栏文字颜色
                .setClauseStatusColor(0xFFFFFFFF)
                .setNavColor(0xFFFFFFFF)
                .setNavTextColor(0xFF000000)
                .setClauseTheme(R.style.easy_theme)
                .setNumberColor(this.config.getPhoneTxtColor()) //手机号字体颜色
                .setNumberSize(this.config.getPhoneTxtSize(), this.config.isPhoneTxtBold()) //手机号字体大小
                .setLogBtn(this.config.getBtnWidth(), this.config.getBtnHeight()) //登录按钮尺寸
                .setLogBtnMargin(this.config.getBtnMarginLeft(), this.config.getBtnMarginRight()) //登录按钮左右边距
                .setLogBtnText(this.config.getBtnTxt(), 0xFFFFFFFF, 18, false) //登录按钮文字
                .setLogBtnImgPath(this.config.getBtnResPath()) //登录按钮背景
                .setLogBtnClickListener(genLoginClickListener)
                .setCheckedImgPath(this.config.getCheckIcon()) //勾选框选中状态图片
                .setUncheckedImgPath(this.config.getUncheckIcon()) //勾选框未选中状态图片
                .setCheckBoxLocation(this.config.getCheckGravity()) //勾选框对齐方式，相对于隐私栏
                .setCheckBoxImgPath(this.config.getCheckIcon(), this.config.getUncheckIcon(), this.config.getCheckWidth(), this.config.getCheckHeight())
                .setGenCheckBoxListener((ctx, object) -> {
                    // Finds the agreement TextView, the last view whose text contains 登录代表您已同意, so
                    // the tip dialog can show the same linked text. It stays null if ctx is not an
                    // Activity or nothing matches.
                    TextView linkTextView = null;
                    if (ctx instanceof Activity) {
                        Activity hostActivity = (Activity) ctx;
                        try {
                            Window window = hostActivity.getWindow();
                            View view = window.getDecorView();
                            List<View> allChildViews = getAllChildViews(view);
                            for (int i = 0; i < allChildViews.size(); i++) {
                                View subViewInfo = allChildViews.get(i);
                                if (subViewInfo instanceof TextView) {
                                    TextView viewChild = (TextView) subViewInfo;
                                    if (viewChild.getText().toString().indexOf("登录代表您已同意") != -1) {
                                        linkTextView = viewChild;
                                    }
                                }
                            }

                        } catch (Exception e) {
                            Log.e("EasyOneLoginUi", "initLoginViews Exception: " + e.getLocalizedMessage());
                        }
                    }
                    // mainColor is a hex string without '#'; the dialog adds the prefix.
                    String mainColor = this.config.getMainColor();
                    TextView finalLinkTextView = linkTextView;
                    // On agree, the steps run in order: tick the page's CheckBox, dismiss the tip,
                    // then click the login button, so the programmatic click happens with the
                    // agreement already checked.
                    TEasyLoginTipDialog dialog = new TEasyLoginTipDialog(ctx, finalLinkTextView, (v) -> {
                        Log.d("onAgreeClicked", "=========");
                        argeeProtocol(ctx);
                        v.dismiss();
                        loginAuth(ctx);
                    }, mainColor);
                    dialog.show();
                })
                .setPrivacyState(false)
                .setPrivacyBookSymbol(false)
                .setPrivacyAlignment(this.config.getPrivacyContent(), this.config.getPrivacyUrlName(0), this.config.getPrivacyUrl(0), this.config.getPrivacyUrlName(1), this.config.getPrivacyUrl(1), this.config.getPrivacyUrlName(2), this.config.getPrivacyUrl(2), this.config.getPrivacyUrlName(3), this.config.getPrivacyUrl(3))
                .setPrivacyOffsetY_B(10)
                .setPrivacyMargin(20, 20)
                .setPrivacyText(this.config.getPrivacyTxtSize(), this.config.getPrivacyTxtColor(), this.config.getPrivacyUrlColor(), false, false); //协议字体颜色;

        if (isPop) {
            // Bottom window of full width and half the screen height; for example, a 2400 px tall
            // screen gives a 1200 px window through integer division.
            builder.setAuthPageWindowMode(screenWidth, screenHeight / 2)
                    .setStatusBar(0xFF000000, false)
                    .setWindowBottom(1)
                    .setNumFieldOffsetY(150)
                    .setLogBtnOffsetY(200);
        } else {
            builder.setThemeId(R.style.full_easy_login)
                    .setStatusBar(0xFFFFFFFF, true)
                    .setNumFieldOffsetY(215)
                    .setLogBtnOffsetY(290);
        }

        authnHelper.setAuthThemeConfig(builder.build());
    }

    /**
     * Ticks the agreement box on the live page by walking the host window. If several CheckBoxes
     * exist, the last in pre-order traversal is checked; if ctx is not an Activity or none is
     * found, nothing changes.
     */
    private void argeeProtocol(Context activity) {

        if (activity instanceof Activity) {
            Activity hostActivity = (Activity) activity;
            CheckBox checkBox = null;
            try {
                Window window = hostActivity.getWindow();
                View view = window.getDecorView();
                List<View> allChildViews = getAllChildViews(view);
                for (int i = 0; i < allChildViews.size(); i++) {
                    View subViewInfo = allChildViews.get(i);
                    Log.d("subViewInfo===", view + "===id=====" + view.getId() + "==allview==" + allChildViews);
                    if (subViewInfo instanceof CheckBox) {
                        checkBox = (CheckBox) subViewInfo;
                    }
                }
            } catch (Exception e) {
                Log.e("EasyOneLoginUi", "initLoginViews Exception: " + e.getLocalizedMessage());
            }
            if (checkBox != null) {
                checkBox.setChecked(true);
            }
        }
    }

    /**
     * Triggers login by clicking the view with the fixed id 0x00004444 in the host window;
     * callOnClick runs that view's attached click listener directly, without touch feedback.
     */
    private void loginAuth(Context ctx) {
        if (ctx instanceof Activity) {
            Activity hostActivity = (Activity) ctx;
            View button = hostActivity.getWindow().getDecorView().findViewById(0x00004444);
            button.callOnClick();
        }
    }


    //获取所有子控件
    private List<View> getAllChildViews(View view) {
        // Builds a pre-order, depth-first list of all descendants, without the root itself; a
        // non-ViewGroup gives an empty list. For root R with children A (holding a1) and B, the
        // result is A, a1, B.
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
        }
        return allchildren;
    }

    /**
     * Loading dialog shared by showLoading and genLoginClickListener; null means no dialog is
     * showing.
     */
    AlertDialog alertDialog;

    /**
     * Inflates the header view placed on the auth page: a logo resolved from config by drawable
     * name, an operator label, a title, switch text, an SMS button and a back icon. The SMS,
     * switch and back controls each quit the page and feed a synthetic JSON result into the given
     * listener, so callers receive them through the normal result switch.
     */
    private View buildCustomView(Context activity, UIVerifyConfig config, GenTokenListener listener) {
        Context context = activity;
        View customView = View.inflate(activity, R.layout.layout_custom, null);
        ImageView logoIV = customView.findViewById(R.id.tv_logo_image_view);
        // Resolves the logo by drawable name in the app package; getIdentifier returns 0 when no
        // drawable has that name.
        int identifier = context.getResources().getIdentifier(config.getLogoResPath(), "drawable", context.getPackageName());
        logoIV.setImageResource(identifier);

        if (this.operatorType == null || this.operatorType.isEmpty()) {
            // The fallback lookup is stored so the label and logo layout below can use it until
            // prePhone or page-in fills the real value.
            this.operatorType = Utils.getOperatorType(activity);
        }
        Log.d("operatorType", "========" + this.operatorType);
        TextView tvOperatorType = customView.findViewById(R.id.tv_operator_type);
        // The label is hidden in pop mode, when no operator is known, or when the name contains
        // 未知; otherwise the logo is also moved and resized. Example: "X" is shown as "中国X认证",
        // while a name already containing 认证 is shown unchanged.
        if (config.getIsPop() || this.operatorType == null || this.operatorType.indexOf("未知") != -1) {
            tvOperatorType.setVisibility(View.INVISIBLE);
        } else {
            //中国电信服务协议登录代表您已同意
            tvOperatorType.setTextColor(0xFF979997);
            this.operatorTypeTV = tvOperatorType;
            if (this.operatorType.indexOf("认证") != -1) {
                tvOperatorType.setText(this.operatorType);
            } else {
                tvOperatorType.setText("中国" + this.operatorType + "认证");
            }

            //logo顶部边距120dp，尺寸60dp，水平居中
            ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(logoIV.getLayoutParams());
            margin.topMargin = DisplayUtil.dpTopx(activity, 120);
            RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(margin);
            layoutParam.height = DisplayUtil.dpTopx(activity, 60);
            layoutParam.width = DisplayUtil.dpTopx(activity, 60);
            layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            logoIV.setLayoutParams(layoutParam);

            tvOperatorType.setVisibility(View.VISIBLE);
        }

        Button smsButton = customView.findViewById(R.id.tv_switch_sms_btn);
        // The SMS button is visible only in pop mode, and the switch text only in full-screen
        // mode; both send the same -888 switchSmsLogin result.
        if (!config.getIsPop()) {
            smsButton.setVisibility(View.INVISIBLE);
        }
        smsButton.setBackgroundColor(Color.rgb(255, 255, 255));
        smsButton.setTextColor(Color.rgb(135, 139, 153));
        smsButton.setTextSize(15);
        smsButton.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        smsButton.setOnClickListener(view -> {
            Log.d("smsClick", "======");
            this.authnHelper.quitAuthActivity();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("resultCode", "-888");
                jsonObject.put("resultDesc", "switchSmsLogin");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onGetTokenComplete(-1, jsonObject);

        });

        TextView titleTextView = customView.findViewById(R.id.tv_title);

        TextView switchTextView = customView.findViewById(R.id.tv_switch_type);
        if (config.getIsPop()) {
            switchTextView.setVisibility(View.INVISIBLE);
        }

        //主标题样式
        titleTextView.setText(config.getTitle());
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getTitleSize());
        titleTextView.setTextColor(config.getTitleColor());
        titleTextView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        //切换登录样式
        switchTextView.setText(config.getSwitchTxt());
        switchTextView.setTextColor(config.getSwitchTxtColor());
        switchTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSwitchTxtSize());
        switchTextView.setOnClickListener(view -> {
            Log.d("smsClick", "======");
            this.authnHelper.quitAuthActivity();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("resultCode", "-888");
                jsonObject.put("resultDesc", "switchSmsLogin");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onGetTokenComplete(-1, jsonObject);
        });

        //关闭按钮
        ImageView ivBack = customView.findViewById(R.id.iv_back);
        // In full-screen mode, the back icon shrinks to 40×40 with 50 left and 10 top margins;
        // LayoutParams take raw pixels, unlike the dp-converted logo sizes.
        if (!config.getIsPop()) {
            ViewGroup.MarginLayoutParams marginBack = new ViewGroup.MarginLayoutParams(ivBack.getLayoutParams());
            marginBack.leftMargin = 50;
            marginBack.topMargin = 10;
            RelativeLayout.LayoutParams layoutParamBack = new RelativeLayout.LayoutParams(marginBack);
            layoutParamBack.height = 40;
            layoutParamBack.width = 40;
            ivBack.setLayoutParams(layoutParamBack);
            ivBack.setPaddingRelative(0, 0, 0, 0);
            ivBack.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        // Closing reports -889 easyLoginClose, which falls to the default branch of the result
        // switch, so the caller gets onFailure("-889", "easyLoginClose") rather than
        // onLoginPageClosed.
        ivBack.setOnClickListener(view -> {
            Log.d("closeClick", "======");
            this.authnHelper.quitAuthActivity();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("resultCode", "-889");
                jsonObject.put("resultDesc", "easyLoginClose");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            listener.onGetTokenComplete(-1, jsonObject);
        });
        return customView;
    }

    private static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }

    /**
     * Creates and shows a non-cancelable loading dialog once; while alertDialog is non-null,
     * further calls do nothing.
     */
    private void showLoading(Context context) {

        if (this.alertDialog == null)
        {
            alertDialog = new AlertDialog.Builder(context, R.style.dialog_case_detail_feedback).create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();


            /**
             * 注意此处要放在show之后 否则会报异常
             */
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            // The inflated layout is searched for ProgressBars; each one's indeterminate drawable
            // is multiplied by opaque white, which leaves its colors as they were.
            List<View> subLoading = this.getAllChildViews(layout);
            for (int i = 0; i < subLoading.size(); i++) {
                View view = subLoading.get(i);
                if(view instanceof ProgressBar)
                {
                    ((ProgressBar)view).getIndeterminateDrawable().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.MULTIPLY);
                }
            }
            alertDialog.setContentView(layout);

        }


    }
}
