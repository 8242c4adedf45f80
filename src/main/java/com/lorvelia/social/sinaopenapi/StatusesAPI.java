/*
 * Publishes a Weibo post with a picture, either uploading a Bitmap as multipart form data or
 * sending an image URL as a urlencoded form. Both methods build the whole body in memory and hand
 * it to requestAsync. Failures while building the body reach the listener directly on the calling
 * thread, not via the main thread.
 */
package com.lorvelia.social.sinaopenapi;

import android.graphics.Bitmap;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;

/**
 * 微博接口：发一条带图片的微博。
 */
public class StatusesAPI extends BaseOpenAPI {
    /**
     * Separates every multipart field and appears in the Content-Type header; it must not occur
     * inside any field value.
     */
    private static final String BOUNDARY = "----weibo7d4a6d158c9";

    public StatusesAPI(Oauth2AccessToken accessToken) {
        super(accessToken);
    }

    /**
     * 上传本地图片并发布一条微博（statuses/upload）
     *
     * @param status 微博文本
     * @param bitmap 图片
     * @param lat    纬度，可为 null
     * @param lon    经度，可为 null
     */
    public void upload(String status, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // The token travels as an ordinary form field, not a header.
            writePart(body, "access_token", accessToken.getAccessToken());
            writePart(body, "status", status);
            if (lat != null) writePart(body, "lat", lat);
            // Optional fields are left out entirely when null; longitude goes under the field name
            // long.
            if (lon != null) writePart(body, "long", lon);
            body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"pic.jpg\"\r\n"
                    + "Content-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
            // The bitmap is JPEG-encoded at quality 85 straight into the body after the pic part
            // header.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, body);
            body.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            requestAsync(apiServer() + "/statuses/upload.json", "multipart/form-data; boundary=" + BOUNDARY,
                    body.toByteArray(), listener);
        } catch (Exception e) {
            listener.onWeiboException(new com.sina.weibo.sdk.exception.WeiboException(e));
        }
    }

    /**
     * 以网络图片地址发布一条微博（statuses/upload_url_text）
     *
     * @param status 微博文本
     * @param url    图片地址
     * @param picId  已上传图片的 id，可为 null
     */
    public void uploadUrlText(String status, String url, String picId, String lat, String lon, RequestListener listener) {
        try {
            StringBuilder sb = new StringBuilder();
            // Token, status, url and pic_id are URL-encoded; lat and lon are appended as given, so
            // they must already be plain numbers like 39.9.
            sb.append("access_token=").append(URLEncoder.encode(accessToken.getAccessToken(), "UTF-8"));
            sb.append("&status=").append(URLEncoder.encode(status, "UTF-8"));
            sb.append("&url=").append(URLEncoder.encode(url, "UTF-8"));
            if (picId != null) sb.append("&pic_id=").append(URLEncoder.encode(picId, "UTF-8"));
            if (lat != null) sb.append("&lat=").append(lat);
            if (lon != null) sb.append("&long=").append(lon);
            requestAsync(apiServer() + "/statuses/upload_url_text.json", "application/x-www-form-urlencoded",
                    sb.toString().getBytes("UTF-8"), listener);
        } catch (Exception e) {
            listener.onWeiboException(new com.sina.weibo.sdk.exception.WeiboException(e));
        }
    }

    /**
     * Writes one text part: name status and value hi produce the boundary line, the
     * Content-Disposition line, a blank line, then hi and CRLF.
     */
    private static void writePart(ByteArrayOutputStream body, String name, String value) throws Exception {
        body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"\r\n\r\n"
                + value + "\r\n").getBytes("UTF-8"));
    }
}
