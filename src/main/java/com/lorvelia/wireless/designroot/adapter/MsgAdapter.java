/*
 * The chat-style message list of the message screens (ui/user/TBaseMsgActivity): OrderMsgAdapter
 * under the name those screens use.
 */
package com.lorvelia.wireless.designroot.adapter;

import com.lorvelia.design.netsdk.entity.order.TOrderMsg;

import java.util.List;

public class MsgAdapter extends OrderMsgAdapter {

    public MsgAdapter(List<TOrderMsg> messages) {
        super(messages);
    }

    public void addItem(TOrderMsg msg) {
        addMessage(msg);
    }
}
