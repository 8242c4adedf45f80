/*
 * Binds the answers under a question. It uses a raw HolderAdapter, so every holder is cast to
 * AskDetailViewHolder and every item to TAskDetail. bindAnswer fills the avatar, an optional
 * picture (from local storage or the network), nickname, identity badge, praise count, and the
 * answer text with an optional reply prefix. It also sets the like state stored in TSPUtil. Each
 * bind creates new click listeners that hold the item, and they can reach the
 * AskDetailClickCallback stored by setListener.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvelia.design.netsdk.entity.ask.TAskDetail;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.HolderAdapter;
import com.lorvelia.wireless.designroot.base.ViewHolder;
import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.utils.TSPUtil;

import java.util.List;

public class AnswerAdapter extends HolderAdapter {
	AskDetailClickCallback listener;
	private TIImageLoader imageLoader = ServiceManager.getInstance().getImageLoader();

	public AnswerAdapter(List items) {
		super(items);
	}

	public void setListener(AskDetailClickCallback listener) {
		this.listener = listener;
	}

	@Override
	public ViewHolder createHolder(LayoutInflater inflater, int type) {
		return this.createAnswerViewHolder(inflater, type);
	}

	@Override
	public void bindHolder(ViewHolder holder, int position, Object item) {
		// A holder or item of any other type throws ClassCastException here.
		this.bindAnswer((AskDetailViewHolder) holder, position, (TAskDetail) item);
	}

	public AskDetailViewHolder createAnswerViewHolder(LayoutInflater inflater, int position) {
		AskDetailViewHolder holder = new AskDetailViewHolder(this, inflater.inflate(R.layout.t_item_question_detail, null));
		return holder;
	}

	public void bindAnswer(final AskDetailViewHolder holder, final int position, TAskDetail data) {
		// The default portrait is set first so a reused row does not briefly show another user.
		holder.avatar.setImageResource(R.mipmap.home_portrait);
		imageLoader.displayCircleImage(data.getFacePic(), holder.avatar);
		AskDetailUserClickListener avatarListener = new AskDetailUserClickListener(this, data);
		holder.avatar.setOnClickListener(avatarListener);
		// Visibility and the default image are reset on every bind because a reused holder may
		// have been hidden for an answer without a picture.
		holder.image.setVisibility(View.VISIBLE);
		holder.image.setImageResource(R.drawable.t_img_default);
		if (!TextUtils.isEmpty(data.getImgUrl())) {
			// "local_img" prefixes a path on the device
			if (data.getImgUrl().startsWith("local_img")) {
				// replace removes every occurrence of the marker, not only the leading one; for
				// example "local_img/sdcard/a.jpg" loads "/sdcard/a.jpg".
				imageLoader.displayImageByType(data.getImgUrl().replace("local_img", ""), holder.image, TIImageLoader.LoadType.LOADING_LOCAL);
			} else {
				imageLoader.displayImage(data.getImgUrl(), holder.image);
			}
			AskDetailClickForwarder imgListener = new AskDetailClickForwarder(this, data);
			holder.image.setOnClickListener(imgListener);
		} else {
			// No picture click listener is attached in this branch.
			holder.image.setVisibility(View.GONE);
		}
		holder.name.setText(data.getNick());
		// Only identity 1 shows the badge; INVISIBLE keeps its space so the nickname does not
		// shift.
		holder.levelIcon.setVisibility(data.getIdentity() == 1 ? View.VISIBLE : View.INVISIBLE);
		// The view named title shows the creation time, and replyCount shows the praise count.
		holder.title.setText(data.getCreateTime());
		holder.replyCount.setText(data.getPraiseNum() + "");
		// A toUid of 0 shows the content alone. Otherwise it is prefixed with text meaning "reply"
		// and the grey target nickname; for example toNick "A" and content "ok" give "回复<font
		// color=#999999>A：</font>ok" before HTML parsing.
		if (data.getToUid() == 0) {
			holder.time.setText(data.getContent());
		} else {
			holder.time.setText(Html.fromHtml(new StringBuilder().append("回复<font color=#999999>").append(data.getToNick()).append("：</font>").append(data.getContent()).toString()));
		}
		AskDetailViewClickForwarder contentListener = new AskDetailViewClickForwarder(this, data);
		holder.content.setOnClickListener(contentListener);
		AskDetailItemClickForwarder dividerListener = new AskDetailItemClickForwarder(this, data);
		holder.divider.setOnClickListener(dividerListener);
		// Cleared first so a reused holder does not keep the previous answer's like state.
		holder.divider.setSelected(false);
		// The key joins a fixed prefix and the answer id, e.g. answer 42 reads "DIAN_ZAN42"; any
		// stored value other than 0 counts as liked.
		if (TSPUtil.getInt("DIAN_ZAN" + data.getAnswerId()) != 0) {
			holder.divider.setSelected(true);
		}
	}
}
