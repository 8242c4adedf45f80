/*
 * Opens the detail screen for a tapped case, ask or designer row. The type of the row view's tag
 * picks the screen, and that item's id is sent to it.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.wireless.designroot.ui.ask.TAskDetailActivity;
import com.lorvelia.wireless.designroot.ui.cases.TCaseDetailActivity;
import com.lorvelia.wireless.designroot.ui.discover.designer.AskItem;
import com.lorvelia.wireless.designroot.ui.discover.designer.CaseCardItem;

class SearchResultClickListener implements AdapterView.OnItemClickListener{
    final SearchResultFragment fragment;

    SearchResultClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tag type matches the createHolder of the adapter in use: CaseCardItem for cases,
        // AskItem for asks and SearchDesignerViewHolder for designers.
        Object tag = view.getTag();

        // The three checks are separate ifs, but a tag has only one type, so at most one screen
        // opens. A row with any other tag, such as an empty-state row, does nothing.
        if(tag instanceof CaseCardItem){
            CaseCardItem caseItem = (CaseCardItem) tag;
            Intent intent = new Intent(fragment.activity, TCaseDetailActivity.class);
            // Each target gets its id under a different extra key: "detailId" for cases, "ASK_ID"
            // for asks and "uid" for designers.
            intent.putExtra("detailId", caseItem.getData().id);
            fragment.startActivity(intent);
        }

        if(view.getTag() instanceof AskItem){
            AskItem askItem = (AskItem) tag;
            Intent intent = new Intent(fragment.activity, TAskDetailActivity.class);
            intent.putExtra("ASK_ID", askItem.getData().id);
            fragment.startActivity(intent);
        }

        if(view.getTag() instanceof SearchDesignerViewHolder){
            SearchDesignerViewHolder designerHolder = (SearchDesignerViewHolder) tag;
            Intent intent = new Intent(fragment.activity, TDesignerDetailActivity.class);
            intent.putExtra("uid", designerHolder.getData().uid);
            fragment.startActivity(intent);
        }

    }
}
