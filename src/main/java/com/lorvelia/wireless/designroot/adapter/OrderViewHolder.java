/*
 * Looks up the views of one order row once, in the constructor, through the base holder's
 * findView. Because these holders are recycled between orders, OrderAdapter resets the visibility
 * of the action area, the countdown and the new icon on every bind.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;
import com.lorvelia.wireless.designroot.ui.user.ordersfragment.TCountdownView;

public class OrderViewHolder extends BaseViewHolder{

    final OrderAdapter adapter;
    public LinearLayout headerLayout;
    public TextView createTimeText,stateText,infoText,titleText;
    /**
     * actionLayout wraps the buttons and countdown and is hidden for status 2 and 4;
     * countdownLayout is the tap target that reports the order's wid.
     */
    public LinearLayout actionLayout,countdownLayout;
    public TextView btn1,btn2,newRecText;
    public TCountdownView countdownView;
    public ImageView newRecIcon;
    public TextView sourceBadge;

    public OrderViewHolder(OrderAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;

        headerLayout = (LinearLayout) findView(R.id.header_layout);
        // This view shows the order's creation time.
        createTimeText = (TextView) findView(R.id.idTextView);
        stateText = (TextView) findView(R.id.stateTextView);
        infoText = (TextView) findView(R.id.infoTextView);
        titleText = (TextView) findView(R.id.titleTextView);
        actionLayout = (LinearLayout) findView(R.id.action_layout);
        countdownLayout = (LinearLayout) findView(R.id.countdown_ll);
        btn1 = (TextView) findView(R.id.items_action_1);
        countdownView = (TCountdownView) findView(R.id.countdown_view);
        btn2 = (TextView) findView(R.id.items_action_2);
        newRecText = (TextView) findView(R.id.new_rec);
        newRecIcon = (ImageView) findView(R.id.new_icon);
        sourceBadge = (TextView) findView(R.id.order_source);
    }
}
