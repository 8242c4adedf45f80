/*
 * Builds a TApkInfo that describes the installed app: version name, version code as text, package
 * name and channel. It sends this to the update API, with a new UpdateDialog as the callback that
 * decides whether to show the update prompt.
 */
package com.lorvelia.wireless.designroot.update.dialog;

import android.text.TextUtils;

import com.lorvelia.design.netsdk.api.TUpdateAPI;
import com.lorvelia.design.netsdk.entity.update.TApkInfo;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class UpdateChecker {

    public static void checkUpdate(TBaseActivity activity) {
        TApkInfo version = new TApkInfo();
        version.setApkUpdateToVersionName(ToolUtil.getVersion());
        version.setApkUpdateToVersionId(ToolUtil.getVersionCode() + "");
        version.setApkPackageName(activity.getPackageName());
        String channel = ToolUtil.getApplicationMete("UMENG_CHANNEL");
        // A missing channel meta-data value falls back to a fixed default string.
        channel = TextUtils.isEmpty(channel) ? "阿里云" : channel;
        version.setApkChannel(channel);
        TUpdateAPI.checkApkUpdateInfo(version, new UpdateDialog<TApkInfo>(activity));
    }
}
