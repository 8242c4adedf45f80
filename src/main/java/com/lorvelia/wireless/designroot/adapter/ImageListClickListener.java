/*
 * On a tap in the image pager, this publishes the adapter's whole URL list to the shared PicStore
 * selection, records the tapped position in PicSettings and starts TBigImageActivity. The intent
 * carries no extras, so those singletons are the only data handed over.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.content.Intent;
import android.view.View;

import com.lorvelia.wireless.designroot.ui.pic.TBigImageActivity;
import com.lorvelia.wireless.designroot.ui.pic.store.PicSettings;
import com.lorvelia.wireless.designroot.ui.pic.store.PicStore;

class ImageListClickListener implements View.OnClickListener {
    final ImageListAdapter adapter;
    final int position;

    ImageListClickListener(ImageListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        PicStore.getInstance().getSelection().setImages(adapter.getItems());
        PicSettings settings = PicSettings.getInstance();
        // The tapped position goes in through setTotal and is stored before startActivity, so it
        // is in place when the new screen starts.
        settings.setTotal(position);

        Intent i = new Intent(v.getContext(), TBigImageActivity.class);
        v.getContext().startActivity(i);
    }
}
