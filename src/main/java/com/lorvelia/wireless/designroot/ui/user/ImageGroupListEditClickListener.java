/*
 * Opens TEdtImageGroupActivity for the album at the holder's current position, passing the
 * TImageGroup itself as the "imgroup" extra; no result is requested.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;
import android.view.View;

class ImageGroupListEditClickListener implements View.OnClickListener {
    final ImageGroupListViewHolder holder;
    final ImageGroupListAdapter adapter;

    ImageGroupListEditClickListener(ImageGroupListViewHolder holder, ImageGroupListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.fragment.context, TEdtImageGroupActivity.class);
        intent.putExtra("imgroup", holder.adapter.fragment.imageGroups.get(holder.getPosition()));
        holder.adapter.fragment.startActivity(intent);
    }
}
