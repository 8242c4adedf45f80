/*
 * Lists the parts of a case detail: position 0 is a title row and every later position is an image
 * row with a caption that may be empty. createHolder and bindHolder both branch on
 * getItemViewType. Two flags shape the display. showHeader is set from outside, while hasComment
 * is written when position 0 is bound and read when position 1 is bound, so that pairing relies on
 * position 0 being bound first.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvelia.design.netsdk.entity.casebean.TDetailItem;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.HolderAdapter;
import com.lorvelia.wireless.designroot.base.ViewHolder;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;

import java.util.List;

public class CaseDetailAdapter extends HolderAdapter<ViewHolder, TDetailItem> {
    private TIImageLoader imageLoader;
    /**
     * Both default to false. setShowHeader has to be called before rows are bound to affect the
     * title's top line.
     */
    private boolean showHeader, hasComment;

    public CaseDetailAdapter(List<TDetailItem> data) {
        super(data);
        imageLoader = ServiceManager.getInstance().getImageLoader();
    }

    @Override
    public ViewHolder createHolder(LayoutInflater inflater, int position) {
        View contentView;
        ViewHolder holder;
        if (getItemViewType(position) == 0) {
            // Inflated with no parent, so root layout params from XML are not applied.
            contentView = inflater.inflate(R.layout.case_detail_title, null);
            holder = new TitleViewHolder(this, contentView);
        }
        else {
            contentView = inflater.inflate(R.layout.case_detail_image, null);
            holder = new ImageViewHolder(this, contentView);
        }
        return holder;
    }
    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first item is a title: position 0 returns 0, and positions 1, 2 and on return
        // 1.
        return (position == 0 ? 0 : 1);
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two distinct values returned by getItemViewType.
        return 2;
    }

    @Override
    public void bindHolder(ViewHolder holder, int position, TDetailItem data) {
        if (getItemViewType(position) == 0) {
            TitleViewHolder titleHolder = (TitleViewHolder) holder;
            titleHolder.titleView.setText(data.getComment());
            // Every visibility is reset on each bind because holders are reused.
            titleHolder.topLine.setVisibility(View.GONE);
            titleHolder.bottomLine.setVisibility(View.VISIBLE);
            hasComment = false;
            // By default the top line is hidden and the bottom line shown. Without a header the
            // top line shows as well, and an empty title hides both lines whatever showHeader is.
            if (!showHeader) {
                titleHolder.topLine.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(data.getComment())) {
                titleHolder.topLine.setVisibility(View.GONE);
                titleHolder.bottomLine.setVisibility(View.GONE);
            }
            else {
                hasComment = true;
            }
        }
        else {
            ImageViewHolder imageHolder = (ImageViewHolder) holder;
            imageHolder.titleView.setText(data.getComment());
            imageHolder.moreView.setVisibility(View.VISIBLE);
            imageHolder.dividerView.setVisibility(View.VISIBLE);
            // An empty caption hides the more view and the divider. They were reset to visible
            // just above, so a reused holder does not keep them hidden.
            if (TextUtils.isEmpty(data.getComment())) {
                imageHolder.moreView.setVisibility(View.GONE);
                imageHolder.dividerView.setVisibility(View.GONE);
            }
            imageHolder.imageView.setImageSize(data.getWidth(), data.getHeight());
            imageHolder.imageView.setImageResource(R.drawable.icon_case2);
            if (!TextUtils.isEmpty(data.getImgUrl())) {
                imageLoader.displayImage(data.getImgUrl(), imageHolder.imageView);
            }
            imageHolder.imageView.setOnClickListener(new PicClickListener(this, position));
            // The first image row turns its divider back on when the title had text, even if its
            // own caption is empty.
            if (position == 1 && hasComment) {
                imageHolder.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    OnItemClickListener listener;
}
