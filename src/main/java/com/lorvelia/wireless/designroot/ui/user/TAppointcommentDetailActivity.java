/*
 * The detail screen for one appointment. It loads the record by id, fills the rows and lets the
 * user unlock the owner's contact details. initData calls onReLoad, which calls
 * loadAppointcomment; the result comes back through onSuccessResponse, which stores it in
 * appointment and renders it with setData. The unlock path runs from seePhoneAction through
 * eligibility dialogs to getPhoneInfoFromNet. That method sends a "seephone" broadcast and reloads
 * the record, and the reload reveals the decrypted phone and QQ via showPhoneInfo.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TAppointment;
import com.lorvelia.design.netsdk.entity.user.TSeePhoneResult;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.utils.AESUtils;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TUserinfoItemView;

public class TAppointcommentDetailActivity extends TBaseNetActivity<TAppointment> implements View.OnClickListener{

    private TUserinfoItemView projectdate;
    private TUserinfoItemView projecttype;
    private TUserinfoItemView projectStatus;
    private TUserinfoItemView projectusername;
    private TUserinfoItemView projectaddress;
    private TUserinfoItemView userPhone;
    private TUserinfoItemView userQq;
    private TextView projectnote;
    private Button  btnSeeUserPhone;
    private Button  btnFollowUp;
    /**
     * This is read from the "id" extra on the first load only. Reloads reuse it.
     */
    private String  appointmentId;
    /**
     * Null until the first successful response. onClick returns early while it is null, so the
     * buttons do nothing before data arrives.
     */
    TAppointment  appointment;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointcommentdetail);
    }

    @Override
    public void onSuccessResponse(TBaseResult<TAppointment> response) {
        // This must be assigned before setData runs, because showPhoneInfo reads the mobile and QQ
        // values from this field rather than from the parameter.
        appointment=response.getData();
        setData(response.getData());
        dismissDialog();
    }


    @Override
    public void onFailResponse(TErrorEntity entity) {
        dismissDialog();
    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        loadAppointcomment();
    }


    @Override
    public void initView() {
        projectaddress= (TUserinfoItemView) findViewById(R.id.address);
        projecttype= (TUserinfoItemView) findViewById(R.id.type);
        projectnote= (TextView) findViewById(R.id.note);
        projectdate= (TUserinfoItemView) findViewById(R.id.date);
        projectStatus= (TUserinfoItemView) findViewById(R.id.currentstatus);
        projectusername= (TUserinfoItemView) findViewById(R.id.name);
        userPhone = (TUserinfoItemView) findViewById(R.id.phone);
        userQq= (TUserinfoItemView) findViewById(R.id.qq);

        projectdate.setArrowVisible(View.INVISIBLE);
        projecttype.setArrowVisible(View.INVISIBLE);
        projectusername.setArrowVisible(View.INVISIBLE);
        projectaddress.setArrowVisible(View.INVISIBLE);
        projectStatus.setArrowVisible(View.INVISIBLE);

        btnSeeUserPhone= (Button) findViewById(R.id.seeuserphone);
        btnSeeUserPhone.setOnClickListener(this);

        btnFollowUp = (Button)findViewById(R.id.follow_up);
        btnFollowUp.setOnClickListener(this);
    }

    @Override
    public void initData() {
        onReLoad();
    }

    public void setData(TAppointment entity){
        // Each row is given its label text here. Null fields from the entity are concatenated as
        // the text "null".
        projectdate.setLeftTxt("预约时间：" + entity.getCreateDateTime());
        projectnote.setText("其他备注：" + entity.getNote());
        projectaddress.setLeftTxt("项目地址：" + entity.getShen() + " " + entity.getCity());
        projectusername.setLeftTxt("业主姓名：" + entity.getName());
        projecttype.setLeftTxt("项目类型：" + entity.getHomeType());
        // Without authority, the status row is removed and the follow-up button keeps its layout
        // visibility. With authority, status 1 hides the follow-up button with INVISIBLE, which
        // keeps its space; any other status shows it.
        if (!entity.isAuthority()) {
            projectStatus.setVisibility(View.GONE);
        }else{
            projectStatus.setLeftTxt("当前状态：" + entity.getStatusDesc());
            if (entity.getStatus()!=1){
                btnFollowUp.setVisibility(View.VISIBLE);
            }else {
                btnFollowUp.setVisibility(View.INVISIBLE);
            }
        }

        // isSee == 1 means the contact was already unlocked, so it is decrypted and shown straight
        // away. That also hides the unlock button.
        if (entity.getIsSee() == 1) { //根据是否查看过按钮隐藏
            showPhoneInfo();
        }
        // Status 1 removes the unlock button whatever isSee is.
        if(entity.getStatus()==1){
            btnSeeUserPhone.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (appointment == null) {
            return;
        }
        switch (v.getId()){
            case R.id.seeuserphone:
                seePhoneAction();
                break;
            case R.id.follow_up :
                followUpAction();
                break;
        }
    }

    private void followUpAction(){
        Intent intent = new Intent(this ,TAppointmentMsgActivity.class);
        // The string id must parse as an int, or parseInt throws. TAppointmentMsgActivity reads
        // this "order_yid" extra as an int.
        intent.putExtra("order_yid" ,Integer.parseInt(appointment.getId()));
        startActivity(intent);
    }

    private void seePhoneAction(){
       // The eligibility checks go in this order: authority, then deposit, then level, then fee.
       // Level 4 or 5 unlocks directly. Other levels need totalFee >= 200 and a confirming OK. For
       // example, level 3 with totalFee 150 only shows the no-account tip and never hits the
       // network. Every other failure shows a tip whose OK does nothing, except the no-authority
       // case, which offers a call.
       if (appointment.isAuthority()){          //解锁信息
           if(appointment.isDepositStatus()){
               if (appointment.getSjsLevel() == 4 || appointment.getSjsLevel() == 5) {
                   getPhoneInfoFromNet();
               } else {
                   if(appointment.getTotalFee() >= 200){
                       TDialogUtil tDialogUtil = new TDialogUtil(this);
                       tDialogUtil.showDialog(getResources().getString(R.string.tip_paymoneyforseephone) , context , new TDialogUtil.onDialogClickListener() {
                           @Override
                           public void clickOk() {
                               getPhoneInfoFromNet();
                           }
                       });
                   }else {
                       TDialogUtil tDialogUtil = new TDialogUtil(this);
                       tDialogUtil.showDialog(getResources().getString(R.string.tip_noorderaccount), context, new TDialogUtil
                               .onDialogClickListener() {
                           @Override
                           public void clickOk() {
                           }
                       });
                   }
               }
           }else{
               TDialogUtil tDialogUtil = new TDialogUtil(this);
               tDialogUtil.showDialog(getResources().getString(R.string.tip_noprotectedmoney) ,context , new TDialogUtil.onDialogClickListener() {
                   @Override
                   public void clickOk() {
                   }
               });
           }
       }else{
           TDialogUtil tDialogUtil = new TDialogUtil(this);
           tDialogUtil.showTipDialog("", getResources().getString(R.string.tip_notcanseephone)
                   ,"取消","拨打电话" , new DialogInterface.OnClickListener() {
               @Override
               public void onClick(DialogInterface dialog, int which) {
                   ToolUtil.call(TAppointcommentDetailActivity.this, "4000-000-000");
               }
           });
       }
    }


    private void getPhoneInfoFromNet(){          //解锁联系方式
        // The progress dialog is shown with the back key disabled, so the user waits for the
        // unlock request. Every callback dismisses it.
        showProgressDialog("请稍后",false);
        TUserApi.seeUserPhoneEvent("" + UserManager.getInstance().getUserId(), "" + appointment.getId(), new TResponseListener<TSeePhoneResult>() {
            @Override
            public void onResponse(TBaseResult<TSeePhoneResult> response) {
                dismissDialog();
                // The broadcast with action "seephone" carries the appointment id for any
                // registered receiver. The reload that follows re-renders the record, so the
                // updated isSee can reveal the contact.
                Intent intent = new Intent("seephone");
                intent.putExtra("id", appointment.getId());
                sendBroadcast(intent);
                loadAppointcomment();
            }

            @Override
            public void onErrorResponse(TErrorEntity entity) {
                dismissDialog();
            }

            @Override
            public void onFinalizeResponse() {
                dismissDialog();
            }
        });
    }

    public void showPhoneInfo(){        //显示联系方式
        try {
            // The AES key is the first 16 characters of the session token. A shorter token makes
            // substring throw. That exception, and any decryption failure, is caught, and the rows
            // are still made visible with whatever text they had.
            String mobile = AESUtils.Decrypt(appointment.getMobile(), UserManager.getInstance().getToken().substring(0, 16));
            userPhone.setLeftTxt("业主手机：" + (mobile == null ? "暂无" : mobile));
            // The null check is applied to the encrypted QQ value. A null from decrypting the
            // mobile also falls back to the placeholder.
            userQq.setLeftTxt("业主QQ：" + (appointment.getQq() == null ? "暂无": AESUtils.Decrypt(appointment.getQq(), UserManager.getInstance().getToken().substring(0, 16))));
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        userQq.setVisibility(View.VISIBLE);
        userPhone.setVisibility(View.VISIBLE);
        // The revealed rows are disabled, so they do not react to taps.
        userPhone.setEnabled(false);
        userQq.setEnabled(false);
        btnSeeUserPhone.setVisibility(View.GONE);
    }


    public void  loadAppointcomment(){
        // Only the first call, while appointmentId is still empty, shows the cancelable loading
        // dialog and reads the extra. Later reloads, such as the one after an unlock, fetch
        // silently. A missing extra leaves the id empty, so the next call repeats this step.
        if(TextUtils.isEmpty(appointmentId)){
            showProgressDialog("正在加载中",true);
            appointmentId = getIntent().getStringExtra("id");
        }
        TUserApi.getAppointmentDetail(UserManager.getInstance().getUserId(), appointmentId, this);
    }

    public void showProgressDialog(String message,boolean enableBack){
        if(progressDialog==null){
            progressDialog=new ProgressDialog(this);
        }

        // Touching outside never cancels the dialog. The back key is kept disabled until show()
        // returns and is then set to enableBack.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(message);
        progressDialog.show();
        progressDialog.setCancelable(enableBack);
    }

    public void dismissDialog(){
        // progressDialog must already exist here. loadAppointcomment creates it before the first
        // request is sent.
        if(context!=null){
            progressDialog.dismiss();
        }
    }
}
