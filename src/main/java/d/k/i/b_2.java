package d.k.i;

import com.lorvelia.wireless.designroot.R;

/**
 * 升级页 TUpgradeActivity 的布局（混淆后的 R.layout）
 */
public final class b_2 {
    public static final int activity_upgrade = R.layout.activity_upgrade;
}
