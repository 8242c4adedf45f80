/*
 * Routes a banner tap by its id. A positive id goes to the BannerNavigator registered under the
 * banner's module, or does nothing if none is registered. -1 shows an error toast, and any other
 * id, such as 0, opens the banner URL in TWebActivity with a default title when the title is
 * empty. The first registration for a type wins and later ones are ignored until clearHandlers
 * runs.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lorvelia.design.netsdk.entity.casebean.TCaseBanner;
import com.lorvelia.wireless.designroot.banner.BannerNavigator;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class BannerDispatcher {

    private final Map<String, BannerNavigator> handlers = new HashMap<>();

    public void onBannerClick(Context context, TCaseBanner banner) {
        if (banner.getId() > 0) {//1.这里如果是引用的其他模块
            BannerNavigator bannerNavigator = handlers.get(banner.getModule());
            if (bannerNavigator != null) {
                bannerNavigator.navigate(context, banner);
            }
        } else if (banner.getId() == -1) {//2.标识获取数据失败
            // The context must be an Activity here because of this cast.
            ToastUtils.show((Activity) context, "banner信息出错了!");
        } else {
            String title = TextUtils.isEmpty(banner.getTitle()) ? "设计空间" : banner.getTitle();
            TWebActivity.StartActivity(context, banner.getUrl(), title);
        }
    }

    public void registerHandler(String type, BannerNavigator handler) {
        if (!handlers.containsKey(type)) {
            handlers.put(type, handler);
        }
    }

    public void clearHandlers() {
        handlers.clear();
    }
}
