/*
 * Sends a quick-login request: posts the given login token, together with a fixed app name, to a
 * fixed user endpoint through the shared TSDK HTTP engine. The request is queued, and its
 * response, typed as a String, is handed to the caller's ReqCallback when it completes.
 */
package com.lorvelia.easylogin.repository;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.supreme.sdk.net.PostMediaType;
import com.lorvelia.supreme.sdk.net.TSDKHttpEngine;
import com.lorvelia.supreme.sdk.net.callback.ReqCallback;
import com.lorvelia.supreme.sdk.net.to8tosupport.java.TCommonJavaC2PostRequest;

import java.util.HashMap;
import java.util.Map;

public class LoginRepository {

    public void quickLogin(String token, ReqCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("loginToken", token);
        params.put("appName", "t8t-app");
        TCommonJavaC2PostRequest request =
                new TCommonJavaC2PostRequest<String>("/user/aurora/regOrLogin_1625022826898", params, new TypeToken<String>() {
                }.getType()) {
                    // Makes the engine send the params map as a JSON body.
                    @Override
                    public PostMediaType getPostMediaType() {
                        return PostMediaType.JSON;
                    }
                };
        TSDKHttpEngine.with().add(request, callback).queue();
    }
}
