/*
 * Handles the reply to the password-change request in RetrievePasswordActivity. On both success
 * and failure it shows a toast and finishes the activity, so the user has to start the flow again
 * after a failed attempt.
 */
package com.lorvelia.wireless.designroot.ui.login;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.user.TRegisterResult;

import java.util.List;

class ChangePasswordResponse extends TSimpleResponse<List<TRegisterResult>> {
    final RetrievePasswordActivity retrievePasswordActivity;

    ChangePasswordResponse(RetrievePasswordActivity retrievePasswordActivity) {
        this.retrievePasswordActivity = retrievePasswordActivity;
    }

    @Override
    public void onResponse(TBaseResult<List<TRegisterResult>> response) {
        // The returned list of TRegisterResult is not read; reaching this callback is enough to
        // count as success.
        retrievePasswordActivity.showToast("修改密码成功");
        retrievePasswordActivity.finish();
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        retrievePasswordActivity.showToast("修改密码失败,请重试");
        // The screen closes on failure as well, so anything the user typed is lost.
        retrievePasswordActivity.finish();
    }
}
