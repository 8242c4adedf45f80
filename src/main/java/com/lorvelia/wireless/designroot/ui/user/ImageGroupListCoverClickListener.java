/*
 * Opens the tapped album in TSingleImageGroupActivity with request code 121. It passes the album's
 * id as a string, its name, its cover URL and isDelete true. The album is taken from the
 * fragment's imageGroups at the holder's position when the tap happens.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;
import android.view.View;

class ImageGroupListCoverClickListener implements View.OnClickListener {
    final ImageGroupListViewHolder holder;
    final ImageGroupListAdapter adapter;

    ImageGroupListCoverClickListener(ImageGroupListViewHolder holder, ImageGroupListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.fragment.context, TSingleImageGroupActivity.class);
        // Appending "" sends the group id as a String extra.
        intent.putExtra("colID", holder.adapter.fragment.imageGroups.get(holder.getPosition()).getGroupId() + "");
        intent.putExtra("colName", holder.adapter.fragment.imageGroups.get(holder.getPosition()).getName());
        intent.putExtra("colImgUrl", holder.adapter.fragment.imageGroups.get(holder.getPosition()).getImgUrl());
        intent.putExtra("isDelete", true);
        holder.adapter.fragment.startActivityForResult(intent, 121);
    }
}
