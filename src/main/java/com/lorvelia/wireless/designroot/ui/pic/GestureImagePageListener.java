/*
 * On each page selection, resets the zoom of the newly selected page's GestureImageView. The
 * scroll and scroll-state callbacks are ignored.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.support.v4.view.ViewPager;

import com.lorvelia.wireless.designroot.view.gestureImageView.GestureImageView;

/**
 * 图片翻页事件监听，在翻页后复位当前页的放大图片。
 * 
 */
class GestureImagePageListener implements ViewPager.OnPageChangeListener {
    final TBigImageActivity activity;

    GestureImagePageListener(TBigImageActivity host) {
        activity = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // Pages are found by tag: position 3 looks for "GestureImageView3". A page that has not
        // been created yet gives null and is skipped.
        GestureImageView targetImageView = (GestureImageView) activity.mViewPager
                .findViewWithTag("GestureImageView" + position);
        if (targetImageView != null) {
            targetImageView.reset();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
