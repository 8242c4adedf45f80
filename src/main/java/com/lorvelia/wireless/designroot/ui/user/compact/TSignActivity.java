/*
 * Runs the contract-signing screen: the user draws in TSignView, the confirm text becomes tappable
 * once a stroke exists, and tapping it saves the signature image and opens an SMS-code dialog. In
 * the dialog, the send control asks the server for a code and starts a 60-second cooldown on
 * success. Entering six characters unlocks the commit button, whose server check leads to doSign,
 * which uploads the contract code and the image path. A successful sign opens
 * TSignCompleteActivity with request code 200, and when that returns RESULT_OK this screen
 * finishes with RESULT_OK too. mProgressDialog is shared by all three network calls, shown before
 * each and dismissed in their callbacks.
 */
package com.lorvelia.wireless.designroot.ui.user.compact;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TCompactApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TCompactDetail;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.manager.SessionManager;
import com.lorvelia.wireless.designroot.ui.user.compact.view.TSignView;
import com.lorvelia.wireless.designroot.utils.AESUtils;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

/**
 * 电子信息签署
 */
public class TSignActivity extends TBaseActivity implements View.OnClickListener, TSignView.OnSignListener {
    /**
     * 合同编号
     */
    private String mCode;
    /**
     * 手机号
     */
    private String mPhone;
    /**
     * Phone value in the form the caller passed it; it is sent unchanged with both SMS requests,
     * and the result of decrypting it fills mPhone.
     */
    private String mPhonecode;
    /**
     * all views
     */
    private TSignView mSignView;
    private TextView mTxtConfirm;
    private TextView mTxtSms;
    /**
     * Created on the first showDialog call and reused afterwards; its content view is rebuilt each
     * time it is shown again.
     */
    private Dialog mDialog;
    /**
     * img file path after saved
     */
    private String mImgFilePath;
    /**
     * countDownTimer
     */
    private CountDownTimer countDownTimer = null;
    /**
     * Mirrors whether mTxtConfirm is enabled, so buttonUnClick and buttonCanClick only touch the
     * view when the state actually flips; starting at true lets the first buttonUnClick in
     * initView take effect.
     */
    private boolean canClick = true;

    private ProgressDialog mProgressDialog;

    /**
     * The caller gets the result in its onActivityResult under requestCode, and it is RESULT_OK
     * only after signing completes.
     */
    public static void startActivity(Activity activity, String code,String phonecode, int requestCode) {
        Intent intent = new Intent(activity, TSignActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("phonecode",phonecode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_sign);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        if (actionBar != null) actionBar.hide();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("加载中...");
        mCode = getIntent().getStringExtra("code");
        mPhonecode = getIntent().getStringExtra("phonecode");
        try {
            // The key is the first 16 characters of the session token; any exception is only
            // printed, which leaves mPhone null, and the dialog then skips the masked-number tip.
            mPhone = AESUtils.Decrypt(mPhonecode,SessionManager.getInstance().getToken().substring(0,16));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSignView = (TSignView) findViewById(R.id.sign_view);
        mTxtConfirm = (TextView) findViewById(R.id.txt_confirm);
        mTxtConfirm.setOnClickListener(this);
        findViewById(R.id.txt_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignView.clear();
            }
        });
        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Confirm starts disabled and greyed; the onStartSign and onReset callbacks registered
        // below re-enable it when strokes are drawn and disable it on clear.
        buttonUnClick();
        mSignView.setOnStartSignListener(this);
    }

    private void buttonUnClick() {
        if (canClick) {
            canClick = false;
            mTxtConfirm.setClickable(false);
            mTxtConfirm.setTextColor(0xff999999);
        }
    }

    private void buttonCanClick() {
        if (!canClick) {
            canClick = true;
            mTxtConfirm.setClickable(true);
            mTxtConfirm.setTextColor(0xff34C083);
        }
    }

