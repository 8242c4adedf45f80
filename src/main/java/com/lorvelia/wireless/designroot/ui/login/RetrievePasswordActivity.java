/*
 * Resets a password in three pager steps that reuse the registration page layouts: request an SMS
 * code for a phone number, enter the code, then enter a new password. Each confirm button advances
 * the pager and the title counter. The mobile, the code and the hashed password gather in the
 * shared map, and only the last step sends them together to the server. The code is not checked
 * until that final request, and a failure there returns the user to the code page.
 */
package com.lorvelia.wireless.designroot.ui.login;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TLoginAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.user.TRegisterResult;
import com.lorvelia.design.netsdk.entity.user.TRegisterYZM;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.utils.S;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends TBaseActivity implements View.OnClickListener {

    //负责填写的输入框
    private EditText phone;
    private EditText yzm;
    private EditText password;
    //当前的View
    private View password1;
    private View password2;
    private View password3;

    TextView smshint;
    //当前的viewpager
    NoScrollViewPager viewpager;
    //负责存放填充好的view对象
    List<View> views = new ArrayList<>();
    //存储的手机号/验证码/密码
    Map<String,String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        // The title shows step 1 of 3; each later step updates it when the pager moves.
        actionBar.setTitle("找回密码(1/3)");
    }

    /**
     * 初始化视图
     */
    @Override
    public void initView() {
        viewpager = (NoScrollViewPager)findView(R.id.viewpager);
        //初始化viewpage的三个视图
        password1 = ToolUtil.inflate(R.layout.page_register1);
        password2 = ToolUtil.inflate(R.layout.page_register2);
        password3 = ToolUtil.inflate(R.layout.page_register3);

        //手机号
        phone = (EditText) password1.findViewById(R.id.phone);
        password1.findViewById(R.id.phone_confirm).setOnClickListener(this);

        //验证码
        yzm = (EditText) password2.findViewById(R.id.ed_yzm);
        smshint = (TextView) password2.findViewById(R.id.tv_smshint);
        password2.findViewById(R.id.yzm_confirm).setOnClickListener(this);

        //密码
        password = (EditText) password3.findViewById(R.id.ed_password);
        // The third registration layout is reused, so its hint and button text are replaced for
        // the new-password step.
        password.setHint("请输入新密码");
        TextView password_confirm = (TextView) password3.findViewById(R.id.password_confirm);
        password_confirm.setText("确定");
        password_confirm.setOnClickListener(this);

  /*
   * 将以上三个view添加到集合中
   */
        views.add(password1);
        views.add(password2);
        views.add(password3);
    }

    /**
     * 加载数据
     */
    @Override
    public void initData() {
        // The adapter reads views on demand, so the list must already hold the three pages when
        // the pager asks for them.
        PasswordPagerAdapter passwordPagerAdapter = new PasswordPagerAdapter();
        viewpager.setAdapter(passwordPagerAdapter);
    }

    /**
     * 各步骤确定按钮的点击处理
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.phone_confirm:
                getyzm();
                break;
            case R.id.yzm_confirm:
                setsmsyzm();
                break;
            case R.id.password_confirm:
                inputnewpassword();
                break;
        }
    }

    //输入新密码
    private void inputnewpassword() {
        String pwd = password.getText().toString().trim();
        // Same rules as registration: 6 to 20 characters after trimming, limited to letters,
        // digits, underscore and the listed punctuation.
        if (pwd== null || pwd.length() <6 || pwd.length() >20) {
            showToast("密码长度应为6到20个字符");
            return;
        };
        if(!pwd.matches("[A-Za-z0-9_\\~\\`\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\-\\+\\=\\|\\[\\]\\{\\}\\;\\:\\\"\\'\\,\\<\\.\\>\\/\\?]{6,20}")){
            showToast("密码仅支持数字、字母及标点符号，不允许有空格");
            return;
        }
        // Lowercased before hashing, so mixed-case input hashes the same as its lowercase form;
        // "Pass12" and "pass12" give the same value.
        String toLowerCase = ToolUtil.MD5(pwd.toLowerCase());
        map.put("password",toLowerCase);
        TLoginAPI.findPwd(map, new TSimpleResponse<List<TRegisterResult>>() {

            public void onResponse(TBaseResult<List<TRegisterResult>> results) {
                showToast("修改密码成功");
                finish();
            }

            public void onErrorResponse(TErrorEntity error) {
                showToast("修改密码失败,请重试");
                // A failed reset sends the user back to the code page at index 1, where another
                // code can be entered; the mobile and password stay in the map.
                actionBar.setTitle("找回密码(2/3)");
                viewpager.setCurrentItem(1, false);
            };
        });
    }

    //输入验证码
    private void setsmsyzm() {
        String trim = yzm.getText().toString().trim();
        // Only the length is checked here. The code goes into the map as "smsCode" and is first
        // checked by the server in findPwd.
        if (!TextUtils.isEmpty(trim) && trim.length()==6){
            actionBar.setTitle("找回密码(3/3)");
            viewpager.setCurrentItem(2,false);
            map.put("smsCode",trim);
        }else{
            showToast("请输入正确的验证码!");
            return ;
        }
    }

    /**
     * http请求获取短信验证码
     */
    private void getyzm() {
        final String phoneNum= phone.getText().toString().trim();// 获取手机号
        // The mobile is written into the map before validation; an invalid entry stays there until
        // the next attempt overwrites it.
        map.put("mobile",phoneNum);
        //判断是否为手机
        if(!ToolUtil.isMobileNO(phoneNum)){
            showToast("请输入正确的电话号码");
            return ;
        }

        // Unlike the other calls, this request takes the phone string rather than the map.
        TLoginAPI.getfindPwdYZM(phoneNum, new TSimpleResponse<TRegisterYZM>() {
            @Override
            public void onResponse(TBaseResult<TRegisterYZM> response) {
                TRegisterYZM data = response.getData();
                actionBar.setTitle("找回密码(2/3)");
                viewpager.setCurrentItem(1, false);
                // The masked hint is built only after a successful send: the first three
                // characters, four asterisks, then the rest from index 7.
                smshint.setText("验证码短信已发送至" + phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length()));
                S.print("验证码为" + data.toString());
            }

            @Override
            public void onErrorResponse(TErrorEntity error) {
                showToast(error.getErrorMsg());
                S.print("获取验证码失败" + error.toString());
            }
        });

    }

    /**
     * 构造适配器
     */
    class PasswordPagerAdapter extends PagerAdapter {
        //返回集合的长度
        @Override
        public int getCount() {
            // The page count follows the list size, which is three once initView has run.
            return views.size();
        }

        //判断view是否来自object
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return view == object;
        }

        //实例化条目
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        //销毁条目
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached from the container and stays in views, so instantiateItem
            // can add the same instance again later.
            container.removeView(views.get(position));
        }
    }
}
