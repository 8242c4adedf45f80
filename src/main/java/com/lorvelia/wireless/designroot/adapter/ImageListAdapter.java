/*
 * Pages through a list of image URLs. Each page inflates a layout holding one image view, shows a
 * placeholder, then asks the shared image loader to fetch the URL at that position. A tap on a
 * page starts TBigImageActivity for that image.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BasePagerAdapter;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;

import java.util.List;

public class ImageListAdapter extends BasePagerAdapter<String> {
    private TIImageLoader imageLoader;

    public ImageListAdapter(List<String> urls) {
        super(urls);
        imageLoader = ServiceManager.getInstance().getImageLoader();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // Inflated with no parent, so layout params declared on the layout's root element are not
        // applied.
        return inflater.inflate(R.layout.pic_item_image, null);
    }

    @Override
    public void bindView(View view, int position) {

        ImageView imageView = (ImageView) view.findViewById(R.id.pic_image);
        // The placeholder is set before loading, so a reused page shows it rather than its earlier
        // image until the loader delivers the new one.
        imageView.setImageResource(R.drawable.icon_case2);
        imageLoader.displayImage(getItem(position), imageView);

        // A new listener is made on every bind, capturing this page's position.
        imageView.setOnClickListener(new ImageListClickListener(this, position));
    }
}
