/*
 * A text view that counts down once per second and shows the time left as HH:MM:SS. The order
 * attached through setData is handed to the finish listener when the time runs out. startCountdown
 * cancels any running timer first, so only one timer drives the text. remainingTime follows the
 * most recent tick.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.order.TOrderList;

/**
 * 倒计时控件
 */
public class TCountdownView extends TextView {

    private TickTimer countdownTimer;

    /**
     * Stays null unless setData was called, and is passed to the listener as it is.
     */
    TOrderList order; //倒计时结束时回传给监听

    // == 剩余时间(毫秒) ==
    long remainingTime;

    public void setData(TOrderList order) {
        this.order = order;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    public TCountdownView(Context context) {
        this(context, null);
    }

    public TCountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCountdownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void startCountdown(long time) {
        cancelCountdown();
        countdownTimer = new TickTimer(time);
        countdownTimer.start();
    }

    /**
     * 取消倒计时
     */
    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    class TickTimer extends CountDownTimer {

        public TickTimer(long millisInFuture) {
            // Ticks once every 1000 ms.
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            remainingTime = millisUntilFinished;
            setText(formatTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            if (finishListener != null) {
                finishListener.onFinish(order);
            }
        }
    }

    public static String formatTime(long timeInMills) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Time is cut down to whole seconds, so 999 ms counts as zero. Example: 3725000 ms is 3725
        // s, which gives hour 1, minute 2, second 5, and the result "01:02:05".
        int totalTimeSecond = (int) (timeInMills / 1000);
        if (totalTimeSecond <= 0) {
            timeStr = "00:00:00";
        } else {
            // Hours are not wrapped at 24, and 100 hours or more print three or more digits.
            hour = totalTimeSecond / 3600;
            minute = (totalTimeSecond - hour * 3600) / 60;
            second = (totalTimeSecond - hour * 3600 - minute * 60);
            if (hour < 10) {
                timeStr = "0" + hour;
            } else {
                timeStr = "" + hour;
            }
            if (minute < 10) {
                timeStr += ":" + "0" + minute;
            } else {
                timeStr += ":" + minute;
            }
            if (second < 10) {
                timeStr += ":" + "0" + second;
            } else {
                timeStr += ":" + second;
            }
        }
        return timeStr;
    }

    //== 定义监听 ==
    public interface OnFinishListener {
        void onFinish(TOrderList data);
    }

    OnFinishListener finishListener;

    public void setOnFinishListener(OnFinishListener listener) {
        this.finishListener = listener;
    }
}
