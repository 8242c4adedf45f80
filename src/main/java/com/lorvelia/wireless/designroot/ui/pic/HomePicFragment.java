/*
 * Loads the home-decoration picture list page by page. beforeLoadNext() runs first. The request
 * then goes out with category "home", the status and type filters from PicSettings, and the page
 * number, and its result goes to loadListener.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import com.lorvelia.design.netsdk.api.TPicAPI;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.wireless.designroot.ui.pic.store.PicSettings;

/**
 * 图片界面家装加载
 * 
 */
public class HomePicFragment extends PicListFragment {
    @Override
    public void loadNext(int paged, TResponseListener<TPicData> loadListener) {

        beforeLoadNext();
        TPicAPI.getPicData("home", PicSettings.getInstance().getStatus(),
                PicSettings.getInstance().getType(), paged, loadListener);
    }

}
