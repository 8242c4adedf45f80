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
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.order.TOrderAccept;
import com.lorvelia.design.netsdk.entity.order.TOrderDetail;
import com.lorvelia.design.netsdk.entity.order.TOrderFollow;
import com.lorvelia.design.netsdk.entity.order.TOrderInfo;
import com.lorvelia.design.netsdk.entity.order.TOrderList;
import com.lorvelia.design.netsdk.entity.order.TOrderProjectInfo;
import com.lorvelia.design.netsdk.entity.order.TOrderUserInfo;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.OrdersRefresher;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.TCountdownView;
import com.lorvelia.wireless.designroot.utils.AESUtils;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

/**
 * Detail screen for one dispatched order; whatever the user does here is sent back to the caller
 * through setResult in finish().
 */
public class TOrdersDetailActivity extends TBaseNetActivity<TOrderDetail> implements View.OnClickListener, TCountdownView.OnFinishListener {

    //待定
    public static final int WAIT = 0;
    //接受
    public static final int ACCEPT = 1;
    //拒单
    public static final int REFUSE = 2;
    //跟进中
    public static final int SIGNING = 3;
    //过期
    public static final int OVERDUE = 4;

    //跟进
    public static final int RESULT_FOLLOW = 808;
    //待定
    public static final int RESULT_WAIT = 809;

    private TextView txtTitle, txtPjArea, txtPjCity, txtDes, txtUserName, txtUserPhone,
            txtUserQQ, txtPjTitle, txtPjPrice, txtPjNeed, txtPjType, txtCancel, txtConfirm, txtOID, txtOTime, txtOFrom;
    private LinearLayout buttonLayout, userInfo, orderInfo;
    private ImageView imgTimeLogo, imgIco;
    private TCountdownView timeView;
    private String mPhoneNum, mQQ;
    private String cancel;

    /**
     * mOrderState takes one of WAIT..OVERDUE and is also used as an index into
     * R.array.order_title, so that array needs an entry for every state value.
     */
    private int mOrderState, mBtnState;
    private int mOrderID, mOrderWID;

    /**
     * Stays 0 until an action succeeds; after that it is RESULT_FOLLOW or RESULT_WAIT, and
     * finish() hands it to setResult together with intentData.
     */
    private int resultCode;
    private long mCountdownTime;
    private int mGold, mWin;