    /**
     * 展示短信验证码Dialog
     */
    public void showDialog() {
        if(mDialog == null){
            mDialog = new Dialog(this);
        }
        // While the dialog is open, another confirm tap does nothing here; each new showing sets
        // the layout again, so the input, buttons and listeners are fresh and earlier text is
        // gone.
        if (!mDialog.isShowing()) {
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.share_dialog_anim);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setContentView(R.layout.compact_sign_msg_dialog);
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            final Button confirmButton = ((Button) window.findViewById(R.id.btn_commit));
            final EditText text = ((EditText) window.findViewById(R.id.edit_sms));
            text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The commit button is clickable only at exactly six characters, so typing a
                    // seventh disables it again.
                    if(s.length() == 6){
                        confirmButton.setBackground(getResources().getDrawable(R.drawable.sign_button_selector_send_confirm_on));
                        confirmButton.setClickable(true);
                    }else{
                        confirmButton.setBackground(getResources().getDrawable(R.drawable.sign_button_selector_send_confirm));
                        confirmButton.setClickable(false);
                    }
                }
            });
            window.findViewById(R.id.layout_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            mTxtSms = (TextView) window.findViewById(R.id.txt_get_sms);
            mTxtSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProgressDialog.show();
                    // Error code 0 starts the countdown on this same view; any other code resets
                    // it to the send state and toasts the server message if there is one, while a
                    // network error only toasts.
                    TCompactApi.signGetSms(SessionManager.getInstance().getUserId(), mPhonecode, new TResponseListener() {
                        @Override
                        public void onResponse(TBaseResult response) {
                            mProgressDialog.dismiss();
                            if (response.getErrorCode() == 0) {
                                startCountDown(mTxtSms);
                            } else {
                                finishCountDown(mTxtSms);
                                if (response.getErrorMsg() != null) {
                                    ToastUtils.show(response.getErrorMsg());
                                }
                            }
                        }

                        @Override
                        public void onErrorResponse(TErrorEntity error) {
                            mProgressDialog.dismiss();
                            ToastUtils.show(error.getErrorMsg());
                        }

                        @Override
                        public void onFinalizeResponse() {

                        }
                    });
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mProgressDialog.show();
                    // Sends the trimmed input; only error code 0 moves on to doSign, which shows
                    // the progress dialog again.
                    TCompactApi.signCheckSms(SessionManager.getInstance().getUserId(), mPhonecode,text.getText().toString().trim(), new TResponseListener() {
                        @Override
                        public void onResponse(TBaseResult response) {
                            mProgressDialog.dismiss();
                            if (response.getErrorCode() == 0) {
                                doSign();
                            } else {
                                if (response.getErrorMsg() != null) {
                                    ToastUtils.show(response.getErrorMsg());
                                }
                            }
                        }

                        @Override
                        public void onErrorResponse(TErrorEntity error) {
                            Log.e("sign>>>","onErrorResponse: ");
                            mProgressDialog.dismiss();
                            ToastUtils.show(error.getErrorMsg());
                        }

                        @Override
                        public void onFinalizeResponse() {

                        }
                    });
                }
            });
            // setOnClickListener above makes the button clickable, so this turns it back off until
            // the watcher sees six characters.
            confirmButton.setClickable(false);
            TextView mTxtPhone = (TextView)window.findViewById(R.id.txt_show_tip);
            if (mPhone != null){
                // Keeps the first three characters and characters 8–11, e.g. "13812345678" is
                // shown as "138****5678".
                mTxtPhone.setText("短信验证码将会发送到"+mPhone.substring(0,3)+"****"+mPhone.substring(7,11)+"的手机上");
            }

        }
    }

    /**
     * 开始签约请求
     */
    private void doSign() {
        mProgressDialog.show();
        // Success is judged by the data's result field being "1", not by the error code; the SMS
        // dialog closes and the completion page opens 500 ms later with request code 200, the code
        // onActivityResult checks for.
        TCompactApi.doSign(SessionManager.getInstance().getUserId(), mCode, mImgFilePath, new TResponseListener<TCompactDetail>() {
            @Override
            public void onResponse(TBaseResult<TCompactDetail> response) {
                mProgressDialog.dismiss();
                if ("1".equals(response.getData().getResult())) {
                    mDialog.dismiss();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            TSignCompleteActivity.startActivity(TSignActivity.this, 200);
                        }
                    }, 500);
                } else {
                    if (response.getErrorMsg() != null) {
                        ToastUtils.show(response.getErrorMsg());
                    }
                }
            }

            @Override
            public void onErrorResponse(TErrorEntity error) {
                mProgressDialog.dismiss();
                ToastUtils.show(error.getErrorMsg());
            }

            @Override
            public void onFinalizeResponse() {

            }
        });
    }


    // 确认按钮事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_confirm:
                //保存签名，失败时不继续
                mImgFilePath = mSignView.saveSignature();
                // saveSignature returns empty when nothing was drawn, when external storage is not
                // mounted, or when writing fails, so the SMS dialog only opens once a file path
                // exists.
                if (TextUtils.isEmpty(mImgFilePath)) {
                    return;
                }
                //发送验证码展示框
                showDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartSign() {
        buttonCanClick();
    }

    @Override
    public void onReset() {
        buttonUnClick();
    }

    /**
     * 开始倒计时
     *
     * @param textView textView
     */
    public void startCountDown(final TextView textView) {
        // The format string receives the seconds left; the label shows 59 right away, before the
        // first tick.
        final String countText = getResources().getString(R.string.number_send_verify_code);
        textView.setBackgroundResource(R.drawable.sign_button_selector_send_sms_off);
        textView.setTextColor(getResources().getColor(R.color.main_color_3));
        textView.setText(String.format(countText, 59));
        textView.setEnabled(false);
        // Stops any timer already running before a new one replaces it, so two timers never write
        // to the same view.
        cancel();
        // Runs for 60 seconds and ticks once per second; the send view stays disabled until
        // onFinish.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 59,400 ms left shows 59.
                textView.setText(String.format(countText, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                finishCountDown(textView);
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    /**
     * Only stops the timer; the field is set back to null in onFinish, not here.
     */
    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * 结束倒计时
     *
     * @param textView textView
     */
    public void finishCountDown(TextView textView) {
        textView.setText(R.string.send_verify_code);
        textView.setEnabled(true);
        textView.setBackgroundResource(R.drawable.sign_button_selector_send_sms);
        textView.setTextColor(getResources().getColor(R.color.main_red_color));
        // Because this also cancels the timer, a failed send resets the view even while a
        // countdown is running.
        cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //签约完成页以200返回RESULT_OK时，延时关闭当前页并返回RESULT_OK
        if (requestCode == 200 && resultCode == RESULT_OK) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setResult(RESULT_OK);
                    finish();
                }
            }, 600);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so its callbacks no longer update views once the activity is destroyed.
        cancel();
        super.onDestroy();
    }
}
