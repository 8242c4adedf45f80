/*
 * Confirm handler for the clear-cache dialog: on OK it empties the image loader's disk cache and
 * the cache of the loader from getGlideImageLoader, sets up a progress dialog with a cleaning
 * message on the activity, then hands off to the activity's clearCache.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.app.ProgressDialog;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

class ClearCacheDialogListener implements TDialogUtil.onDialogClickListener {
    final TSettingActivity activity;

    ClearCacheDialogListener(TSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickOk() {

        ImageLoader.getInstance().getDiskCache().clear();
        /**
         * 清除图片加载器的缓存
         */
        ServiceManager.getInstance().getGlideImageLoader().clearCache();
        // The dialog is stored on the activity, so clearCache and other activity code can reach
        // it; here it is only created and given its message.
        activity.progressDialog = new ProgressDialog(activity.context);
        activity.progressDialog.setMessage("正在清理");
        ServiceManager.getInstance().getGlideImageLoader().clearCache();
        activity.clearCache();

    }
}
