/*
 * Caches a group row's name text and arrow image; it is stored as the row view's tag so the row
 * can be reused.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.widget.ImageView;
import android.widget.TextView;

//城市列表分组显示
class GroupHolder {
    TextView nameView;
    ImageView arrowView;
}
