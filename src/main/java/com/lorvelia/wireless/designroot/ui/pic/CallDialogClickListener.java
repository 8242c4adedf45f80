/*
 * Dials the designer's 400 number held by PicDetailFragment, or a fixed fallback number when that
 * field is empty. The button index i is not checked.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.lorvelia.wireless.designroot.utils.ToolUtil;

class CallDialogClickListener implements DialogInterface.OnClickListener {

    final PicDetailFragment fragment;

    CallDialogClickListener(PicDetailFragment host) {
        fragment = host;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ToolUtil.call(
                fragment.getActivity(),
                TextUtils.isEmpty(fragment.phoneNum400) ? "400123456"
                        : fragment.phoneNum400);
    }
}
