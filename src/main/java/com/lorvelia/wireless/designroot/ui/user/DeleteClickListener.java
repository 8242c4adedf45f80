/*
 * Click handler for the delete control. It opens a tip dialog with an empty title, a warning text
 * and cancel/confirm labels, and passes a ConfirmDeleteListener bound to this handler as the
 * dialog's button listener.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.View;

import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class DeleteClickListener implements View.OnClickListener {

    final TEdtImageGroupActivity activity;

    DeleteClickListener(TEdtImageGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TDialogUtil dialogUtil = new TDialogUtil(activity.context);
        dialogUtil.showTipDialog("",
                "确认要删除图集么？删除图集同时会删除图集内的所有图片",
                "取消", "确定", new ConfirmDeleteListener(this));
    }
}
