/*
 * What the picture detail's collections tab shows when its list is empty: one row with a hint.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.content.Context;

public class ColEmptyAdapter extends AskEmptyAdapter {

    public ColEmptyAdapter(Context context) {
        super(context, "暂无收藏");
    }
}
