package com.lorvelia.social.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

/**
 * Builds a WeChat webpage message with an optional thumbnail and sends it to the timeline on its
 * own thread. It reads context and appId from the parent and takes the request id from the
 * parent's buildTransaction.
 */
class WeixinTimelineThread extends Thread {

	final WeixinTimelineShare parent;
	final String url;
	final String title;
	final String description;
	final String thumbPath;

	WeixinTimelineThread(WeixinTimelineShare parent, String url, String title, String description, String thumbPath) {
		this.parent = parent;
		this.url = url;
		this.title = title;
		this.description = description;
		this.thumbPath = thumbPath;
	}

	@Override
	public void run() {
		// Thread was built with no Runnable target, so this call does nothing.
		super.run();
		IWXAPI wxApi = WXAPIFactory.createWXAPI(parent.context, parent.appId);
		// Runs outside the try, so an exception here is not caught and ends the thread.
		wxApi.registerApp(parent.appId);

		try {
			WXWebpageObject pageObject = new WXWebpageObject();
			pageObject.webpageUrl = url;

			WXMediaMessage msgMessage = new WXMediaMessage(pageObject);
			msgMessage.title = title;
			msgMessage.description = description;

			// A path naming an existing file is decoded locally; any other path is downloaded as a
			// URL, which needs this background thread. A null bitmap from either leaves the
			// message without a thumbnail.
			if (!TextUtils.isEmpty(thumbPath)) {
				Bitmap bitmap = null;
				File file = new File(thumbPath);
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(thumbPath);

				} else {
					bitmap = BitmapUtils.downloadBitmap(thumbPath);
				}
				// 压缩为缩略图
				if (bitmap != null) {
					msgMessage.thumbData = BitmapUtils.compressThumb(bitmap);
				}
			}

			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = parent.buildTransaction("webpage");
			req.message = msgMessage;
			req.scene = 1;// 分享到朋友圈

			wxApi.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
