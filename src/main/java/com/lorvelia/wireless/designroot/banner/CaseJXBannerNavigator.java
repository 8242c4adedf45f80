/*
 * Opens the featured-case detail screen for a tapped banner, passing the banner's id as that
 * screen's key.
 */
package com.lorvelia.wireless.designroot.banner;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.design.netsdk.entity.casebean.TCaseBanner;
import com.lorvelia.wireless.designroot.ui.cases.TCaseJXDetailActivity;

/**
 * 精选作品banner点击跳转
 */
public class CaseJXBannerNavigator implements BannerNavigator {

    @Override
    public void navigate(Context context, TCaseBanner bannerEntity) {
        Intent intent = new Intent(context, TCaseJXDetailActivity.class);
        // The id goes in unchanged under "JXDetailId", which must match the key the featured-case
        // activity reads.
        intent.putExtra("JXDetailId",bannerEntity.getId());
        context.startActivity(intent);
    }
}
