/*
 * Pages TCaseBanner items, one adapter_banner_item view per page, loading each cover with the
 * shared image loader. Each bound page gets its own click handler carrying its position. The
 * handler reports through the optional listener set by setListener.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorvelia.design.netsdk.entity.casebean.TCaseBanner;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BasePagerAdapter;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;

import java.util.List;

public class BannerAdapter extends BasePagerAdapter<TCaseBanner> {
    /**
     * Package-visible so that BannerClickListener can read it at tap time; it may be null until
     * setListener is called.
     */
    OnBannerClickListener listener;
    private TIImageLoader imageLoader;

    public BannerAdapter(List<TCaseBanner> items) {
        super(items);
        imageLoader = ServiceManager.getInstance().getImageLoader();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.adapter_banner_item, null);
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(View view, final int position) {
        ImageView imageView = (ImageView) view.findViewById(R.id.cover_image);
        // The placeholder is set first and stays when the URL is empty.
        imageView.setImageResource(R.drawable.image_default);
        if (!TextUtils.isEmpty(getItem(position).getImgUrl())) {
            imageLoader.displayImage(getItem(position).getImgUrl(), imageView);
        }
        // The position is captured now and used later to look up the banner item.
        imageView.setOnClickListener(new BannerClickListener(this, position));
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        setListener(listener);
    }
}
