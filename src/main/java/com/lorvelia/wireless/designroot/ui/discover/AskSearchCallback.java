/*
 * Receives the first page of ask results, stores it on the fragment, and sets either an AskAdapter
 * or the empty-state adapter on the shared list view.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.view.View;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TSearchAsk;

import java.util.List;

class AskSearchCallback extends TSimpleResponse<List<TSearchAsk>> {

    final SearchResultFragment fragment;

    AskSearchCallback(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(TBaseResult<List<TSearchAsk>> response) {
        fragment.emptyView.setVisibility(View.INVISIBLE);
        fragment.asks = response.getData();
        // A null or empty result shows the empty adapter and is still stored, so selecting the ask
        // tab again sends a new request.
        if(fragment.asks == null || fragment.asks.size() <= 0){
            fragment.listView.setAdapter(fragment.emptyAdapter);
        }else{
            // A new adapter is built for each first-page result, so its page count starts again at
            // 1.
            fragment.askAdapter = new AskAdapter(fragment, fragment.asks);
            fragment.listView.setAdapter(fragment.askAdapter);
        }
    }

    @Override
    public void onErrorResponse(TErrorEntity errorEntity) {
        // On failure the list shows the empty state, and asks keeps whatever it held before.
        fragment.emptyView.setVisibility(View.INVISIBLE);
        fragment.listView.setAdapter(fragment.emptyAdapter);
    }
}
