/*
 * Click handler for an image group row's edit control. It opens TEdtImageGroupActivity and passes
 * that row's TImageGroup as a Serializable extra under "imgroup".
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class EditImageGroupClickListener implements View.OnClickListener {
    final ImageGroupViewHolder holder;
    final ImageGroupAdapter adapter;

    EditImageGroupClickListener(ImageGroupViewHolder holder, ImageGroupAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.adapter.activity.context,
                TEdtImageGroupActivity.class);
            // The group is looked up in the activity's imageGroups at click time, by the holder's
            // current position. The cast throws ClassCastException if the element is not
            // Serializable.
            intent.putExtra("imgroup", (Serializable) holder.adapter.activity.imageGroups.get(holder.getPosition()));
        holder.adapter.activity.startActivity(intent);
    }
}
