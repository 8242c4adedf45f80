/*
 * The about screen. onCreate reads the installed version name from the package manager and shows
 * it. initView routes taps on four rows to onClick. In onClick, two rows open a web page in
 * TWebActivity through the "url" extra. One row puts text on the clipboard, and the call row asks
 * for confirmation before dialling the hotline.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TUserinfoItemView;

public class TAboutActivity extends TBaseActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        PackageManager manager = getPackageManager();
        // getPackageInfo with flags 0 is enough to read versionName. If the package lookup fails,
        // the exception is only printed, and the version text keeps whatever the layout declares.
        try {
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            String versionName = info.versionName;
            ((TextView)findViewById(R.id.txt_version)).setText("设计本V" +versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        findViewById(R.id.noticeqqzone).setOnClickListener(this);
        findViewById(R.id.noticeweibo).setOnClickListener(this);
        findViewById(R.id.noticeweixin).setOnClickListener(this);
        // The call row is registered here and is also cast to TUserinfoItemView on the next line,
        // so the layout must declare it as that view type.
        findViewById(R.id.call).setOnClickListener(this);

        ((TUserinfoItemView)findViewById(R.id.call)).setLeftOfArrowTextViewText("4000-000-000转9999");

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {

        // One intent is built for every click. Only the two web rows start it; the other cases
        // leave it unused.
        Intent intent = new Intent(this, TWebActivity.class);

        switch (v.getId()){

            case R.id.noticeqqzone:
                intent.putExtra("url","http://user.qzone.qq.com/10000000");
                startActivity(intent);
                break;
            case R.id.noticeweibo:
                intent.putExtra("url","http://weibo.com/example");
                startActivity(intent);
                break;
            case R.id.noticeweixin:
                ToastUtils.show(this,"微信号已复制成功，请在微信搜索并关注设计本");
                // This is the text-only android.text.ClipboardManager. setText replaces the
                // current clipboard contents. The toast is queued before the copy happens.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText("some thing");
                break;
            case R.id.call:
                TDialogUtil tDialogUtil = new TDialogUtil(this);
                // The dialog is given both button labels and a single listener. The dial happens
                // only when TDialogUtil invokes that listener.
                tDialogUtil.showTipDialog("客服热线", "拨打 4000-000-000 转 9999" , "取消", "拨打", new
                        DialogInterface.OnClickListener () {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The number is passed without separators, unlike the text shown in the
                        // row and in the dialog.
                        ToolUtil.call(TAboutActivity.this, "4000000000");
                    }
                });
                break;
        }
    }
}
