/*
 * Handles a tap on a group row. It sends the group name and id to the adapter's listener, read at
 * click time, and does nothing when none is set.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;

import com.lorvelia.design.netsdk.entity.user.TImageGroup;

class GroupClickListener implements View.OnClickListener {
    final GroupAdapter adapter;
    final TImageGroup group;

    GroupClickListener(GroupAdapter adapter, TImageGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onGroupSelected(this.group.getName(), this.group.getGroupId());
        }
    }
}
