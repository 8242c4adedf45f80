/*
 * Opens TDesignerDetailActivity when a case card's avatar is tapped, passing the item's uid as a
 * string extra named uid. The item is captured when the row is bound.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.content.Intent;
import android.view.View;

import com.lorvelia.design.netsdk.entity.casebean.TCases;
import com.lorvelia.wireless.designroot.ui.discover.TDesignerDetailActivity;

class CaseClickListener implements View.OnClickListener {
    final TCases item;
    final CaseAdapter parent;

    CaseClickListener(CaseAdapter parent, TCases item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext()
                , TDesignerDetailActivity.class);
        intent.putExtra("uid", item.getUid() + "");
        v.getContext().startActivity(intent);
    }
}
