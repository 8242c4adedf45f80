/*
 * Sums the byte lengths of the entries directly inside the image loader's disk cache directory on
 * a background thread, formats the total with the activity's getCacheSizeName, and shows the text
 * in the activity's cache-size item on the UI thread.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * 异步获得缓存的大小
 */
class CacheSizeTask extends AsyncTask<Void, Void, String> {
    final TSettingActivity activity;

    CacheSizeTask(TSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        File cacheFile = ImageLoader.getInstance().getDiskCache().getDirectory();
        long cacheSize = 0;
        File[] files = cacheFile.listFiles();
        // Only top-level entries are added, so files inside nested directories are not summed.
        for (int i = 0; i < files.length; i++) {
            cacheSize += files[i].length();
        }
        return activity.getCacheSizeName(cacheSize);
    }

    @Override
    protected void onPostExecute(String cacheSize) {
        showCacheSize(cacheSize);
    }

    protected void showCacheSize(String cacheSize) {
        activity.userinfoItemView.setLeftOfArrowTextViewText(cacheSize);
    }
}
