/*
 * Sets up the Universal Image Loader library and three reusable sets of display options that
 * subclasses pass to displayImage. It also provides helpers that turn a raw path into a
 * scheme-prefixed URI. The constructor builds the options first, then the configuration, and then
 * initialises the library's singleton ImageLoader with it, so every instance drives the same
 * global loader. All three option sets cache in memory and on disk; only their displayers differ.
 * Subclasses copy the adjustable set with a displayer of their own radius for each request.
 */
package com.lorvelia.wireless.designroot.imgloader;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.lorvelia.wireless.designroot.imgloader.display.CircleBitmapDisplayer;
import com.lorvelia.wireless.designroot.imgloader.display.FadeBitmapDisplayer;
import com.lorvelia.wireless.designroot.imgloader.display.RoundedBitmapDisplayer;

public abstract class BaseImageLoader {
    public ImageLoader imageLoader;
    public ImageLoaderConfiguration config;

    public DisplayImageOptions roundedOptions;
    public DisplayImageOptions circleOptions;
    public DisplayImageOptions adjustableOptions;
    /**
     * Assigned inside createAdjustableOptions. It is the same instance that is embedded in
     * adjustableOptions, so changing its corner radius changes what every adjustableOptions
     * request draws.
     */
    public RoundedBitmapDisplayer adjustableDisplayer;


    protected BaseImageLoader(Context context) {
        roundedOptions = createRoundedOptions();
        circleOptions = createCircleOptions();
        adjustableOptions = createAdjustableOptions();
        config = createConfig(context);
        // getInstance returns the library-wide singleton, so this init configures a loader shared
        // with every other caller in the process.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }

    public String toFileUri(String uri) {
        return "file://" + uri;
    }

    public String toDrawableUri(String drawableId) {
        return "drawable://" + drawableId;
    }

    public String toContentUri(String uri) {
        return "content://" + uri;
    }

    public String toAssetsUri(String assetFile) {
        return "assets://" + assetFile;
    }

    public String toUri(String uri, TIImageLoader.LoadType type) {
        if (type == TIImageLoader.LoadType.LOADING_NET) {
            return uri;
        } else if (type == TIImageLoader.LoadType.LOADING_LOCAL) {
            return toFileUri(uri);
        } else if (type == TIImageLoader.LoadType.LOADING_RES) {
            return toDrawableUri(uri);
        } else if (type == TIImageLoader.LoadType.LOADING_ASSETS) {
            return toAssetsUri(uri);
        } else if (type == TIImageLoader.LoadType.LOADING_PROVIDER) {
            return toContentUri(uri);
        }
        return uri;
    }

    private ImageLoaderConfiguration createConfig(Context context) {
        // The library builds the disk cache itself, limited by diskCacheSize and diskCacheFileCount,
        // in this app's own cache directory. The file name generator set below names the files by
        // the URI's hash code, so lookups must use exactly the same URI string that was loaded.
        // Two loader threads run one step below normal priority and take tasks first in, first
        // out. Each URI is kept at only one size in memory. The LRU cache passed here holds 2 *
        // 1024 * 1024 = 2,097,152 bytes. writeDebugLogs turns on the library's verbose logging.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(2)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(4 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .imageDownloader(new BaseImageDownloader(context))
                .imageDecoder(new BaseImageDecoder(true))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();
        return config;
    }

    /**
     * Uses FadeBitmapDisplayer, not RoundedBitmapDisplayer, and backs DefaultImageLoader's plain
     * displayImage path. RGB_565 stores 2 bytes per pixel with no alpha channel.
     */
    public DisplayImageOptions createRoundedOptions() {
        return new DisplayImageOptions
                .Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeBitmapDisplayer(250))
                .build();
    }

    public DisplayImageOptions createCircleOptions() {
        return new DisplayImageOptions
                .Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    /**
     * Has a side effect: it replaces adjustableDisplayer. Calling it again would leave earlier
     * options holding a displayer that the field no longer points to.
     */
    public DisplayImageOptions createAdjustableOptions() {
        adjustableDisplayer = new RoundedBitmapDisplayer();
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(adjustableDisplayer)
                .build();
    }
}
