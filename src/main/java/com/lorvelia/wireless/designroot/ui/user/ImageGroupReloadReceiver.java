/*
 * Broadcast receiver that rebuilds TMyCollectActivity's image group list. It clears imageGroups,
 * refills it from TUserApi.findAllImageGroup for the current user id, notifies the adapter and
 * lets the activity update its empty state.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.wireless.designroot.manager.UserManager;

import java.util.List;

class ImageGroupReloadReceiver extends BroadcastReceiver {
    final TMyCollectActivity activity;

    ImageGroupReloadReceiver(TMyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.imageGroups.clear();
        // The list is returned directly, so the lookup completes inside onReceive before the
        // adapter is notified.
        List<TImageGroup> groupList = TUserApi.findAllImageGroup(UserManager.getInstance().getUidString());
        // A null or empty result leaves the list empty, so showEmpty sees zero groups.
        if (groupList != null && groupList.size() > 0)
            activity.imageGroups.addAll(groupList);

        activity.colllectAdapter.notifyDataSetChanged();
        activity.showEmpty();
    }

}
