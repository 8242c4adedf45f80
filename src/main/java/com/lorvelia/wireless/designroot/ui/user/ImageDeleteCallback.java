/*
 * Handles the server reply to deleting pictures from an image group. It keeps the activity's list,
 * selection, counters and stored group record consistent with each other. It also broadcasts
 * "deleteImg" so other receivers can refresh.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;
import android.view.View;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

class ImageDeleteCallback implements TResponseListener {
    final TSingleImageGroupActivity activity;
    ImageDeleteCallback(TSingleImageGroupActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(TBaseResult result) {
        // The list is only changed when every picture queued for deletion is still present in it;
        // otherwise the reply is ignored and only the dialog is dismissed.
        if (activity.mPicData.containsAll(activity.mDelete)) {
            int delNum = activity.mDelete.size();
            activity.mPicData.removeAll(activity.mDelete);

            for (TPicData data : activity.mDelete) {
                // If a deleted picture's URL equals colImgUrl, the group record's image URL is
                // cleared and saved for the row whose groupid is colID.
                if (data.getImgUrl().equals(activity.colImgUrl)) {
                    activity.updateNews.setImgUrl("");
                    activity.updateNews.updateAll("groupid = ?",
                            activity.colID);
                }
            }

            activity.mAdapter.selectedItems.clear();
            activity.mAdapter.notifyDataSetChanged();
            // Example: mCount 3 with 3 deleted gives 0. That hides the delete controls and stores
            // -1 as the image number, while 5 with 2 deleted stores 3.
            activity.mBDNum = activity.mCount - delNum;
            if (activity.mBDNum == 0) {
                activity.mBarNum.setVisibility(View.GONE);
                activity.mImgDelete.setVisibility(View.GONE);
                activity.mBDNum = -1;
            }
            activity.updateNews.setImgNum(activity.mBDNum);
            activity.updateNews.updateAll("groupid = ?",
                    activity.colID);
            Intent intent = new Intent();
            intent.putExtra("msg", "deleteImg");
            intent.setAction("deleteImg");
            activity.sendBroadcast(intent);

            // The pending list is emptied only after it has been used above, both for the count
            // and for the URL check.
            activity.mDelete.clear();
            activity.ResumeState();
            ToolUtil.show("删除成功!");

            activity.mBarNum.setText("删除(" + 0 + ")");
            // mCount picks up the stored value, so it becomes -1 after every picture in the group
            // has been deleted.
            activity.mCount = activity.mBDNum;

            // Whether the empty view shows depends on the list that is actually left, not on the
            // counters.
            if (activity.mPicData.size() == 0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.mImgDelete.setVisibility(View.GONE);
            }else {
                activity.mImgDelete.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        ToolUtil.show(errorEntity.getErrorMsg());
    }

    @Override
    public void onFinalizeResponse() {
        activity.progressDialog.dismiss();
    }
}
