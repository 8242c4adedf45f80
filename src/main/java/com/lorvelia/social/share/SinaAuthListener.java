/*
 * Holds the share arguments during a Sina login and, on success, calls shareToSina again with
 * them. The token map is not used, because shareToSina reloads the stored token itself. onStart,
 * onError and onFailure do nothing, so a failed login leaves the share unsent and the callback
 * untouched.
 */
package com.lorvelia.social.share;

import com.lorvelia.social.Login.LoginCallback;

import java.util.Map;

class SinaAuthListener implements  LoginCallback {
    final SinaShare owner;
    final String title;
    final String summary;
    final String imageUrl;
    final String targetUrl;
    final ShareCallback callback;
    SinaAuthListener(SinaShare owner, String title, String summary, String imageUrl,String targetUrl ,ShareCallback callback){
        this.owner = owner;
        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Map<String, String> accessToken) {
        owner.shareToSina(title, summary, imageUrl, targetUrl, callback);
    }



    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onCancel() {

    }
}
