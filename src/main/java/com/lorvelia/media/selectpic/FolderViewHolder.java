/*
 * Holds one folder row's views and reports taps on the whole row, with the row's position, to an
 * ItemClickListener.
 */
package com.lorvelia.media.selectpic;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.media.R;

class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView nameText, countText;
    ImageView checkView, thumbView;
    private ItemClickListener listener;

    public FolderViewHolder(View itemView, ItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
        // Because the row is inflated without a parent it has no params until these are set,
        // making it fill the width and height the list gives it.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        nameText = (TextView) itemView.findViewById(R.id.name);
        countText = (TextView) itemView.findViewById(R.id.number);
        thumbView = (ImageView) itemView.findViewById(R.id.img);
        checkView = (ImageView) itemView.findViewById(R.id.selectag);
    }

    @Override
    public void onClick(View v) {
        // With a null listener, taps do nothing.
        if (listener != null) {
            listener.OnItemClickListener(v, getPosition());
        }
    }
}
