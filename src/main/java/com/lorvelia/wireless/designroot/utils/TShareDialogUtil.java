/*
 * Shows a full-screen share panel and passes content to QQ, Sina or WeChat share helpers. The
 * caller registers a setShareInfoCallBack before calling showShareDialog. A tap on the Qzone or
 * Sina entry checks the network, asks the callback for a ShareContent, hands its title, text,
 * target URL and image URL to the matching share method, and closes the panel. The panel and the
 * last Sina share object are kept in fields.
 */
package com.lorvelia.wireless.designroot.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lorvelia.social.SocialConfig;
import com.lorvelia.social.share.QQShare;
import com.lorvelia.social.share.ShareContent;
import com.lorvelia.social.share.SinaShare;
import com.lorvelia.social.share.WechatShare;
import com.lorvelia.social.share.WxCircleShare;
import com.lorvelia.wireless.designroot.R;

public class TShareDialogUtil {


    private SinaShare sinaShare;
    private AlertDialog dialog;
    /**
     * The app IDs are copied from SocialConfig when the object is created.
     */
    private String QQAPPID = SocialConfig.QQ_APP_ID;
    private String SINAAPPID = SocialConfig.SINA_APP_ID;
    private String WXAPPID = SocialConfig.WX_APP_ID;
    private LinearLayout shareLayout;
    private LinearLayout shareQzone;
    private LinearLayout shareSina;
    private LinearLayout shareWxcircle;
    private LinearLayout shareWechat;



    /**
     * Each method supplies the content for one platform; showShareDialog calls only the Qzone and
     * Sina ones.
     */
    public interface setShareInfoCallBack {
        ShareContent setShareQzoneInfo();

        ShareContent setShareSinaInfo();

        ShareContent setShareWxcircleInfo();

        ShareContent setShareWechatInfo();

    }

    private setShareInfoCallBack setShareInfoCallBack;


    public void setShareInfoCallBack(TShareDialogUtil.setShareInfoCallBack setShareInfoCallBack) {
        this.setShareInfoCallBack = setShareInfoCallBack;
    }



    public void showShareDialog(final Context context) {

        // Every call replaces this field, so the dismiss checks in the listeners act on the latest
        // panel.
        dialog = new AlertDialog.Builder(context).create();

        // show() runs before setContentView so the dialog's window is set up; the share_dialog
        // layout set afterwards replaces the standard alert layout and is stretched to fill the
        // screen.
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setContentView(R.layout.share_dialog);
        shareLayout = (LinearLayout) window.findViewById(R.id.share_layout);
        shareQzone = (LinearLayout) window.findViewById(R.id.share_qzone);
        shareSina = (LinearLayout) window.findViewById(R.id.share_sina);
        shareWechat = (LinearLayout) window.findViewById(R.id.share_wechat);

        shareQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network (checkNetwork returns 0) a toast appears and the panel stays
                // open.
                if (ToolUtil.checkNetwork(context) == 0) {
                    ToastUtils.show("请检查你的网络");
                } else {
                    // Without a registered callback nothing is shared, but the panel still closes.
                    if (setShareInfoCallBack != null) {
                        ShareContent shareContent = setShareInfoCallBack.setShareQzoneInfo();
                        shareQzoneInfo(context, shareContent.getTitle(), shareContent.getText(), shareContent.getTargetUrl(), shareContent.getImageUrl());
                    }
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                }

            }
        });
        shareSina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ToolUtil.checkNetwork(context) == 0) {
                    ToastUtils.show("请检查你的网络");
                } else {
                    if (setShareInfoCallBack != null) {
                        ShareContent shareContent = setShareInfoCallBack.setShareSinaInfo();
                        // Appending "" turns a null title into the text "null" before it reaches
                        // the Sina helper.
                        shareSinaInfo(context, shareContent.getTitle() + "", shareContent.getText(), shareContent.getTargetUrl(), shareContent.getImageUrl());
                    }
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();
                }

            }
        });
        // Taps on share_layout that no share entry handles close the panel without sharing.
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
            }
        });

    }


    /**
     * The context is cast to Activity, so this method and shareSinaInfo need an Activity; the
     * WeChat methods accept any Context.
     */
    public void shareQzoneInfo(Context context, String title, String text, String targetUrl, String imageUrl) {
        QQShare mQQShareMgr = new QQShare((Activity) context, QQAPPID);
        mQQShareMgr.share(title, text, targetUrl, imageUrl, null);
    }

    public void shareSinaInfo(Context context, String title, String text, String targetUrl, String imageUrl) {
        // Kept in a field so getSinaShare returns the instance from the latest Sina share, or null
        // before any.
        sinaShare = new SinaShare((Activity) context, SINAAPPID);
        sinaShare.share(title, text, targetUrl, imageUrl, null);
    }

    public void shareWechatInfo(Context context, String title, String text, String targetUrl, String imageUrl) {
        WechatShare wechatShare = new WechatShare(context, WXAPPID);
        wechatShare.share(title, text, targetUrl, imageUrl, null);
    }

    public void shareWxcircleInfo(Context context, String title, String text, String targetUrl, String imageUrl) {
        WxCircleShare wxCircleShare = new WxCircleShare(context, WXAPPID);
        wxCircleShare.share(title, text, targetUrl, imageUrl, null);
    }

    public SinaShare getSinaShare() {
        return sinaShare;
    }
}
