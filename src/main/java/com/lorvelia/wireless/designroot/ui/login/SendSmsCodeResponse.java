/*
 * Handles the reply to the request that sends a password-recovery SMS code. On success it sets the
 * "(2/3)" title, moves the pager to page index 1 and shows a hint with a masked copy of the phone
 * number. On failure it shows the server's error message.
 */
package com.lorvelia.wireless.designroot.ui.login;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.user.TRegisterYZM;
import com.lorvelia.wireless.designroot.utils.S;

class SendSmsCodeResponse extends TSimpleResponse<TRegisterYZM> {
    final RetrievePasswordActivity retrievePasswordActivity;
    final String phone;

    SendSmsCodeResponse(RetrievePasswordActivity retrievePasswordActivity, String phone) {
        this.retrievePasswordActivity = retrievePasswordActivity;
        this.phone = phone;
    }

    @Override
    public void onResponse(TBaseResult<TRegisterYZM> response) {
        // The returned code object is only passed to S.print; no field of it is used.
        TRegisterYZM registerYZMs = response.getData();
        retrievePasswordActivity.actionBar.setTitle("找回密码(2/3)");
        retrievePasswordActivity.viewpager.setCurrentItem(1, false);
        // Keeps the first three characters and everything from index 7 on, so "12345678901" shows
        // "123****8901". A phone string shorter than 7 characters makes substring throw
        // StringIndexOutOfBoundsException.
        retrievePasswordActivity.smshint.setText("验证码短信已发送至" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        S.print("验证码为" + registerYZMs.toString());
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        // The server message is shown unchanged; if it is null, the toast receives null.
        retrievePasswordActivity.showToast(error.getErrorMsg());
        S.print("获取验证码失败" + error.toString());
    }
}
