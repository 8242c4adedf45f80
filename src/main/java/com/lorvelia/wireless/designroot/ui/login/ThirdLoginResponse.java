/*
 * Handles the server's reply to a third-party login attempt and picks the next step from
 * operation_id. A value of 1 starts third-party registration using fields from the original SDK
 * parameter map. A value of 2 stores the token, writes a login log and fetches the user. Any other
 * value does nothing after the dialog is closed, and an error shows a toast with the server
 * message.
 */
package com.lorvelia.wireless.designroot.ui.login;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.user.ThirdLoginInf;
import com.lorvelia.wireless.designroot.manager.UserManager;

import java.util.Map;

class ThirdLoginResponse extends TSimpleResponse<ThirdLoginInf> {
    final TLoginActivity loginActivity;
    /**
     * A raw Map holds the SDK result; each value is cast to String when read, so a value of
     * another type throws ClassCastException.
     */
    final Map params;
    final String loginType;

    ThirdLoginResponse(TLoginActivity loginActivity, Map params, String loginType) {
        this.loginActivity = loginActivity;
        this.params = params;
        this.loginType = loginType;
    }

    @Override
    public void onResponse(TBaseResult<ThirdLoginInf> response) {
        // The dialog is closed before the branch, so every outcome, including the do-nothing
        // default, leaves it hidden.
        loginActivity.progressDialog.dismiss();
        ThirdLoginInf thirdLoginInf = response.getData();
        switch (thirdLoginInf.operation_id) {
            case 1:
                // The openid, nick, headurl and unionid values come from the SDK result, not from
                // the server reply; any missing key becomes null.
                loginActivity.thirdregister((String) params.get("openid"), (String) params.get("nick"), (String) params.get("headurl"), (String) params.get("unionid"), loginType);
                break;
            case 2:
                UserManager.getInstance().setToken(thirdLoginInf.to8to_token);
                // loginType must not be null; "qq" logs with type 2, and every other type, such as
                // "weixin", logs with type 3.
                if (loginType.equals("qq")) {
                    loginActivity.writeLoginLog(thirdLoginInf.uid, thirdLoginInf.to8to_token, 2);
                } else {
                    loginActivity.writeLoginLog(thirdLoginInf.uid, thirdLoginInf.to8to_token, 3);
                }
                // The token is already stored when getUser runs, because setToken comes first in
                // this branch.
                loginActivity.getUser(thirdLoginInf.uid);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        loginActivity.progressDialog.dismiss();
        loginActivity.showToast("登录失败" + error.getErrorMsg());
    }
}
