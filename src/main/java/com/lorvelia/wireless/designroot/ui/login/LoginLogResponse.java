/*
 * Receives the reply to the login-log write started by writeLoginLog. Only success is handled, by
 * printing a message; nothing from the response is read, and the stored activity is not used.
 */
package com.lorvelia.wireless.designroot.ui.login;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.wireless.designroot.utils.S;

class LoginLogResponse extends TSimpleResponse {
    final TLoginActivity loginActivity;

    LoginLogResponse(TLoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onResponse(TBaseResult response) {
        S.print("写入日志成功...");
    }

}
