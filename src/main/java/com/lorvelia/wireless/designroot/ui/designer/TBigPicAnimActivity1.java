/*
 * Full-screen picture viewer driven by SmoothImageView, which animates from the location and URL
 * in the "imgLocation" extra. transformIn runs on entry. Tapping the gesture view or pressing back
 * calls transformOut. The status passed to the transform listener decides what happens: on
 * completion, 1 reveals and loads the gesture view and 2 finishes the activity; a start with
 * status 2 hides the gesture view.
 */
package com.lorvelia.wireless.designroot.ui.designer;

import android.os.Bundle;
import android.view.View;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.imgloader.glide.GlideImageLoader;
import com.lorvelia.wireless.designroot.session.AppComponents;
import com.lorvelia.wireless.designroot.ui.discover.view.ImgLocation;
import com.lorvelia.wireless.designroot.ui.discover.view.SmoothImageView;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.gestureImageView.GestureImageView;

/**
 * 大图跳转动画
 */
public class TBigPicAnimActivity1 extends TBaseActivity {
    private GestureImageView img_gest;
    private GlideImageLoader glideLoder;
    private ImgLocation imgLocation;
    private SmoothImageView smoothImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbig_pic_anim1);
    }

    @Override
    public void initView() {
        smoothImageView = (SmoothImageView) findViewById(R.id.smoothImageView);
        img_gest = (GestureImageView) findViewById(R.id.imag_gest);
        glideLoder = AppComponents.getInstance().getImageLoader();
        imgLocation = getIntent().getParcelableExtra(
                "imgLocation");

        //这里的两个ImageView显示图片
        if (imageLoader != null) {
            // The smooth view gets the image first; the gesture view loads it only after status 1
            // completes.
            glideLoder.loadImage(imgLocation.getUrl(), smoothImageView);
        }
        // smoothImageView动画
        smoothImageView.setOriginalInfo(imgLocation);
        smoothImageView.setOnTransformListener(new SmoothImageView.OnTransformListener() {
            @Override
            public void onTransformComplete(int status) {
                switch (status) {
                    case 1:
                        // Made visible before loading, so the image appears as soon as it arrives.
                        img_gest.setVisibility(View.VISIBLE);
                        glideLoder.loadImage(imgLocation.getUrl(), img_gest);
                        break;
                    case 2:
                        finish();
                        break;
                }
            }

            @Override
            public void onTransformStart(int status) {
                switch (status) {
                    case 2:
                        // INVISIBLE rather than GONE keeps the layout fixed while the smooth view
                        // animates.
                        img_gest.setVisibility(View.INVISIBLE);
                        break;
                }
            }

        });

        // Called last, after the listener is attached, so the completion callbacks are received.
        smoothImageView.transformIn();
    }

    @Override
    public void initData() {
        findViewById(R.id.img_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file name is the current time in milliseconds, as a string.
                ToolUtil.downloadImage(imgLocation.getUrl(), System.currentTimeMillis() + "");
                statistical.onEvent(context, "pic_big_img_download_btn");
            }
        });


        img_gest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothImageView.transformOut();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // super is not called, so back goes through transformOut, and finish happens only in the
        // status-2 completion.
        smoothImageView.transformOut();
    }


    @Override
    protected void onPause() {
        super.onPause();

        if (isFinishing()) {
            // A zero transition turns off the window animation when leaving, so only the
            // SmoothImageView animation is seen.
            overridePendingTransition(0, 0);

        }
    }
}
