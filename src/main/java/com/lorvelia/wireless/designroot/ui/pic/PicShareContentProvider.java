/*
 * Builds the share payloads for the picture detail content fragment: a personal variant, a short
 * variant and a hashtag variant, plus copying the link to the clipboard. Each one reads the
 * owner's fields at call time, so it reflects whatever values the owner holds at that moment. In
 * every variant the owner's imageUrl becomes the image URL and shareLink becomes the target
 * URL.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.lorvelia.social.share.ShareContent;
import com.lorvelia.wireless.designroot.ui.discover.ShareDataProvider;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

/**
 * Fragment 分享数据的分享内容提供者。
 */
class PicShareContentProvider implements ShareDataProvider {

    final TPicDContentFragment owner;

    PicShareContentProvider(TPicDContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public ShareContent getPersonalShareInfo() {
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle("分享装修美图");
        shareContent.setImageUrl(owner.imageUrl);
        shareContent.setSummary("在图悦发现这张装修图片很不错，分享给大家~");
        shareContent.setTargetUrl(owner.shareLink);
        return shareContent;
    }

    @Override
    public ShareContent getShortShareInfo() {
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle("分享装修美图");
        shareContent.setImageUrl(owner.imageUrl);
        shareContent.setSummary("分享装修美图");
        shareContent.setTargetUrl(owner.shareLink);
        return shareContent;
    }

    @Override
    public ShareContent getHashtagShareInfo() {
        ShareContent shareContent = new ShareContent();
        shareContent.setTitle("新浪分享");
        shareContent.setSummary("在#图悦#发现这张装修图片很不错，分享给大家~");
        shareContent.setTargetUrl(owner.shareLink);
        // An empty or null imageUrl falls back to a fixed default image URL, so this variant
        // always carries an image; the other two variants pass imageUrl through unchanged.
        if (!TextUtils.isEmpty(owner.imageUrl)) {
            shareContent.setImageUrl(owner.imageUrl);
        } else {
            shareContent.setImageUrl("http://img.example/share/default.png");
        }
        return shareContent;
    }

    @Override
    public void copyLink() {
        ClipboardManager cbm = (ClipboardManager) owner.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, and its text is shareLink, the same value used as the target URL
        // in the share payloads.
        cbm.setPrimaryClip(ClipData.newPlainText(null, owner.shareLink));
        ToolUtil.show("链接已复制");
    }

}
