/*
 * Holds the views of one message list row, used both for the header and for message rows.
 * MessageAdapter toggles headerView and contentContainer and fills in the other fields. All view
 * lookups run once per inflated view, not on each bind.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;
import com.lorvelia.wireless.designroot.view.TUserinfoItemView;

public class MessageViewHolder extends BaseViewHolder {
    final MessageAdapter adapter;
    TextView titleView;
    TextView timeView;
    TextView contentView;
    TextView statusView;
    View contentContainer;
    ImageView unreadIndicator;
    View headerView;
    TUserinfoItemView arrowItem;

    public MessageViewHolder(MessageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(R.id.item_msg_title);
        timeView = (TextView) itemView.findViewById(R.id.item_msg_time);
        contentView = (TextView) itemView.findViewById(R.id.item_msg_content);
        statusView = (TextView) itemView.findViewById(R.id.item_msg_status);
        // contentContainer is both the row's visibility toggle and the click target that opens the
        // message.
        contentContainer = itemView.findViewById(R.id.item_msg_content_container);
        unreadIndicator = (ImageView) itemView.findViewById(R.id.item_message_unread);
        headerView = itemView.findViewById(R.id.item_msg_title_container);
        // The layout's view_more_message must be a TUserinfoItemView, or this cast throws
        // ClassCastException.
        arrowItem = (TUserinfoItemView) itemView.findViewById(R.id.view_more_message);
    }
}
