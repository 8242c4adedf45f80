/*
 * Opens the featured-item detail screen for a tapped item in the horizontal list, reading the id
 * from host.caseHome's jiexi list, which is the same list the adapter shows.
 */
package com.lorvelia.wireless.designroot;

import android.content.Intent;
import android.view.View;

import com.lorvelia.wireless.designroot.base.OnItemClickListener;
import com.lorvelia.wireless.designroot.ui.cases.TCaseJXDetailActivity;

class JiexiItemClickListener implements OnItemClickListener {

    final CaseHomeFragment host;

    JiexiItemClickListener(CaseHomeFragment host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        Intent intent = new Intent(host.activity, TCaseJXDetailActivity.class);
        // That list has no header, so position indexes it directly; the id travels under the
        // "JXDetailId" extra.
        intent.putExtra("JXDetailId", host.caseHome.getJiexi().get(position).getId());
        host.startActivity(intent);
    }
}
