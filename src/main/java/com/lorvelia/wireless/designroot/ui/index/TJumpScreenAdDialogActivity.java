/*
 * Shows a launch-screen ad whose image URL, ad id and target web URL come from Intent extras.
 * Tapping the image opens the web page and reports the click for that ad id. onCloseClike has the
 * single-View signature that a layout onClick attribute needs, and it simply finishes the
 * activity.
 */
package com.lorvelia.wireless.designroot.ui.index;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorvelia.design.netsdk.api.TAdApi;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;

public class TJumpScreenAdDialogActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView ivAd;
    String adId, webUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_jump_screen_ad);
        initView();
        // adId and webUrl are read only in initData, after initView has set the listener. The
        // image load does not depend on this order because it reads imageUrl straight from the
        // intent.
        initData();
    }

    public void initView() {
        ivAd = (ImageView) findViewById(R.id.iv_advertisement);
        ivAd.setOnClickListener(this);

        _loadAdImage();
    }

    public void onCloseClike(View view) {
        finish();
    }

    public void initData() {
        adId = getIntent().getStringExtra("adId");
        webUrl = getIntent().getStringExtra("webUrl");
    }

    /**
     * 加载广告图片
     */
    private void _loadAdImage() {
        Glide.with(this)
                .load(getIntent().getStringExtra("imageUrl"))
                .into(ivAd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_advertisement:
                TWebActivity.StartActivity(this, webUrl, null);
                // The click is reported with a null listener, so its result is ignored and nothing
                // waits on it.
                TAdApi.adClick(adId, null);
                break;
            default:
                break;
        }
    }
}
