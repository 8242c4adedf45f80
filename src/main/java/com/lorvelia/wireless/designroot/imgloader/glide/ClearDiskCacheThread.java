/*
 * Runs the loader's second cache-clearing call on its own thread, away from the thread that called
 * clearCache.
 */
package com.lorvelia.wireless.designroot.imgloader.glide;

import com.bumptech.glide.Glide;

class ClearDiskCacheThread extends Thread {

    final GlideImageLoader loader;

    ClearDiskCacheThread(GlideImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        Glide.get(loader.context).clearDiskCache();
    }
}
