/*
 * Opens the picture detail screen for a tapped grid cell. The whole result list and the tapped
 * position are handed to the shared PicStore and PicSettings instances, and the intent carries no
 * extras, so they reach that screen only through these instances.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvelia.wireless.designroot.ui.discover.designer.PicItem;
import com.lorvelia.wireless.designroot.ui.pic.TPicDetailActivity;
import com.lorvelia.wireless.designroot.ui.pic.store.PicSettings;
import com.lorvelia.wireless.designroot.ui.pic.store.PicStore;

class PicItemClickListener implements AdapterView.OnItemClickListener{
    final SearchResultFragment fragment;

    PicItemClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stops taps on the empty-state adapter, which is set on the grid when pics is null or
        // empty.
        if (fragment.pics == null || fragment.pics.size() <= 0){
            return;
        }

        PicItem holder = (PicItem) view.getTag();
        PicSettings.getInstance().setSortType(2);
        PicStore.getInstance().getTagList().setList(fragment.pics);
        // The grid position becomes the page index into the list stored just above; for example,
        // the third picture gives index 2.
        PicSettings.getInstance().setPageIndex(position);
        Intent intent = new Intent(fragment.activity, TPicDetailActivity.class);
        fragment.startActivity(intent);
    }
}
