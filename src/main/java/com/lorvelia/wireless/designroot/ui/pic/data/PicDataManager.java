/*
 * The image paths handed to TBigImageActivity and read back after it deleted some: the shared
 * PicStore selection.
 */
package com.lorvelia.wireless.designroot.ui.pic.data;

import com.lorvelia.wireless.designroot.ui.pic.store.ImageSelection;
import com.lorvelia.wireless.designroot.ui.pic.store.PicStore;

@SuppressWarnings("unchecked")
public class PicDataManager {

    private static PicDataManager instance;

    public static PicDataManager getInstance() {
        if (instance == null) {
            instance = new PicDataManager();
        }
        return instance;
    }

    public ImageSelection<String> getPicData() {
        return PicStore.getInstance().getSelection();
    }

    public ImageSelection<String> getSelectedPics() {
        return PicStore.getInstance().getSelection();
    }
}
