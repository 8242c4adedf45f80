/*
 * Adapter for the friend list, built on HolderAdapter. The untyped createHolder and bindHolder
 * overrides forward to typed versions, which inflate the row layout into a FriendViewHolder and
 * fill it from a TFriend. Binding reads newFansCount and defaultAvatar from the fragment, and uses
 * the fragment's imageLoader for avatars.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.LayoutInflater;
import android.view.View;

import com.lorvelia.design.netsdk.entity.user.TFriend;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.HolderAdapter;
import com.lorvelia.wireless.designroot.base.ViewHolder;

import java.util.List;

class FriendAdapter extends HolderAdapter {
    final FriendListFragment fragment;

    public FriendAdapter(FriendListFragment fragment, List list) {
        super(list);
        this.fragment = fragment;
    }

    public FriendViewHolder createViewHolder(LayoutInflater layoutInflater, int pos) {
        View view = layoutInflater.inflate(R.layout.item_frg_tracking, null);
        return new FriendViewHolder(this, view);
    }

    public void bindViewHolder(FriendViewHolder holder, int i, TFriend item) {
        // the first newFansCount rows are new fans and get highlighted
        if (i < fragment.newFansCount) {
            holder.itemView.setBackgroundColor(fragment.getResources().getColor(R.color.tbg_left));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.item_selector);
        }

        // The avatar URL is kept as a view tag, so a reused row that already shows the same URL
        // skips reloading. Otherwise the default image goes in first, so the previous face never
        // shows while the new one loads. For example, if A is tagged and the item has B, the
        // default is set, B is requested and the tag becomes B. A null URL leaves the tag null, so
        // such rows reload on every bind.
        if (holder.avatarView.getTag(R.id.avatar) == null || !holder.avatarView.getTag(R.id.avatar).equals(item.getFacePic())) {
            holder.avatarView.setImageBitmap(fragment.defaultAvatar);
            fragment.imageLoader.displayImage(item.getFacePic(), holder.avatarView, 360);
        }

        holder.avatarView.setTag(R.id.avatar, item.getFacePic());
        // Appending "" renders a null nick as the text "null".
        holder.nameView.setText(item.getNick() + "");
        // Identity 0 hides the identity label; any other value shows it.
        if (item.getIdentity() == 0) {
            holder.identityView.setVisibility(View.GONE);
        } else {
            holder.identityView.setVisibility(View.VISIBLE);
        }
        holder.locationView.setText(item.getShen() + "  " + item.getCity());
    }

    @Override
    public ViewHolder createHolder(LayoutInflater layoutInflater, int pos) {
        return createViewHolder(layoutInflater, pos);
    }

    @Override
    public void bindHolder(ViewHolder holder, int pos, Object obj) {
        // The casts require that every item in the list is a TFriend and every holder comes from
        // createHolder.
        this.bindViewHolder((FriendViewHolder) holder, pos, (TFriend) obj);
    }
}
