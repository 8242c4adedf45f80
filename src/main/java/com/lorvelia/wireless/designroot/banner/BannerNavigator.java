/*
 * Defines the single callback that opens a screen for a tapped banner, given the banner's data.
 */
package com.lorvelia.wireless.designroot.banner;

import android.content.Context;

import com.lorvelia.design.netsdk.entity.casebean.TCaseBanner;

public interface BannerNavigator {
    /**
     *  导航跳转处理
     * @param context
     * @param bannerEntity  跳转entity
     */
    void navigate(Context context, TCaseBanner bannerEntity);
}
