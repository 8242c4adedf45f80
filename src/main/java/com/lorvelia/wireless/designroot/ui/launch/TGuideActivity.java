/*
 * Walks a first-run user through four full-screen guide images in a ViewPager and then offers a
 * start button that opens the main screen. The pager's adapter builds one fragment per image. The
 * indicator view is attached to the pager and passes page events back to this activity. Those
 * events fade the start button in and the indicator out as the user reaches the last page.
 */
package com.lorvelia.wireless.designroot.ui.launch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TIndicatorView;

/**
 * 引导页面
 */
public class TGuideActivity extends TBaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    private TIndicatorView mIndicatorView;
    private TextView mStartBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar.hide();
        setContentView(R.layout.activity_guide);
    }

    @Override
    public void initView() {
        mViewPager = (ViewPager) findView(R.id.id_guide_view_pager);
        mIndicatorView = (TIndicatorView) findView(R.id.id_guide_indicator);
        GuideAdapter adapter = new GuideAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        mIndicatorView.setViewPager(mViewPager);
        mIndicatorView.setOnPageChangeListener(this);
        mStartBtn = (TextView) findView(R.id.id_guide_start_btn);
        // Hidden and disabled at first, so the button can only be used once the page callbacks
        // have faded it in.
        mStartBtn.setEnabled(false);
        ViewCompat.setAlpha(mStartBtn, 0);
        ViewCompat.setAlpha(mIndicatorView, 1);
    }

    @Override
    public void initData() {

    }


    class GuideAdapter extends FragmentPagerAdapter {

        /**
         * One page per entry; getCount follows this array, so adding a drawable here adds a page.
         */
        int[] imageResIds = {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3, R.drawable.guide_4};

        public GuideAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment that receives its image through the "resId" argument.
            GuideFragment fragment = new GuideFragment();
            Bundle data = new Bundle();
            data.putInt("resId", imageResIds[position]);
            fragment.setArguments(data);
            return fragment;
        }

        @Override
        public int getCount() {
            return imageResIds.length;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Index 2 is the third page, so this runs while dragging between the third and the last
        // page. For an offset of 0.75, offset minus 0.5 is 0.25, the value handed to clamp with
        // bounds 0 and 0.5, and the result is doubled so half a page of drag maps onto the full
        // alpha range.
        if (position == 2) {
            float alpha = ToolUtil.clamp(positionOffset - 0.5f, 0, 0.5f) * 2;
            ViewHelper.setAlpha(mStartBtn, alpha);
            ViewHelper.setAlpha(mIndicatorView, 1 - alpha);
            if (mStartBtn.getAlpha() > 0) {
                mStartBtn.setEnabled(true);
            } else {
                mStartBtn.setEnabled(false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Once the pager settles on the last page the scroll callback reports position 3 rather
        // than 2, so the final shown and enabled state is set here.
        if (position == 3) {
            ViewHelper.setAlpha(mStartBtn, 1);
            ViewHelper.setAlpha(mIndicatorView, 0);
            mStartBtn.setEnabled(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onBackPressed() {
        // Back ends the whole process rather than returning to an earlier screen.
        System.exit(0);
    }

    public void startMainActivity(View view) {
        // Finishing after starting the main screen keeps the guide out of the back stack.
        startActivity(new Intent(this, TMainActivity.class));
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }
}
