/*
 * Forwards a click on an item view to the adapter's click listener, using the holder's position
 * and item id at click time.
 */
package com.lorvelia.wireless.designroot.base;

import android.view.View;

class ItemClickHandler implements View.OnClickListener {
    final BaseRecyclerAdapter adapter;
    final BaseViewHolder holder;

    ItemClickHandler(BaseRecyclerAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener
                    .onItemClick(v, holder.getPosition(), adapter.getItemId(holder.getPosition()));
        }
    }
}
