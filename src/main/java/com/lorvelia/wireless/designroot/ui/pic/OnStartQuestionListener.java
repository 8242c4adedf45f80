/*
 * Callback registered on the detail activity to open the question screen; AskLoginCallback
 * implements it.
 */
package com.lorvelia.wireless.designroot.ui.pic;

public interface OnStartQuestionListener {
    /**
     * 跳转到提问界面
     */
    void onStartQuestion();
}
