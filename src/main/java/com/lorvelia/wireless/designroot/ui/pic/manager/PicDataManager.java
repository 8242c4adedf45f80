/*
 * The picture lists of the detail pager, kept in the shared PicStore: pictures of the grids
 * (group list), case detail items (image list), collected pictures (tag list) and the image URLs
 * shown full size (selection).
 */
package com.lorvelia.wireless.designroot.ui.pic.manager;

import com.lorvelia.design.netsdk.entity.casebean.TDetailItem;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.wireless.designroot.ui.pic.store.GroupList;
import com.lorvelia.wireless.designroot.ui.pic.store.ImageList;
import com.lorvelia.wireless.designroot.ui.pic.store.ImageSelection;
import com.lorvelia.wireless.designroot.ui.pic.store.PicStore;
import com.lorvelia.wireless.designroot.ui.pic.store.TagList;

@SuppressWarnings("unchecked")
public class PicDataManager {

    private static PicDataManager instance;

    public static PicDataManager getInstance() {
        if (instance == null) {
            instance = new PicDataManager();
        }
        return instance;
    }

    public GroupList<TPicData> getPics() {
        return PicStore.getInstance().getGroupList();
    }

    public ImageList<TDetailItem> getDetails() {
        return PicStore.getInstance().getImageList();
    }

    public TagList<TPicData> getCollects() {
        return PicStore.getInstance().getTagList();
    }

    /** 图集里的图片，列表类型2 */
    public TagList<TPicData> getPicData() {
        return getCollects();
    }

    public ImageSelection<String> getImageUrls() {
        return PicStore.getInstance().getSelection();
    }
}
