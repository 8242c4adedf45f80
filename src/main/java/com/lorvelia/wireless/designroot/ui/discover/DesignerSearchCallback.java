/*
 * Receives the first page of designer results, stores it on the fragment, and puts either a
 * designer adapter or the empty-state adapter on the shared list view.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TSearchDesigner;

import java.util.List;

class DesignerSearchCallback extends TSimpleResponse<List<TSearchDesigner>>{

    final SearchResultFragment fragment;

    DesignerSearchCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TBaseResult<List<TSearchDesigner>> response) {
        // Stored even when null or empty, so the next tap on the designer tab sends a new request.
        fragment.designers = response.getData();
        // Hidden for every outcome, which ends the loading state the fragment showed before the
        // request.
        fragment.emptyView.setVisibility(View.INVISIBLE);
        if(fragment.designers == null || fragment.designers.size() <= 0){
            fragment.listView.setAdapter(fragment.emptyAdapter);
        }else{
            fragment.designerAdapter = new DesignerAdapter(fragment, fragment.designers);
            fragment.listView.setAdapter(fragment.designerAdapter);
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        // A failure stores nothing, so selecting the designer tab again sends the request again.
        fragment.emptyView.setVisibility(View.INVISIBLE);
        fragment.listView.setAdapter(fragment.emptyAdapter);
    }
}
