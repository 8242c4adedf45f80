/*
 * Binds TAskItem rows into AskViewHolder views inflated from adapter_ask_item, loading each icon
 * through the shared image loader from ServiceManager. Every bind resets visibility and the
 * placeholder first, since holders are reused across rows. A per-adapter flag decides whether the
 * new-answer badge may appear.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvelia.design.netsdk.entity.ask.TAskItem;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.HolderAdapter;
import com.lorvelia.wireless.designroot.base.ViewHolder;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;

import java.util.List;

public class AskAdapter extends HolderAdapter<ViewHolder, TAskItem> {

    /**
     * When false, the badge stays invisible even for items with new answers; the one-argument
     * constructor leaves it true.
     */
    private boolean showNewCount = true;
    private TIImageLoader imageLoader;

    public AskAdapter(List<TAskItem> list) {
        super(list);
        imageLoader = ServiceManager.getInstance().getImageLoader();
    }

    public AskAdapter(List<TAskItem> list, boolean showNewCount) {
        super(list);
        this.showNewCount = showNewCount;
        imageLoader = ServiceManager.getInstance().getImageLoader();
    }

    @Override
    public ViewHolder createHolder(LayoutInflater inflater, int position) {
        View view = inflater.inflate(R.layout.adapter_ask_item, null);
        return new AskViewHolder(this, view);
    }

    @Override
    public void bindHolder(ViewHolder holder, int position, TAskItem item) {
        AskViewHolder askHolder = (AskViewHolder) holder;
        // Reset first because a recycled holder may still be hidden from an earlier item that had
        // no image.
        askHolder.container.setVisibility(View.VISIBLE);
        // The placeholder shows until the async load finishes, so a reused row never shows the
        // previous item's picture.
        askHolder.icon.setImageResource(R.drawable.image_default_square);

        if (!TextUtils.isEmpty(item.getImgUrl())) {
            imageLoader.displayRoundedImage(item.getImgUrl(), askHolder.icon, 3);
        } else {
            askHolder.container.setVisibility(View.GONE);
        }
        askHolder.title.setText(item.getTitle());
        askHolder.time.setText(item.getTimestamp());
        askHolder.area.setText(item.getComments() + "");
        askHolder.status.setText(item.getHits() + "");

        if (item.getNewAskNum() > 0 && showNewCount) {
            askHolder.countText.setVisibility(View.VISIBLE);
            askHolder.countText.setText(item.getNewAskNum() + "");
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout doesn't shift.
            askHolder.countText.setVisibility(View.INVISIBLE);
        }
    }
}
