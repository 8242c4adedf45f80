/*
 * Turns a Flutter share call into a share on WeChat chat, WeChat Moments, Weibo, QQ or Qzone.
 * share reads the argument map and stops with a toast when NetUtils reports no network. It then
 * switches on the sharePlatform index, whose values 0 to 4 follow the order of TBSharePlatform.
 * The WeChat paths first check that the client is installed; the Weibo path loads the thumbnail
 * through ImageUtils on a worker thread and builds a multi-message. The context is cast to
 * Activity for QQ, Qzone and Weibo, so it must be one on those paths.
 */
package com.lorvelia.tbloginandshareplugin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvelia.social.TSConstans;
import com.lorvelia.social.share.QQShare;
import com.lorvelia.social.share.QQZoneShare;
import com.lorvelia.social.share.WXCircleShare;
import com.lorvelia.social.share.WXShare;

import io.flutter.plugin.common.MethodCall;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public class ShareUtils {
    /**
     * These are keys into the call's argument map; the value under _sharePlatform must be an
     * Integer.
     */
    final static String _sharePlatform = "sharePlatform";
    final static String _title = "title";
    final static String _thumbURL = "thumbUrl";
    final static String _fullImageUrl = "fullImageUrl";
    final static String _webPageUrl = "url";
    final static String _description = "description";

    /**
     * The ordinals 0 to 4 match the case values in share, although share switches on the raw int.
     */
    enum TBSharePlatform {
        weChat,
        timeLine,
        weiBo,
        qq,
        qZone

    }

    public static void share(Context registrarContext, MethodCall call, IWBAPI mWeiboShareAPI) throws ExecutionException, InterruptedException {
        // The arguments must be a map; sharePlatform is unboxed, so a missing or non-integer value
        // throws before any check.
        Map map = (Map) call.arguments;
        Log.d("shareArgs", map.toString());

        /*获取base数据*/
        int sharePlateForm = (int) map.get(_sharePlatform);
        String title = (String) map.get(_title);
        String thumbUrl = (String) map.get(_thumbURL);
        String webPageUrl = (String) map.get(_webPageUrl);
        String description = (String) map.get(_description);

        /*检查网络*/
        if (NetUtils.checkNetwork(registrarContext) == NetUtils.NO_NETWORK) {
            // The network check comes before the platform checks, so a call made offline shows
            // only this toast.
            Toast.makeText(registrarContext, "请检查你的网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // An index outside 0 to 4 matches no case, and nothing is shared.
        switch (sharePlateForm) {
            case 0: {


                if (checkInstallWeiXin(registrarContext)) {

                    // The page url goes in the position these helpers name fullImageUrl.
                    shareWechatInfo(registrarContext, title, description, thumbUrl, webPageUrl);
                } else {
                    Toast.makeText(registrarContext, "没有安装微信客户端，暂不能分享至微信朋友圈", Toast.LENGTH_SHORT).show();
                    return;
                }


                break;
            }
            case 1: {


                if (checkInstallWeiXin(registrarContext)) {

                    shareWxcircleInfo(registrarContext, title, description, thumbUrl, webPageUrl);
                } else {
                    Toast.makeText(registrarContext, "没有安装微信客户端，暂不能分享至微信朋友圈", Toast.LENGTH_SHORT).show();
                    return;
                }

                break;
            }
            case 2: {


                // Unlike the WeChat cases, the Weibo, QQ and Qzone cases do no install check here.
                shareSinaInfo(registrarContext, title, description, thumbUrl,webPageUrl,mWeiboShareAPI);
                break;
            }
            case 3: {

                shareQInfo(registrarContext, title, description, thumbUrl, webPageUrl);

                break;
            }
            case 4: {

                shareQzoneInfo(registrarContext, title, description, thumbUrl, webPageUrl);


                break;
            }

        }

    }

    /*
      分享Q空间
     */
    private static void shareQzoneInfo(Context registrarContext, String title, String description, String thumbUrl, String fullImageUrl) {
        // registrarContext must be an Activity, or the cast throws ClassCastException.
        new QQZoneShare((Activity)registrarContext).share(title, description, thumbUrl, fullImageUrl,null);
    }



    /*
   分享Q
   */
    private static void shareQInfo(Context registrarContext, String title, String description, String thumbUrl, String fullImageUrl) {
        new QQShare((Activity)registrarContext).share(title, description, thumbUrl, fullImageUrl,null);
    }


    /*
   分享微信
   */
    private static void shareWechatInfo(Context registrarContext, String title, String description, String thumbUrl, String fullImageUrl) {
        // The WeChat helpers take a plain Context and the TSConstans.WX_APPID app id.
        new WXShare(registrarContext, TSConstans.WX_APPID).share(title, description, thumbUrl, fullImageUrl,null);
    }
    /*
    分享微信朋友圈
    */
    private static void shareWxcircleInfo(Context registrarContext, String title, String description, String thumbUrl, String fullImageUrl) {
        new WXCircleShare(registrarContext, TSConstans.WX_APPID).share(title, description, thumbUrl, fullImageUrl,null);
    }

    /*
    分享新浪
    */
    private static void shareSinaInfo(Context registrarContext, final String title, final String description, String tempImgUrl, String actionUrl, IWBAPI mWeiboShareAPI) throws ExecutionException, InterruptedException {
        try {
            Log.d("athumbData===","start" + tempImgUrl + mWeiboShareAPI);


            final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
            WebpageObject mediaObject = new WebpageObject();
            ImageObject imgObj = new ImageObject();

            mediaObject.title = title;
            mediaObject.description = description;
            Bitmap bitmap = null;
            final Callable<Bitmap> callable = new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    System.out.println("准备返回数据");
                    return  ImageUtils.getIntance().getNetOrBitmap(tempImgUrl);
                }
            };

            // The image load runs on its own thread, but task.get blocks the caller until it
            // finishes; an exception inside it surfaces as ExecutionException.
            FutureTask<Bitmap> task = new FutureTask<>(callable);
            new Thread(task).start();
            bitmap = task.get();

            // imageObject carries the loaded bitmap as full image data, while thumbData gets a
            // JPEG copy of it below.
            imgObj.setImageData(bitmap);

            weiboMessage.imageObject = imgObj;

            ByteArrayOutputStream output = null;
            try {

                Log.d("ddathumbData===", bitmap == null ? "bitmapNUll": bitmap.toString());
                output = new ByteArrayOutputStream();
                Bitmap resizeBitmap = bitmap;

                // A null bitmap makes this line throw NullPointerException; the catch below logs
                // it and leaves thumbData unset.
                resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 85, output);
                mediaObject.thumbData = output.toByteArray();

                Log.d("athumbData===", Arrays.toString(mediaObject.thumbData));
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("1athumbData===", e.toString());
            } finally {
                try {
                    if (null != output)
                        output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e("2athumbData===", e.toString());
                }
            }
            mediaObject.actionUrl = actionUrl;
            mediaObject.defaultText = "设计本分享";
            weiboMessage.mediaObject = mediaObject;
            TextObject textObject = new TextObject();
            // Title and description are joined with no separator: "A" and "B" give "AB".
            textObject.text = title + description;
            weiboMessage.textObject = textObject;
            mWeiboShareAPI.shareMessage((Activity)registrarContext, weiboMessage, false);

            Log.d("athumbData===","end");
        } catch (Throwable e) {
            throw e;
        }
    }

    /*
       查询是否安装微信客户端
       */
    public static boolean checkInstallWeiXin(Context registrarContext) {

        // A new API object is created on each call, and only the install state is returned.
        IWXAPI api = WXAPIFactory.createWXAPI(registrarContext, TSConstans.WX_APPID, true);
        return api.isWXAppInstalled();

    }


}
