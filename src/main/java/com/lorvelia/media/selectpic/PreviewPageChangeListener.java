/*
 * Keeps the preview activity's confirm text and selection marker in step with the page the pager
 * settles on; scroll callbacks are ignored.
 */
package com.lorvelia.media.selectpic;

import android.support.v4.view.ViewPager;

import com.lorvelia.media.DrawableRes;

 class PreviewPageChangeListener implements ViewPager.OnPageChangeListener{
    final TPreviewActivity activity;
    PreviewPageChangeListener(TPreviewActivity activity){
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // The count text is refreshed only when MaxCOUNT is non-zero.
        if(activity.MaxCOUNT!=0){
            activity.setOkText(activity.SelectedNumber);
        }
        // The marker shows the selected or normal drawable, chosen from the newly selected
        // picture's own flag.
        if(activity.data.get(position).isHaselected()) {
            activity.mkimg.setImageResource(DrawableRes.pic_selected);
        }
        else{
            activity.mkimg.setImageResource(DrawableRes.pic_selecte_normal);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
