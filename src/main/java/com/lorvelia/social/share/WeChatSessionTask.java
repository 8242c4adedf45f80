/*
 * Builds a WeChat web-page message on a background thread and sends it to a chat. It first logs
 * all four inputs, then gets the API from the owner's context and app id. It fills in URL, title
 * and description, and attaches a compressed thumbnail when an image path is set. An exception
 * inside the try prints its stack trace and ends the task.
 */
package com.lorvelia.social.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

class WeChatSessionTask extends Thread {
    final WeChatSessionShare owner;
    final String title;
    final String description;
    final String imagePath;
    final String url;
    WeChatSessionTask(WeChatSessionShare owner,String title, String description, String imagePath,String url){
        this.owner = owner;
        this.title = title;
        this.description = description;
        this.imagePath = imagePath;
        this.url = url;
    }
    @Override
    public void run() {
        super.run();
        // A null input is appended as the text null, so the log line always has four fields; title
        // T and url U with no description or image log as "T  null  null  U".
        StringBuilder sb = new StringBuilder();
        sb.append(title);
        sb.append("  ");
        sb.append(description);
        sb.append("  ");
        sb.append(imagePath);
        sb.append("  ");
        sb.append(url);
        Log.e("param",sb.toString());
        // Outside the try, so a failure while getting the API is not caught here.
        IWXAPI api = WXAPIFactory.createWXAPI(owner.context, owner.appId);
        api.registerApp(owner.appId);

        try {

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            // A path to an existing file is decoded locally, and anything else is fetched over
            // HTTP. A failed download returns null, and the message is then sent without a
            // thumbnail.
            if(!TextUtils.isEmpty(imagePath)) {
                Bitmap bmp = new File(imagePath).exists() ?
                        BitmapFactory.decodeFile(imagePath) : ImageUtils.downloadBitmap(imagePath);
                if (bmp != null) {
                    msg.thumbData = ImageUtils.compressToBytes(bmp);
                }
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = owner.buildTransactionId("webpage");
            req.message = msg;
            // 0表示微信聊天朋友 1 表示朋友圈
            req.scene = 0;

            api.sendReq(req);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
