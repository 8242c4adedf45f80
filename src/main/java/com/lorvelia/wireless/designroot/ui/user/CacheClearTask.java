/*
 * Empties the image loader's disk cache off the main thread, then resets the settings screen. When
 * the task finishes, it dismisses the activity's progress dialog, shows the cache size for 0 bytes
 * and puts the activity back as the row's click listener.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.os.AsyncTask;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

class CacheClearTask extends AsyncTask<Void, Integer, Void> {
    final TSettingActivity activity;
    CacheClearTask(TSettingActivity activity) {
        this.activity = activity;
    }

    // empties the image loader's disk cache
    @Override
    protected Void doInBackground(Void... path) {
        File[]temp_List = ImageLoader.getInstance().getDiskCache().getDirectory().listFiles();
        // Only the direct children of the cache directory are deleted. A subdirectory is passed to
        // File.delete like any file, and that call fails while the subdirectory still has
        // contents.
        for(int i=0;i<temp_List.length;i++) {
            temp_List[i].delete();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs on the UI thread after doInBackground returns, so touching the activity's views
        // here is allowed.
        activity.progressDialog.dismiss();
        activity.userinfoItemView.setLeftOfArrowTextViewText(activity.getCacheSizeName(0L));
        // Restoring the activity as listener lets the user tap the row again to clear the cache a
        // second time.
        activity.userinfoItemView.setOnClickListener(activity);
    }
}
