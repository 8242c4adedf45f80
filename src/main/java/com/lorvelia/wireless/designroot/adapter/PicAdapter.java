/*
 * Shows picture entries as image tiles through a holder-based adapter. Each tile is reset to a
 * placeholder drawable and then loaded from its URL by the shared image loader. Taps go through
 * PicTileClickListener, which reports the position and picture id to the listener set here.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.HolderAdapter;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;

import java.util.List;

public class PicAdapter extends HolderAdapter<PicViewHolder, TPicData> {

    private TIImageLoader imageLoader;

    PicItemListener listener;

    public PicAdapter(List list) {
        super(list);
        imageLoader = ServiceManager.getInstance().getImageLoader();
    }

    @Override
    public PicViewHolder createHolder(LayoutInflater inflater,int viewType) {
        // Inflated with a null parent, so the layout root's layout parameters are not resolved
        // against any container.
        View view = inflater.inflate(R.layout.itemview_user_pic_data,null);
        return new PicViewHolder(view);
    }

    @Override
    public void bindHolder(PicViewHolder holder, int position, TPicData data) {
        ImageView image = holder.image;
        image.setOnClickListener(new PicTileClickListener(this, position, data));
        image.setImageResource(R.drawable.pace_holder);
        imageLoader.displayImage(data.getImgUrl(),image);
    }

    public void setListener(PicItemListener listener) {
        this.listener = listener;
    }
}
