/*
 * Handles a tap on an image row of CaseDetailAdapter. It notifies the adapter's optional listener,
 * then loads the adapter's items into the shared PicStore and PicSettings singletons and opens
 * TPicDetailActivity on them.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.content.Intent;
import android.view.View;

import com.lorvelia.wireless.designroot.ui.pic.TPicDetailActivity;
import com.lorvelia.wireless.designroot.ui.pic.store.PicSettings;
import com.lorvelia.wireless.designroot.ui.pic.store.PicStore;

class PicClickListener implements View.OnClickListener {

    final int position;
    final CaseDetailAdapter parent;

    PicClickListener(CaseDetailAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (parent.listener != null) {
            parent.listener.onItemClick(v, position);
        }
        PicSettings settings = PicSettings.getInstance();
        // The first list element is dropped below, so the page index is shifted down by one;
        // tapping position 3 opens image index 2, which is the same item.
        settings.setPageIndex(position - 1);
        settings.setSortType(1);
        PicStore.getInstance().getImageList().setImages(parent.getItems());
        PicStore.getInstance().getImageList().getImages().remove(0);

        Intent intent = new Intent(v.getContext(), TPicDetailActivity.class);
        v.getContext().startActivity(intent);
    }
}
