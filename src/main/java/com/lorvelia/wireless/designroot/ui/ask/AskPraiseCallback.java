/*
 * Listens for the result of a praise request from TAskDetailActivity. onResponse only defers to
 * the TSimpleResponse default, so the stored activity is never read here.
 */
package com.lorvelia.wireless.designroot.ui.ask;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.ask.TPraise;

class AskPraiseCallback extends TSimpleResponse<TPraise> {
    final TAskDetailActivity activity;

    AskPraiseCallback(TAskDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResponse(TBaseResult<TPraise> result) {
        super.onResponse(result);
    }
}
