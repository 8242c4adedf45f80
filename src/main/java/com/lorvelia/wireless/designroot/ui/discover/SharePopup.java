/*
 * Bottom share sheet. When the user taps an option, onClick asks the ShareDataProvider for the
 * matching content, hands it to a sharing helper, then dismisses. Personal content goes through a
 * WeChat session share, short content through a WeChat timeline share, and hashtag content through
 * the Weibo helper; copy delegates to provider.copyLink. Until setProvider is called, the share
 * buttons only dismiss. The Weibo helper is kept in a field and returned by getShareHandler, so
 * the host can reach it after sharing.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lorvelia.social.SocialConstants;
import com.lorvelia.social.share.ShareContent;
import com.lorvelia.social.share.WeiboShareHelper;
import com.lorvelia.social.share.WeixinSessionShare;
import com.lorvelia.social.share.WeixinTimelineShare;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

/**
 * 设计师分享弹出框
 */
public class SharePopup implements View.OnClickListener {

    private PopupWindow popupWindow;
    private ShareDataProvider provider;

    private WeiboShareHelper shareHandler;
    private String defaultChannel = SocialConstants.TO8TO_APP_ID;
    /**
     * channelOne is the Weibo app key; channelTwo is the WeChat app id, used by both WeChat
     * helpers.
     */
    private String channelOne = SocialConstants.SINA_APP_KEY;
    private String channelTwo = SocialConstants.WEIXIN_APP_ID;
    /**
     * Passed to every helper; the Weibo path casts it to Activity, so the hashtag option needs an
     * Activity here.
     */
    private final Context context;

    public SharePopup(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View view = ToolUtil.inflate(R.layout.popup_detail_share);
        view.findViewById(R.id.btn_popup_share_personal).setOnClickListener(this);
        view.findViewById(R.id.btn_popup_share_short).setOnClickListener(this);
        view.findViewById(R.id.btn_popup_share_hashtag).setOnClickListener(this);
        view.findViewById(R.id.btn_popup_share_copy).setOnClickListener(this);
        view.findViewById(R.id.btn_popup_cancel).setOnClickListener(this);
        // Full-screen, focusable window with a transparent background, so taps anywhere reach this
        // layout's buttons.
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View view) {
        ShareContent content;
        switch (view.getId()) {
            case R.id.btn_popup_share_personal:
                if (provider != null) {
                    content = provider.getPersonalShareInfo();
                    // The title is turned into text by concatenation; summary, image and link pass
                    // through unchanged.
                    shareViaChannelTwo(context, content.getTitle() + "", content.getSummary(), content.getImageUrl(), content.getTargetUrl());
                }
                dismiss();
                break;
            case R.id.btn_popup_share_short:
                if (provider != null) {
                    content = provider.getShortShareInfo();
                    shareViaChannelThree(context, content.getTitle() + "", content.getSummary(), content.getImageUrl(), content.getTargetUrl());
                }
                dismiss();
                break;
            case R.id.btn_popup_share_hashtag:
                if (provider != null) {
                    content = provider.getHashtagShareInfo();
                    shareViaChannelOne(context, content.getTitle() + "", content.getSummary(), content.getImageUrl(), content.getTargetUrl());
                }
                dismiss();
                break;
            case R.id.btn_popup_cancel:
                dismiss();
                break;
            // Dismisses first, so the copy toast appears after the sheet has closed.
            case R.id.btn_popup_share_copy:
                dismiss();
                if (provider != null) {
                    provider.copyLink();
                }
                break;

        }
    }

    public void show(View target) {
        popupWindow.showAtLocation(target, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setProvider(ShareDataProvider provider) {
        this.provider = provider;
    }

    public void shareViaChannelOne(Context context, String title, String summary, String imageUrl, String targetUrl) {
        // A new helper is created on every call and replaces the one kept for getShareHandler.
        shareHandler = new WeiboShareHelper((Activity) context, channelOne);
        shareHandler.share(title, summary, imageUrl, targetUrl, null);
    }

    public void shareViaChannelTwo(Context context, String title, String summary, String imageUrl, String targetUrl) {
        // Session and timeline shares use the same app id; they differ only in the helper class,
        // and both pass null as the last argument.
        new WeixinSessionShare(context, channelTwo).share(title, summary, imageUrl, targetUrl, null);
    }

    public void shareViaChannelThree(Context context, String title, String summary, String imageUrl, String targetUrl) {
        new WeixinTimelineShare(context, channelTwo).share(title, summary, imageUrl, targetUrl, null);
    }

    public WeiboShareHelper getShareHandler() {
        return shareHandler;
    }

}
