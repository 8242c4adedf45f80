/*
 * Lists image groups as rows with a cover picture and a name. A tap sends the group name and id to
 * the GroupItemListener given through setListener. createHolder inflates the row layout into a
 * GroupViewHolder and bindHolder fills it.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.HolderAdapter;
import com.lorvelia.wireless.designroot.base.ViewHolder;
import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;

import java.util.List;

public class GroupAdapter extends HolderAdapter<ViewHolder, TImageGroup> {
	private TIImageLoader imageLoader = ServiceManager.getInstance().getImageLoader();
	GroupItemListener listener;

	public GroupAdapter(List<TImageGroup> items) {
		super(items);
	}

	public void setListener(GroupItemListener listener) {
		this.listener = listener;
	}

	@Override
	public ViewHolder createHolder(LayoutInflater inflater, int type) {
		View view = inflater.inflate(R.layout.item_group_list, null);
		return new GroupViewHolder(this, view);
	}

	@Override
	public void bindHolder(ViewHolder holder, int position, TImageGroup data) {
		GroupViewHolder groupHolder = (GroupViewHolder) holder;
		// An empty or null URL shows the default drawable and starts no network load.
		if (TextUtils.isEmpty(data.getImgUrl())) {
			groupHolder.imageView.setImageResource(R.drawable.t_list_default);
		} else {
			imageLoader.displayImage(data.getImgUrl(), groupHolder.imageView);
		}
		groupHolder.nameText.setText(data.getName());
		// A new handler is made for each bind and holds this row's group.
		holder.itemView.setOnClickListener(new GroupClickListener(this, data));
	}
}
