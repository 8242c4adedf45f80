/*
 * Declares the image-loading contract that views are filled through. Each call names a url and a
 * target ImageView. Overloads add a placeholder resource, a completion callback, a corner radius,
 * circular cropping or a LoadType. A LoadType says which kind of source the url string refers to.
 * A separate lookup returns the cached file for a url.
 */
package com.lorvelia.wireless.designroot.imgloader;

import android.widget.ImageView;

import java.io.File;

/**
 * 图片加载
 * 
 */
public interface TIImageLoader {
	
	/**
	 * Source kinds a url can refer to: network, local file, app resource, content provider or
	 * assets.
	 */
	enum LoadType {
        LOADING_NET, LOADING_LOCAL, LOADING_RES, LOADING_PROVIDER, LOADING_ASSETS
    }
	/**
     * 加载图片到View中
     * 
     * @param url
     * @param imageView
     */
    void displayImage(String url, ImageView imageView);
    void displayImageWithPlaceholder(String url, ImageView imageView, int placeHolderResId);
    /**
     * Same as the two-argument form, but the url is read according to loadType rather than any
     * default.
     */
    void displayImage(String url, ImageView imageView, LoadType loadType);

    void displayImageWithCallback(String url, ImageView imageView, ImageLoadCallback callback);

    /**
     * 普通加载图片
     * 
     * @param url
     * @param imageView
     */
    void loadImage(String url, ImageView imageView);
    void loadImage(String url, ImageView imageView, LoadType loadType);

    /**
     * 圆角图片: 0 普通图片, 360 圆形图片, 其余为圆角半径
     */
    void displayImage(String url, ImageView imageView, int cornerRadius);

    /**
     * Takes only a corner radius, unlike the int overload of displayImage that also uses 0 and 360
     * as special values.
     */
    void displayRoundedImage(String url, ImageView imageView, int cornerRadius);

    /**
     * 圆形图片(头像)
     */
    void displayCircleImage(String url, ImageView imageView);

    void displayCircleImageByType(String url, ImageView imageView, LoadType loadType);

    void displayAvatar(String url, ImageView imageView);

    /**
     * url 按 loadType 转为网络/本地文件/资源/内容/assets 地址后加载
     */
    void displayImageByType(String url, ImageView imageView, LoadType loadType);

    /**
     * 获取已缓存的图片文件
     */
    File getCachedFile(String url);
}
