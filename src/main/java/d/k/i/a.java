package d.k.i;

import com.lorvelia.wireless.designroot.R;

/**
 * 升级页 TUpgradeActivity 用到的 view id（混淆后的 R.id）
 */
public final class a {
    public static final int sb_progress = R.id.sb_progress;
    public static final int tv_ok = R.id.tv_ok;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_versioncode = R.id.tv_versioncode;
    public static final int tv_updatetime = R.id.tv_updatetime;
    public static final int tv_message = R.id.tv_message;
    public static final int tv_appsize = R.id.tv_appsize;
    public static final int tv_version = R.id.tv_version;
}
