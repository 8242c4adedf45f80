/*
 * Shows the selected or normal drawable on the preview activity's marker image whenever it is told
 * a picture's selection state.
 */
package com.lorvelia.media.selectpic;

import com.lorvelia.media.DrawableRes;

class PreviewSelectListener implements SelectionListener{
    final TPreviewActivity activity;
    PreviewSelectListener(TPreviewActivity activity){
        this.activity = activity;
    }
    @Override
    public void onSelectionChanged(boolean isSelected) {
    if(isSelected){
        activity.mkimg.setImageResource(DrawableRes.pic_selected);
    }else{

        activity.mkimg.setImageResource(DrawableRes.pic_selecte_normal);
    }
}
}
