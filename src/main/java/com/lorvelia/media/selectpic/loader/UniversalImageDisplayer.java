package com.lorvelia.media.selectpic.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.L;

public class UniversalImageDisplayer implements ImageDisplayer {

    private ImageLoader     imageLoader;
    private DisplayImageOptions   diskOptions; //磁盘读取配置
    private DisplayImageOptions  memoryOptions;//内存读取配置

    public UniversalImageDisplayer(Context context) {
        // init has to run before the loader is used. Because ImageLoader is a singleton, every
        // displayer shares its threads and caches.
        ImageLoader.getInstance().init(buildLoaderConfig(context));
        imageLoader = ImageLoader.getInstance();
        L.writeLogs(false);
        L.writeDebugLogs(false);
        diskOptions = buildDiskOptions();
        memoryOptions=buildMemoryOptions();
    }

    @Override
    public void display(ImageView imgview, String path, int defRes) {
        // A null or empty path returns without loading, so the view keeps whatever it already
        // shows.
        if (!TextUtils.isEmpty(path)) {
            imageLoader.displayImage("file://" + path, imgview, memoryOptions);
        }
    }

    @Override
    public void display(ImageView imgview, String pathBig, String pathSmall,
                        int defRes) {


        if (!TextUtils.isEmpty(pathBig)) {
                imageLoader.displayImage("file://"+pathBig,imgview, memoryOptions,new DisplayLoadingListener(this,imgview,pathSmall));
        }
    }

    /**
     * Caches in memory and on disk. ARGB_8888 costs 4 bytes per pixel, so a 1000 by 1000 picture
     * takes 4,000,000 bytes.
     */
    public DisplayImageOptions buildDiskOptions() {
        return  new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .build();
    }

    public DisplayImageOptions buildMemoryOptions() {
        return new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .build();
    }

    /**
     * Builds configuration for ImageLoader
     */
    private ImageLoaderConfiguration buildLoaderConfig(
            Context context) {

        // Three worker threads, one step below normal priority, take tasks first in, first out,
        // and only one decoded size per image URI is kept in memory. The builder is given an LRU
        // memory cache of 2 * 1024 * 1024 = 2,097,152 bytes. The disk cache is the library's own
        // size-limited one, configured with 50 * 1024 * 1024 = 52,428,800 bytes and 100 files,
        // and names files by hash code.
        return new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(20 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(
                        new BaseImageDownloader(context))
                .imageDecoder(new BaseImageDecoder(true))
                .defaultDisplayImageOptions(
                        DisplayImageOptions.createSimple()).writeDebugLogs()
                .build();
    }

}
