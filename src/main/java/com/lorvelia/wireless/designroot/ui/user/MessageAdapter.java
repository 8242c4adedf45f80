/*
 * Adapter for TMyMessageActivity's message list, where position 0 is a fixed header row rather
 * than a message. The header links to the comment screen and shows a badge with the user's new
 * comment count. Every later row shows a TMessage's title, content, time and read state, and opens
 * that message when clicked. Both kinds share one layout and MessageViewHolder, and the adapter
 * toggles which container is visible.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.design.netsdk.entity.user.TMessage;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseRecyclerAdapter;
import com.lorvelia.wireless.designroot.manager.UserManager;

import java.util.List;

class MessageAdapter extends BaseRecyclerAdapter<MessageViewHolder,TMessage> {
   final TMyMessageActivity activity;
    /**
     * The view type returned for the header row; every other position uses the base adapter's
     * type.
     */
    private final int viewType = 1;

    public MessageAdapter(TMyMessageActivity activity,  List<TMessage> data) {
        super( data);
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Giving the header its own type keeps RecyclerView from recycling the header view into a
        // message row and back.
        if (position == 0) {
            return viewType;
        }
        return super.getItemViewType(position);
    }

    @Override
    public MessageViewHolder createItemView(LayoutInflater inflater, ViewGroup container, int viewType) {
        return new MessageViewHolder(this, inflater.inflate(R.layout.item_message_layout, container, false));
    }

    @Override
    public void onBindItem(MessageViewHolder holder, int position, TMessage message) {
        // The TMessage passed for position 0 is not displayed. Each bind replaces the header's
        // click listener.
        if (position == 0) {
            holder.arrowItem.setOnClickListener(new OpenCommentClickListener(this));
            holder.headerView.setVisibility(View.VISIBLE);
            holder.contentContainer.setVisibility(View.GONE);
            // The badge appears only for a positive count, e.g. 3 shows "3" in white on the notify
            // background. Otherwise the text and background are cleared, which undoes a badge left
            // by an earlier bind.
            if (UserManager.getInstance().getUser().getNewComNum() > 0) {
                holder.arrowItem.setLeftOfArrowTextViewBackground(R.drawable.msg_comment_notify_backgrounpd);
                holder.arrowItem.setLeftOfArrowTextViewText(UserManager.getInstance().getUser().getNewComNum() + "");
                holder.arrowItem.setLeftOfArrowTextColor(activity.getResources().getColor(R.color.color_white));
            } else {
                holder.arrowItem.setLeftOfArrowTextViewText("");
                holder.arrowItem.setLeftOfArrowTextViewBackground(0);
            }
        } else {
            holder.headerView.setVisibility(View.GONE);
            holder.contentContainer.setVisibility(View.VISIBLE);

            holder.contentView.setText(message.getContent());
            holder.titleView.setText(message.getTitle());

            holder.timeView.setText(message.getCreateTime());

            // Status 2 is shown as read: grey status text and a hidden dot. Any other status shows
            // the unread dot.
            if (message.getStatus() == 2) {
                holder.statusView.setTextColor(activity.getResources().getColor(R.color.f_9fa0a2));
                holder.unreadIndicator.setVisibility(View.INVISIBLE);
            } else {
                holder.statusView.setTextColor(activity.getResources().getColor(R.color.f_62698));
                holder.unreadIndicator.setVisibility(View.VISIBLE);
            }

            // The listener captures the bind position, so a click uses the index from this row's
            // latest bind.
            holder.contentContainer.setOnClickListener(new MessageItemClickListener(this, position));
        }
    }

}
