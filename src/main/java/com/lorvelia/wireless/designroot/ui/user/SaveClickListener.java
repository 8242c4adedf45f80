/*
 * Checks the text of one user-info field before calling the activity's updateUserinfo. Empty input
 * is always rejected. Which further check applies depends on the activity's title, which is
 * compared with string resources.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

class SaveClickListener implements View.OnClickListener {
    final TEdtUserinfoItemActivity activity;

    SaveClickListener(TEdtUserinfoItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.isEmpty(activity.edtItem.getText())) {
            ToastUtils.show(activity, "请输入内容");
            return;
        }
        // For the mobile field, the number must also pass ToolUtil.isMobileNO before anything is
        // saved.
        if (activity.title.equals(activity.getResources().getString(R.string.mobile))) {
            if (!ToolUtil.isMobileNO(activity.edtItem
                    .getText().toString())) {
                ToastUtils.show("请输入正确的手机号码");
                return;
            }
        }
        if (activity.title.equals(activity.getResources().getString(R.string.deng_ling))) {
            String text = activity.edtItem.getText().toString()
                    .trim();

            // The nickname is trimmed first, so only inner spaces fail. It must then consist of
            // CJK ideographs U+4E00–U+9FA5, word characters, hyphens or underscores. For example,
            // "ab_c" passes and "ab c" is rejected.
            if (text.matches("[\\u4e00-\\u9fa5\\w\\-\\_]+")) {
                activity.updateUserinfo();
            } else {
                ToastUtils.show(
                        "用户昵称只能包含中文 英文 数字 - _ 不允许有空格");
                return;
            }
        } else {
            // Any other field is saved with no checks beyond non-emptiness; a valid mobile number
            // also reaches this branch.
            activity.updateUserinfo();
        }
    }
}
