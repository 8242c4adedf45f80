/*
 * Shows one order's detail and lets the user act on it according to its state. The order id and
 * countdown time come from the intent, and the detail is fetched from TOrderAPI with this activity
 * as the callback. onSuccessResponse fills the owner, project and order sections, then
 * setLayoutsInfo and setButtonText pick the icon, visible sections, countdown and button labels
 * from the status. Button clicks open confirmation dialogs or the message screen, and the result
 * code chosen along the way is returned through finish. When the countdown ends, a LoadingRunnable
 * is posted after three seconds.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TOrderAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.order.TOrderDetail;
import com.lorvelia.design.netsdk.entity.order.TOrderInfo;
import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.design.netsdk.entity.order.TOrderProjectInfo;
import com.lorvelia.design.netsdk.entity.order.TOrderUserInfo;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.OnOrderFinishListener;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.OrdersTabState;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.TCountdownView;
import com.lorvelia.wireless.designroot.utils.AESUtils;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

/**
 * 类说明：订单详情
 *
 */
public class TOrdersDetailActivity extends TBaseNetActivity<TOrderDetail> implements View.OnClickListener,
        OnOrderFinishListener {

    /**
     * Result codes handed back through finish; RESULT_FOLLOW is set when the message screen is
     * opened. While resultCode is still 0, the caller receives Activity.RESULT_CANCELED.
     */
    public static final int RESULT_FOLLOW = 808;
    public static final int RESULT_WAIT = 809;
    private LinearLayout userInfo, orderInfo;
    private ImageView imgIco, imgTimeLogo;
    private TextView txtUserName, txtUserPhone, txtUserQQ, txtTitle, txtDes, txtPjTitle, txtPjCity, txtPjArea, txtPjPrice,
            txtPjNeed, txtPjType, txtOTime, txtOFrom, txtOID;
    TextView txtCancel;
    int mOrderID;
    int mOrderState;
    ProgressDialog mProgressDialog;

    Intent intentData;
    int resultCode;

    private TDialogUtil mDialogUtil;
    private String cancel;

    private TCountdownView timeView;
    private LinearLayout buttonLayout;
    private TextView txtConfirm;
    private String mPhoneNum;
    private String mQQ;
    private long mCountdownTime;
    int mWin;
    /**
     * Order status codes as returned by getStatus; they also index the order_state string array in
     * setLayoutsInfo.
     */
    public static final int WAIT = 0;
    public static final int ACCEPT = 1;
    public static final int REFUSE = 2;
    public static final int SIGNING = 3;
    public static final int OVERDUE = 4;
    private int mGold;
    /**
     * Holds 2 or 3, derived from getIsGenjin in onSuccessResponse; it selects the left button
     * label for accepted and signing orders.
     */
    int mBtnState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        initLoading();
    }

    @Override
    public void initLoading() {
        super.initLoading();
        loading();
    }

    /**
     * Depends on mOrderID, which initView reads from the intent, so initView must run before the
     * first load.
     */
    final void loading() {
        TOrderAPI.getOrderDetail(UserManager.getInstance().getUidString(), mOrderID, this);
    }

    @Override
    public void onSuccessResponse(TBaseResult<TOrderDetail> response) {
        TUser user = UserManager.getInstance().getUser();
        int num = 0;
        if (user != null) {
            // Each successful load lowers the user's new-order count by one without going below
            // zero, e.g. 3 becomes 2 and 0 stays 0. It then stores the user and notifies
            // UserManager listeners, so they see the new count.
            if ((user.getNewOrderNum() - 1) >= 0) {
                num = user.getNewOrderNum() - 1;
            }
            user.setNewOrderNum(num);
            UserManager.getInstance().setUser(user);
            UserManager.getInstance().notifyListeners();
        }

        TOrderDetail mDetail = response.getData();
        TOrderInfo oInfo = mDetail.getoInfo();
        TOrderUserInfo uInfo = mDetail.getuInfo();
        TOrderProjectInfo pInfo = mDetail.getpInfo();
        txtTitle.setText(mDetail.getStatusStr());
        txtDes.setText(mDetail.getDesc());
        mOrderState = mDetail.getStatus();
        mWin = mDetail.getWid();
        mGold = mDetail.getUseJidian();
        // Only the values 3 and 2 change mBtnState (to 2 and 3). Any other value keeps the
        // previous one, which starts at 0 and then leaves the left button text unchanged in
        // setButtonText.
        if (mDetail.getIsGenjin() == 3) {
            mBtnState = 2;
        } else if (mDetail.getIsGenjin() == 2) {
            mBtnState = 3;
        }
        // Called before the owner and project fields are filled. It also overwrites the status
        // text set above with the order_state entry for this status.
        setLayoutsInfo(mOrderState);

        if (null != uInfo) {
            try {
                // Mobile and QQ arrive encrypted and are decrypted with AES, using the first 16
                // characters of the session token as the key. If decryption throws, including when
                // the token is shorter than 16 characters, the stack trace is printed and both
                // fields keep their previous values.
                mPhoneNum = AESUtils.Decrypt(uInfo.getMobile(), UserManager.getInstance().getToken().substring(0, 16));
                mQQ = AESUtils.Decrypt(uInfo.getQq(), UserManager.getInstance().getToken().substring(0, 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
            txtUserName.setText("业主姓名：" + uInfo.getName());
            txtUserPhone.setText("业主电话：" + mPhoneNum);
            txtUserQQ.setText("业主 QQ ：" + mQQ);
        }

        if (null != pInfo) {
            txtPjArea.setText("项目面积：" + pInfo.getArea());
            txtPjCity.setText("项目地址：" + pInfo.getCity());
            txtPjTitle.setText("项目标题：" + pInfo.getTitle());
            txtPjType.setText("项目类型：" + pInfo.getHomeType());
            txtPjPrice.setText("项目预算：" + pInfo.getPrice());
            txtPjNeed.setText(pInfo.getDesignNeed());

        }

        if (null != oInfo) {
            txtOFrom.setText("派单来源：" + oInfo.getOrderSource());
            txtOID.setText("派单  ID  ：" + oInfo.getId());
            txtOTime.setText("派单时间：" + oInfo.getCreateTime());
        }

    }

    @Override
    public void onFailResponse(TErrorEntity errorInfo) {
        ToastUtils.show(TOrdersDetailActivity.this, errorInfo.getErrorMsg());
        mProgressDialog.dismiss();
    }

    @Override
    public void initView() {
        // Defaults to 0 when the extra is missing. mCountdownTime likewise defaults to 0 and is
        // only used to start the countdown for waiting orders.
        mOrderID = getIntent().getIntExtra("order_id", 0);
        mCountdownTime = getIntent().getLongExtra("order_time", 0);

        userInfo = (LinearLayout) findView(R.id.detail_mine_info);
        orderInfo = (LinearLayout) findView(R.id.detail_order_info);
        txtTitle = (TextView) findView(R.id.order_detail_type);
        txtDes = (TextView) findView(R.id.txt_des);
        buttonLayout = (LinearLayout) findView(R.id.detail_button_layout);
        txtCancel = (TextView) findView(R.id.btn_1);
        txtConfirm = (TextView) findView(R.id.txt_confirm);
        timeView = (TCountdownView) findView(R.id.detail_time);
        imgIco = (ImageView) findView(R.id.detail_ico);

        imgTimeLogo = (ImageView) findView(R.id.detail_time_logo);

        txtUserName = (TextView) findView(R.id.detail_mine_info_name);
        txtUserPhone = (TextView) findView(R.id.detail_mine_info_phone);
        txtUserQQ = (TextView) findView(R.id.detail_mine_info_qq);

        txtPjTitle = (TextView) findView(R.id.detail_pj_info_title);
        txtPjCity = (TextView) findView(R.id.detail_pj_info_city);
        txtPjArea = (TextView) findView(R.id.detail_pj_info_area);
        txtPjPrice = (TextView) findView(R.id.detail_pj_info_price);
        txtPjNeed = (TextView) findView(R.id.detail_pj_info_design_need);
        txtPjType = (TextView) findView(R.id.detail_pj_info_type);

        txtOFrom = (TextView) findView(R.id.detail_order_info_from);
        txtOID = (TextView) findView(R.id.detail_order_info_id);
        txtOTime = (TextView) findView(R.id.detail_order_info_time);

        mDialogUtil = new TDialogUtil(this);

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("加载中...");

        intentData = new Intent();

        timeView.setOnFinishListener(this);
        txtCancel.setOnClickListener(this);
        findView(R.id.detail_btn_call).setOnClickListener(this);
        findView(R.id.btn_2).setOnClickListener(this);

    }

    @Override
    public void initData() {

    }

    /**
     * state must be a valid index into the order_state array, otherwise the lookup throws. Each
     * case only changes the views it names, so sections it leaves untouched keep their layout
     * visibility; REFUSE and OVERDUE hide the button bar.
     */
    public void setLayoutsInfo(int state) {
        String[] titles = getResources().getStringArray(R.array.order_state);
        txtTitle.setText(titles[state]);
        switch (state) {
            case WAIT:
                imgIco.setBackgroundResource(R.drawable.icon_order_waitting);
                orderInfo.setVisibility(View.VISIBLE);
                break;
            case ACCEPT:
                imgIco.setBackgroundResource(R.drawable.icon_order_proceeding);
                userInfo.setVisibility(View.VISIBLE);
                orderInfo.setVisibility(View.VISIBLE);
                break;
            case REFUSE:
                imgIco.setBackgroundResource(R.drawable.icon_order_refuse);
                userInfo.setVisibility(View.GONE);
                orderInfo.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                break;
            case SIGNING:
                imgIco.setBackgroundResource(R.drawable.icon_order_success);
                userInfo.setVisibility(View.VISIBLE);
                orderInfo.setVisibility(View.VISIBLE);
                break;
            case OVERDUE:
                imgIco.setBackgroundResource(R.drawable.icon_order_refuse);
                orderInfo.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        setButtonText();

    }

    /**
     * 操作
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 电话
            case R.id.detail_btn_call:
                // Dials the decrypted owner number, or a fixed fallback number when it is empty or
                // decryption failed.
                ToolUtil.call(this, TextUtils.isEmpty(mPhoneNum) ? "400000000" : mPhoneNum);
                break;

            // 左边的btn
            case R.id.btn_1:
                // For waiting orders the dialog uses the confirm-cancel text. For other states,
                // cancel still holds the label setButtonText chose, so the dialog shows the same
                // text as the button.
                if (mOrderState == WAIT) {
                    cancel = getResources().getString(R.string.confirm_cancel);
                }
                mDialogUtil.showDialog(cancel, TOrdersDetailActivity.this, new OrderStateDialogListener(this));
                break;

            // 右边的btn
            case R.id.btn_2:
                // Waiting orders ask for confirmation with the gold cost from getUseJidian.
                // Accepted and signing orders open the message screen for the order's wid, and any
                // other state does nothing.
                if ((mOrderState == WAIT)) {
                    mDialogUtil.showDialog("接单需消耗" + mGold + "金币", TOrdersDetailActivity.this, new OrderAcceptDialogListener(
                            this));

                } else if (mOrderState == ACCEPT || mOrderState == SIGNING) {
                    Intent intent = new Intent(this, TOrdersMsgActivity.class);
                    intent.putExtra("order_wid", mWin);
                    resultCode = RESULT_FOLLOW;
                    // Flags the order tabs for refresh and records RESULT_FOLLOW, so finish
                    // returns that code to the caller.
                    OrdersTabState.getInstance().setNeedRefresh(true);
                    startActivity(intent);

                }
                break;
            default:
                break;
        }
    }

    private void setButtonText() {
        // Only WAIT starts the countdown and shows its icon. ACCEPT and SIGNING hide them, and
        // other states leave the buttons as they were.
        if (mOrderState == WAIT) {
            imgTimeLogo.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            timeView.startCountdown(mCountdownTime);
            cancel = getResources().getString(R.string.btn_cancel);
            txtCancel.setText(cancel);
            txtConfirm.setText(getResources().getString(R.string.btn_recive));
        } else if (mOrderState == ACCEPT || mOrderState == SIGNING) {
            imgTimeLogo.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            if (mBtnState == 2)
                cancel = "设为跟进中";
            else if (mBtnState == 3)
                cancel = "设为不跟进";
            else
                cancel = txtCancel.getText().toString();
            txtCancel.setText(cancel);
            txtConfirm.setText(getResources().getString(R.string.btn_follow));
        }
    }

    @Override
    public void finish() {
        // Overridden so every way of closing reports resultCode with the shared intentData, which
        // carries no extras in this class.
        setResult(resultCode, intentData);
        super.finish();
    }

    @Override
    public void onFinish(TOrderList mOrder) {
        // View.getHandler returns null while the countdown view is detached, so this relies on the
        // view still being attached when the countdown ends.
        timeView.getHandler().postDelayed(new LoadingRunnable(this), 3000);
    }
}
