/*
 * Shows album pictures in square cells, two per screen width, with an optional selection mode. In
 * select mode each cell shows a badge that reflects membership in selectedItems, and a tap goes to
 * PicSelectClickListener, which toggles the picture and reports the whole selection to
 * deleteListener. Outside select mode the badge is hidden, the selection is emptied and a tap goes
 * to PicGridClickListener with the position. selectedItems and selectMode are public fields shared
 * with the listeners and callers.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseRecyclerAdapter;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;
import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.utils.TDensityUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 图册选择网格适配器
 */
public class PicGridAdapter extends BaseRecyclerAdapter<BaseViewHolder, TPicData> {
    /**
     * The same list reference given to the base class; onBindItem reads image URLs from it by
     * position.
     */
    private List<TPicData> pics;
    private TIImageLoader imageLoader;
    private Context context;
    /**
     * Changing it with setSelectMode affects cells only when they are bound again.
     */
    public boolean selectMode;
    /**
     * Membership uses TPicData.equals through LinkedList contains and remove.
     */
    public List<TPicData> selectedItems = new LinkedList<>();
    OnDeleteStateListener deleteListener;
    OnPicItemClickListener selectListener;
    /**
     * Overwritten by every create and bind, so it refers only to the most recently handled holder.
     */
    private PicGridViewHolder currentHolder;

    public PicGridAdapter(Context context, List<TPicData> items, boolean selectMode) {
        super(items);
        pics = items;
        this.context = context;
        this.selectMode = selectMode;
        imageLoader = ServiceManager.getInstance().getImageLoader();
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setDeleteListener(OnDeleteStateListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setSelectListener(OnPicItemClickListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public BaseViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_album, parent, false);
        // Width is the screen width minus a 12dp margin; e.g. a 1080 px screen where dp2px returns
        // 36 gives 1044, so each cell is 522 px by 522 px.
        int screenWidth = ToolUtil.getScreenWidth(inflater.getContext()) - TDensityUtils.dp2px(inflater.getContext(), 12.0F);
        int photoWidth = screenWidth / 2;
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(photoWidth, photoWidth);
        view.setLayoutParams(params);
        currentHolder = new PicGridViewHolder(view);
        return currentHolder;
    }

    @Override
    public void onBindItem(BaseViewHolder baseHolder, final int position, final TPicData data) {
        currentHolder = (PicGridViewHolder) baseHolder;
        ImageView photoImage = currentHolder.photo;
        final ImageView badgeImage = currentHolder.badge;
        // The default image is set first so a reused cell does not show the old picture while
        // loading.
        photoImage.setImageResource(R.drawable.t_list_default);
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            // Emptiness is checked on data, but the URL is read from pics at the same position.
            imageLoader.displayImage(pics.get(position).getImgUrl(), currentHolder.photo);
        }
        if (selectMode) {
            badgeImage.setVisibility(View.VISIBLE);
            // The unselected icon is set first, then replaced when the picture is already in the
            // selection, so a reused cell never keeps the old state.
            badgeImage.setImageResource(R.mipmap.t_rb_select_style);
            if (selectedItems.contains(data)) {
                badgeImage.setImageResource(R.mipmap.t_rb_selected_style);
            }
            photoImage.setOnClickListener(new PicSelectClickListener(this, data, badgeImage));
        } else {
            badgeImage.setVisibility(View.GONE);
            // Every bind outside select mode clears the shared selection, so leaving select mode
            // and rebinding drops all picks.
            selectedItems.clear();
            photoImage.setOnClickListener(new PicGridClickListener(this, data, position));
        }
    }

}
