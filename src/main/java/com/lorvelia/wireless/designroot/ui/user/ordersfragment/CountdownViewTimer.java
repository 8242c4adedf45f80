/*
 * Drives a TCountdownView. It ticks every 1000 ms for the given total milliseconds, storing the
 * remaining time on the view and showing it formatted. When time runs out, it passes the view's
 * order to the finish listener, if one is set.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import android.os.CountDownTimer;

/**
 * <pre>
 *
 * 描述：倒计时监听
 * </pre>
 */
class CountdownViewTimer extends CountDownTimer {
    final TCountdownView countdownView;

    public CountdownViewTimer(TCountdownView countdownView, long time) {
        super(time, 1000L);
        this.countdownView = countdownView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        countdownView.remainingTime = millisUntilFinished;
        countdownView.setText(TCountdownView.formatTime(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        if (countdownView.finishListener != null) {
            countdownView.finishListener.onFinish(countdownView.order);
        }
    }
}
