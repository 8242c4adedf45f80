/*
 * Builds share payloads for the question currently open in TAskDetailActivity, reading the title,
 * description and share URL from its mAskItem. Every variant uses the same fixed preview image and
 * the same target URL. They differ only in summary: the personal one uses the description, the
 * short one repeats the share URL, and the hashtag one has a fixed title and appends a hashtag
 * prompt to the question title. copyLink puts the share URL on the clipboard and confirms with a
 * toast.
 */
package com.lorvelia.wireless.designroot.ui.ask;

import android.content.ClipData;
import android.content.ClipboardManager;

import com.lorvelia.social.share.ShareContent;
import com.lorvelia.wireless.designroot.ui.discover.ShareDataProvider;

class ShareContentProvider implements ShareDataProvider {
    final TAskDetailActivity activity;

    ShareContentProvider(TAskDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public ShareContent getPersonalShareInfo() {
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(this.activity.mAskItem.getTitle());
        shareContent.setSummary(this.activity.mAskItem.getDesc());
        shareContent.setImageUrl("http://pic.share.example/hot/393_6438.png");
        shareContent.setTargetUrl(this.activity.mAskItem.getShareUrl());
        return shareContent;
    }

    @Override
    public ShareContent getShortShareInfo() {
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle(this.activity.mAskItem.getTitle());
        shareContent.setSummary(this.activity.mAskItem.getShareUrl());
        shareContent.setImageUrl("http://pic.share.example/hot/393_6438.png");
        shareContent.setTargetUrl(this.activity.mAskItem.getShareUrl());
        return shareContent;
    }

    @Override
    public ShareContent getHashtagShareInfo() {
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle("新浪分享");
        shareContent.setSummary(this.activity.mAskItem.getTitle() + "来 #家居问答# 看看答案吧！");
        shareContent.setTargetUrl(this.activity.mAskItem.getShareUrl());
        shareContent.setImageUrl("http://pic.share.example/hot/393_6438.png");
        return shareContent;
    }

    /**
     * "clipboard" is the literal value of Context.CLIPBOARD_SERVICE, and the clip is created with
     * no label.
     */
    @Override
    public void copyLink() {
        ((ClipboardManager) this.activity.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, this.activity.mAskItem.getShareUrl()));
        this.activity.showToast("链接已复制");
    }
}
