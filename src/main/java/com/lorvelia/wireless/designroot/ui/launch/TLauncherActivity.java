/*
 * Decides what the launch screen shows before moving on to the guide or the main screen. On resume
 * it queues a fallback message that starts the app after one second. Meanwhile it requests the
 * launch ad and caches it; if the request fails or returns nothing, it uses the cached copy while
 * that copy is still valid. If the screen is in the foreground and the ad is effective, it shows
 * the image and a per-second countdown driven by the same handler. Whichever path wins calls
 * start(), which picks the next activity, replays any push payload the launch intent carried, and
 * finishes.
 */
package com.lorvelia.wireless.designroot.ui.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.lorvelia.design.netsdk.api.TAdApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.ad.TAd;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.push.MessageReceiver;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;
import com.lorvelia.wireless.designroot.utils.TSPUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页面
 */
public class TLauncherActivity extends TBaseActivity implements View.OnClickListener {

    private ImageView mIvAdContainer;
    private TextView mTvCountDown;
    private boolean mIsForeground;//是否处于前台
    private TAd mAdData;
    private boolean mStartNormally;//不显示广告正常启动
    private static final int MSG_START_NORMALLY = 0x100;
    private boolean mStopCountDown;
    private boolean mCountingDown;//广告倒计时是否已开始

    private static final String LAST_AD = "last_ad";

    /**
     * Countdown messages carry the remaining seconds in what: duration "3" shows 3s, then 2s, then
     * 1s, and message 0 calls start() three seconds after the countdown began. Once mStartNormally
     * is set every later message is dropped, and a click sets mStopCountDown so the countdown
     * neither ticks nor starts again.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mStartNormally) {
                return;
            }
            if (!mStopCountDown && msg.what >= 1 && msg.what != MSG_START_NORMALLY) {
                mTvCountDown.setText(msg.what + "s");
                mHandler.sendEmptyMessageDelayed(msg.what - 1, 1000);
            } else if (!mStopCountDown && msg.what == 0) {
                start();
            } else if ((mAdData == null || !mAdData.isEffect() || !mCountingDown) && msg.what == MSG_START_NORMALLY) {
                mStartNormally = true;
                start();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.hide();
        setContentView(R.layout.activity_launcher);
    }

    @Override
    public void initView() {
        mIvAdContainer = (ImageView) findView(R.id.iv_ad_container);
        mTvCountDown = (TextView) findView(R.id.tv_count_down);
    }

    @Override
    public void initData() {
        TAdApi.getLaunchAd(new TSimpleResponse<TAd>() {
            @Override
            public void onResponse(TBaseResult<TAd> response) {
                mAdData = response.getData();
                // A fresh ad is cached before display so the next launch can use it if the request
                // fails.
                if (mAdData != null) {
                    saveAd();
                    displayAd();
                } else {
                    getLocalAd();
                }

            }

            @Override
            public void onErrorResponse(TErrorEntity error) {
                getLocalAd();
            }
        });
    }

    // 查询本地是否有广告数据, 如果有并且在有效期内,就显示广告
    private void getLocalAd() {
        String jsonStr = TSPUtil.getString(LAST_AD);
        if (!TextUtils.isEmpty(jsonStr)) {
            Gson gson = new Gson();
            TAd lastAd = gson.fromJson(jsonStr, TAd.class);
            // Both sides are compared after these divisions: for endTime "125" the left side is
            // 12, and a clock of 119000 ms gives 11, so the cached ad is still shown.
            long currentTime = System.currentTimeMillis() / 10000;
            if (Integer.parseInt(lastAd.getEndTime()) / 10 > currentTime) {
                mAdData = lastAd;
                displayAd();
            }
        }
    }

    // 本地保存Ad数据
    private void saveAd() {
        String jsonStr = TSPUtil.getString(LAST_AD);
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(jsonStr)) {
            TAd lastAd = gson.fromJson(jsonStr, TAd.class);
            // 两次的id相同并且是否有效相等时不做任何事；其余情况则保存新的广告
            if (!lastAd.getId().equals(mAdData.getId()) || lastAd.isEffect() != mAdData.isEffect()) {
                TSPUtil.putString(LAST_AD, gson.toJson(mAdData));

            }

        } else {
            TSPUtil.putString(LAST_AD, gson.toJson(mAdData));
        }
    }

    private void startNormally() {
        // Called on every resume, but once the fallback has fired no further message is queued.
        if (!mStartNormally) {
            mHandler.sendEmptyMessageDelayed(MSG_START_NORMALLY, 1000);
        }

    }

    // 处于前台并且广告有效时显示广告
    private void displayAd() {
        // An ad that arrives after onStop, or that is not effective, is not shown, leaving the
        // fallback message to start the app.
        if (mIsForeground && mAdData.isEffect()) {
            loadAdImage();
            countDown();
        }
    }

    // 倒计时
    private void countDown() {
        // A duration below 1 shows no countdown and leaves mCountingDown false, so the fallback
        // message still starts the app; Integer.parseInt throws if the duration is not a number.
        if (Integer.parseInt(mAdData.getDuration()) >= 1) {
            mCountingDown = true;
            mTvCountDown.setVisibility(View.VISIBLE);
            mTvCountDown.setText(mAdData.getDuration() + "s");
            mHandler.sendEmptyMessageDelayed(Integer.parseInt(mAdData.getDuration()) - 1, 1000);
        }
    }

    // 加载广告图片
    private void loadAdImage() {
        imageLoader.displayImage(mAdData.getImgUrl(), mIvAdContainer);
        // Only ads with a link are made clickable.
        if (mAdData.isUrl()) {
            mIvAdContainer.setOnClickListener(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsForeground = true;
        startNormally();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsForeground = false;
    }

    // 点击广告页面
    @Override
    public void onClick(View v) {
        // Stopping the countdown first keeps a later countdown message from calling start() again.
        // start() finishes this screen, then the web page opens above the next one and the click
        // is reported.
        mStopCountDown = true;
        start();
        TWebActivity.StartActivity(this, mAdData.getJumpUrl(), null);
        TAdApi.adClick(mAdData.getId(), null);

    }

    public void start() {
        // A stored ACTION_NUM of 0, or none at all, sends the user to the guide; the push payload
        // is only handled on the main-screen path.
        if (TSPUtil.getInt("ACTION_NUM", 0) == 0) {//跳转到APP引导页面
            startActivity(new Intent(this, TGuideActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {//跳转到主页
            startActivity(new Intent(this, TMainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // 处理启动时带入的推送
            Bundle bundle = getIntent().getBundleExtra("push");
            if (bundle != null) {
                try {
                    JSONObject jo = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // The payload's numeric type, turned into a string, selects the handler; JSON
                    // errors are only logged, so the main screen still opens.
                    MessageReceiver.pushTypeHandlers.get(jo.getInt("type") + "").handle(new JSONObject(bundle.getString("cn.jpush.android.EXTRA")), context);
                    //以下推送打开统计
                    JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        // Runs on both paths so the launch screen does not stay in the back stack.
        finish();
    }

}
