/*
 * Keeps the share arguments across a QQ login so that QzoneShare can repeat the share afterwards.
 * onStart raises the owner's retryCount, which limits repeated logins; onSuccess ignores the token
 * map and re-enters shareToQzone, which reloads the stored session itself. Errors and failures end
 * the flow without reaching the callback.
 */
package com.lorvelia.social.share;

import com.lorvelia.social.Login.LoginCallback;

import java.util.Map;

class QzoneListener implements  LoginCallback {
    final QzoneShare owner;
    final String title;
    final String summary;
    final String imageUrl;
    final String targetUrl;
    final ShareCallback callback;
    QzoneListener(QzoneShare owner, String title, String summary, String imageUrl,String targetUrl ,ShareCallback callback){
        this.owner = owner;
        this.title = title;
        this.summary = summary;
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        owner.retryCount++;
    }

    @Override
    public void onSuccess(Map<String, String> accessToken) {
        owner.shareToQzone(title, summary, imageUrl, targetUrl, callback);
    }



    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onCancel() {

    }
}
