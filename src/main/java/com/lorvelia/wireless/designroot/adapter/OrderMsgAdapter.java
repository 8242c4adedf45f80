/*
 * Binds order chat messages into rows styled by sender type, with a divider shown only under the
 * last row. One placeholder message with no user name can be inserted at the top, and its row
 * shows a loading view instead of content. The adapter mutates the same list passed to its
 * constructor, so callers and getMessages see every change.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.design.netsdk.entity.order.TOrderMsg;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseRecyclerAdapter;

import java.util.List;

public class OrderMsgAdapter extends BaseRecyclerAdapter<OrderMsgViewHolder, TOrderMsg> {

    private List<TOrderMsg> messages;
    /**
     * The single instance reused for every placeholder insertion, so removing it before each add
     * keeps at most one in the list.
     */
    private TOrderMsg emptyMsg;
    public OrderMsgAdapter( List messages) {
        super(messages);
        this.messages = messages;
        emptyMsg = new TOrderMsg();
    }

    @Override
    public OrderMsgViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemview = inflater.inflate(R.layout.itemview_chat_short,parent,false);

        return new OrderMsgViewHolder(this,itemview);
    }

    @Override
    public void onBindItem(OrderMsgViewHolder holder, int position, TOrderMsg msg) {

        // Only the last position shows the divider; with 5 messages, only position 4 does.
        if(messages.size()-1 != position){
            holder.dividerLayout.setVisibility(View.GONE);
        }else{
            holder.dividerLayout.setVisibility(View.VISIBLE);
        }
        if(!TextUtils.isEmpty(msg.getuName())){
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);
            holder.loadLayout.stopLoading();
            // uType 0 gets the dark bubble with a grey name and time. Any other value gets the
            // other bubble with white text and a blue name.
            if(msg.getuType() == 0){
                holder.bubbleText.setBackgroundResource(R.drawable.chat_black_arrow);
                holder.bubbleLayout.setBackgroundResource(R.drawable.chat_black_round_rect);
                holder.contentText.setTextColor(0xff333333);
                holder.timeText.setTextColor(0xff999999);
                holder.nameText.setTextColor(0xff999999);
            }else{
                holder.bubbleText.setBackgroundResource(R.drawable.chat_click_arrow);
                holder.bubbleLayout.setBackgroundResource(R.drawable.chat_round_rect);
                holder.contentText.setTextColor(0xffffffff);
                holder.timeText.setTextColor(0xffffffff);
                holder.nameText.setTextColor(0xff1da1f6);
            }
            holder.nameText.setText(msg.getuName());
            holder.contentText.setText(msg.getContent());
            holder.timeText.setText(msg.getCreateTime());
            holder.dateText.setText(msg.getCreateDate());
        }else{
            holder.dividerLayout.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
            holder.loadLayout.startLoading();
        }

    }

    public void addMessage(TOrderMsg msg){
       if(msg != null){
           int pos = messages.size();
           // The old last row is refreshed so it hides its divider once it stops being last; with
           // 3 messages, row 2 is refreshed and the new message goes to position 3.
           if(pos > 0){
               notifyItemChanged(pos - 1);
           }
           messages.add(msg);
           notifyItemInserted(pos);
       }
    }

    public void addPlaceholder(){
        // Any existing copy is removed first so the placeholder appears once and always ends up at
        // position 0.
        if(messages.contains(emptyMsg)){
            int oldPos = messages.indexOf(emptyMsg);
            messages.remove(oldPos);
            notifyItemRemoved(oldPos);
        }
        messages.add(0, emptyMsg);
        notifyItemInserted(0);
    }

    public void removePlaceholder(){
        if(messages.contains(emptyMsg)){
            messages.remove(emptyMsg);
            // Notifies position 0 because addPlaceholder always inserts the placeholder there.
            notifyItemRemoved(0);
        }
    }

    public List<TOrderMsg> getMessages() {
        return messages;
    }

    public void addMsg(TOrderMsg msg) {
        addMessage(msg);
    }

    public List<TOrderMsg> getData() {
        return getMessages();
    }

    /** The "load earlier" row (a placeholder message) at the top. */
    public void showLoadMore() {
        addPlaceholder();
    }

    public void hideLoadMore() {
        removePlaceholder();
    }
}
