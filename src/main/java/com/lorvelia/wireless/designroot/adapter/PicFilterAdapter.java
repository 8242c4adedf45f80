/*
 * Shows filter options as fixed-height text rows and highlights the row whose position equals
 * selectedIndex. A tap marks that row's TextView selected and reports the option name and position
 * to the FilterItemListener. The highlight comes only from bindFilterItem, so after
 * setSelectedIndex the rows change only when the list is bound again. The raw HolderAdapter base
 * means holders and items are cast in bindHolder.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.config.TFilterParameter;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.HolderAdapter;
import com.lorvelia.wireless.designroot.base.ViewHolder;

import java.util.List;

public class PicFilterAdapter extends HolderAdapter {
	private Context context;
	FilterItemListener listener;
	/**
	 * Starts at 0, so the first row is highlighted until a caller sets another index.
	 */
	private int selectedIndex;

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setListener(FilterItemListener listener) {
		this.listener = listener;
	}

	public PicFilterAdapter(List<TFilterParameter> items, Context context) {
		super(items);
		this.context = context;
	}

	public PicFilterViewHolder createFilterViewHolder(LayoutInflater inflater, int viewType) {
		View view = inflater.inflate(R.layout.item_filter, null);
		int height = context.getResources().getDimensionPixelSize(R.dimen.view_height_35);
		// -1 is MATCH_PARENT, so each row spans the list width and takes its height from the
		// view_height_35 dimension.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, height);
		view.setLayoutParams(params);
		PicFilterViewHolder holder = new PicFilterViewHolder(view);
		return holder;
	}

	public void bindFilterItem(PicFilterViewHolder holder, int position, TFilterParameter data) {
		TextView textView = holder.nameText;
		holder.nameText.setText(data.getName());
		// The highlighted row gets the deep grey text and the corners_33cc99 background; all
		// others get normal grey on corners_white. Both branches set both values so a reused row
		// never keeps the old look.
		if (this.selectedIndex == position) {
			holder.nameText.setTextColor(context.getResources().getColor(R.color.public_font_gray_deep));
			textView.setBackgroundResource(R.drawable.corners_33cc99);
		} else {
			holder.nameText.setTextColor(context.getResources().getColor(R.color.public_font_gray_normal));
			textView.setBackgroundResource(R.drawable.corners_white);
		}
		// The listener receives this row's TextView, item and position.
		holder.nameText.setOnClickListener(new FilterClickListener(this, textView, data, position));
	}

	@Override
	public ViewHolder createHolder(LayoutInflater inflater, int type) {
		return this.createFilterViewHolder(inflater, type);
	}

	@Override
	public void bindHolder(ViewHolder holder, int position, Object data) {
		// A holder or item of any other type throws ClassCastException.
		this.bindFilterItem((PicFilterViewHolder) holder, position, (TFilterParameter) data);
	}
}
