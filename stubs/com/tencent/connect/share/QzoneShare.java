// Stand-in for the QQ open SDK's QzoneShare (com.tencent.connect.share), not served here.
// QQ is never installed here: a share answers with UiError -6, as the SDK does.
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QzoneShare {
    public QzoneShare(Context context, QQToken token) {
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(-6, "请先安装QQ客户端", null));
    }
}
