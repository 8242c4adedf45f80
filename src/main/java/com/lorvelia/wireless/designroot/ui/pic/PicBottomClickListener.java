/*
 * Makes the owner's bottom view visible on any click, then passes the same click to the owner's
 * clickListener when one is set.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.view.View;

/**
 * TPicDBottomFragment 内部的点击事件监听器。
 *
 */
class PicBottomClickListener implements View.OnClickListener {

    final TPicDBottomFragment owner;

    PicBottomClickListener(TPicDBottomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.bottomView.setVisibility(View.VISIBLE);
        if (owner.clickListener != null) {
            owner.clickListener.onClick(view);
        }
    }

}
