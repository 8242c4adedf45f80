/*
 * The share sheet under the name the detail screens use: a SharePopup whose provider is handed in
 * through setShareListener, and which passes an activity result on to the Weibo login that a
 * hashtag share may have started.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lorvelia.social.share.WeiboShareHelper;

/**
 * 分享弹出框
 */
public class SharePopupWindow extends SharePopup {

    public SharePopupWindow(Context context) {
        super(context);
    }

    public void setShareListener(ShareDataProvider provider) {
        setProvider(provider);
    }

    public void setOnShareListener(ShareDataProvider provider) {
        setProvider(provider);
    }

    public void showPopup(View target) {
        show(target);
    }

    /**
     * 微博授权回调：只有微博分享发起过登录时才转交。
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        WeiboShareHelper helper = getShareHandler();
        if (helper != null && helper.getAuthHelper() != null) {
            helper.getAuthHelper().authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
