/*
 * Handles the reply to the request that sends a registration SMS code. On success it sets the
 * "(2/3)" title and moves the pager to page index 1. On a server refusal it reports that the
 * phone number is already registered, on any other failure that sending the code failed.
 */
package com.lorvelia.wireless.designroot.ui.login;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.wireless.designroot.utils.S;

class SendRegisterCodeResponse extends TSimpleResponse<String> {
    final RegisterActivity registerActivity;

    SendRegisterCodeResponse(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onResponse(TBaseResult<String> response) {
        // "0".equals(...) cannot throw if registerid is null, and null falls through to the
        // designer title.
        if ("0".equals(registerActivity.registerid)) {
            registerActivity.actionBar.setTitle("业主注册(2/3)");
        } else {
            registerActivity.actionBar.setTitle("设计师注册(2/3)");
        }
        registerActivity.viewpager.setCurrentItem(1, false);
        S.print("验证码为 " + response.getData());
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        // A server refusal (non-zero error code) means the number is registered; other failures
        // (network) show a general "sending failed" message. The real error goes to S.print.
        registerActivity.showToast(error.getErrorCode() != 0 ? "该手机号已经注册过了!" : "发送验证码失败,请稍后重试");
        S.print("发送验证码失败" + error.toString());
    }
}
