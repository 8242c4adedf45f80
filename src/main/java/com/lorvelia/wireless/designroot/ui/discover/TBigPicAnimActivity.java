/*
 * Full-screen picture viewer. The image from the "imgurl" extra is loaded at full size into a
 * gesture-enabled view, while PicAnimationHelper animates a separate image view using the
 * "animInfo" extra. The download button and a tap on the picture are handled by listener objects
 * that are given this activity.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.imgloader.glide.GlideImageLoader;
import com.lorvelia.wireless.designroot.manager.ImageLoaderManager;
import com.lorvelia.wireless.designroot.ui.discover.anima.PicAnimationHelper;
import com.lorvelia.wireless.designroot.ui.discover.anima.TPicAnimInfo;
import com.lorvelia.wireless.designroot.view.gestureImageView.GestureImageView;

public class TBigPicAnimActivity extends TBaseActivity {
    TPicAnimInfo animInfo;
    String imgurl;
    ImageView imag_anim;
    GestureImageView img_gest;
    PicAnimationHelper picAnimationHelper;

    private int screenHeight;
    private TranslateAnimation translate;

    private ViewPager viewPager;
    private RelativeLayout picContentView;
    private GlideImageLoader glideLoder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbig_pic_anim);
        actionBar.hide();
    }

    @Override
    public void initView() {
        glideLoder = ImageLoaderManager.getInstance().getGlideLoader();

        // The same imgurl feeds both the full image and the animation data, so both views show the
        // same picture.
        imgurl = getIntent().getStringExtra("imgurl");
        animInfo = (TPicAnimInfo) getIntent().getSerializableExtra("animInfo");
        img_gest = (GestureImageView) findViewById(R.id.imag_gest);
        imag_anim = (ImageView) findViewById(R.id.imag_anim);

        picContentView = (RelativeLayout) findViewById(R.id.relativeLayout);

        glideLoder.displayFullImage(imgurl, img_gest);
        // The helper animates imag_anim and is given picContentView, then the animation data, then
        // the listener, before any animation is requested.
        picAnimationHelper = new PicAnimationHelper(this, imag_anim);
        picAnimationHelper.setPicContentView(picContentView);
        // Without the "animInfo" extra the helper shows the picture without animating.
        picAnimationHelper.setAnimData(animInfo, imgurl);
        // BigPicCallback receives the helper's animation events together with a reference to this
        // activity.
        picAnimationHelper.setAnimationListener(new BigPicCallback(this));


    }

    @Override
    public void initData() {
        findViewById(R.id.img_download).setOnClickListener(new PicDownloadListener(this));
        //对图片点击事件的
        img_gest.setOnClickListener(new PicBackListener(this));
    }
}
