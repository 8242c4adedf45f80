/*
 * Binds a phone number to the account whose uid arrives in the launch intent. The user types a
 * number and requests an SMS code, which starts a 60-second lockout timer on that button, then
 * types the code; the enabled login view appears at exactly six code characters. Login calls one
 * of two bind requests chosen by isThirdLogin, the second also sending a checked, MD5-hashed
 * password. On success it loads the user, builds the session, clears the app cache, returns
 * RESULT_OK and finishes. Text watchers cap the number at 11 and the code at 6 characters.
 */
package com.lorvelia.wireless.designroot.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.utils.MD5;
import com.lorvelia.design.netsdk.api.TLoginAPI;
import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.session.AppCacheCleaner;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.utils.TPhoneUtils;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends TBaseActivity {
    private EditText etbindphonephone;
    private EditText etbindphonecheckcode;
    private EditText etbindphonepassword;
    private TextView tvbindphonegetverification;
    private TextView tvbindphonetologinable;
    private TextView tvbindphonetologinunable;
    /**
     * Taken from the field when the code is requested, so the bind uses the number the code was
     * sent to even if the field is edited afterwards.
     */
    private String mobile;
    /**
     * The ANDROID_ID value, sent with every request here as the device identifier.
     */
    private String t8t_device_id;
    private String uid;
    /**
     * 0 selects the plain bind, 1 the bind with password; other values reach neither request.
     */
    private int isThirdLogin = 0;
    private String operation_id;
    private String logintpye;
    CountDownTimer countDownTimer;
    /**
     * Stays true until the first tick of a countdown and returns to true when it finishes; in
     * between it blocks new code requests.
     */
    public boolean isCounDownOver = true;
    private String faceUrl;
    private Map<String, String> thirdLoginMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating views of a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        actionBar.setTitle("绑定手机");

    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        Intent intent = getIntent();
        // These keys must match the extras the starting screen puts in the intent.
        isThirdLogin = intent.getIntExtra("isThirdLogin", 0);
        uid = intent.getStringExtra("uid");
        operation_id = intent.getStringExtra("operation_id");
        logintpye = intent.getStringExtra("logintpye");
        faceUrl = intent.getStringExtra("faceUrl");

    }

    @Override
    public void initView() {
        tvbindphonetologinable = (TextView) findViewById(R.id.tv_bindphone_tologin_able);
        tvbindphonetologinunable = (TextView) findViewById(R.id.tv_bindphone_tologin_unable);
        etbindphonepassword = (EditText) findViewById(R.id.et_bindphone_password);// 密码
        tvbindphonegetverification = (TextView) findViewById(R.id.tv_bindphone_getverification);// 获取验证码
        etbindphonecheckcode = (EditText) findViewById(R.id.et_bindphone_checkcode);// 检验验证码
        etbindphonephone = (EditText) findViewById(R.id.et_bindphone_phone);// 填写手机号码
        etbindphonephone.setInputType(InputType.TYPE_CLASS_NUMBER);
        etbindphonecheckcode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etbindphonephone.addTextChangedListener(new PhoneWatcher());
        etbindphonecheckcode.addTextChangedListener(new CheckCodeWatcher());
        etbindphonepassword.addTextChangedListener(new PasswordWatcher());
        tvbindphonegetverification.setOnClickListener(new VerifyClickListener());
        // Only the enabled login view gets the listener, so the disabled one shown while the code
        // is short does nothing when tapped.
        tvbindphonetologinable.setOnClickListener(new VerifyClickListener());
        // Selected is the greyed state; PhoneWatcher clears it once 11 digits are typed and no
        // countdown runs.
        tvbindphonegetverification.setSelected(true);

        // The password field is only needed for the third-party bind.
        if (isThirdLogin == 0)
            etbindphonepassword.setVisibility(View.GONE);
        else if (isThirdLogin == 1)
            etbindphonepassword.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {
        t8t_device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);// 获取设备唯一标识(API 29起getDeviceId不再给应用)

    }

    private void checkAndLoginThird() {

        // Trimmed before checking and hashing, so leading or trailing spaces never count.
        final String password = etbindphonepassword.getText().toString().trim();

        if (!checkPassword(password))
            return;
        // logintpye only gates the request here; it is not sent.
        if (logintpye != null && !"".equals(logintpye)) {
            TLoginAPI.bindPhoneThird(uid, mobile, MD5.hexdigest(password), t8t_device_id, etbindphonecheckcode.getText().toString().trim(),
                    String.valueOf(isThirdLogin), new TResponseListener() {

                        @Override
                        public void onResponse(TBaseResult result) {

                            // Only error code 0 goes on to load the user; any other code leaves
                            // the screen unchanged.
                            if (result.getErrorCode() == 0) {

                                BindPhoneActivity.this.getUser_2();

                            }

                        }

                        @Override
                        public void onErrorResponse(TErrorEntity error) {
                            Toast.makeText(BindPhoneActivity.this, error.toString(), Toast.LENGTH_SHORT).show();

                        }

                        @Override
                        public void onFinalizeResponse() {


                        }
                    }
            );

        } else {

            Toast.makeText(BindPhoneActivity.this, "获取第三方登录类型失败", Toast.LENGTH_SHORT).show();

        }

    }

    private boolean checkPassword(String password) {


        // Rules are tried in order and the first failure shows its toast: 6 to 16 characters, not
        // all digits when 9 or fewer long, not one repeated character. So "123456" fails the
        // second rule, "1234567890" passes it at 10 digits, and "aaaaaa" fails the third.
        if (password.length() > 16 || password.length() < 6) {
            Toast.makeText(BindPhoneActivity.this, "密码长度为6~16位", Toast.LENGTH_SHORT).show();

            return false;
        } else if (password.length() <= 9 && isNumeric(password)) {
            Toast.makeText(BindPhoneActivity.this, "密码不能为9位以下纯数字", Toast.LENGTH_SHORT).show();

            return false;
        } else if (isSameChars(password)) {
            Toast.makeText(BindPhoneActivity.this, "密码字符不能完全相同", Toast.LENGTH_SHORT).show();
            return false;
        } else if (password == null || password.length() == 0) {

            Toast.makeText(BindPhoneActivity.this, "请设置登录密码", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }


    }

    /**
     * Throws on null; strings shorter than 2 count as all the same. For "aab" it returns false
     * when index 2 differs from the first character.
     */
    public boolean isSameChars(String str) {
        boolean isSame = true;
        if (str == null) {
            throw new IllegalArgumentException("Input string should not be null.");
        }
        if (str.length() < 2) {
            return isSame;
        }
        char first = str.charAt(0);
        for (int i = 1; i < str.length(); i++) {
            if (str.charAt(i) != first) {
                return false;
            }
        }
        return isSame;
    }

    public boolean isNumeric(String str) {
        // The star also matches the empty string, so "" counts as numeric; the pattern is compiled
        // on each call.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            return true;
        } else {
            return false;
        }
    }


    private void checkAndLogin() {

        // The plain bind sends only the SMS code, no password.
        TLoginAPI.bindPhone(uid, mobile, t8t_device_id, etbindphonecheckcode.getText().toString().trim(),
                String.valueOf(isThirdLogin), new TResponseListener() {

                    @Override
                    public void onResponse(TBaseResult result) {

                        if (result.getErrorCode() == 0) {

                            BindPhoneActivity.this.getUser_2();

                        }

                    }

                    @Override
                    public void onErrorResponse(TErrorEntity error) {
                        Toast.makeText(BindPhoneActivity.this, error.getErrorMsg(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFinalizeResponse() {


                    }
                }
        );

    }

    public void getUser_2() {

        // uid is the one from the intent, not a value returned by the bind.
        TUserApi.getUser(uid + "", new TSimpleResponse<TUser>() {
            @Override
            public void onResponse(TBaseResult<TUser> response) {
                // Skips all work when context is null.
                if(null!=context){
                    if (response.getData() != null) {
                        TUser user = response.getData();

                        // The user is stored before the session and IM setup run, RESULT_OK tells
                        // the caller the bind succeeded, and the cache is cleared before this
                        // screen finishes.
                        UserManager.getInstance().setUser(user);
                        UserManager.getInstance().createUserSession();
                        UserManager.getInstance().initUserImInfo();
                        setResult(RESULT_OK);

                        AppCacheCleaner cleaner = new AppCacheCleaner(getApplication());
                        cleaner.clearCache();//清理app缓存
                        finish();
                    } else {
                        showToast("用户信息不存在");
                    }
                }




            }

            @Override
            public void onErrorResponse(TErrorEntity error) {

                if(null!=context){
                    showToast(error.getErrorMsg());
                }


            }


        });

    }

    private void getVerification() {
        // While a countdown runs, taps are ignored without a toast.
        if (isCounDownOver) {
            etbindphonephone.clearFocus();// 获取短信验证码也要让手机号码不再获取焦点
            etbindphonecheckcode.requestFocus();// 让验证码输入框获取焦点
            mobile = etbindphonephone.getText().toString().trim();

            TLoginAPI.getCheckcodeWhenBindphone(uid, mobile, t8t_device_id, new TResponseListener() {
                @Override
                public void onResponse(TBaseResult result) {
                    if (result.getErrorCode() == 0) {

                        Toast.makeText(BindPhoneActivity.this, "验证码获取成功", Toast.LENGTH_SHORT).show();
                        // The timer only starts after the server accepts the request, so a failed
                        // request leaves the button usable.
                        beginCountDown();

                    }

                }

                @Override
                public void onErrorResponse(TErrorEntity error) {
                    Toast.makeText(BindPhoneActivity.this, error.getErrorMsg(), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onFinalizeResponse() {


                }
            });


        }
    }

    private void beginCountDown() {
        // Cancelling any earlier timer keeps two timers from writing the button text at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // 60 seconds in 1-second ticks.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                isCounDownOver = false;
                setDownTimeShow(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // Resets the text and turns the button back from its greyed selected state.
                isCounDownOver = true;
                tvbindphonegetverification.setText("获取短信验证码");
                tvbindphonegetverification.setSelected(false);
            }
        };
        countDownTimer.start();
    }

    /**
     * 根据倒计时的剩余时间显示按钮文字
     *
     * @param millisUntilFinished 剩余的时间
     *                            超过60秒按分显示，否则按秒显示
     */
    private void setDownTimeShow(long millisUntilFinished) {

        // More than 60 whole seconds shows rounded-up minutes, otherwise seconds: 125000 ms is 125
        // s and ceil(2.08) gives "3m", while 59400 ms shows "(59s)".
        if (millisUntilFinished / 1000 > 60) {
            tvbindphonegetverification.setText("重新获取 " + (int) Math.ceil((double) millisUntilFinished / (double) (1000 * 60)) + "m");

        } else
            tvbindphonegetverification.setText("重新获取" + "(" + millisUntilFinished / 1000 + "s" + ")");
    }

    private class VerifyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_bindphone_getverification://点击获取验证码

                    // A valid number greys the button before the request is sent; an invalid one
                    // only shows a toast and sends nothing.
                    if (TPhoneUtils.isMobile(etbindphonephone.getText().toString()))
                        tvbindphonegetverification.setSelected(true);
                    else {
                        Toast.makeText(BindPhoneActivity.this, "请您输入正确的手机号", Toast.LENGTH_SHORT).show();

                        break;
                    }
                    getVerification();
                    break;
                case R.id.tv_bindphone_tologin_able://登录
                    if (isThirdLogin == 0)
                        checkAndLogin();
                    else if (isThirdLogin == 1) {
                        // This untrimmed length check runs first; checkPassword then applies the
                        // stricter rules to the trimmed text.
                        if (etbindphonepassword.getText().length() < 6 || etbindphonepassword.getText().length() > 16) {
                            Toast.makeText(BindPhoneActivity.this, "请输入6-16位密码", Toast.LENGTH_SHORT).show();

                            break;
                        }
                        checkAndLoginThird();
                    }
                    break;
            }
        }
    }

    private class CheckCodeWatcher implements TextWatcher {
        private CharSequence lastText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // lastText is the same text as s after the change. Seven or more characters leave
            // visibility as it is and delete the seventh character. That delete fires the watcher
            // again, so a pasted 8-character code is cut twice down to six, where the enabled
            // login view is shown.
            if (lastText.length() == 6) {
                tvbindphonetologinunable.setVisibility(View.GONE);
                tvbindphonetologinable.setVisibility(View.VISIBLE);
            } else if (lastText.length() < 6) {
                tvbindphonetologinable.setVisibility(View.GONE);
                tvbindphonetologinunable.setVisibility(View.VISIBLE);
            }
            if (lastText.length() > 6) {
                s.delete(6, 7);
            }
        }
    }

    private class PhoneWatcher implements TextWatcher {
        private CharSequence lastText;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            lastText = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any other length, or a running countdown, keeps the button greyed.
            if (s.toString().length() == 11 && isCounDownOver) {//当输入的长度为11 并且60秒倒计时结束时直接将按钮变绿
                tvbindphonegetverification.setSelected(false);
            } else {
                tvbindphonegetverification.setSelected(true);
            }

            // 记录光标位置
            selectionStart = etbindphonephone.getSelectionStart();
            selectionEnd = etbindphonephone.getSelectionEnd();

            // The character just before the cursor, normally the one just typed, is removed:
            // typing a 12th digit at the end deletes index 11. The delete fires this watcher
            // again, which repeats the trim while the text is still too long.
            if (lastText.length() > 11) {
                s.delete(selectionStart - 1, selectionEnd);
            }

        }
    }

    private class PasswordWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
