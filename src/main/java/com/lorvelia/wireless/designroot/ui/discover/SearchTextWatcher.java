/*
 * Text watcher for the search field; whenever an edit leaves the text empty, onTextChanged calls
 * activity.showHistory. The other two callbacks do nothing.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

// 输入内容被清空时显示搜索历史
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            activity.showHistory();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
