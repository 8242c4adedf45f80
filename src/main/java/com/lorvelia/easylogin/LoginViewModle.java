/*
 * Forwards a login token to LoginRepository.quickLogin, building a new repository on each call and
 * receiving a String response through a ReqCallback.
 */
package com.lorvelia.easylogin;

import com.lorvelia.easylogin.repository.LoginRepository;
import com.lorvelia.supreme.sdk.net.callback.ReqCallback;

public class LoginViewModle {

    public void login(String token){


        new LoginRepository().quickLogin(token, new ReqCallback<String>() {
            @Override
            public void onError(com.lorvelia.supreme.sdk.net.Error e) {

            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }
}
