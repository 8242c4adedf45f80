/*
 * Home-decoration case list. It creates its own style, space type, price and area filters, then
 * passes their ids with the page number to TCaseAPI.getHomeList for each page load.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.os.Bundle;

import com.lorvelia.design.netsdk.api.TCaseAPI;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.casebean.TCases;
import com.lorvelia.design.netsdk.entity.config.TFilterParameter;

/**
 * 案例家装
 */

public class CaseHomeFragment extends CaseListFragmentBase {


    public CaseHomeFragment() {
        // Each fragment instance gets fresh filter objects. The area filter is created only here,
        // because the work list takes no area.
        styleFilter = new TFilterParameter();
        spaceTypeFilter = new TFilterParameter();
        priceFilter = new TFilterParameter();
        areaFilter = new TFilterParameter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    @Override
    public void loadNext(int page, TResponseListener<TCases> listener) {
        TCaseAPI.getHomeList(page, styleFilter.getId(), spaceTypeFilter.getId(), priceFilter.getId(), areaFilter.getId(), listener);
    }

}
