/*
 * Builds and sends a WeChat web-page message on its own thread, so image reading, downloading and
 * compression stay off the caller's thread. It takes the app id and context from its owner and
 * fills in the page URL, title and description. It adds a compressed thumbnail when an image path
 * is given and marks the request for the timeline. Any exception inside the try ends the task with
 * a log entry.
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

class WeChatTimelineTask extends Thread {
    final WeChatTimelineShare owner;
    final String url;
    final String title;
    final String description;
    final String imagePath;
    WeChatTimelineTask(WeChatTimelineShare owner,String url, String title, String description, String imagePath){
        this.owner = owner;
        this.url = url;
        this.title = title;
        this.description = description;
        this.imagePath = imagePath;
    }
    @Override
    public void run() {
        super.run();
        // This runs outside the try, so an exception here is not caught by the handler below.
        IWXAPI api = WXAPIFactory.createWXAPI(owner.context, owner.appId);
        api.registerApp(owner.appId);
        try {

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = title;
            msg.description = description;
            // An existing local file is decoded from disk, and any other non-empty path is
            // downloaded as a URL. compressToBytes then encodes the bitmap and recycles it.
            if(!TextUtils.isEmpty(imagePath)) {
                Bitmap bmp = new File(imagePath).exists() ?
                        BitmapFactory.decodeFile(imagePath) : ImageUtils.downloadBitmap(imagePath);
                if (bmp != null) {
                    msg.thumbData = ImageUtils.compressToBytes(bmp  );
                }

            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = owner.buildTransactionId("webpage");
            req.message = msg;
            // 0表示微信聊天朋友 1 表示朋友圈
            req.scene = 1;

            api.sendReq(req);

        } catch (Exception e) {
            Log.e("WeChatTimelineTask", "WeChat timeline share was not sent", e);
        }
    }
}
