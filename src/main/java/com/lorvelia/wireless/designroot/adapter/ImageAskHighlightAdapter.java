/*
 * Extends AskAdapter's row binding with a highlight for items that have new asks. After the parent
 * binds the row, a positive new-ask count gives the badge a fixed background resource; otherwise
 * the whole row gets the item selector background.
 */
package com.lorvelia.wireless.designroot.adapter;

import com.lorvelia.design.netsdk.entity.ask.TAskItem;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;
import com.lorvelia.wireless.designroot.manager.UserManager;

import java.util.List;

public class ImageAskHighlightAdapter extends AskAdapter {

    int newImgAskNum;
    public ImageAskHighlightAdapter(List<TAskItem> list, boolean isLoadingFootVisible) {
        super(list,isLoadingFootVisible);
        newImgAskNum = UserManager.getInstance().getUser().getNewImgAskNum();
    }

    @Override
    public void bindHolder(ViewHolder holder, int position, TAskItem task) {
        super.bindHolder(holder, position, task);
        // Assumes the parent always creates AskViewHolder instances; any other holder type would
        // throw ClassCastException here.
        AskViewHolder askViewHolder = (AskViewHolder) holder;
        int num = task.getNewAskNum();
        if(num>0){
            askViewHolder.badge.setBackgroundResource(R.color.ask_new_badge_bg);
        }else{
            holder.itemView.setBackgroundResource(R.drawable.act_item_selector);
        }
    }
}
