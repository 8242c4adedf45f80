/*
 * Base class for picture fragments. It holds listener slots that the host fills through setters,
 * and it creates a progress dialog. Once the view exists it runs initFields() and then initData().
 * showError() shows a one-button dialog whose confirm, through ReloginDialogListener, logs the
 * user out and returns to the main screen.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lorvelia.wireless.designroot.base.BaseFragment;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

public abstract class BasePicFragment extends BaseFragment implements
        View.OnClickListener {
    // 按钮点击监听
    protected ViewClickListener clickListener;
    // 开关按钮点击监听
    protected OnToggleListener toggleListener;
    // 关闭按钮点击监听
    protected CloseListener closeListener;
    // 收藏
    protected OnColListSelectListener colListListener;
    // 后退按钮点击监听
    protected OnBackListener backListener;

    protected ProgressDialog progressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the init hooks so that subclasses can use progressDialog in initFields()
        // and initData(). activity is the host field inherited from BaseFragment.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        // initFields() always runs before initData(), so data loading can rely on the fields set
        // up first.
        initFields();
        initData();
    }

    /**
     * 初始化属性
     */
    public abstract void initFields();

    public abstract void initData();

    /**
     * The setters only store the listener. Each slot stays null until its setter is called, and a
     * later call replaces the earlier listener.
     */
    public void setBackListener(OnBackListener listener) {
        this.backListener = listener;
    }

    public void setColListListener(OnColListSelectListener listener) {
        this.colListListener = listener;
    }

    public void setClickListener(ViewClickListener listener) {
        this.clickListener = listener;
    }

    public void setToggleListener(OnToggleListener listener) {
        this.toggleListener = listener;
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void showError(String msg) {

        // The dialog button's handler always logs out any signed-in user and restarts at the main
        // activity, so every error shown here ends on the main screen.
        new TDialogUtil(getActivity()).showDialog(msg, getActivity(), "我知道了",
                new ReloginDialogListener(BasePicFragment.this));
    }
}
