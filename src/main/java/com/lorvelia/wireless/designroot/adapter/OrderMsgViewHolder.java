/*
 * Holds the views of one message row, looked up once in the constructor through findView. These
 * are the name, bubble arrow, content, time and date texts, the bubble background, the divider and
 * the content block. It also holds the empty view with its loading layout, which is used for the
 * placeholder. The adapter switches between the content block and the empty view on each bind.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;
import com.lorvelia.wireless.designroot.view.TLoadLayout;

public class OrderMsgViewHolder extends BaseViewHolder {

    final OrderMsgAdapter adapter;
    public TextView nameText,bubbleText,contentText,timeText,dateText;
    public RelativeLayout bubbleLayout;
    public LinearLayout dividerLayout,contentLayout;
    public RelativeLayout emptyView;
    public TLoadLayout loadLayout;

    public OrderMsgViewHolder(OrderMsgAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameText = (TextView)findView(R.id.user_name);
        bubbleText = (TextView)findView(R.id.item2_bubble);
        contentText = (TextView)findView(R.id.item2_info);
        bubbleLayout = (RelativeLayout) findView(R.id.item2_top_bubble);
        timeText = (TextView)findView(R.id.idTextView);
        dateText = (TextView)findView(R.id.tv_title);
        dividerLayout = (LinearLayout)findView(R.id.cut_line);
        emptyView = (RelativeLayout)findView(R.id.empty_msg);
        contentLayout = (LinearLayout)findView(R.id.tlv_msg);
        loadLayout = (TLoadLayout) findView(R.id.load_layout);
    }
}
