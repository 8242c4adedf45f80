/*
 * Lists picture collections in rows that show the owner's circular avatar, nickname, collection
 * name and creation time. A tap passes the owner uid, collection id and name to the
 * ColItemListener given through setListener. createHolder builds a ColViewHolder and
 * bindHolder fills it for each item.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.LayoutInflater;

import com.lorvelia.design.netsdk.entity.picbean.TPicDetailColList;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.HolderAdapter;
import com.lorvelia.wireless.designroot.base.ViewHolder;
import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;

import java.util.List;

public class ColListAdapter extends HolderAdapter<ViewHolder, TPicDetailColList> {
	private TIImageLoader imageLoader = ServiceManager.getInstance().getImageLoader();
	/**
	 * May stay null; ColClickListener checks it at click time.
	 */
	ColItemListener listener;

	public ColListAdapter(List<TPicDetailColList> items) {
		super(items);
	}

	public void setListener(ColItemListener listener) {
		this.listener = listener;
	}

	@Override
	public ViewHolder createHolder(LayoutInflater inflater, int type) {
		ColViewHolder holder = new ColViewHolder(this, inflater.inflate(R.layout.item_col_list, null));
		return holder;
	}

	@Override
	public void bindHolder(ViewHolder holder, int position, TPicDetailColList data) {
		ColViewHolder colHolder = (ColViewHolder) holder;
		// The default portrait covers the avatar until the asynchronous circle load finishes, so a
		// reused row never shows the previous avatar.
		colHolder.avatar.setImageResource(R.mipmap.home_portrait);
		imageLoader.displayCircleImage(data.getFacePic(), colHolder.avatar);
		colHolder.nickText.setText(data.getNick());
		colHolder.nameText.setText(data.getName());
		// timeText is bound to the view with id desTextView; here it shows the creation time.
		colHolder.timeText.setText(data.getCreateTime());
		// A new handler is made for each bind and holds this row's item.
		holder.itemView.setOnClickListener(new ColClickListener(this, data));
	}
}
