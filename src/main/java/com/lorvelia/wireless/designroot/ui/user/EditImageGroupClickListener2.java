package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;
import android.view.View;

class EditImageGroupClickListener2 implements View.OnClickListener {
    final ImageGroupViewHolder2 holder;
    final ImageGroupAdapter2 adapter;

    EditImageGroupClickListener2(ImageGroupViewHolder2 holder, ImageGroupAdapter2 adapter) {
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
