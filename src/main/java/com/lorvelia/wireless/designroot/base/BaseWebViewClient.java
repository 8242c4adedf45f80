/*
 * Routes link loads in a web view. URLs marked sjbtarget=_blank open in a new TWebActivity, titled
 * from the sjbtitle parameter when it is present. All other URLs load in the same view.
 */
package com.lorvelia.wireless.designroot.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvelia.wireless.designroot.ui.web.TWebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class BaseWebViewClient extends WebViewClient {
    final TBaseWebActivity activity;

    BaseWebViewClient(TBaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if(url.contains("sjbtarget=_blank")) {
            Intent intent = new Intent(activity.context, TWebActivity.class);
            intent.putExtra("url", url);
            if(url.contains("sjbtitle")) {
               intent.putExtra("title", getTitleFromUrl(url));
            }
            activity.startActivity(intent);
        } else {
            view.loadUrl(url);
        }
        // Returns true in both cases, so the WebView does not load the URL by itself; the else
        // branch loads it explicitly.
        return true;
    }

    public  String getTitleFromUrl(String url)  {
        String title = "";
        // E.g. "page?a=1&sjbtitle=My%20Page" splits into "page?a=1" and "sjbtitle=My%20Page",
        // giving "My Page". Only the first segment containing sjbtitle is used. A value with an
        // extra '=' or with none, or one that fails to decode, leaves the title empty.
        String[] segment = url.split("&");
        for(String str:segment) {
            if(str.contains("sjbtitle")) {
                String[] seg = str.split("=");
                if(seg.length==2) {
                    try {
                        title = URLDecoder.decode(seg[1], "utf-8");
                    } catch(UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch(IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
        return title;
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

    }
}
