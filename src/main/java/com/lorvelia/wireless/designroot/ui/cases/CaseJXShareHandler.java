/*
 * Builds share payloads for a selected case from the activity's mCaseJXDetail, matching the normal
 * case handler field for field, and copies the share URL to the clipboard. Every getter reads the
 * detail at call time into a new ShareContent, so mCaseJXDetail must be set before any call.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lorvelia.social.share.ShareContent;
import com.lorvelia.wireless.designroot.ui.discover.ShareDataProvider;

/**
 * 精选分享管理器
 */

class CaseJXShareHandler implements ShareDataProvider {

    final TCaseJXDetailActivity activity;

    CaseJXShareHandler(TCaseJXDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ShareContent getPersonalShareInfo() {
        ShareContent content = new ShareContent();
        content.setTitle(activity.mCaseJXDetail.getName());
        content.setSummary(activity.mCaseJXDetail.getComment());
        content.setImageUrl(activity.mCaseJXDetail.getImgUrl());
        content.setTargetUrl(activity.mCaseJXDetail.getShareUrl());
        return content;
    }

    /**
     * The summary holds the share URL instead of the case comment, and the image and target match
     * the personal version.
     */
    @Override
    public ShareContent getShortShareInfo() {
        ShareContent content = new ShareContent();
        content.setTitle(activity.mCaseJXDetail.getName());
        content.setSummary(activity.mCaseJXDetail.getShareUrl());
        content.setImageUrl(activity.mCaseJXDetail.getImgUrl());
        content.setTargetUrl(activity.mCaseJXDetail.getShareUrl());
        return content;
    }

    @Override
    public ShareContent getHashtagShareInfo() {
        ShareContent content = new ShareContent();
        content.setTitle("新浪分享");
        content.setSummary("推荐#示例应用#设计案例：" + activity.mCaseJXDetail.getName() + "，你也来看看吧~");
        content.setTargetUrl(activity.mCaseJXDetail.getShareUrl());
        // Logs the raw image URL at verbose level before the empty check, so a null URL appears in
        // the log as the text null.
        Log.v("dev","=========mCaseJXDetail.getImgUrl()=========="+activity.mCaseJXDetail.getImgUrl());
        // A null or empty URL switches to the fixed default image. Any other value is passed
        // through as is.
        if (TextUtils.isEmpty(activity.mCaseJXDetail.getImgUrl())) {
            content.setImageUrl("http://img.example/share_default.png");
        } else {
            content.setImageUrl(activity.mCaseJXDetail.getImgUrl());
        }
        return content;
    }

    @Override
    public void copyLink() {
        ClipboardManager cmb = (ClipboardManager) activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null, so only the URL text goes to the clipboard, then a toast
        // confirms it.
        cmb.setPrimaryClip(ClipData.newPlainText(null, activity.mCaseJXDetail.getShareUrl()));
        activity.showToast("链接已复制");
    }

}
