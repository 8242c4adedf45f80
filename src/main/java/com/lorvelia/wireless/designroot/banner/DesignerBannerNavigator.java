/*
 * Opens the designer detail screen for a tapped banner, with the banner's id sent as the designer
 * uid.
 */
package com.lorvelia.wireless.designroot.banner;

import android.content.Context;
import android.content.Intent;

import com.lorvelia.design.netsdk.entity.casebean.TCaseBanner;
import com.lorvelia.wireless.designroot.ui.discover.TDesignerDetailActivity;

/**
 * 设计师banner 点击跳转
 */
public class DesignerBannerNavigator implements BannerNavigator{

    @Override
    public void navigate(Context context, TCaseBanner bannerEntity) {
        Intent intent = new Intent(context, TDesignerDetailActivity.class);
        // Concatenating with "" turns the id into a String, so the receiver must read "uid" as a
        // string extra.
        intent.putExtra("uid",bannerEntity.getId()+"");
        context.startActivity(intent);
    }
}
