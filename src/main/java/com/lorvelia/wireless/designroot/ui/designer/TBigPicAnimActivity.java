/*
 * Shows one image URL full screen. PicAnimationHelper animates a separate ImageView (imag_anim) in
 * and out, and the zoomable GestureImageView is made visible only when the enter animation ends.
 * Tapping the picture starts the exit animation: the animated copy returns in place of the gesture
 * view, and the end of that animation finishes the activity. A download button saves the image and
 * logs an event.
 */
package com.lorvelia.wireless.designroot.ui.designer;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.imgloader.glide.GlideImageLoader;
import com.lorvelia.wireless.designroot.session.AppComponents;
import com.lorvelia.wireless.designroot.ui.discover.anima.PicAnimationHelper;
import com.lorvelia.wireless.designroot.ui.discover.anima.TPicAnimInfo;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.gestureImageView.GestureImageView;

public class TBigPicAnimActivity extends TBaseActivity {
    private GestureImageView img_gest;
    private ImageView imag_anim;
    private GlideImageLoader glideLoder;
    private ViewPager viewPager;
    private int screenHeight;
    private String imgurl;
    private TPicAnimInfo animInfo;
    private TranslateAnimation translate;
    private RelativeLayout picContentView;

    private PicAnimationHelper picAnimationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbig_pic_anim);
        actionBar.hide();
    }

    @Override
    public void initView() {
        glideLoder = AppComponents.getInstance().getImageLoader();
        imgurl = getIntent().getStringExtra("imgurl");
        // May be absent from the intent. The same object is handed to both the enter and the exit
        // animation.
        animInfo = (TPicAnimInfo) getIntent().getSerializableExtra("animInfo");
        img_gest = (GestureImageView) findViewById(R.id.imag_gest);
        imag_anim = (ImageView) findViewById(R.id.imag_anim);
        picContentView = (RelativeLayout) findViewById(R.id.relativeLayout);

        // Loading starts at once, so the full image can be ready by the time the enter animation
        // reveals the view.
        glideLoder.displayImage(imgurl, img_gest);

        picAnimationHelper = new PicAnimationHelper(this, imag_anim);
        picAnimationHelper.setPicContentView(picContentView);
        // Without the "animInfo" extra the helper shows the picture without animating.
        picAnimationHelper.startEnterAnimation(animInfo, imgurl);

        picAnimationHelper.setAnimationStateListener(new PicAnimationHelper.AnimationStateListener() {
            @Override
            public void onEnterStart() {

            }

            @Override
            public void onEnterEnd() {
                // The gesture view replaces the animated copy only after entering finishes.
                img_gest.setVisibility(View.VISIBLE);
            }

            @Override
            public void onExitStart() {
                // The animated copy becomes visible and the gesture view is removed from layout
                // for the exit.
                imag_anim.setVisibility(View.VISIBLE);
                img_gest.setVisibility(View.GONE);
            }

            @Override
            public void onExitEnd() {
                // Finishing waits for the exit animation, so the screen closes after it plays.
                finish();
            }
        });
    }

    @Override
    public void initData() {
        findViewById(R.id.img_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计
                ToolUtil.downloadImage(imgurl, System.currentTimeMillis() + "");
                statistical.onEvent(context, "pic_big_img_download_btn");
            }
        });

        img_gest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the helper is missing, a tap just closes the screen without animating.
                if (picAnimationHelper != null) {
                    picAnimationHelper.startExitAnimation(animInfo, imgurl);
                } else {
                    finish();
                }

            }
        });


    }
}
