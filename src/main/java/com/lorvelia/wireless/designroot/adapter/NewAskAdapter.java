/*
 * Extends AskAdapter so that the new-answer badge follows only the item's count, applied again
 * after the base binding.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.ask.TAskItem;
import com.lorvelia.wireless.designroot.base.ViewHolder;

import java.util.List;

public class NewAskAdapter extends AskAdapter {

    public NewAskAdapter(List<TAskItem> list) {
        super(list);
    }

    @Override
    public void bindHolder(ViewHolder holder, int position, TAskItem item) {
        super.bindHolder(holder, position, item);
        AskViewHolder askHolder = (AskViewHolder) holder;
        // Any count above zero shows the badge, so 3 shows "3"; zero or less hides the badge but
        // keeps its space.
        if (item.getNewAskNum() > 0) {
            askHolder.countText.setText(item.getNewAskNum() + "");
            askHolder.countText.setVisibility(View.VISIBLE);
        } else {
            askHolder.countText.setVisibility(View.INVISIBLE);
        }
    }
}
