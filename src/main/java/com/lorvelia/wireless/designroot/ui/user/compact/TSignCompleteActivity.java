/*
 * Shows the signing-complete page opened from TSignActivity; the bar's complete control and the
 * page's complete view both close it. finish is overridden to set RESULT_OK first, so leaving
 * through finish, including the default back handling, reports success to the caller, which then
 * closes as well.
 */
package com.lorvelia.wireless.designroot.ui.user.compact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;

/**
 * 在线签约完成Activity
 */
public class TSignCompleteActivity extends TBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_sign_complete);
    }

    @Override
    public void initData() {

    }

    /**
     * 启动
     *
     * @param activity activity
     */
    public static void startActivity(Activity activity, int requestCode) {
        // The caller must handle requestCode in onActivityResult; TSignActivity uses 200.
        Intent sign = new Intent(activity, TSignCompleteActivity.class);
        activity.startActivityForResult(sign, requestCode);
    }

    @Override
    public void initView() {
        if (actionBar != null) actionBar.hide();
        findViewById(R.id.txt_bar_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.compact_sign_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // Setting the result here makes the setResult calls in the click handlers redundant but
        // harmless.
        setResult(RESULT_OK);
        super.finish();
    }
}
