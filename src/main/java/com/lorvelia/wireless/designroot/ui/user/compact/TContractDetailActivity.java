/*
 * Looks up a contract's document address from the "code" intent extra, downloads the PDF into the
 * cache directory and renders it, with buttons to reject or sign the contract. Control goes
 * initDetailView → onLoading → downPDF → DownloadPdfTask, or straight to loadPDF when the file is
 * already cached → loadComplete, which starts the sensor-driven orientation switching. The fields
 * mPDFUrl, mOrientationType, isOnce and mTip survive recreation through the saved-state bundle, so
 * a restored activity skips the lookup. Signing opens another screen with request code 200, and a
 * RESULT_OK from it is passed back to this activity's caller.
 */
package com.lorvelia.wireless.designroot.ui.user.compact;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.lorvelia.design.netsdk.api.TCompactApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TCompactDetail;
import com.lorvelia.design.netsdk.entity.user.TMobile;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.session.SessionManager;
import com.lorvelia.wireless.designroot.ui.user.compact.view.PdfStatusView;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.TLog;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shows a contract PDF and lets the user reject or sign it. It implements the five PDF view
 * listeners so it can pass itself to the PDF view in loadPDF.
 */
public class TContractDetailActivity extends TBaseActivity implements View.OnClickListener, OnErrorListener, OnLoadCompleteListener, OnPageChangeListener, OnPageScrollListener, OnRenderListener, PdfStatusView.StatusListener {
    private PDFView mPdfView;
    private String mPDFUrl;
    /**
     * Set to true when the tip dialog's close area is tapped, and kept in the saved state.
     */
    private boolean isOnce = false;//为true的时候 只提示一次

    private LinearLayout mButtonLayout;
    private RelativeLayout mLayoutLoading;
    /**
     * Read from the "act" extra; only "1" lets the button bar appear, and only in portrait.
     */
    private String mTag;
    private RelativeLayout mErrorLayout;
    private TextView mTxtError;
    private Dialog mDialog;
    public static final String TAG_WAIT = "1";
    public static final String TAG_EFFECT = "2";
    public static final String TAG_CANCEL = "3";
    /**
     * A RESULT_OK under this request code closes the activity without setting a result.
     */
    public static final int TO_SEND_MAIL = 86;

    private static final String SHOWBUTTON = "1" ;//"1"显示  "2"不显示

    private static final int LANDSCAPE = 2;//最后的显示方式 横屏
    private static final int PORTRAIT = 1;//最后的显示方式 竖屏

    /**
     * Tracks the orientation this activity last applied. The sensor listener and the back key
     * update it, and the button bar is shown only while it equals PORTRAIT.
     */
    private int mOrientationType;//最后的显示方式
    private String mTip;
    private String mCode;
    private int mId;
    private OrientationEventListener mOrientationListener;




