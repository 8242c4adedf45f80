/*
 * Refreshes the fragment's image-group grid each time the broadcast it is registered for arrives,
 * reloading every group of the current user through TUserApi.findAllImageGroup and then updating
 * the adapter and the empty layout.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.wireless.designroot.manager.UserManager;

import java.util.List;

/**
 * 类描述：删除图片的广播接收器
 */
class DeleteImgReceiver extends BroadcastReceiver {

    final ImageGroupListFragment fragment;

    DeleteImgReceiver(ImageGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The list is cleared first, so a null or empty result leaves the grid empty and
        // updateEmptyView then shows the empty layout.
        fragment.imageGroups.clear();
        List<TImageGroup> igslist = TUserApi.findAllImageGroup(UserManager.getInstance().getUidString());
        if (igslist != null && igslist.size() > 0) {
            fragment.imageGroups.addAll(igslist);
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.updateEmptyView();
    }

}
