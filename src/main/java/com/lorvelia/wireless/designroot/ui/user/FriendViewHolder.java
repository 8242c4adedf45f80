/*
 * Holds the views of one friend row, looked up once by view id when the row is inflated so
 * that each bind can reuse them. It also keeps a reference to its adapter.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;

class FriendViewHolder extends ViewHolder {
    final FriendAdapter adapter;
    TextView nameView;
    TextView locationView;
    TextView identityView;
    ImageView avatarView;

    protected FriendViewHolder(FriendAdapter adp, View view) {
        super(view);
        adapter = adp;
        nameView = (TextView) view.findViewById(R.id.friend_name);
        locationView = (TextView) view.findViewById(R.id.friend_location);
        identityView = (TextView) view.findViewById(R.id.friend_identity);
        avatarView = (ImageView) view.findViewById(R.id.friend_avatar);
    }
}
