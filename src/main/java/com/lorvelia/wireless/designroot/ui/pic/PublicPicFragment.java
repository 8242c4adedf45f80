/*
 * Loads the public-project picture list. Like the home list it calls beforeLoadNext() first, but
 * it sends category "public" and filters only by the PicSettings level.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import com.lorvelia.design.netsdk.api.TPicAPI;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.wireless.designroot.ui.pic.store.PicSettings;

/**
 * 图片界面工装加载
 */
public class PublicPicFragment extends PicListFragment {

    @Override
    public void loadNext(int paged, TResponseListener<TPicData> loadListener) {
        beforeLoadNext();
        TPicAPI.getPicData("public", PicSettings.getInstance().getLevel(),
                paged, loadListener);
    }

}
