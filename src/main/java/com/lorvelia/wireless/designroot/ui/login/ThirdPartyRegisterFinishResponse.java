/*
 * Handles the reply to the final registration request in RegisterActivity. On success it puts the
 * mobile number and the trimmed password into the activity's intent, sets that intent as the
 * result and finishes the activity. On failure the activity stays open and shows the server's
 * error message.
 */
package com.lorvelia.wireless.designroot.ui.login;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.user.ThirdLoginInf;
import com.lorvelia.wireless.designroot.utils.S;

class ThirdPartyRegisterFinishResponse extends TSimpleResponse<ThirdLoginInf> {
    final RegisterActivity registerActivity;

    ThirdPartyRegisterFinishResponse(RegisterActivity registerActivity) {
        this.registerActivity = registerActivity;
    }

    @Override
    public void onResponse(TBaseResult<ThirdLoginInf> response) {
        ThirdLoginInf data = response.getData();
        registerActivity.showToast("注册成功");
        // The mobile number comes from the request map the activity built, not from the response
        // data.
        registerActivity.intent.putExtra("userName", registerActivity.map.get("mobile"));
        // The password is read from the input field when the response arrives, so any edit made
        // while the request was running is what gets returned.
        registerActivity.intent.putExtra("passWord", registerActivity.password.getText().toString().trim());
        // The result code is set before finish() so the calling screen receives the intent.
        registerActivity.setResult(0, registerActivity.intent);
        S.print("注册成功信息 " + data.toString());
        registerActivity.finish();
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        S.print("注册失败信息 " + error.toString());
        registerActivity.showToast(error.getErrorMsg());
    }
}
