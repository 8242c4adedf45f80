package com.lorvelia.wireless.designroot.view;

import android.view.View;

/**
 * Callback for a tab view being selected at a given index.
 */
public interface SmoothTabSelectListener {
    public void onTabSelected(View clickedView, int position);

}
