/*
 * Settings screen that wires each row to an action: checking for updates, clearing the image disk
 * cache, rating the app in a store, opening feedback, showing the about page and logging out.
 * initView fills in the version text, starts a background size count of the image loader's disk
 * cache, and hides logout when no user is signed in. Clearing goes through a confirm dialog.
 * clearCache then deletes the cache files on a worker thread, and its completion step closes the
 * progress dialog held in the progressDialog field and restores the row's click listener.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.manager.AppComponents;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;
import com.lorvelia.wireless.designroot.update.dialog.UpdateChecker;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TUserinfoItemView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class TSettingActivity extends TBaseActivity implements View.OnClickListener {


    /**
     * Created in the clear-cache confirm callback and dismissed by clearCache's completion step;
     * it stays null until the first confirmed clear.
     */
    ProgressDialog progressDialog;
    /**
     * The clear-cache row; its right-hand text shows the computed cache size or a progress label.
     */
    TUserinfoItemView userinfoItemView;
    private TUserinfoItemView update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        PackageManager pm = this.getPackageManager();
        try {
            // 获取当前应用的版本名
            PackageInfo packageInfo = pm.getPackageInfo(this.getPackageName(), 0);
            String packageVersion = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        userinfoItemView = (TUserinfoItemView) findView(R.id.cleanstore);
        userinfoItemView.setOnClickListener(this);
        update = (TUserinfoItemView) findViewById(R.id.checkupdate);
        // The update row shows the version from ToolUtil; its arrow is hidden with INVISIBLE, so
        // it still takes up space.
        update.setLeftOfArrowTextViewText("当前版本V" + ToolUtil.getVersion());
        update.setArrowVisible(View.INVISIBLE);
        update.drawContent = true;
        // Runs after userinfoItemView is found, since it writes the placeholder text to that row.
        calculateCache();
        findViewById(R.id.givemegood).setOnClickListener(this);
        findViewById(R.id.fadeback).setOnClickListener(this);
        update.setOnClickListener(this);
        findViewById(R.id.about).setOnClickListener(this);
        findViewById(R.id.loginout).setOnClickListener(this);
        // Logout is offered only when UserManager has a current user.
        if (UserManager.getInstance().getUser() == null) {
            findViewById(R.id.loginout).setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

        // Built on every click but used only by the about case, which sets its target again with
        // setClass.
        Intent intent = new Intent(this, TWebActivity.class);
        switch (v.getId()) {
            case R.id.checkupdate:
                UpdateChecker.checkUpdate(this);
                break;

            case R.id.cleanstore:
                TDialogUtil dialog = new TDialogUtil(this);
                dialog.showDialog("确定要清除缓存吗？", this,
                        new TDialogUtil.onDialogClickListener() {
                            @Override
                            public void clickOk() {
                                // The image loader's disk cache and the app cache manager are both
                                // cleared before clearCache also deletes the disk cache
                                // directory's files in the background.
                                ImageLoader.getInstance().getDiskCache().clear();
                                AppComponents.getInstance().getCacheManager().clearAll();
                                // The dialog is shown while clearing runs and is closed by the
                                // dismiss in onClearFinished.
                                progressDialog = new ProgressDialog(context);
                                progressDialog.setMessage("正在清理");
                                progressDialog.show();
                                AppComponents.getInstance().getCacheManager().clearAll();
                                clearCache();

                            }
                        });
                break;
            case R.id.givemegood:
                // The market scheme asks any installed app store for this package's details page.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Checks that some activity can handle the market link before starting it, since
                // startActivity throws ActivityNotFoundException when none can; with none, a short
                // toast is shown (duration 0 is LENGTH_SHORT).
                List<ResolveInfo> infos = getPackageManager().queryIntentActivities(marketIntent, 0);
                if (infos == null || infos.size() == 0) {
                    Toast.makeText(this, "没有安装应用市场", 0).show();
                } else {
                    startActivity(marketIntent);
                }
                break;
            case R.id.fadeback:
                FeedbackAPI.openFeedbackActivity();
                break;

            case R.id.about:

                intent.setClass(this, TAboutActivity.class);
                startActivity(intent);
                break;

            case R.id.loginout:
                TDialogUtil dialogUtil = new TDialogUtil(this);
                dialogUtil.showDialog("确定退出此帐号吗？", context,
                        new TDialogUtil.onDialogClickListener() {
                            @Override
                            public void clickOk() {
                                // After confirming, the user is logged out and the session is
                                // cleared before the screen closes; this case has no break and
                                // falls into default, which only breaks.
                                UserManager.getInstance().logout();
                                UserManager.getInstance().clearSession();
                                finish();
                            }
                        });
            default:
                break;
        }
    }

    /**
     * 格式化单位
     */
    String getCacheSizeName(long size) {
        // Picks the largest unit below the size and formats with two decimals in steps of 1024:
        // 500 gives 500B, 1536 gives 1.50K, 1048576 gives 1.00M.
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = (size + "B");
        } else if (size < 1048576) {
            fileSizeString = (df.format((double) size / 1024) + "K");
        } else if (size < 1073741824) {
            fileSizeString = (df.format((double) size / 1048576) + "M");
        } else {
            fileSizeString = (df.format((double) size / 1073741824) + "G");
        }
        return fileSizeString;
    }

    // 计算存储大小
    @SuppressWarnings("unchecked")
    private void calculateCache() {
        // The placeholder stays until the background count posts its result to the same row.
        userinfoItemView.setLeftOfArrowTextViewText("计算中···");
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                long fileSize = 0;
                File filesDir = null;
                filesDir = ImageLoader.getInstance().getDiskCache().getDirectory();

                // Only the directory's direct entries are summed, because listFiles does not
                // recurse into subdirectories.
                File[] files = filesDir.listFiles();
                for (int i = 0; i < files.length; i++) {

                    fileSize += files[i].length();
                }
                // Formatting runs on the worker thread, so onPostExecute only sets text on the UI
                // thread.
                return getCacheSizeName(fileSize);
            }

            @Override
            protected void onPostExecute(String result) {
                showCacheSize(result);
            }

            private void showCacheSize(String result) {
                userinfoItemView.setLeftOfArrowTextViewText(result);
            }

        }.execute();
    }

    // 清除缓存
    @SuppressWarnings("unchecked")
    void clearCache() {
        userinfoItemView.setLeftOfArrowTextViewText("清除缓存中...");
        userinfoItemView.setClickable(false); // 清除中先禁止点击
        // Deletion runs on a worker thread; the row stays unclickable until onClearFinished
        // registers the listener again, which makes the view clickable again.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                File filesDir = ImageLoader.getInstance().getDiskCache().getDirectory();
                File[] files = filesDir.listFiles();
                for (int i = 0; i < files.length; i++) {
                    // Each direct entry is deleted; the boolean result of delete is ignored.
                    files[i].delete();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                onClearFinished(result);
            }

            private void onClearFinished(Void result) {
                progressDialog.dismiss();
                // The size is not recounted after clearing; the row is set to getCacheSizeName(0),
                // which is 0B.
                userinfoItemView.setLeftOfArrowTextViewText(getCacheSizeName(0));
                userinfoItemView.setOnClickListener(TSettingActivity.this);
            }

        }.execute();
    }

}
