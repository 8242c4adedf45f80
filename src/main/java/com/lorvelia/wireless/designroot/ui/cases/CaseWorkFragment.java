/*
 * Work case list. It creates style, space type and price filters, then passes their ids with the
 * page number to TCaseAPI.getWorkList for each page load.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import com.lorvelia.design.netsdk.api.TCaseAPI;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.casebean.TCases;
import com.lorvelia.design.netsdk.entity.config.TFilterParameter;

/**
 * 案例工装
 */

public class CaseWorkFragment extends CaseListFragmentBase {
    public CaseWorkFragment() {
        // No area filter is created here, unlike the home list, and loadNext never reads one.
        styleFilter = new TFilterParameter();
        spaceTypeFilter = new TFilterParameter();
        priceFilter = new TFilterParameter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void loadNext(int page, TResponseListener<TCases> listener) {
        TCaseAPI.getWorkList(page, styleFilter.getId(), spaceTypeFilter.getId(), priceFilter.getId(), listener);
    }

}
