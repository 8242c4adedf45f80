/*
 * Builds Glide request chains from a URL and an ImageView, each method passing a different set of
 * options. All of them share one context taken from ToolUtil when the loader is created.
 * clearCache makes its first call on the calling thread, then starts ClearDiskCacheThread for the
 * second.
 */
package com.lorvelia.wireless.designroot.imgloader.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

/**
 * 基于Glide封装的图片加载
 */

public class GlideImageLoader {
    /**
     * Read once per instance, and also used by ClearDiskCacheThread.
     */
    public Context context = ToolUtil.getContext();


    public void displayWithPlaceholder(String url, ImageView view) {
        Glide.b(context)
                .a(url)
                .a(2130837597)
                .b(2130837597)
                .c()
                .a(view);
    }

    public void displayCached(String url, ImageView view) {
        Glide.b(context)
                .a(url)
                .a(DiskCacheStrategy.ALL)
                .c()
                .a(view);
    }

    /**
     * The same size value is passed to two consecutive calls in the chain.
     */
    public void displayWithSize(String url, ImageView view, int size) {
        Glide.b(context)
                .a(url)
                .a(DiskCacheStrategy.ALL)
                .a(size)
                .b(size)
                .c()
                .a(view);
    }

    public void displayDefault(String url, ImageView view) {
        Glide.b(context)
                .a(url)
                .a(DiskCacheStrategy.ALL)
                .c()
                .a(view);
    }

    public void displayWithPlaceholderId(String url, ImageView view, int resId) {
        Glide.b(context)
                .a(url)
                .a(DiskCacheStrategy.ALL)
                .a(2130837597)
                .c()
                .a(view);
    }

    /**
     * A new CropCircleTransformation is created on every call.
     */
    public void displayCircle(String url, ImageView view) {
        Glide.b(context)
                .a(url)
                .a(new CropCircleTransformation(Glide.a(context).a()))
                .a(2130903059)
                .b(2130903059)
                .c()
                .a(view);
    }

    /**
     * The first call runs on the calling thread; the second runs in a new thread each time
     * clearCache is invoked.
     */
    public void clearCache() {
        Glide.a(context).i();
        new ClearDiskCacheThread(this).start();
    }

}
