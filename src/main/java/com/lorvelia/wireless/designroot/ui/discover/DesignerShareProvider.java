/*
 * Builds the share payloads for the designer detail screen from the owning activity's state. Each
 * of the three getters creates a new ShareContent. Its title and summary depend on the activity's
 * fromown flag, and its image and link come from the activity's detailInf. copyLink puts that same
 * link on the clipboard and shows a toast. Every method reads the activity's fields at call time,
 * so detailInf must already be loaded before any of them is called.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.lorvelia.social.share.ShareContent;

/**
 * 设计师信息分享数据提供
 */

class DesignerShareProvider implements ShareDataProvider {

    /**
     * Owning screen whose fromown, mDesignerName, detailInf, context and showToast are used on
     * every call; nothing is cached here, so later changes to those fields show up in the next
     * share.
     */
    final TDesignerDetailActivity activity;


    DesignerShareProvider(TDesignerDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public ShareContent getPersonalShareInfo() {
        ShareContent content = new ShareContent();
        // fromown selects text for sharing one's own page; otherwise the text recommends the
        // designer, using mDesignerName in the title and detailInf.nick in the summary.
        if(activity.fromown){
            content.setTitle("分享我在筑家的个人的主页");
            content.setSummary("这是我在筑家的个人主页,欢迎大家来看看~");
        }else{
            content.setTitle("推荐室内设计师" + activity.mDesignerName);
            content.setSummary("在筑家找到室内设计师" + activity.detailInf.nick + "，作品很不错，推荐给大家~");
        }
        // A null or empty facePic falls back to a fixed default icon URL, so every payload carries
        // an image.
        if (!TextUtils.isEmpty(activity.detailInf.facePic)) {
            content.setImageUrl(activity.detailInf.facePic);
        } else {
            content.setImageUrl("http://img.decor-app.example/share/default_icon.png");
        }
        content.setTargetUrl(activity.detailInf.sjsUrl);

        return content;
    }

    @Override
    public ShareContent getShortShareInfo() {
        ShareContent content = new ShareContent();
        // This variant carries its text only in the title; the summary is a single period.
        content.setSummary(".");
        if(activity.fromown){
            content.setTitle("分享我在筑家的个人的主页");
        }else{
            content.setTitle("推荐室内设计师" + activity.mDesignerName);
        }
        if (!TextUtils.isEmpty(activity.detailInf.facePic)) {
            content.setImageUrl(activity.detailInf.facePic);
        } else {
            content.setImageUrl("http://img.decor-app.example/share/default_icon.png");
        }
        content.setTargetUrl(activity.detailInf.sjsUrl);

        return content;
    }

    @Override
    public ShareContent getHashtagShareInfo() {
        ShareContent content = new ShareContent();
        // This variant puts all text in the summary, which marks a word with # signs, and sets an
        // empty title.
        content.setTitle("");
        if(activity.fromown){
            content.setSummary("这是我在#筑家#的个人主页，欢迎大家来看看~");
        }else{
            content.setSummary("在#筑家#找到室内设计师" + activity.detailInf.nick +"，作品很不错，推荐给大家~");
        }
        if (!TextUtils.isEmpty(activity.detailInf.facePic)) {
            content.setImageUrl(activity.detailInf.facePic);
        } else {
            content.setImageUrl("http://img.decor-app.example/share/default_icon.png");
        }
        content.setTargetUrl(activity.detailInf.sjsUrl);

        return content;
    }

    @Override
    public void copyLink() {
        // Places the link on the system clipboard as plain text, then confirms with a toast.
        ClipboardManager cm = (ClipboardManager) activity.context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(activity.detailInf.sjsUrl);
        activity.showToast("链接已复制");
    }

}
