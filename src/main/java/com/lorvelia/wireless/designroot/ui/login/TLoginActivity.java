/*
 * Login screen whose pager holds a login page first and a registration-choice page second.
 * initView inflates both pages and points their buttons at onClick; initData then adds those same
 * pages to the adapter, so it depends on initView having run, and registers the WeChat callback
 * that onDestroy removes. Account login hashes the password and encrypts the user name before
 * handing both to LoginService. Social login keeps an ILoginMode whose activity results are
 * forwarded from onActivityResult, and sjblogin and thirdregister carry a social profile on to the
 * server or to registration.
 */
package com.lorvelia.wireless.designroot.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lorvelia.design.netsdk.api.TLoginAPI;
import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.social.SocialConstants;
import com.lorvelia.social.crypto.Md5Utils;
import com.lorvelia.crypto.ParamEncryptor;
import com.lorvelia.social.Login.LoginService;
import com.lorvelia.tbloginandshareplugin.mode.ILoginMode;
import com.lorvelia.tbloginandshareplugin.mode.LoginOperation;
import com.lorvelia.tbloginandshareplugin.mode.WeiXinLoginMode;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.ui.designer.view.TViewPagerIndicator;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TLoginActivity extends TBaseActivity implements View.OnClickListener {
	ViewPager viewpager;
	List<View> views = new ArrayList<>();
	private View loginpager;
	private View registerpager;
	private EditText username;
	private EditText password;
	String faceUrl;
	/**
	 * Never assigned here, so it keeps Java's default of 0; onActivityResult compares both the
	 * request code and the result code against it.
	 */
	private static int SJB_REGISTER;
	private ILoginMode loginMode;
	ProgressDialog progressDialog;
	/**
	 * Created with the activity and registered with the shared WeiXinObserver in initData;
	 * onDestroy unregisters this same instance.
	 */
	private WeiXinLoginMode.WeiXinCallBack weiXinCallBack = new WeixinLoginCallback(TLoginActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);									//先设置Activity的布局
		actionBar.hide();                                                 			//隐藏ActionBar
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 获取控件并初始化
	 */
	@Override
	public void initView() {
		// Shown by sjblogin while the third-party login request is sent.
		progressDialog = new ProgressDialog(this);								//进度弹窗
		progressDialog.setMessage("正在登录...");
		viewpager = findView(R.id.noscrollviewpager);								//获取ViewPager
		loginpager = ToolUtil.inflate(R.layout.pager_login);					//加载ViewPager的布局文件,实例化,下文findPagerView()方法只涉及实例化不包括布局的加载
		registerpager = ToolUtil.inflate(R.layout.pager_register);
		findPagerView();
	}

	private void findPagerView() {								//布局文件加载完成后获取各个控件的View,并实例化
		username = (EditText) loginpager.findViewById(R.id.et_username);
		password = (EditText) loginpager.findViewById(R.id.et_password_user);
		loginpager.findViewById(R.id.btn_user_login).setOnClickListener(this);					//登录按钮不需要实例化,直接为它设置点击监听即可
		loginpager.findViewById(R.id.tv_forgetpassword).setOnClickListener(this);				//忘记密码按钮不需要实例化,直接为它设置点击监听即可
		loginpager.findViewById(R.id.pager_weibo_login).setOnClickListener(this); 				//微博、QQ、微信登录按钮只需设置点击监听
		loginpager.findViewById(R.id.pager_qq_login).setOnClickListener(this);
		loginpager.findViewById(R.id.pager_wechat_login).setOnClickListener(this);

		// The registration buttons on the second page also go to onClick, which tells them apart
		// by view id.
		registerpager.findViewById(R.id.pager_shangjia_register).setOnClickListener(this);
		registerpager.findViewById(R.id.pager_sjs_register).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		WeiXinLoginMode.WeiXinObserver.getInstance().unregisterCallBack(weiXinCallBack);
	}

	@Override
	public void initData() {						//加载适配器,初始化指示器,并注册微信登录回调

		addviews();															//添加View到List<View>
		LoginRegisterPagerAdapter LoginRegisterPagerAdapter = new LoginRegisterPagerAdapter(views);		//将带有View的布局文件交由适配器处理
		viewpager.setAdapter(LoginRegisterPagerAdapter);
		TViewPagerIndicator indicator = findView(R.id.viewpagerindicator);
		indicator.setViewPager(viewpager);
		WeiXinLoginMode.WeiXinObserver.getInstance().registerCallBack(weiXinCallBack);
	}

	private void addviews() {									//此处已加载贴有View的布局文件,将那些View添加到列表中即可
		views.add(loginpager);
		views.add(registerpager);
	}

	@Override
	public void onClick(View v) {
		// Built up front for the two register cases, which differ only in the "register" extra
		// ("0" or "1") and the analytics event; the other cases ignore it.
		Intent intent = new Intent(this, RegisterActivity.class);
		switch (v.getId()) {
		case R.id.btn_user_login:

			String userNmae = username.getText().toString().trim();
			String psw = password.getText().toString().trim();
			// Both trimmed fields must be non-empty; a password of only spaces trims to "" and
			// shows the toast instead of logging in.
			if (!TextUtils.isEmpty(userNmae) && !TextUtils.isEmpty(psw)) {
				login(userNmae, psw, 0);
			} else {
				Toast.makeText(TLoginActivity.this, "请输入正确的用户名或者密码", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_forgetpassword:
			startActivity(new Intent(TLoginActivity.this, RetrievePasswordActivity.class));
			break;
		case R.id.pager_shangjia_register:
			statistical.onEvent(ToolUtil.getContext(), "register_proprietor");
			intent.putExtra("register", "0");
			startActivityForResult(intent, SJB_REGISTER);
			break;
		case R.id.pager_sjs_register:
			statistical.onEvent(ToolUtil.getContext(), "register_designer");
			intent.putExtra("register", "1");
			startActivityForResult(intent, SJB_REGISTER);
			break;
		case R.id.pager_qq_login:
			thirdLogin("qq");
			break;
		case R.id.pager_weibo_login:
			thirdLogin("weibo");
			break;
		case R.id.pager_wechat_login:
			thirdLogin("weixin");
			break;
		}
	}

	private void thirdLogin(String loginType) {
		// Maps the button type to a LoginOperation mode index: qq 0, weixin 1, weibo 2. The mode
		// is kept in loginMode so that onActivityResult can forward results to it.
		if (loginType.equals("qq"))
			loginMode = new LoginOperation(TLoginActivity.this).buildLoginMode(0);
		else if (loginType.equals("weibo"))
			loginMode = new LoginOperation(TLoginActivity.this).buildLoginMode(2);
		else if (loginType.equals("weixin"))
			loginMode = new LoginOperation(TLoginActivity.this).buildLoginMode(1);
		loginMode.login(new SocialLoginListener(this, loginType));
	}

	/**
	 * Takes the social profile map and openid; it stores the head image url in faceUrl before the
	 * server request, so that thirdregister can send it later.
	 */
	final void sjblogin(Map<String, String> params, String openid) {
		progressDialog.show();
		faceUrl = params.get(SocialConstants.KEY_HEAD_URL);
		TLoginAPI.thirdLogin(params, openid, new ThirdLoginResponse(this, params, openid));

	}

	/**
	 * Opens RegisterActivity in third-party mode with the openid and nickname, adding unionid only
	 * when it is non-null, then finishes this screen. The head image extra comes from faceUrl, so
	 * sjblogin must have run first.
	 */
	final void thirdregister(String openid, String nick, String headurl, String unionid, String type) {
		Intent intent = new Intent(this, RegisterActivity.class);
		intent.putExtra("isfromthird", true);
		intent.putExtra("logintpye", type);
		intent.putExtra("openid", openid);
		intent.putExtra("nick", nick);
		if (unionid != null)
			intent.putExtra("unionid", unionid);
		intent.putExtra("headurl", faceUrl);
		startActivity(intent);
		finish();
	}

	private void login(String username, String psw, int autoLogin) {
		LoginService lgm = new LoginService();
		// The password is lowercased before hashing, so "Abc" and "abc" give the same MD5 hex
		// digest; the user name is encrypted with ParamEncryptor rather than hashed.
		String lowerCase = psw.toLowerCase();
		lgm.supportPlatformTo8to(SocialConstants.PLATFORM_TO8TO, (ParamEncryptor.encrypt(username)), Md5Utils.md5Hex(lowerCase), "30");
		lgm.login(SocialConstants.PLATFORM_TO8TO, this, new SocialLoginCallback(this, autoLogin));
	}

	public void writeLoginLog(String mobile, String userid, int loginType) {
		TLoginAPI.writeLoginLog(mobile, userid, loginType, new LoginLogResponse(this));
	}

	public void getUser(String id) {
		// Appending "" turns the id into a new string, and a null id becomes the text "null".
		TUserApi.getUser(id + "", new UserLoginResponse(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded first, for every request code, so that a social login started through
		// loginMode receives its result.
		if (loginMode != null)
			loginMode.onActivityResult(requestCode, resultCode, data);
		// Registration results need data. When requestCode and resultCode both equal SJB_REGISTER
		// (0), the returned userName and passWord go straight to login after the pager switches to
		// page 0, the login page that addviews adds first.
		if (data != null)
			if (SJB_REGISTER == requestCode) {
				if (SJB_REGISTER == resultCode) {
					String userName = data.getStringExtra("userName");
					String passWord = data.getStringExtra("passWord");
					viewpager.setCurrentItem(0);
					login(userName, passWord, 0);
				}
			}
	}
}
