/*
 * Drives sign-up in one of two modes picked by the launching intent. In the third-party mode it
 * shows an owner/designer chooser, registers the external account with the server, stores the
 * returned token and hands over to BindPhoneActivity. Otherwise a three-page pager walks through
 * phone number, SMS code and password. Each page's button handler calls the server and, on
 * success, moves the pager and the title counter forward. The shared map collects the identity,
 * mobile, captcha and hashed password across these steps, so the final register request carries
 * everything entered earlier.
 */
package com.lorvelia.wireless.designroot.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelia.design.netsdk.api.TLoginAPI;
import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.design.netsdk.entity.user.ThirdLoginInf;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.session.AppCacheCleaner;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.utils.S;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends TBaseActivity implements View.OnClickListener{

    private EditText phone;
    private EditText yzm;
    EditText password;
    private View register1;
    private View register2;
    private View register3;
    NoScrollViewPager viewpager;
    Intent intent;
    private String verify;
    ProgressDialog progressDialog;
    /**
     * Required length of the SMS code; getsmsyzm rejects a code of any other length before calling
     * the server.
     */
    public static final int ZYM_LENGTH = 6;
    private FrameLayout frameLayout;
    String phoneNum;
    List<View> views = new ArrayList<>();
    /**
     * Request parameters are built up step by step: "indentity" in initView, "mobile" in sendyzm,
     * "captcha" in getsmsyzm and "password" in confirm. Later steps reuse the same map, so earlier
     * values are sent again.
     */
    Map<String,String> map = new HashMap<>();
    /**
     * Identity code from the "register" extra; "0" selects the owner titles, and any other value,
     * null included, selects the designer titles.
     */
    String registerid;
    TextView smshint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initView() {
        viewpager = findView(R.id.viewpager);
        frameLayout =  findView(R.id.frameLayout);
        intent = getIntent();
        // Chooses the mode: true shows the third-party chooser, while false, also used when the
        // extra is absent, shows the phone/code/password pager.
        boolean isfromthird = intent.getBooleanExtra("isfromthird", false);
        registerid = intent.getStringExtra("register");
        map.put("indentity",registerid);

        // In this mode the action bar and pager are hidden and the page fields stay null; only the
        // two chooser buttons get this activity as their listener.
        if (isfromthird){
            actionBar.hide();
            viewpager.setVisibility(View.GONE);
            View inflate = ToolUtil.inflate(R.layout.other_register);
            final View proprietor = inflate.findViewById(R.id.other_register_proprietor);
            proprietor.setOnClickListener(this);
            final View designer = inflate.findViewById(R.id.other_register_designer);
            designer.setOnClickListener(this);
            frameLayout.addView(inflate);

        }else{

            if("0".equals(registerid)){
                actionBar.setTitle("业主注册(1/3)");
            }else{
                actionBar.setTitle("设计师注册(1/3)");
            }
            // From here the pager is the only visible container; the order of pages in views fixes
            // the indices 0, 1 and 2 used by setCurrentItem later.
            frameLayout.setVisibility(View.GONE);
            //得到通过viewpage填充进来的三个View对象
            register1 = ToolUtil.inflate(R.layout.page_register1);
            register2 = ToolUtil.inflate(R.layout.page_register2);
            register3 = ToolUtil.inflate(R.layout.page_register3);

            phone = (EditText) register1.findViewById(R.id.phone);
            register1.findViewById(R.id.phone_confirm).setOnClickListener(this);

            yzm = (EditText) register2.findViewById(R.id.ed_yzm);
            register2.findViewById(R.id.yzm_confirm).setOnClickListener(this);
            smshint = (TextView) register2.findViewById(R.id.tv_smshint);

            //密码
            password = (EditText) register3.findViewById(R.id.ed_password);
            register3.findViewById(R.id.password_confirm).setOnClickListener(this);

  /*
   * 将以上三个view添加到集合中
   */
            views.add(register1);
            views.add(register2);
            views.add(register3);

            LoginRegisterPagerAdapter registerPagerAdapter = new LoginRegisterPagerAdapter(views);
            viewpager.setAdapter(registerPagerAdapter);
        }

    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Routes both the chooser buttons and the three page confirm buttons; each page button
        // runs only the step for its own page.
        switch (v.getId()){
            case R.id.other_register_proprietor:
                // Records a statistics event before starting the owner registration; the designer
                // branch does the same with its own event name.
                statistical.onEvent(ToolUtil.getContext(),"register_proprietor");
                otherRegister(0);
                break;
            case R.id.other_register_designer:
                statistical.onEvent(ToolUtil.getContext(),"register_designer");
                otherRegister(1);
                break;
            case R.id.phone_confirm:
                sendyzm();
                break;
            case R.id.yzm_confirm: //输入验证码的确定按钮
                getsmsyzm();
                break;
            case R.id.password_confirm://输入密码的确定
                confirm();
                break;
        }
    }

    /**
     * 第三方注册
     * @param i 身份类型：0 业主，1 设计师
     */
    private void otherRegister(int i) {
        // Raw map filled from the button's identity and from the extras the caller supplied:
        // openid, nickname, and the login type sent as "action".
        final Map register =new HashMap();
        register.put("indentity",""+i);
        register.put("openid",intent.getStringExtra("openid"));
        register.put("username",intent.getStringExtra("nick"));
        final String loginType = intent.getStringExtra("logintpye");
        register.put("action",loginType);

        // Only a login type of "weixin" adds the "unionid" extra to the request.
        if (loginType.equals("weixin")){
            register.put("unionid",getIntent().getStringExtra("unionid"));
        }
        S.print("三方注册信息 registermap"+register.toString());

        TLoginAPI.thirdRegister(register, new TSimpleResponse<ThirdLoginInf>() {
            @Override
            public void onResponse(TBaseResult<ThirdLoginInf> response) {
                showToast("注册成功");
                ThirdLoginInf thirdLoginInf = response.getData();
                // The token from the response is stored before the bind-phone screen opens, so it
                // is already set when that screen starts.
                UserManager.getInstance().setToken(thirdLoginInf.to8to_token);

                Toast.makeText(RegisterActivity.this, "第三方注册成功:data.uid===" + thirdLoginInf.uid,0).show();
                startBindPhone(loginType, thirdLoginInf.uid);
            }

            @Override
            public void onErrorResponse(TErrorEntity error) {
                showToast("注册失败:"+error.getErrorMsg());
            }
        });
    }

    /**
     * Passes on the uid, the login type and the "headurl" extra as faceUrl, and marks the start as
     * third-party with isThirdLogin 1 and operation_id "1". It then finishes, so going back does
     * not return to the chooser.
     */
    private void startBindPhone(String logintpye,String uid){
        Intent i = new Intent(this, BindPhoneActivity.class);
        i.putExtra("uid",uid);

        i.putExtra("isThirdLogin",1);
        i.putExtra("operation_id", String.valueOf( "1"));
        i.putExtra("logintpye", logintpye);
        i.putExtra("faceUrl", getIntent().getStringExtra("headurl"));

        startActivity(i);
        finish();
    }

    //输入密码并注册
    private void confirm() {
        // Validation runs in two stages. The length check gives its own message, then the pattern
        // allows only letters, digits, underscore and the listed punctuation, 6 to 20 characters
        // with no spaces.
        String pwd = password.getText().toString().trim();
        if (TextUtils.isEmpty(pwd) || pwd.length() <6 || pwd.length() >20) {
            showToast("密码长度应为6到20个字符");
            return;
        };
        if(!pwd.matches("[A-Za-z0-9_\\~\\`\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\-\\+\\=\\|\\[\\]\\{\\}\\;\\:\\\"\\'\\,\\<\\.\\>\\/\\?]{6,20}")){
            showToast("密码仅支持数字、字母及标点符号，不允许有空格");
            return;
        }
        // The password is lowercased before hashing, so "Abc123" and "abc123" yield the same MD5
        // value in the request.
        String toLowerCase = ToolUtil.MD5(pwd.toLowerCase());
        map.put("password",toLowerCase);
        // A copy without the password key is printed, so the hash does not appear in the log; the
        // request itself uses the full map.
        Map<String,String> logMap = new HashMap<>(map);
        logMap.remove("password");
        S.print("用户注册信息 " + logMap.toString());
        TLoginAPI.register(map, new TSimpleResponse<ThirdLoginInf>() {

            public void onResponse(TBaseResult<ThirdLoginInf> response) {
                ThirdLoginInf thirdLoginInf = response.getData();
                showToast("注册成功");
                // On success the mobile from the map and the trimmed plain-text password go back
                // to the caller in the launching intent, with result code 0.
                intent.putExtra("userName", map.get("mobile"));
                intent.putExtra("passWord", password.getText().toString().trim());
                setResult(0,intent);
                S.print("注册成功信息 "+thirdLoginInf.toString());
                finish();
            }

            public void onErrorResponse(TErrorEntity error) {
                S.print("注册失败信息 "+error.toString());
                showToast(error.getErrorMsg());
            };
        });
    }

    //输入验证码
    private void getsmsyzm() {
        String trim = yzm.getText().toString().trim();
        // Only a six-character code reaches the server; an empty code or one of another length
        // shows the error toast here.
        if (!TextUtils.isEmpty(trim) && trim.length()==ZYM_LENGTH){
            //验证输入的验证码是否正确
            //正确的话跳转下一层

            if (!TextUtils.isEmpty(trim)) {
                // The code is added under "captcha" and sent for verification together with the
                // mobile already in the map; only a successful reply opens the password page at
                // index 2.
                map.put("captcha",trim);
                TLoginAPI.yzyzm(map, new TSimpleResponse() {
                    @Override
                    public void onResponse(TBaseResult response) {
                        viewpager.setCurrentItem(2,false);
                        if(("0").equals(registerid)){
                            actionBar.setTitle("业主注册(3/3)");
                        }else{
                            actionBar.setTitle("设计师注册(3/3)");
                        }
                    }

                    @Override
                    public void onErrorResponse(TErrorEntity error) {
                        showToast("请输入正确的验证码!");
                    }
                });
            }else{
                showToast("验证码不能为空");
            }
        }else{
            showToast("请输入正确的验证码!");
            return ;
        }



    }

    /**
     * 获取手机验证码
     */
    private void sendyzm() {
        // Kept in a field and in the map as "mobile", so the code check and the final register
        // request both use this number.
        phoneNum= phone.getText().toString().trim();// 获取手机号

        if(!ToolUtil.isMobileNO(phoneNum)){
            showToast("请输入正确的电话号码");
            return ;
        }
        map.put("mobile",phoneNum);
        S.print("注册信息"+map.toString());

        // The hint is set before the request is sent. It keeps the first three characters and
        // everything from index 7 on, so "13800001234" becomes "138****1234".
        smshint.setText("验证码短信已发送至"+phoneNum.substring(0, 3)+"****"+phoneNum.substring(7,phoneNum.length()));

        TLoginAPI.sendyzm(map, new TSimpleResponse<String>() {
            @Override
            public void onResponse(TBaseResult<String> response) {
                // Only after the server confirms the send does the title move to step 2 and the
                // pager to the code page at index 1.
                if("0".equals(registerid)){
                    actionBar.setTitle("业主注册(2/3)");
                }else{
                    actionBar.setTitle("设计师注册(2/3)");
                }

                viewpager.setCurrentItem(1,false);
                S.print("验证码为 "+response.getData());
            }

           @Override
            public void onErrorResponse(TErrorEntity error) {
                // A server refusal (non-zero error code) means the number is registered; other
                // failures (network) say that sending failed.
                showToast(error.getErrorCode() != 0 ? "该手机号已经注册过了!" : "发送验证码失败,请稍后重试");
                S.print("发送验证码失败" + error.toString());

            }
        });

    }

    void getUser(String uid) {
        // Shows a blocking dialog while the user record is fetched; both callbacks dismiss it, and
        // both act only while context is non-null.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在登录...");
        progressDialog.show();
        TUserApi.getUser("" + uid,
                new TSimpleResponse<TUser>() {
                    @Override
                    public void onResponse(TBaseResult<TUser> response) {
                        if (context != null) {
                            progressDialog.dismiss();
                            if (response.getData() != null) {
                                TUser user = response.getData();
                                // A null or empty face picture is replaced by the "headurl" extra
                                // before the user is stored.
                                if (user.getFacePic() == null || "".equals(user.getFacePic())) {
                                    user.setFacePic(intent.getStringExtra("headurl"));
                                }
                                // The user is set, saved and listeners are notified, in that
                                // order. Then RESULT_OK is set and the app cache cleaner runs
                                // before the activity finishes.
                                UserManager.getInstance().setUser(user);
                                UserManager.getInstance().saveUser();
                                UserManager.getInstance().notifyLoginChanged();

                                setResult(RESULT_OK);

                                new AppCacheCleaner(getApplication()).clean();

                                S.print("来自 TUserManager = " + UserManager.getInstance().getUser().toString() +
                                        "\n 用户是否登陆:" + UserManager.getInstance().isLogin() +
                                        "\n 用户身份类型:" + UserManager.getInstance().getIdentity() +
                                        "\n 用户uid:" + UserManager.getInstance().getUid());
                                finish();

                            } else {
                                showToast("用户信息不存在");

                            }
                        }
                    }
                    @Override
                    public void onErrorResponse(TErrorEntity error) {
                        if (context != null) {
                            showToast("登录失败");
                            progressDialog.dismiss();
                        }
                    }
                });
    }

}
