/*
 * A picture viewer that grows a SmoothImageView from the on-screen location carried by the
 * "imgLocation" extra and shrinks it back when back is pressed. Taps on the gesture view and on
 * the download button go to their own listener objects.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.os.Bundle;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.imgloader.glide.GlideImageLoader;
import com.lorvelia.wireless.designroot.manager.ImageLoaderManager;
import com.lorvelia.wireless.designroot.ui.discover.view.ImgLocation;
import com.lorvelia.wireless.designroot.ui.discover.view.SmoothImageView;
import com.lorvelia.wireless.designroot.view.gestureImageView.GestureImageView;

public class TBigPicAnimActivity1 extends TBaseActivity {
	SmoothImageView smoothImageView;
	GestureImageView img_gest;
	GlideImageLoader glideLoder;

    ImgLocation imgLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tbig_pic_anim1);
	}

	@Override
	public void initView() {
		smoothImageView = (SmoothImageView) findViewById(R.id.smoothImageView);
		img_gest = (GestureImageView) findViewById(R.id.imag_gest);
		glideLoder = ImageLoaderManager.getInstance().getGlideLoader();
		// The "imgLocation" extra must be present, because both its URL and its original position
		// are read below.
		imgLocation = getIntent().getParcelableExtra("imgLocation");
        if (imageLoader != null){
            glideLoder.displayImage(imgLocation.getUrl(),smoothImageView);
        }

		smoothImageView.setOriginalInfo(imgLocation);
		smoothImageView.setOnTransformListener(new GestureCallback(this));

        // transformIn runs only after the original info and the transform listener are set, so the
        // animation starts from the source location.
        smoothImageView.transformIn();

    }

    @Override
    public void initData() {
        findViewById(R.id.img_download).setOnClickListener(new Pic1DownloadListener(this));
        //对图片点击事件的
        img_gest.setOnClickListener(new SmoothCloseListener(this));
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so pressing back only starts the shrink animation
		// instead of finishing the activity directly.
		smoothImageView.transformOut();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// When the activity is finishing, overridePendingTransition(0, 0) turns off the window
		// exit animation.
		if (isFinishing()) {
			overridePendingTransition(0, 0);
		}
	}

}
