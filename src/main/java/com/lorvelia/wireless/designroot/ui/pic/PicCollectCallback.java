/*
 * After a picture is added to a group, reloads the activity's image groups and closes the dialog.
 * It then shows the new collection first in the current page's list, with tab 1 selected.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.app.ProgressDialog;

import com.lorvelia.design.netsdk.entity.picbean.TPicDetailColList;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

class PicCollectCallback implements OnColListSelectListener {

    final TPicDetailActivity owner;

    PicCollectCallback(TPicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onColListLoaded(TPicDetailColList colList, ProgressDialog dialog) {
        owner.loadingImageGroup();
        dialog.dismiss();
        // The target fragment is the one at the ViewPager's current item, so the update lands on
        // the picture being viewed.
        PicDetailFragment fragment = owner.mContentFragment.getAdapter().getFragment(owner.mContentFragment.getPager().getCurrentItem());
        fragment.getColList().add(0, colList);
        fragment.getColAdapter().notifyDataSetChanged();
        fragment.getTab().setItemSelect(1);
        // Setting the adapter again switches the list to the collection content after tab 1 is
        // selected.
        fragment.getListView().setAdapter(fragment.getColAdapter());
        ToolUtil.show("收藏成功");
    }

}
