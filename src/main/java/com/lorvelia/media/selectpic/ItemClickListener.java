/*
 * Callback for taps on folder list rows, carrying the row position.
 */
package com.lorvelia.media.selectpic;

import android.view.View;

/**
 * 目录列表Item点击事件
 */
public interface ItemClickListener {
    void OnItemClickListener(View view, int position);
}
