/*
 * Builds share payloads for a case from the detail activity's mCaseDetail, and can copy its share
 * URL to the clipboard. Each getter reads the detail at call time into a new ShareContent, so
 * later edits appear on the next call. mCaseDetail must be loaded before any method is called.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.lorvelia.social.share.ShareContent;
import com.lorvelia.wireless.designroot.ui.discover.ShareDataProvider;

class CaseShareHandler implements ShareDataProvider {

    final TCaseDetailActivity activity;

    CaseShareHandler(TCaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ShareContent getPersonalShareInfo() {
        ShareContent content = new ShareContent();
        content.setTitle(activity.mCaseDetail.getName());
        content.setSummary(activity.mCaseDetail.getComment());
        content.setImageUrl(activity.mCaseDetail.getImgUrl());
        content.setTargetUrl(activity.mCaseDetail.getShareUrl());
        return content;
    }

    /**
     * Same as the personal version, except the summary holds the share URL instead of the case
     * comment.
     */
    @Override
    public ShareContent getShortShareInfo() {
        ShareContent content = new ShareContent();
        content.setTitle(activity.mCaseDetail.getName());
        content.setSummary(activity.mCaseDetail.getShareUrl());
        content.setImageUrl(activity.mCaseDetail.getImgUrl());
        content.setTargetUrl(activity.mCaseDetail.getShareUrl());
        return content;
    }

    /**
     * Only this variant swaps in a fixed default image when the case image URL is null or empty.
     * The other two pass the URL through unchanged, even when it is empty.
     */
    @Override
    public ShareContent getHashtagShareInfo() {
        ShareContent content = new ShareContent();
        content.setTitle("新浪分享");
        content.setSummary("推荐#示例应用#设计案例：" + activity.mCaseDetail.getName() + "，你也来看看吧~");
        content.setTargetUrl(activity.mCaseDetail.getShareUrl());
        if (TextUtils.isEmpty(activity.mCaseDetail.getImgUrl())) {
            content.setImageUrl("http://img.example/share_default.png");
        } else {
            content.setImageUrl(activity.mCaseDetail.getImgUrl());
        }
        return content;
    }

    @Override
    public void copyLink() {
        ClipboardManager cmb = (ClipboardManager) activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null, so only the URL text is placed on the clipboard before the
        // toast.
        cmb.setPrimaryClip(ClipData.newPlainText(null, activity.mCaseDetail.getShareUrl()));
        activity.showToast("链接已复制");
    }

}
