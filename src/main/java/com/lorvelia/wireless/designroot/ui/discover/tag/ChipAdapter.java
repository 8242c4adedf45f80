/*
 * Binds strings to AskViewHolder chips through HolderAdapter, drawing the selected position with
 * the checked background and red text and every other position unchecked with grey text.
 */
package com.lorvelia.wireless.designroot.ui.discover.tag;

import android.view.LayoutInflater;
import android.view.View;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.HolderAdapter;
import com.lorvelia.wireless.designroot.ui.discover.designer.AskViewHolder;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.List;

public class ChipAdapter extends HolderAdapter<AskViewHolder, String> {
    /**
     * -1 matches no position, so no chip is selected until setSelected is called.
     */
    private int selected = -1;

    @Override
    public AskViewHolder createHolder(LayoutInflater inflater, int viewType) {
        View view = ToolUtil.inflate(R.layout.item_designer_ask);
        return new AskViewHolder(view);
    }

    @Override
    public void bindHolder(AskViewHolder viewHolder, int position, String item) {
        viewHolder.titleView.setText(item);
        // Both branches set background and text colour, so each bind fully replaces whatever
        // selection look the holder had before.
        if (position == getSelected()) {
            viewHolder.container.setBackgroundResource(
                    R.drawable.shape_tag_check);
            viewHolder.titleView.setTextColor(0xffdf3031);
        } else {
            viewHolder.container.setBackgroundResource(
                    R.drawable.shape_tag_un_check);
            viewHolder.titleView.setTextColor(0xff666666);
        }

    }


    public ChipAdapter(List<String> list) {
        super(list);
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Stores the index only; chips show the change once they are bound again.
     */
    public void setSelected(int selected) {
        this.selected = selected;
    }
}
