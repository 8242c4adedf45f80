/*
 * Selection store of the picker screens: the folders are the cache's folders and the selected
 * list starts as the cache's tag list, so the grid's ticks are what "done" returns.
 */
package com.lorvelia.media.selectpic.data;

import com.lorvelia.media.MediaManager;

import java.util.List;

public class DataStore {

    @SuppressWarnings("unchecked")
    public List<TPicFile> selected = MediaManager.getInstance().getDataCache().tags;

    @SuppressWarnings("unchecked")
    public List<PicFolder> getFolders() {
        return MediaManager.getInstance().getDataCache().getItems();
    }
}
