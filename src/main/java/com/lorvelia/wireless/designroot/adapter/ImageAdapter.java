/*
 * The picture grid of one image group (ui/user): PicGridAdapter under the names that screen uses,
 * with delete mode for select mode.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.content.Context;

import com.lorvelia.design.netsdk.entity.picbean.TPicData;

import java.util.List;

public class ImageAdapter extends PicGridAdapter {

    public interface DeleteStateListener extends OnDeleteStateListener {
    }

    public interface ItemClickListener extends OnPicItemClickListener {
    }

    public ImageAdapter(Context context, List<TPicData> items, boolean deleteMode) {
        super(context, items, deleteMode);
    }

    public void setDeleteMode(boolean deleteMode) {
        setSelectMode(deleteMode);
    }

    public void setDeleteStateListener(DeleteStateListener listener) {
        setDeleteListener(listener);
    }

    public void setItemClickListener(ItemClickListener listener) {
        setSelectListener(listener);
    }
}
