/*
 * Forwards a long click to the adapter's long-click listener with the holder's current position
 * and item id.
 */
package com.lorvelia.wireless.designroot.base;

import android.view.View;

class ItemLongClickHandler implements View.OnLongClickListener {
    final BaseRecyclerAdapter adapter;
    final BaseViewHolder holder;

    ItemLongClickHandler(BaseRecyclerAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override public boolean onLongClick(View v) {
        // Returns false when there is no listener, so the long click is not consumed; otherwise
        // the listener's result decides.
        return adapter.itemLongClickListener != null && adapter.itemLongClickListener
                .onItemLongClick(v, holder.getPosition(), adapter.getItemId(holder.getPosition()));
    }
}
