/*
 * Shows a grid of picture thumbnails from string items that tell how to load each one, as the
 * comment above bindImage describes. Only the three-argument createItemView builds real holders,
 * inflating item_image_type inside the parent. bindImage loads a remote or local picture, or shows
 * the add-button drawable.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseRecyclerAdapter;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;
import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;

import java.util.List;

public class ImageTypeAdapter extends BaseRecyclerAdapter {
	private TIImageLoader imageLoader = ServiceManager.getInstance().getImageLoader();

	public ImageTypeAdapter(List items) {
		super(items);
	}

	@Override
	public BaseViewHolder createItemView(LayoutInflater inflater, int position) {
		// This overload goes to createEmptyViewHolder, which returns null.
		return this.createEmptyViewHolder(inflater, position);
	}

	@Override
	public BaseViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int position) {
		return this.createItemViewHolder(inflater, parent, position);
	}

	@Override
	public void onBindItem(BaseViewHolder holder, int position, Object item) {
		// The item must be a String; anything else throws ClassCastException.
		this.bindImage((ImageTypeViewHolder) holder, position, (String) item);
	}

	public ImageTypeViewHolder createItemViewHolder(LayoutInflater inflater, ViewGroup parent, int position) {
		// Passing parent with attach false lets the row use the parent's layout params without
		// being added to it yet.
		ImageTypeViewHolder holder = new ImageTypeViewHolder(this, inflater.inflate(R.layout.item_image_type, parent, false));
		return holder;
	}

	public ImageTypeViewHolder createEmptyViewHolder(LayoutInflater inflater, int position) {
		return null;
	}

	// "btn_img" is the add button, "net_img" prefixes a remote URL, anything else is a local path
	public void bindImage(ImageTypeViewHolder holder, int position, String data) {
		if ("btn_img".equals(data)) {
			holder.imageView.setImageResource(R.drawable.td_photo_btn);
			// Returning here skips both loaders so the add button keeps its fixed drawable.
			return;
		}
		if (data.startsWith("net_img")) {
			String url = data.substring("net_img".length());
			// The default image covers a reused cell until the remote load finishes.
			holder.imageView.setImageResource(R.drawable.t_img_default);
			imageLoader.displayImage(url, holder.imageView);
			return;
		}
		// A null item reaches startsWith above and throws NullPointerException before this line.
		imageLoader.displayImageByType(data, holder.imageView, TIImageLoader.LoadType.LOADING_LOCAL);
	}
}
