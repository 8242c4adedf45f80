/*
 * Opens the case detail screen for a tapped banner, sending the banner's id to that activity.
 */
package com.lorvelia.wireless.designroot.banner;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.design.netsdk.entity.casebean.TCaseBanner;
import com.lorvelia.wireless.designroot.ui.cases.TCaseDetailActivity;

/**
 * 作品banner点击跳转
 */
public class CaseBannerNavigator implements BannerNavigator {

    @Override
    public void navigate(Context context, TCaseBanner bannerEntity) {
        Intent intent = new Intent(context, TCaseDetailActivity.class);
        // The id goes in unchanged under "detailId"; the receiving activity must use this key and
        // the id's own type.
        intent.putExtra("detailId",bannerEntity.getId());
        context.startActivity(intent);
    }
}
