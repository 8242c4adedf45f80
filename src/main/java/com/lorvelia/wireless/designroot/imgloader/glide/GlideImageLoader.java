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
import com.bumptech.glide.request.target.Target;
import com.lorvelia.wireless.designroot.R;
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
        Glide.with(context)
                .load(url)
                .placeholder(R.drawable.default_pic_fang)
                .error(R.drawable.default_pic_fang)
                .crossFade()
                .into(view);
    }

    public void displayCached(String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(view);
    }

    /**
     * The same size value is passed to two consecutive calls in the chain.
     */
    public void displayWithSize(String url, ImageView view, int size) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(size)
                .error(size)
                .crossFade()
                .into(view);
    }

    public void displayDefault(String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(view);
    }

    public void displayWithPlaceholderId(String url, ImageView view, int resId) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(resId)
                .crossFade()
                .into(view);
    }

    /**
     * A new CropCircleTransformation is created on every call.
     */
    public void displayCircle(String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .bitmapTransform(new CropCircleTransformation(Glide.get(context).getBitmapPool()))
                .placeholder(R.mipmap.default_avatar)
                .error(R.mipmap.default_avatar)
                .crossFade()
                .into(view);
    }

    public void displayImage(String url, ImageView view) {
        displayDefault(url, view);
    }

    public void loadImage(String url, ImageView view) {
        displayDefault(url, view);
    }

    public void load(String url, ImageView view) {
        displayWithPlaceholder(url, view);
    }

    public void loadWithPlaceholder(String url, ImageView view, int resId) {
        displayWithPlaceholderId(url, view, resId);
    }

    /**
     * 原图大小加载(大图浏览)
     */
    public void displayFullImage(String url, ImageView view) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .crossFade()
                .into(view);
    }

    /**
     * 0：普通图片，360：圆形图片，其余按圆角半径显示
     */
    public void displayRoundedImage(String url, ImageView view, int cornerRadius) {
        if (cornerRadius == 0) {
            displayDefault(url, view);
        } else if (cornerRadius == 360) {
            displayCircle(url, view);
        } else {
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new RoundedCornersTransformation(Glide.get(context).getBitmapPool(), cornerRadius))
                    .crossFade()
                    .into(view);
        }
    }

    /**
     * The first call runs on the calling thread; the second runs in a new thread each time
     * clearCache is invoked.
     */
    public void clearCache() {
        Glide.get(context).clearMemory();
        new ClearDiskCacheThread(this).start();
    }

}
