package com.lorvelia.wireless.designroot.view;

import android.view.View;

/**
 * Callback for a tab view clicked at a given position.
 */
public interface TabItemClickListener {
    public void onItemClick(View clickedView, int position);
}
