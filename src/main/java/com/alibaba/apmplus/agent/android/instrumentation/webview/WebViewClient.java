/*
 * Watches page loads in a WebView and adds monitoring script to them. On the first start of an
 * http or https page, onPageStarted enables JavaScript, DOM storage and automatic window opening,
 * and registers the "APM" and "APMENV" objects, once per client instance. Each start resets
 * pageState to 0. onReceivedError sets it to -1 and onPageFinished sets it to 1, so injection runs
 * only on a finish that follows a start with no error in between. Injection reads
 * apmplus/monitor.data from the app assets as base64 text and runs it as script in the page.
 */
package com.alibaba.apmplus.agent.android.instrumentation.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.apmplus.agent.android.d.a;
import com.alibaba.apmplus.agent.android.d.b;
import com.alibaba.apmplus.agent.android.g.c;

import java.io.File;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

/**
 * <p>WebViewClient monitor
 */
public class WebViewClient extends android.webkit.WebViewClient {
    private static final a logger = b.c();

    // script injection through loadUrl, used below KitKat
    private static final String SCRIPT_TEMPLATE = "javascript:("
            + "function() { "
            + "var parent = document.getElementsByTagName('head').item(0); "
            + "var script = document.createElement('script'); "
            + "script.type = 'text/javascript'; "
            + "script.innerHTML = window.atob('%s'); "
            + "parent.appendChild(script); "
            + "})()";
    /**
     * Set after the first http(s) page start and never cleared, so settings and bridges are
     * applied at most once per client, even if it later serves another WebView.
     */
    private boolean bridgeInjected;
    boolean initialized = false;
    private int pageState = 0; // normal = 0, finish = 1, error = -1

    @SuppressLint({"NewApi","JavascriptInterface"})
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

        if (isHttpUrl(url) && !bridgeInjected && null != view) {
            WebSettings settings = view.getSettings();
            if (null != settings) {
                settings.setJavaScriptEnabled(true);
                if (Build.VERSION.SDK_INT >= 7) {
                    settings.setDomStorageEnabled(true);
                }
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
            }
            // Bridges are registered only from API 17; on older devices the flag below is still
            // set and the success line is still logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Object jsMethodsBridge = new Object() {
                    @JavascriptInterface
                    public void Log(String logStr) {
                        logger.info(MessageFormat.format("webview log-->[{0}]", logStr));
                        com.alibaba.apmplus.agent.android.e.a.e(logStr);
                    }
                };
                view.addJavascriptInterface(jsMethodsBridge, "APM");

                String jsEnv = "android_webview";
                view.addJavascriptInterface(jsEnv, "APMENV");
            }
            logger.info(MessageFormat.format("registe js bridge--->[{0}]", "successfully"));
            bridgeInjected = true;
        }

        logger.b(MessageFormat.format("onPageStarted({0})", url));
        pageState = 0;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // only handle the first finish of a page load that did not fail
        if (0 != pageState) {
            return;
        }
        logger.b(MessageFormat.format("onPageFinished({0})-->[{1}]", url, pageState));

        if (isHttpUrl(url) && hasAsset(view, "monitor.data")) {
            // insert data script
            loadScriptFile(view, url, "monitor.data");
        }
        pageState = 1;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        pageState = -1;

        super.onReceivedError(view, errorCode, description, failingUrl);
        logger.c(MessageFormat.format("onReceivedError[errorCode:{0}][description:{1}][failingUrl:{2}]", errorCode, description, failingUrl));
    }

    private boolean hasAsset(WebView view, String name) {
        try {
            // Lists only the apmplus assets folder; any exception, such as a missing folder, makes
            // the result false.
            List<String> files = Arrays.asList(view.getContext().getResources().getAssets().list("apmplus"));
            return files.contains(name);
        } catch (Throwable e) {
        }
        return false;
    }

    private boolean isHttpUrl(String url) {
        return url.contains("http://") || url.contains("https://");
    }

    private void loadScriptFile(final WebView view, String url, String scriptName) {
        try {
            String inpath = "apmplus" + File.separator + scriptName;
            String jsbase64 = c.a(view.getContext().getAssets().open(inpath));
            if (TextUtils.isEmpty(jsbase64)) {
                logger.warning(MessageFormat.format("loadScriptFile[{0}] assets jsbase64 failed", url));
                return;
            }

            String script;
            // From API 19 the base64 is decoded here as UTF-8 and run with evaluateJavascript,
            // whose result is ignored; older versions send the encoded text through the
            // javascript: template so the page decodes it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                script = new String(Base64.decode(jsbase64, Base64.NO_WRAP), "UTF-8");
                view.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String ignore) {
                    }
                });
            } else {
                script = String.format(SCRIPT_TEMPLATE, jsbase64);
                view.loadUrl(script);
            }
            logger.b(MessageFormat.format("[{0}] insert js [{1}] successfully ", url, script));
        } catch (Throwable e) {
            // Any failure while reading, decoding or running is logged and swallowed, so
            // onPageFinished still marks the page as finished.
            logger.a("loadScriptFile", e);
        }
    }

}
