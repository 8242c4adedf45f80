/*
 * Receives the outcome of a Qzone share and uses the owner's activity for user feedback.
 */
package com.lorvelia.social.share;

import android.util.Log;
import android.widget.Toast;

class QzoneUiListener implements com.tencent.tauth.b {
    final QzoneShare owner;
    QzoneUiListener(QzoneShare owner){
        this.owner = owner;
    }

    @Override
    public void a(Object object) {
        Log.i("osme","osme:onComplete");
    }

    @Override
    public void a(com.tencent.tauth.d dialogError) {

        // When the error's a equals -6, a toast asks the user to install the latest QQ client; the
        // null check guards only the toast, and every error is still logged.
        if(dialogError.a == -6 && owner.activity != null) {
            Toast.makeText(owner.activity,"请下载安装最新版qq客户端",Toast.LENGTH_LONG).show();
        }
        Log.i("osme","osme:"+dialogError.c+" "+dialogError.b+" "+dialogError.a);
    }

    @Override
    public void a() {
        Log.i("osme","osme:取消分享");
    }
}