    /**
     * Runs only when the activity handles orientation changes itself; otherwise Android recreates
     * it, and onCreate restores state from the bundle. Landscape raises the zoom steps from 1/2/3
     * to 3/4/5 and hides the action bar and buttons.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TLog.e("ying>>>","监听横屏   ");
            actionBar.hide();
            mButtonLayout.setVisibility(View.INVISIBLE);
            mPdfView.setMinZoom(3);
            mPdfView.setMidZoom(4);
            mPdfView.setMaxZoom(5);
            // Reloads the file from the cache so the new zoom limits take effect; nothing is
            // downloaded again.
            loadPDF();
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            TLog.e("ying>>>","监听竖屏   ");
            actionBar.show();
            mButtonLayout.setVisibility(View.VISIBLE);
            mPdfView.setMinZoom(1);
            mPdfView.setMidZoom(2);
            mPdfView.setMaxZoom(3);
            loadPDF();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        //设置默认竖屏显示
        mOrientationType = PORTRAIT;
        // A restored non-empty URL makes initDetailView skip the contract lookup and go straight
        // to the cached file or the download.
        if (savedInstanceState != null) {
            mPDFUrl = savedInstanceState.getString("pdfUrl");
            mOrientationType = savedInstanceState.getInt("orientationType");
            isOnce = savedInstanceState.getBoolean("isOnce");
            mTip =savedInstanceState.getString("tip");
        }
        initDetailView();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    /**
     * Shows the spinner and asks for the contract by user id and code. Code 200 with a result
     * builds the PDF address and downloads it; code 200 with a null result only hides the spinner.
     * Any other code, or a network error, shows the error layout, and tapping that layout calls
     * onReload.
     */
    private void onLoading() {
        mLayoutLoading.setVisibility(View.VISIBLE);

        TCompactApi.getContract(SessionManager.getInstance().getUserId(), mCode, new TResponseListener<TCompactDetail>() {
            @Override
            public void onResponse(TBaseResult<TCompactDetail> response) {
                if (response.getData().getCode() == 200) {
                    if (null != response.getData().getResult()) {
                        // The "https:" prefix is added before the value is passed on, so the
                        // server's result is expected to carry no scheme of its own.
                        mPDFUrl = com.lorvelia.design.netsdk.basenet.TApiHost.url("https:" + response.getData().getResult());
                        downPDF();
                    } else {
                        mLayoutLoading.setVisibility(View.GONE);
                    }
                } else {
                    mLayoutLoading.setVisibility(View.GONE);
                    mErrorLayout.setVisibility(View.VISIBLE);
                    if (response.getErrorMsg() != null) {
                        mTxtError.setText(response.getErrorMsg());
                    }
                }

            }

            @Override
            public void onErrorResponse(TErrorEntity error) {

                mLayoutLoading.setVisibility(View.GONE);
                mErrorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinalizeResponse() {

            }
        });
    }

    /**
     * Reuses one Dialog and fills in its content only while it is not showing, so repeated calls
     * never open a second copy. The window is full-screen with a transparent background and shows
     * mTip.
     */
    private void showTipDialog() {
        if (mDialog == null) {
            mDialog = new Dialog(this);
        }
        if(!mDialog.isShowing()){
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            Window window = mDialog.getWindow();
            window.setWindowAnimations(R.style.share_dialog_anim);
            window.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.FILL_PARENT);
            window.setContentView(R.layout.contract_detail_dialog);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView txtTip = (TextView) window.findViewById(R.id.txt_tip);
            txtTip.setText(mTip);
            window.findViewById(R.id.layout_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    isOnce = true;
                }
            });
        }
    }


    public void initDetailData() {
        onLoading();
    }
    /**
     * Hides the error layout before retrying, so only the spinner shows while the request runs.
     */
    protected void onReload() {
        mErrorLayout.setVisibility(View.GONE);
        onLoading();
    }

    /**
     * 256 × 1024 = 262144 bytes; used both as the output stream buffer and as the read chunk size.
     */
    public final int DOWNLOAD_BUFFER_SIZE = 256 * 1024;

    public void initDetailView() {

        mTag = getIntent().getStringExtra("act");
        mCode = getIntent().getStringExtra("code");
        mId = getIntent().getIntExtra("id", 0);
        mButtonLayout = (LinearLayout) findViewById(R.id.layout_button);
        mPdfView = (PDFView) findViewById(R.id.pdfView);

        // The buttons stay hidden until loadComplete confirms that the document has rendered.
        mButtonLayout.setVisibility(View.INVISIBLE);

        if (mOrientationType == LANDSCAPE) {
            //横屏
            actionBar.hide();
        } else if (mOrientationType == PORTRAIT) {
            //竖屏
            actionBar.show();
        }

        findViewById(R.id.layout_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TContractDetailActivity.this.finish();
            }
        });
        mErrorLayout = (RelativeLayout) findViewById(R.id.base_neterror_rl);
        mErrorLayout.setVisibility(View.GONE);
        mTxtError = (TextView) findViewById(R.id.id_base_tips);
        mErrorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });
        mLayoutLoading = (RelativeLayout) findViewById(R.id.layout_loading);
        // With no URL the contract must be looked up first. A restored URL skips the lookup, and
        // the landscape zoom is set here because onConfigurationChanged does not run after a
        // recreation.
        if (TextUtils.isEmpty(mPDFUrl)) {
            initDetailData();
        } else {
            if (mOrientationType == LANDSCAPE) {
                //横屏
                actionBar.hide();
                mButtonLayout.setVisibility(View.INVISIBLE);
                mPdfView.setMinZoom(3);
                mPdfView.setMidZoom(4);
                mPdfView.setMaxZoom(5);
            }
            downPDF();
        }
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);


    }

    private void downPDF() {
        if (!TextUtils.isEmpty(mPDFUrl)) {
            String fileName = mPDFUrl.replace("/", "");
            String path = getCacheDir().getAbsolutePath();
            File reportFile = new File(path, fileName);
            if (reportFile.exists()) {
                loadPDF();
            } else {
                new DownloadPdfTask().execute(mPDFUrl, path, fileName);
            }
        }
    }

    /**
     * Stops sensor callbacks, which would otherwise keep changing the orientation after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        super.onDestroy();
    }

    /**
     * Swallows close errors, because the finally block closes streams that the success path may
     * already have closed.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Only hides the spinner; a rendering error does not show the error layout.
     */
    @Override
    public void onError(Throwable t) {
        if (null != mLayoutLoading && mLayoutLoading.getVisibility() != View.GONE)
            mLayoutLoading.setVisibility(View.GONE);
    }


    /**
     * Reject asks for confirmation first, and only the second dialog button sends the turn-down
     * request with mId as a string. Any response, whatever its content, shows the notice that
     * finishes the activity when acknowledged; a network failure shows a toast.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            TDialogUtil.showDefinedDialog(TContractDetailActivity.this, "温馨提示", "确认要驳回合同吗？", "取消", "确认驳回", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    TCompactApi.sighTurnDown(SessionManager.getInstance().getUserId(), mId + "", new TResponseListener<TCompactDetail>() {
                        @Override
                        public void onResponse(TBaseResult<TCompactDetail> response) {

                            TDialogUtil.showOkDialog(TContractDetailActivity.this, "温馨提示", "您的合同已经驳回 请等待签约人员重新发起", "我知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });
                        }

                        @Override
                        public void onErrorResponse(TErrorEntity error) {
                            ToastUtils.show(error.getErrorMsg());
                        }

                        @Override
                        public void onFinalizeResponse() {

                        }
                    });
                }
            }, false);

        } else if (v.getId() == R.id.btn_confirm) {
            TUser user = SessionManager.getInstance().getUser();
            // A user whose getRz() is 2 signs directly. A result of "1" opens the completion
            // screen 500 ms later with request code 200, and any other result shows the server
            // message.
            if(user.getRz() == 2){
                Log.e("ying>>>","onClick: getRz"+user.getRz());
                //公司法人 直接申请CA证书
                mLayoutLoading.setVisibility(View.VISIBLE);
                TCompactApi.doSignForCompany(SessionManager.getInstance().getUserId(), mCode, new TResponseListener<TCompactDetail>() {
                    @Override
                    public void onResponse(TBaseResult<TCompactDetail> response) {
                        if("1".equals(response.getData().getResult())){//请求成功跳转到签约成功页面 签约成功页面点击确定回调onActivityResult
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    TSignCompleteActivity.startActivity(TContractDetailActivity.this,200);
                                }
                            },500);

                        }else{
                            if(response.getErrorMsg()!=null){
                                ToastUtils.show(response.getErrorMsg());
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(TErrorEntity error) {
                        ToastUtils.show(error.getErrorMsg());
                    }

                    @Override
                    public void onFinalizeResponse() {
                        // The spinner is hidden here for both success and failure, because this
                        // callback follows both.
                        mLayoutLoading.setVisibility(View.GONE);
                    }
                });

            }else{
                //个人或者个体户 跳转到签约页面 需要设计师手机填写页面
                mLayoutLoading.setVisibility(View.VISIBLE);
                // Looks up the user's mobile number with uid and secret, then opens the signing
                // screen with the code, that number and request code 200. Null data opens nothing.
                TCompactApi.getMobile("" + user.getUid(), SessionManager.getInstance().getSecret(), new TResponseListener<TMobile>() {
                    @Override
                    public void onResponse(TBaseResult<TMobile> response) {
                        mLayoutLoading.setVisibility(View.GONE);
                        if (response.getData() != null) {
                            String mobile = response.getData().getMobile();
                            TSignActivity.startActivity(TContractDetailActivity.this, mCode, mobile,200);
                        }
                    }

                    @Override
                    public void onErrorResponse(TErrorEntity error) {
                        mLayoutLoading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFinalizeResponse() {
                        mLayoutLoading.setVisibility(View.GONE);
                    }
                });
            }

        }
    }



    /**
     * Creates a new scroll handle on each load, whose show/hide callbacks toggle the buttons.
     * Every listener of the PDF view is routed to this activity, and the file name must match the
     * one downPDF uses.
     */
    private void loadPDF() {
        PdfStatusView pdfStatusView = new PdfStatusView(this);
        pdfStatusView.setOnStatusLinsener(this);
        String fileName = mPDFUrl.replace("/", "");
        String path = getCacheDir().getAbsolutePath();
        File reportFile = new File(path, fileName);
        mPdfView.fromFile(reportFile)
                .defaultPage(0)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onRender(this)
                .onLoad(this)
                .onPageScroll(this)
                .onError(this)
                .scrollHandle(pdfStatusView)
                .load();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Signing succeeded downstream, so the result is passed to this activity's caller before
        // it closes.
        if(requestCode == 200 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
        if(requestCode == TO_SEND_MAIL && resultCode == RESULT_OK){
            finish();
        }
    }

    /**
     * Expects its parameters in the order downPDF passes them: URL, directory, file name.
     */
    class DownloadPdfTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            String fileUrl = (String) params[0];   // 第一个参数为下载文件的网络URL
            String dir = (String) params[1];  // 第二个参数为要保存文件的目录
            String fileName = (String) params[2]; // 第三个参数是保存文件的文件名
            HttpURLConnection connection = null;
            BufferedInputStream in = null;
            File reportFile = null;
            FileOutputStream out = null;
            BufferedOutputStream bout = null;
            try {

                connection = (HttpURLConnection) new URL(fileUrl).openConnection();
                long fileLength = connection.getContentLength();
                in = new BufferedInputStream(connection.getInputStream()); // 读取网络流
                reportFile = new File(dir, fileName);
                // Asks for the file to be deleted when the VM shuts down normally.
                reportFile.deleteOnExit();
                reportFile.createNewFile();  // 创建文件
                out = new FileOutputStream(reportFile);  // 建立一个到目标文件的输出流
                bout = new BufferedOutputStream(out, DOWNLOAD_BUFFER_SIZE);  // 缓冲
                byte data[] = new byte[DOWNLOAD_BUFFER_SIZE];  // 下载缓冲区大小
                long total = 0;  // 下载了多少数据
                int count;
                // 下载中...
                while ((count = in.read(data, 0, DOWNLOAD_BUFFER_SIZE)) >= 0) {
                    total += count;
                    bout.write(data, 0, count);
                }
                if (bout != null)
                    bout.close();
                if (out != null)
                    out.close();
                if (in != null)
                    in.close();
                // Java assertions are disabled unless explicitly enabled, so a length mismatch is
                // normally not checked. getContentLength also returns -1 when the length is
                // unknown.
                assert (fileLength == total);
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                // Deletes the partial file so that downPDF will not later treat it as a finished
                // download.
                if (reportFile != null) {
                    reportFile.delete();
                }
            } finally {
                closeQuietly(bout);
                closeQuietly(out);
                closeQuietly(in);
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }


        /**
         * Runs on the UI thread after both success and failure, so loadPDF may open a file that
         * was deleted.
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            loadPDF();
        }
    }


    //竖屏切横屏切换 竖屏切横屏切换
    private void startOrientationChangeListener() {
        // Disables any earlier listener first, because loadComplete calls this on every reload and
        // two active listeners would both drive the orientation.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        mOrientationListener = new OrientationEventListener(TContractDetailActivity.this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Angles within 3 degrees of 0, 180 or 360 mean portrait, and angles within 3
                // degrees of 90 or 270 mean landscape. Anything else, such as 45 or -1 (device
                // flat), leaves the state unchanged.
                if (((rotation >= 0) && (rotation <= 3)) || ((rotation >= 353) && (rotation <= 360)) || ((rotation >= 177) && (rotation <= 183))) {
                    if (mOrientationType != PORTRAIT) {
                        mOrientationType = PORTRAIT;
                        setOrientation(PORTRAIT);
                    }
                } else if (((rotation >= 87) && (rotation <= 93)) || ((rotation >= 267) && (rotation <= 273))) {
                    if (mOrientationType != LANDSCAPE) {
                        mOrientationType = LANDSCAPE;
                        setOrientation(LANDSCAPE);
                    }
                }
            }
        };
        mOrientationListener.enable();
    }

    /**
     * Dismisses the tip dialog before rotating. Setting the requested orientation triggers a
     * configuration change or a recreation, and both paths reload the PDF.
     */
    public void setOrientation(int type) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (type == PORTRAIT) {//竖屏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {//横屏
            getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }


    /**
     * The scroll handle calls this and onHide, so the button bar follows the handle, but only in
     * portrait with tag "1".
     */
    @Override
    public void onShow() {
        if (mOrientationType == PORTRAIT && SHOWBUTTON.equals(mTag)) {
            mButtonLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHide() {
        if (mOrientationType == PORTRAIT && SHOWBUTTON.equals(mTag)) {
            mButtonLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Saves state only when a URL is known; otherwise a recreated activity starts the lookup
     * again.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (!TextUtils.isEmpty(mPDFUrl)) {
            outState.putString("pdfUrl", mPDFUrl);
            outState.putInt("orientationType", mOrientationType);
            outState.putBoolean("isOnce", isOnce);
            outState.putString("tip",mTip);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        //滑动翻页会触发
    }

    @Override
    public void onPageScrolled(int page, float positionOffset) {
        //滚动会触发
    }

    @Override
    public void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight) {
        //第一次加载
        mPdfView.fitToWidth();

    }

    @Override
    public void loadComplete(int nbPages) {
        //全部加载完成
        if (null != mLayoutLoading && mLayoutLoading.getVisibility() != View.GONE)
            mLayoutLoading.setVisibility(View.GONE);

        if (mOrientationType == PORTRAIT && SHOWBUTTON.equals(mTag)) {
            mButtonLayout.setVisibility(View.VISIBLE);
        }
        //用户合同详情
        if("2".equals(mTag)){
        }

        if(!isOnce&&"1".equals(mTag)){
        }

        // Sensor-driven rotation starts only after a document has loaded successfully.
        startOrientationChangeListener();
    }

    @Override
    public void onBackPressed() {
        // In landscape the back key first returns to portrait instead of leaving; portrait or any
        // other value closes the activity.
        switch (mOrientationType) {
            case PORTRAIT:
                // 竖屏切横屏切换
                finish();
                break;
            case LANDSCAPE:
                // 竖屏切横屏切换
                mOrientationType = PORTRAIT;
                setOrientation(PORTRAIT);
                break;
            default:
                finish();
                break;
        }
    }
}
