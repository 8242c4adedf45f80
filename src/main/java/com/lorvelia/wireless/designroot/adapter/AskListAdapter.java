/*
 * Lists the questions asked about a picture. Each row shows a circular avatar, the asker's
 * nickname followed by fixed text meaning "asked a question", and the question title. Tapping a
 * row passes the question id to whatever AskItemListener setListener stored. createHolder builds
 * an AskListViewHolder for each row and bindHolder fills it for the item at that position.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.LayoutInflater;

import com.lorvelia.design.netsdk.entity.picbean.TPicDetailAskList;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.HolderAdapter;
import com.lorvelia.wireless.designroot.base.ViewHolder;
import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;

import java.util.List;

public class AskListAdapter extends HolderAdapter<ViewHolder, TPicDetailAskList> {
	private TIImageLoader imageLoader = ServiceManager.getInstance().getImageLoader();
	/**
	 * May stay null; the click handler checks it before calling.
	 */
	AskItemListener listener;

	public AskListAdapter(List<TPicDetailAskList> items) {
		super(items);
	}

	public void setListener(AskItemListener listener) {
		this.listener = listener;
	}

	@Override
	public ViewHolder createHolder(LayoutInflater inflater, int type) {
		AskListViewHolder holder = new AskListViewHolder(this, inflater.inflate(R.layout.item_ask_list, null));
		return holder;
	}

	@Override
	public void bindHolder(ViewHolder holder, int position, TPicDetailAskList data) {
		AskListViewHolder askHolder = (AskListViewHolder) holder;
		// The default portrait is set first, so a reused row does not show the previous user's
		// face while the new avatar loads.
		askHolder.avatar.setImageResource(R.mipmap.home_portrait);
		imageLoader.displayCircleImage(data.getFacePic(), askHolder.avatar);
		askHolder.descText.setText(data.getNick() + "提了个问题");
		askHolder.titleText.setText(data.getTitle());
		// A new handler is made on every bind so it holds this row's item and not the one a reused
		// row showed before.
		holder.itemView.setOnClickListener(new AskClickListener(this, data));
	}
}
