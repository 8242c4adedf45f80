/*
 * Opens the picture detail screen for a tapped grid item, or only shows a no-network toast when
 * ToolUtil.checkNetwork returns 0. Before launching, it stores sort type 0 and the tapped position
 * in PicSettings. The intent carries no extras, so these shared settings are the only state passed
 * to the new screen.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.content.Intent;
import android.view.View;

import com.lorvelia.wireless.designroot.adapter.PicItemListener;
import com.lorvelia.wireless.designroot.ui.pic.store.PicSettings;
import com.lorvelia.wireless.designroot.ui.pic.store.PicStore;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

/**
 * 用于处理 PicListFragment 内部的图片点击事件的监听器。
 */

class PicItemClickListener implements PicItemListener {

    final PicListFragment owner;

    PicItemClickListener(PicListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onPicClick(View v, int pos, int itemType) {
        if (ToolUtil.checkNetwork(owner.getActivity()) == 0) {
            ToolUtil.show("网络不给力！");
        } else {
            // Sort type 0 is one of the values for which PicImageClickListener later updates the
            // PicStore selection.
            PicSettings.getInstance().setSortType(0);
            PicSettings.getInstance().setPageIndex(pos);
            PicStore.getInstance().getGroupList().setItems(owner.picList);
            Intent intent = new Intent(owner.getActivity(), TPicDetailActivity.class);
            owner.startActivity(intent);
        }
    }
}
