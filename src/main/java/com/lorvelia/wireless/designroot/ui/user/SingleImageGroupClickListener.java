/*
 * Click handler on an image group's cover that opens TSingleImageGroupActivity for that group. It
 * passes the group's id as a string, its name, its cover URL and an isDelete flag set to true.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;
import android.view.View;

class SingleImageGroupClickListener implements View.OnClickListener {
    final ImageGroupViewHolder holder;
    final ImageGroupAdapter adapter;

    SingleImageGroupClickListener(ImageGroupViewHolder holder, ImageGroupAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.adapter.activity.context,
                TSingleImageGroupActivity.class);
        // Each extra reads imageGroups again at the holder's current position, so all three
        // describe the same group as long as the list does not change during the click.
        intent.putExtra("colID", holder.adapter.activity.imageGroups.get(holder.getPosition()).getGroupId()+ "");
        intent.putExtra("colName", holder.adapter.activity.imageGroups.get(holder.getPosition()).getName());
        intent.putExtra("colImgUrl", holder.adapter.activity.imageGroups.get(holder.getPosition()).getImgUrl());
        intent.putExtra("isDelete", true);

        // Request code 121 identifies this launch when its result returns to TMyCollectActivity's
        // onActivityResult.
        holder.adapter.activity.startActivityForResult(intent, 121);
    }
}
