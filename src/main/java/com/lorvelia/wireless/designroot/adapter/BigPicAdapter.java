/*
 * Shows one full-size picture per pager page, taken from a list of local paths or remote URLs,
 * with a download button on each page. createView inflates the page layout and bindView fills it.
 * Local pictures load at once with no progress view. Remote ones show a progress view and pass a
 * BigPicLoadListener that hides it when the load ends. The image loader and analytics tracker are
 * fetched from the ServiceManager singleton in the constructor, and the listener classes read them
 * and the context straight from this adapter's fields.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.analytics.AnalyticsTracker;
import com.lorvelia.wireless.designroot.base.BasePagerAdapter;
import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.view.TLoadLayout;
import com.lorvelia.wireless.designroot.view.gestureImageView.GestureImageView;

import java.util.List;

public class BigPicAdapter extends BasePagerAdapter<String> {
    Context context;
    public TIImageLoader imageLoader;
    /**
     * Holds the same list reference that was handed to the base class, so getCount reports the
     * size of the caller's list as it is now.
     */
    private List<String> urls;
    /**
     * Fixed at construction; every page uses the same load path.
     */
    private boolean isLocal;
	public AnalyticsTracker statsReporter;

    public BigPicAdapter(Context context, List<String> items, boolean isLocal) {
        super(items);
        this.context = context;
        this.isLocal = isLocal;
        this.urls = items;
        statsReporter = ServiceManager.getInstance().getDataRepository();
        imageLoader = ServiceManager.getInstance().getImageLoader();
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_big_pic, null);
    }

    @Override
    public void bindView(View convertView, final int position) {
        View pb = convertView.findViewById(R.id.d_big_pb);
        final TLoadLayout loadLayout = (TLoadLayout) convertView.findViewById(R.id.d_big_loadLayout);
        final GestureImageView photoView = (GestureImageView) convertView.findViewById(R.id.d_big_iv);
        ImageView btnDownload = (ImageView) convertView.findViewById(R.id.d_big_btnDownload);
        // This drawable instance is passed to the load listener, which sets it on failure, and it
        // is also compared by reference below.
        Drawable errorPlaceholder = context.getResources().getDrawable(R.drawable.t_list_default);
        // Local paths load straight from storage, so the progress view stays hidden.
        if (isLocal) {
            pb.setVisibility(View.GONE);
            imageLoader.displayImageByType(getItem(position), photoView, TIImageLoader.LoadType.LOADING_LOCAL);
        } else {
            pb.setVisibility(View.VISIBLE);
            // The spinner runs until the listener's onFailed or onComplete stops it.
            loadLayout.startLoading();
            imageLoader.displayImageWithCallback(getItem(position), photoView, new BigPicLoadListener(this, photoView, errorPlaceholder, loadLayout, pb));
        }
        // The tag carries the page index, e.g. page 3 becomes "GestureImageView3", so the view for
        // a page can be found by tag.
        photoView.setTag("GestureImageView" + position);
        // This is a reference check, so it is true only when the view currently holds this exact
        // placeholder instance; gestures are then turned off on the placeholder.
        if (errorPlaceholder == photoView.getDrawable()) {
            photoView.setEnabled(false);
        }
        // The listener captures the position and looks up the item when clicked.
        btnDownload.setOnClickListener(new DownloadClickListener(this, position));
    }

    @Override
    public int getCount() {
        return urls.size();
    }
}
