/*
 * Receives the outcome of a Qzone share and uses the owner's activity for user feedback.
 */
package com.lorvelia.social.share;

import android.util.Log;
import android.widget.Toast;

class QzoneUiListener implements com.tencent.tauth.IUiListener {
    final QzoneShare owner;
    QzoneUiListener(QzoneShare owner){
        this.owner = owner;
    }

    @Override
    public void onComplete(Object object) {
        Log.i("osme","osme:onComplete");
    }

    @Override
    public void onError(com.tencent.tauth.UiError dialogError) {

        // When the error's a equals -6, a toast asks the user to install the latest QQ client; the
        // null check guards only the toast, and every error is still logged.
        if(dialogError.errorCode == -6 && owner.activity != null) {
            Toast.makeText(owner.activity,"请下载安装最新版qq客户端",Toast.LENGTH_LONG).show();
        }
        Log.i("osme","osme:"+dialogError.errorDetail+" "+dialogError.errorMessage+" "+dialogError.errorCode);
    }

    @Override
    public void onCancel() {
        Log.i("osme","osme:取消分享");
    }
}
