/*
 * Holds the cover, avatar, name and info views of one case row built by CaseListAdapter. They are
 * found once in the constructor, so bindCaseView only assigns content. The adapter reference is
 * stored but unused here.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;

public class CaseListViewHolder extends ViewHolder {
    public ImageView cover, avatar;
    public TextView nameText, infoText;
    final CaseListAdapter adapter;

    protected CaseListViewHolder(CaseListAdapter adapter, View root) {
        super(root);
        this.adapter = adapter;
        cover = (ImageView) findView(R.id.cover);
        avatar = (ImageView) findView(R.id.avatar);
        nameText = (TextView) findView(R.id.name);
        infoText = (TextView) findView(R.id.info);
    }
}
