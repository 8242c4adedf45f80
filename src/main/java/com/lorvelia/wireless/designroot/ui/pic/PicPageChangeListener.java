/*
 * Tracks the selected page of the detail ViewPager and fetches more pictures as the user nears the
 * end. For each selection it records the item's id and index in PicSettings. It picks the source
 * list by the owner's mode: 0 for photos, 1 for questions with a counter, 2 for collected photos.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.support.v4.view.ViewPager;

import com.lorvelia.design.netsdk.api.TPicAPI;
import com.lorvelia.wireless.designroot.ui.pic.store.PicSettings;

/**
 * ViewPager 的页面切换时的回调，内部负责更新数据。
 */
class PicPageChangeListener implements ViewPager.OnPageChangeListener {

    final TPicDContentFragment owner;
    /**
     * The last page requested. It starts at 1, is raised before each request, and is lowered again
     * by PicPageDataListener on failure.
     */
    int pageIndex = 1;
    private int requestStart = 0;
    private int requestOffset = 0;

    PicPageChangeListener(TPicDContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int index) {
        switch (owner.listType) {
            case 0:
                owner.currentId = owner.pics.get(index).getId();
                break;
            case 1:
                // Example: index 2 of 10 questions shows "3/10".
                owner.pageNumText.setText(index + 1 + "/" + owner.detailItems.size());
                owner.currentId = owner.detailItems.get(index).getId();
                break;
            case 2:
                owner.currentId = owner.collectPics.get(index).getId();
                break;
        }
        PicSettings.getInstance().setPageSize(owner.currentId);
        PicSettings.getInstance().setTotal(index);
        // The threshold uses photos.size() in every mode, but a request is sent only in mode 0.
        // Example: with 20 photos, selecting index 15 requests page 2.
        if (index == (owner.pics.size() - 5)) {
            if (owner.listType == 0) {
                // For the "home" key, start and offset come from PicSettings' status and type. For
                // any other key, including null, start is the level and offset is 0.
                if (PicSettings.getInstance().getKey() != null && PicSettings.getInstance().getKey().equals("home")) {
                    requestStart = PicSettings.getInstance().getStatus();
                    requestOffset = PicSettings.getInstance().getType();
                } else {
                    requestStart = PicSettings.getInstance().getLevel();
                    requestOffset = 0;
                }
                pageIndex++;
                TPicAPI.getPicData(PicSettings.getInstance().getKey(), requestStart, requestOffset, pageIndex, new PicPageDataListener(this));
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
