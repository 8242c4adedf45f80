/*
 * Receives the first page of case results, stores it on the fragment, and sets either a
 * CaseAdapter or the empty-state adapter on the shared list view.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerCase;

import java.util.List;

class CaseSearchCallback extends TSimpleResponse<List<TDesignerCase>> {

    final SearchResultFragment fragment;

    CaseSearchCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TBaseResult<List<TDesignerCase>> response) {
        fragment.emptyView.setVisibility(View.INVISIBLE);
        fragment.cases = response.getData();
        // A null or empty result is still stored, so selecting the case tab again, which calls
        // showCases, sends a new request.
        if(fragment.cases == null || fragment.cases.size() <= 0){
            fragment.listView.setAdapter(fragment.emptyAdapter);
        }else{
            // A new adapter is built for each first-page result, starting its page count at 1.
            fragment.caseAdapter = new CaseAdapter(fragment, fragment.cases);
            fragment.listView.setAdapter(fragment.caseAdapter);
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        // On failure the list shows the empty state, and cases is left as it was.
        fragment.emptyView.setVisibility(View.INVISIBLE);
        fragment.listView.setAdapter(fragment.emptyAdapter);
    }
}
