/*
 * Routes clicks on case-page banners to navigators keyed by module name. The constructor registers
 * one navigator for each of the four module constants on a private BannerDispatcher, and
 * openBanner hands the activity and banner to that dispatcher. How a banner's module is matched,
 * and what happens for an unknown one, is decided by BannerDispatcher.
 */
package com.lorvelia.wireless.designroot.manager;

import android.app.Activity;

import com.lorvelia.design.netsdk.entity.casebean.TCaseBanner;
import com.lorvelia.wireless.designroot.banner.AskBannerNavigator;
import com.lorvelia.wireless.designroot.banner.CaseBannerNavigator;
import com.lorvelia.wireless.designroot.banner.CaseJXBannerNavigator;
import com.lorvelia.wireless.designroot.banner.DesignerBannerNavigator;
import com.lorvelia.wireless.designroot.ui.cases.BannerDispatcher;

/**
 * 案例首页的跳转: banner 按其 module 打开问答/案例/解析/设计师页, 无引用时打开网页
 */
public class CaseController {
    public static final String MODULE_ASK = "ask";
    public static final String MODULE_CASE = "case";
    public static final String MODULE_CASE_JX = "casejx";
    public static final String MODULE_DESIGNER = "designer";

    /**
     * Each controller owns its own dispatcher, so registrations are not shared between instances.
     */
    private final BannerDispatcher dispatcher = new BannerDispatcher();

    public CaseController() {
        dispatcher.registerHandler(MODULE_ASK, new AskBannerNavigator());
        dispatcher.registerHandler(MODULE_CASE, new CaseBannerNavigator());
        dispatcher.registerHandler(MODULE_CASE_JX, new CaseJXBannerNavigator());
        dispatcher.registerHandler(MODULE_DESIGNER, new DesignerBannerNavigator());
    }

    public void openBanner(Activity activity, TCaseBanner banner) {
        dispatcher.onBannerClick(activity, banner);
    }
}
