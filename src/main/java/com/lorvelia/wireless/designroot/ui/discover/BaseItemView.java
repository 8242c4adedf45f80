/*
 * Base class for list items that pair a data object with its view. Each constructor fetches the
 * shared image loaders, calls createView, and tags the returned view with this object so an
 * adapter can recover the item from a recycled view. setData stores the data and then calls
 * onDataChanged so the subclass can refresh its view. Because createView runs inside this
 * constructor, a subclass's own field initializers have not run yet when it is called.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.app.Activity;
import android.view.View;

import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.imgloader.glide.GlideImageLoader;

public abstract class BaseItemView<T> {

    private T data;
    private View itemView;
    public TIImageLoader imageLoader;
    public GlideImageLoader glideLoader;
    public boolean selectable = false;
    public Activity hostActivity;
    /**
     * A value of -1 means no list position has been assigned yet.
     */
    public int position = -1;

    public BaseItemView() {
        imageLoader = ServiceManager.getInstance().getImageLoader();
        glideLoader = ServiceManager.getInstance().getGlideImageLoader();
        itemView = createView();
        // The tag maps a view back to its item. createView must not return null, or this line
        // throws NullPointerException.
        itemView.setTag(this);
    }

    public BaseItemView(Activity hostActivity) {
        this.hostActivity = hostActivity;
        imageLoader = ServiceManager.getInstance().getImageLoader();
        glideLoader = ServiceManager.getInstance().getGlideImageLoader();
        itemView = createView();
        itemView.setTag(this);
    }

    public BaseItemView(Activity hostActivity, boolean selectable) {
        this.hostActivity = hostActivity;
        this.selectable = selectable;
        imageLoader = ServiceManager.getInstance().getImageLoader();
        glideLoader = ServiceManager.getInstance().getGlideImageLoader();
        itemView = createView();
        itemView.setTag(this);
    }

    public void setData(T data) {
        this.data = data;
        onDataChanged();
    }

    public abstract void onDataChanged();

    public T getData() {
        return data;
    }

    public View getItemView() {
        return itemView;
    }

    public abstract View createView();

}
