/*
 * Toggles one grid picture's selection, keeping its flag and the shared selection list in step,
 * then reports the new count and redraws that tile.
 */
package com.lorvelia.media.selectpic;

import android.view.View;
import android.widget.Toast;

/**
 * 小图选取事件
 */
class SelectClickListener implements View.OnClickListener {
    final GridAdapter adapter;
    final int position;

    SelectClickListener(GridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only adding is limited: with maxCount 9 and nine pictures selected, tapping a tenth
        // shows the toast, while deselecting always goes ahead. A maxCount of 0 blocks every
        // addition.
        if (!GridAdapter.pics.get(position).haselected && GridAdapter.selectedList.size() >= adapter.maxCount) {
            Toast.makeText(GridAdapter.activity, "最多可选" + adapter.maxCount + "张", Toast.LENGTH_LONG).show();
            return;
        }
        if (GridAdapter.pics.get(position).haselected) {
            GridAdapter.pics.get(position).setHaselected(false);
            GridAdapter.selectedList.remove(GridAdapter.pics.get(position));
        } else {
            GridAdapter.pics.get(position).setHaselected(true);
            GridAdapter.selectedList.add(GridAdapter.pics.get(position));
        }
        if (adapter.selectListener != null) {
            adapter.selectListener.onSelect(GridAdapter.selectedList.size());
        }
        adapter.refreshItem(position);
    }
}
