/*
 * Opens the case detail screen for a tapped row in the case list, converting the list position to
 * an index into host.caseHome's cases.
 */
package com.lorvelia.wireless.designroot;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.wireless.designroot.ui.cases.TCaseDetailActivity;

class CaseItemClickListener implements AdapterView.OnItemClickListener {
    final CaseHomeFragment host;

    CaseItemClickListener(CaseHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // 跳过列表的header和footer
        if (position == 0 || position == host.caseHome.getCases().size() + 1)
            return;
        Intent intent = new Intent(host.activity, TCaseDetailActivity.class);
        // Position minus one skips the header; with 3 cases, positions 1..3 map to indexes 0..2,
        // and 0 and 4 were returned above.
        intent.putExtra("detailId", host.caseHome.getCases().get(position - 1)
                .getId());
        host.startActivity(intent);
    }
}
