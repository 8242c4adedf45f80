/*
 * Opens the question detail screen for a tapped banner, passing the banner's id as the extra that
 * screen reads.
 */
package com.lorvelia.wireless.designroot.banner;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.design.netsdk.entity.casebean.TCaseBanner;
import com.lorvelia.wireless.designroot.ui.ask.TAskDetailActivity;

/**
 *  提问banner 点击跳转
 */
public class AskBannerNavigator implements BannerNavigator{

    @Override
    public void navigate(Context context, TCaseBanner bannerEntity) {
        Intent intent = new Intent(context, TAskDetailActivity.class);
        // The id goes in unchanged under the "ASK_ID" key; the target activity must read the same
        // key and type.
        intent.putExtra("ASK_ID",bannerEntity.getId());
        context.startActivity(intent);
    }
}