    private TDialogUtil mDialogUtil;
    private ProgressDialog mProgressDialog;
    /**
     * Gathers the extras ("status", "btn1status", "btn1text" and so on) that the caller reads when
     * this screen closes.
     */
    private Intent intentData;
    private TOrderList tOrderList;//页面传入的派单模型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders_detail);
        initLoading();
    }

    @Override
    public void initLoading() {
        super.initLoading();
        loading();
    }

    private void loading() {
        // mOrderID has to be set before this call, so initView must run before the first load.
        TOrderAPI.getOrderDetail(UserManager.getInstance().getUid(), mOrderID, this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onSuccessResponse(TBaseResult<TOrderDetail> result) {
        // Dismissed on every response, including the first load, when the dialog was never shown.
        mProgressDialog.dismiss();

        //设置新单数量
        TUser user = UserManager.getInstance().getUser();
        if (user != null) {
            // Every successful load lowers the stored new-order count by one, and it is held at 0
            // or more; a reload after accept, refuse or countdown lowers it again.
            int newNum = user.getNewOrderNum() - 1;
            user.setNewOrderNum(newNum < 0 ? 0 : newNum);
            //更新设置
            UserManager.getInstance().setUser(user);
            UserManager.getInstance().save();
        }

        TOrderDetail data = result.getData();
        TOrderInfo orderData = data.getoInfo();
        TOrderUserInfo userData = data.getuInfo();
        TOrderProjectInfo projectData = data.getpInfo();

        txtTitle.setText(data.getStatusStr());
        txtDes.setText(data.getDesc());

        mOrderState = data.getStatus();
        mWin = data.getWid();
        mGold = data.getUseJidian();

        // The genjin value maps to the follow-button state: 3 gives button state 2 ("设为跟进中") and 2
        // gives button state 3 ("设为不跟进"). Any other value keeps the previous mBtnState.
        if (data.getIsGenjin() == 3) {
            mBtnState = 2;
        } else if (data.getIsGenjin() == 2) {
            mBtnState = 3;
        }
        // This has to come after mOrderState and mBtnState are set, because setButtonText reads
        // both.
        setLayoutsInfo(mOrderState);

        if (userData != null) {
            try {
                // The key is the first 16 characters of the token, so the token must be at least
                // 16 long. If decryption throws, the phone and QQ keep their earlier values, which
                // may be null and then show as "null".
                mPhoneNum = AESUtils.Decrypt(userData.getMobile(), UserManager.getInstance().getToken().substring(0, 16));
                mQQ = AESUtils.Decrypt(userData.getQq(), UserManager.getInstance().getToken().substring(0, 16));
            } catch (Exception e) {
                e.printStackTrace();
            }
            txtUserName.setText("业主姓名：" + userData.getName());
            txtUserPhone.setText("业主电话：" + mPhoneNum);
            txtUserQQ.setText("业主 QQ ：" + mQQ);
        }

        if (projectData != null) {
            txtPjArea.setText("项目面积：" + projectData.getArea());
            txtPjCity.setText("项目地址：" + projectData.getCity());
            txtPjTitle.setText("项目标题：" + projectData.getTitle());
            txtPjType.setText("项目类型：" + projectData.getHomeType());
            txtPjPrice.setText("项目预算：" + projectData.getPrice());
            txtPjNeed.setText(projectData.getDesignNeed());
        }

        if (orderData != null) {
            txtOFrom.setText("派单来源：" + orderData.getOrderSource());
            txtOID.setText("派单  ID  ：" + orderData.getId());
            txtOTime.setText("派单时间：" + orderData.getCreateTime());
        }
    }

    @Override
    public void onFailResponse(TErrorEntity error) {
        ToastUtils.show(this, error.getErrorMsg());
        mProgressDialog.dismiss();
    }

    @Override
    public void initView() {
        // An order_id of 0 is used when the extra is missing, and it is still sent in the request.
        mOrderID = getIntent().getIntExtra("order_id", 0);
        mOrderWID = getIntent().getIntExtra("order_wid", 0);
        mCountdownTime = getIntent().getLongExtra("order_time", 0);

        Bundle data = getIntent().getBundleExtra("bundleForTOrderList");
        // The caller has to pass the bundle; cancelOrder and acceptOrder later read isApply,
        // deposit and fee from this object.
        tOrderList = (TOrderList) data.get("tOrderList");

        userInfo = (LinearLayout) findView(R.id.ll_user_info);
        orderInfo = (LinearLayout) findView(R.id.ll_order_info);
        txtTitle = (TextView) findView(R.id.txt_title);
        txtDes = (TextView) findView(R.id.txt_title_des);
        buttonLayout = (LinearLayout) findView(R.id.ll_button);
        txtCancel = (TextView) findView(R.id.txt_cancel);
        txtConfirm = (TextView) findView(R.id.txt_confirm);
        timeView = (TCountdownView) findView(R.id.id_time);
        imgIco = (ImageView) findView(R.id.img_icon);
        imgTimeLogo = (ImageView) findView(R.id.img_time_logo);

        txtUserName = (TextView) findView(R.id.txt_user_name);
        txtUserPhone = (TextView) findView(R.id.txt_user_phone);
        txtUserQQ = (TextView) findView(R.id.txt_user_qq);

        txtPjTitle = (TextView) findView(R.id.txt_pj_title);
        txtPjCity = (TextView) findView(R.id.txt_pj_address);
        txtPjArea = (TextView) findView(R.id.txt_pj_area);
        txtPjPrice = (TextView) findView(R.id.txt_pj_budget);
        txtPjNeed = (TextView) findView(R.id.txt_pj_demand);
        txtPjType = (TextView) findView(R.id.txt_pj_type);

        txtOTime = (TextView) findView(R.id.txt_order_time);
        txtOFrom = (TextView) findView(R.id.txt_order_from);
        txtOID = (TextView) findView(R.id.txt_order_id);

        mDialogUtil = new TDialogUtil(this);
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage("加载中...");
        intentData = new Intent();

        timeView.setOnFinishListener(this);
        txtCancel.setOnClickListener(this);
        findView(R.id.img_call).setOnClickListener(this);
        findView(R.id.ll_confirm).setOnClickListener(this);
    }

    /**
     * Views are only ever shown or hidden here, never reset, so a view made visible for an earlier
     * state stays visible after a reload moves the order to a new state.
     */
    public void setLayoutsInfo(int type) {
        txtTitle.setText(getResources().getStringArray(R.array.order_title)[type]);
        switch (type) {
            case WAIT:
                imgIco.setBackgroundResource(R.mipmap.ico_undetermined);
                orderInfo.setVisibility(View.VISIBLE);
                break;
            case ACCEPT:
                imgIco.setBackgroundResource(R.mipmap.ico_accept);
                userInfo.setVisibility(View.VISIBLE);
                orderInfo.setVisibility(View.VISIBLE);
                break;
            case REFUSE:
                imgIco.setBackgroundResource(R.mipmap.ico_overdue);
                userInfo.setVisibility(View.GONE);
                orderInfo.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                break;
            case SIGNING:
                imgIco.setBackgroundResource(R.mipmap.ico_signing);
                userInfo.setVisibility(View.VISIBLE);
                orderInfo.setVisibility(View.VISIBLE);
                break;
            case OVERDUE:
                imgIco.setBackgroundResource(R.mipmap.ico_overdue);
                orderInfo.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                break;
        }
        setButtonText();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_call:
                // When no decrypted phone number is available, the call goes to a fixed number
                // instead.
                ToolUtil.call(this, TextUtils.isEmpty(mPhoneNum) ? "400000000" : mPhoneNum);
                break;

            case R.id.txt_cancel:
                // For other states, cancel still holds the follow-button text set in
                // setButtonText.
                if (mOrderState == WAIT) {
                    cancel = getResources().getString(R.string.order_refuse);
                }
                mDialogUtil.showDialog(cancel, this, new TDialogUtil.onDialogClickListener() {
                    @Override
                    public void clickOk() {
                        mProgressDialog.show();
                        if (mOrderState == WAIT) {
                            cancelOrder(tOrderList);
                        } else {
                            // Sends the current mBtnState; the button state returned by the server
                            // then replaces it, so each tap toggles according to the server's
                            // answer.
                            TOrderAPI.setOrderFollow(UserManager.getInstance().getUid(), mBtnState, mOrderID,
                                    new TResponseListener<TOrderFollow>() {
                                        @Override
                                        public void onResponse(TBaseResult<TOrderFollow> result) {
                                            resultCode = RESULT_FOLLOW;
                                            //按钮状态
                                            mBtnState = result.getData().getBtn1Status();
                                            //按钮文字
                                            txtCancel.setText(result.getData().getBtn1Text());
                                            intentData.putExtra("btn1text", result.getData().getBtn1Text());
                                            intentData.putExtra("btn1status", result.getData().getBtn1Status());
                                            ToastUtils.show("设置成功");
                                        }

                                        @Override
                                        public void onErrorResponse(TErrorEntity error) {
                                            ToastUtils.show(TOrdersDetailActivity.this, error.getErrorMsg());
                                        }

                                        @Override
                                        public void onFinalizeResponse() {
                                            mProgressDialog.dismiss();
                                        }
                                    });
                        }
                    }
                });

                break;
            case R.id.ll_confirm:
                if (mOrderState == WAIT) {
                    //接单
                    acceptOrder(tOrderList);
                } else if (mOrderState == ACCEPT || mOrderState == SIGNING) {
                    Intent intent = new Intent(this, TOrdersMsgActivity.class);
                    intent.putExtra("order_wid", mWin);
                    // Setting the follow result and the refresher flag tells the order list to
                    // reload when this screen is closed.
                    resultCode = RESULT_FOLLOW;
                    OrdersRefresher.getInstance().setNeedRefresh(true);
                    startActivity(intent);
                }
                break;

        }
    }

    /**
     * 拒绝订单
     *
     * @param order
     */
    private void cancelOrder(TOrderList order) {
        // Orders the user applied for and orders sent by customer service lead to the same refuse
        // call; only the warning text is different.
        if (order.isApply()) {
            mDialogUtil.showDialog("确定要拒绝派单吗？每月可拒接两次申请的项目，若三次则当月不可再申请接单",
                    this, new TDialogUtil.onDialogClickListener() {
                        @Override
                        public void clickOk() {
                            mProgressDialog.show();
                            setOrderRefuse();
                        }
                    });
        } else {
            mDialogUtil.showDialog("您确定要拒绝派单吗？该项目为客服派单，若拒绝将影响后续的派单",
                    this, new TDialogUtil.onDialogClickListener() {
                        @Override
                        public void clickOk() {
                            mProgressDialog.show();
                            setOrderRefuse();

                        }
                    });
        }
    }

    /**
     * 拒单订单
     */
    private void setOrderRefuse() {
        TOrderAPI.setOrderRefuse(UserManager.getInstance().getUid(), mOrderID, new TResponseListener() {
            @Override
            public void onResponse(TBaseResult result) {
                // On success the screen reloads; the reload brings the new state and dismisses the
                // progress dialog. If the request fails nothing dismisses the dialog.
                intentData.putExtra("status", REFUSE);
                resultCode = RESULT_WAIT;
                initLoading();
            }

            @Override
            public void onErrorResponse(TErrorEntity error) {

            }

            @Override
            public void onFinalizeResponse() {

            }
        });
    }

    /**
     * 接单
     *
     * @param order
     */
    private void acceptOrder(final TOrderList order) {
        if (order.isDepositStatus()) {//保证金够
            // Compares the user's balance with the order fee; getUser() has to return a non-null
            // user here.
            if (UserManager.getInstance().getUser().getTotalFee() >= order.getorder_fee()) {//接单余额够
                mDialogUtil.showDialog("接单需消耗" + order.getorder_fee() + "元接单费", this, new TDialogUtil.onDialogClickListener() {
                    @Override
                    public void clickOk() {
                        mProgressDialog.show();
                        setOrderAccept(order.getId(), order.getWid(), order);
                    }
                });
            } else {
                mDialogUtil.showDialog("对不起,您的接单余额不足,无法接受该派单", this, new TDialogUtil.onDialogClickListener() {
                    @Override
                    public void clickOk() {

                    }
                });
            }
        } else {
            mDialogUtil.showDialog("抱歉,您保证金不足,暂时无法接受该派单", this, new TDialogUtil.onDialogClickListener() {
                @Override
                public void clickOk() {

                }
            });
        }
    }

    /**
     * 设置接单
     *
     * @param id
     */
    private void setOrderAccept(int id, int wid, TOrderList order) {
        // The id, wid and order arguments are not used; the request uses mOrderID and mOrderWID
        // from the launching intent.
        TOrderAPI.setOrderAccept(UserManager.getInstance().getUid(), mOrderID, mOrderWID, new TResponseListener<TOrderAccept>() {
            @Override
            public void onResponse(TBaseResult<TOrderAccept> result) {
                intentData.putExtra("status", ACCEPT);
                // These button values are written here on the client so the caller's list matches
                // the accepted state without a reload.
                intentData.putExtra("btn1status", 2);
                intentData.putExtra("btn2status", 2);
                intentData.putExtra("btn1text", "设为跟进中");
                intentData.putExtra("btn2text", "跟进记录");
                resultCode = RESULT_WAIT;
                initLoading();
            }

            @Override
            public void onErrorResponse(TErrorEntity error) {
                ToastUtils.show(TOrdersDetailActivity.this, error.getErrorMsg());
            }

            @Override
            public void onFinalizeResponse() {
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * 设置按钮文字
     */
    private void setButtonText() {
        if (mOrderState == WAIT) {
            imgTimeLogo.setVisibility(View.VISIBLE);
            timeView.setVisibility(View.VISIBLE);
            // The countdown length comes from the launching intent and is restarted on every load
            // while the order is still waiting.
            timeView.startCountdown(mCountdownTime);
            cancel = getResources().getString(R.string.cancel_accept);
            txtCancel.setText(cancel);
            txtConfirm.setText(getResources().getString(R.string.confirm_accept));
        } else if (mOrderState == ACCEPT || mOrderState == SIGNING) {
            imgTimeLogo.setVisibility(View.GONE);
            timeView.setVisibility(View.GONE);
            if (mBtnState == 2) {
                cancel = "设为跟进中";
            } else if (mBtnState == 3) {
                cancel = "设为不跟进";
            }
            txtCancel.setText(cancel);
            txtConfirm.setText(getResources().getString(R.string.confirm_follow));
        }
    }

    @Override
    public void finish() {
        // Runs on every way of leaving the screen, so any pending result is always returned, even
        // with code 0 when nothing changed.
        setResult(resultCode, intentData);
        super.finish();
    }

    @Override
    public void onFinish(TOrderList order) {
        // When the countdown ends, the detail is reloaded after 3 seconds so the expired state can
        // be read back from the server.
        timeView.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loading();
            }
        }, 3 * 1000);

    }
}
