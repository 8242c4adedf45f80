/*
 * Shows a page in a WebView inside a layout supplied by the subclass. initView binds the WebView
 * and progress bar. initData then configures the WebView, sets an optional title and loads the url
 * extra, adding token and uid parameters when a user is held. The back key walks the WebView
 * history before the activity handles it.
 */
package com.lorvelia.wireless.designroot.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.design.netsdk.basenet.TNetPublicParamterUtil;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.web.TBaseJsCallBack;

public abstract class TBaseWebActivity extends TBaseActivity {


    public WebView webView;

    /**
     * This is the global name under which page scripts reach TBaseJsCallBack. It is static and not
     * final, so it is shared by all instances.
     */
    public static String JSNAME = "sjb";


    ProgressBar progressBar;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView runs initView and initData (TBaseActivity)
        setContentView(getlayoutResource());

    }


    @Override
    public void initView() {

         webView=findView(R.id.wv_common);

         progressBar=findView(R.id.progressbar);

        webView.getSettings().setSavePassword(false);
    }


    @Override
    public void initData() {

        setting();

        // With no url extra, only a toast appears and nothing is titled or loaded.
        if(!getIntent().hasExtra("url")){
            Toast.makeText(this,"请传入url",Toast.LENGTH_SHORT).show();
        }else {

            if (getIntent().hasExtra("title")){
                setTitle(getIntent().getStringExtra("title"));
            }


            url = getIntent().getStringExtra("url");
            // Only the app's own back end gets the token and uid.
            if (UserManager.getInstance().getUser() != null && TApiHost.isBackend(url)) {
                // Ensures the url has a query separator, because the appended parameters always
                // start with "&". For example, "a/b" becomes "a/b?&" followed by the token and uid
                // pairs.
                url = url.contains("?") ? url : url + "?";
                url = url + "&" + TNetPublicParamterUtil.KEY_TOKEN + "=" + TNetPublicParamterUtil.publicParamter.get(TNetPublicParamterUtil.KEY_TOKEN) + "&" + TNetPublicParamterUtil.KEY_UID + "=" + TNetPublicParamterUtil.publicParamter.get(TNetPublicParamterUtil.KEY_UID);
            }
            webView.loadUrl(url);

        }

    }


    /**
     * Dereferences webView, so it needs initView to have run first; initData calls it before
     * loading anything.
     */
    public void setting() {


        webView.getSettings().setJavaScriptEnabled(true);

        webView.setDownloadListener(new WebDownloadListener(this));
        // 禁用缩放
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setSupportZoom(false);


        webView.setWebChromeClient(new ProgressWebChromeClient(this));

        webView.setWebViewClient(new BaseWebViewClient(this));


        webView.addJavascriptInterface(new TBaseJsCallBack(this), JSNAME);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // While history remains, Back goes to the previous page and the event is consumed, so
            // the activity stays open.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置进度条可用
     */
    public void setProgressBarEnable(boolean i) {
        // true shows the bar; false uses GONE, so the bar also gives up its layout space.
        if (i == true) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }


    /**
     * 获取当前布局文件资源
     */
    public abstract int getlayoutResource();

}
