/*
 * Opens TCaseDetailActivity for a tapped case, passing the case's id as the "detailId" extra.
 */
package com.lorvelia.wireless.designroot.ui.discover.designerdetail;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerCase;
import com.lorvelia.wireless.designroot.ui.cases.TCaseDetailActivity;

import java.util.List;

class CaseItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Raw TBaseResult; its data is cast to a list of TDesignerCase at click time.
     */
    final TBaseResult result;
    final DesignerCaseCallback callback;

    CaseItemClickListener(DesignerCaseCallback callback, TBaseResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(callback.fragment.getActivity(), TCaseDetailActivity.class);
        // The position indexes the response data captured at construction; tapping position 0
        // sends the first case's id.
        intent.putExtra("detailId", ((TDesignerCase) ((List) result.getData()).get(position)).id);
        // Started through the fragment, whose host activity was also used to build the intent.
        callback.fragment.startActivity(intent);
    }

}
