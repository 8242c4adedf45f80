/*
 * Receives the first page of picture results, stores it on the fragment, and fills the picture
 * grid. The column count is chosen to suit either the pictures or the empty-state row.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;

import java.util.List;

class PicSearchCallback extends TSimpleResponse<List<TPicData>> {

    final SearchResultFragment fragment;

    PicSearchCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TBaseResult<List<TPicData>> response) {
        fragment.emptyView.setVisibility(View.INVISIBLE);
        fragment.pics = response.getData();
        if(fragment.pics == null || fragment.pics.size() <= 0){
            // One column lets the single empty-state row span the whole grid; real results use two
            // columns instead.
            fragment.gridView.setNumColumns(1);
            fragment.gridView.setAdapter(fragment.emptyAdapter);
        }else{
            // A new adapter is built for each first-page result, so paging starts again from page
            // 1.
            fragment.picAdapter = new PicAdapter(fragment, fragment.pics);
            fragment.gridView.setNumColumns(2);
            fragment.gridView.setAdapter(fragment.picAdapter);
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        // A failure shows the same single-column empty state as an empty result, and pics is not
        // changed.
        fragment.gridView.setNumColumns(1);
        fragment.gridView.setAdapter(fragment.emptyAdapter);
        fragment.emptyView.setVisibility(View.INVISIBLE);
    }
}
