/*
 * Base activity that gathers the shared services and fixes the setup order. onCreate stores the
 * context and takes the image loader, network SDK and statistics tracker from the core components.
 * Each setContentView overload then runs initIntentData, which sets up the action bar hook and
 * swipe-back, followed by initView and initData, in that order. onResume and onPause report the
 * page start and end to statistics and JPush. It also offers keyboard helpers, toasts, a typed
 * findView and a relogin dialog.
 */
package com.lorvelia.wireless.designroot.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.lorvelia.design.netsdk.basenet.TINetSdk;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.core.AppComponents;
import com.lorvelia.wireless.designroot.core.CoreComponents;
import com.lorvelia.wireless.designroot.core.UserManager;
import com.lorvelia.wireless.designroot.statistics.StatisticsTracker;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.sliding.SwipeBackActivity;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

/**
 * Activity基类
 *
 */
public abstract class TBaseActivity extends SwipeBackActivity {

    public TINetSdk netSdk;
    public TIImageLoader imageLoader;
    public ActionBar actionBar;
    /**
     * Set to this in onCreate and set to null in finish, so code that runs after finish sees null.
     */
    public Context context;
    public LayoutInflater inflater;
    public CoreComponents coreInterface;
    public StatisticsTracker statistical;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        initBase();
    }

    private void initBase() {
        coreInterface = AppComponents.getCore();
        imageLoader = coreInterface.getImageLoader();
        netSdk = coreInterface.getNetSdk();
        statistical = coreInterface.getStatistical();

        actionBar = getSupportActionBar();

        if (actionBar != null) {
            // An elevation of 0 removes the action bar shadow.
            actionBar.setElevation(0);
        }

        inflater = getLayoutInflater();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The layout is set first, so initActionBar can find the content child and initView can
        // find views in the layout.
        initIntentData();
        initView();
        initData();
    }

    /**
     * 当子类没有使用ID方式加载布局的时候
     *
     * @param view
     */
    @Override
    public void setContentView(View view) {
        // Runs the same sequence for layouts given as views. TBaseNetActivity's int overload ends
        // up here.
        super.setContentView(view);
        initIntentData();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so that the home case is reported as handled.
        boolean b = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                b = super.onOptionsItemSelected(item);
        }
        return b;
    }

    /**
     * 初始化视图
     */
    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onPause() {
        super.onPause();
        // Pages are named by their simple class name, so two activities with the same simple name
        // in different packages report under one name.
        statistical.onPageEnd(getClass().getSimpleName());
        statistical.onPause(TBaseActivity.this);
        JPushInterface.onPause(TBaseActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        statistical.onPageStart(getClass().getSimpleName());
        statistical.onResume(context);
        JPushInterface.onResume(TBaseActivity.this);
    }

    @Override
    public void finish() {
        //销毁之前 关闭键盘
        hideInputMethod();
        // Cleared only after the keyboard is hidden. The intent in toRelogin reads this field, so
        // a tap after finish builds it with null.
        context = null;
        super.finish();
    }

    /**
     * 强制隐藏输入法键盘
     */
    public void hideInputMethod() {
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

    }

    /**
     * 输入法显示键盘
     */
    public void showInputMethod() {
        if (getCurrentFocus() != null)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(getCurrentFocus(), 0);
    }

    /**
     * 获得焦点的 EditText输入 键盘获得
     * 一般用于edittext 组件 触发键盘
     */
    public void showInputMethod(EditText editText) {

        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    /**
     * 切换输入法键盘
     */
    public void toggleInputMethod() {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void initIntentData() {
        initActionBar();
        initSlidingFinish();
    }

    public void initActionBar() {
    }


    /**
     * 简化获取view
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T findView(@IdRes int viewId) {
        // The cast is unchecked. A wrong type parameter shows up as a ClassCastException where the
        // result is assigned.
        return (T) super.findViewById(viewId);
    }

    public void showToast(int id) {
        ToastUtils.show(this, getResources().getString(id));
    }

    public void showToast(CharSequence text) {
        ToastUtils.show(this, text);
    }

    /**
     * 首页和引导页以外的activity开启滑动返回
     */
    private void initSlidingFinish() {

         // Compares fully qualified names, so a subclass of either excluded activity has a
         // different name and gets swipe-back enabled.
         if(!this.getClass().getName().equals("com.lorvelia.wireless.designroot.TMainActivity")&&!this.getClass().getName().equals("com.lorvelia.wireless.designroot.ui.launch.TGuideActivity")) {
           getSwipeBackLayout().setEdgeTrackingEnabled(1);//开启左边手势
        }
    }
    public void     toRelogin(String message){
        TDialogUtil dialog = new TDialogUtil(this);
        dialog.showDialog(message, this, "我知道了", new TDialogUtil.onDialogClickListener() {
            @Override
            public void clickOk() {
                //退出登录
                Intent intent = new Intent(context, TMainActivity.class);
                // CLEAR_TOP finishes the activities above an existing TMainActivity instance, so
                // the one delivered this intent is on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("relogin", true);

                // Logout and clear run only when a user object exists. Either way, the intent
                // still carries relogin=true.
                if (UserManager.getInstance().getUser() != null) {
                    UserManager.getInstance().logout();
                    UserManager.getInstance().clear();
                }

                startActivity(intent);
                finish();

            }
        });
    }



}
