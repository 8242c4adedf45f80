/*
 * Hosts a two-page image pager with a pair of indicator dots. createView inflates the layout and
 * attaches a PagerPageChangeListener that toggles the dots. setImages installs an
 * ImagePagerAdapter over the supplied views, so it only works after createView has set viewPager.
 */
package com.lorvelia.wireless.designroot.ui.discover.designer;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.lorvelia.design.netsdk.entity.designerbean.TDesignerDetailInf;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.List;

public class DetailPagerItem extends BaseItemView<TDesignerDetailInf> {

    private ViewPager viewPager;
    /**
     * These are package-private so PagerPageChangeListener can switch their visibility as pages
     * change.
     */
    ImageView dotFirst;
    ImageView dotSecond;

    public DetailPagerItem(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        View view = ToolUtil.inflate(R.layout.adapter_designer_detail_pager_item);
        viewPager = (ViewPager) view.findViewById(R.id.designer_detail_page_item);
        dotFirst = (ImageView) view.findViewById(R.id.designer_detail_pager_dot_first);
        dotSecond = (ImageView) view.findViewById(R.id.designer_detail_pager_dot_second);
        viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
        return view;
    }

    /**
     * Nothing is bound from the detail data here; page content arrives only through setImages.
     */
    @Override
    public void onDataChanged() {
    }

    public void setImages(List<View> images) {
        viewPager.setAdapter(new ImagePagerAdapter(this,images));
    }
}
