/*
 * Gives shared access to the picture containers. One process-wide PicStore creates each group,
 * image, tag and selection container on first request and returns that same object afterwards, so
 * every screen reads and writes the same lists.
 */
package com.lorvelia.wireless.designroot.ui.pic.store;

/**
 * 图片的仓库
 */
public class PicStore {

    public static PicStore instance;
    private GroupList groupList;
    private ImageList imageList;
    private ImageSelection selection;
    private TagList tagList;

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static PicStore getInstance() {
        if (instance == null) {
            instance = new PicStore();
        }
        return instance;
    }

    /**
     * Each getter here creates its container on first use and returns a raw type, so element types
     * are not checked by the compiler.
     */
    public GroupList getGroupList() {
        if (groupList == null) {
            groupList = new GroupList();
        }
        return groupList;
    }

    public ImageList getImageList() {
        if (imageList == null) {
            imageList = new ImageList();
        }
        return imageList;
    }

    public TagList getTagList() {
        if (tagList == null) {
            tagList = new TagList();
        }
        return tagList;
    }

    public ImageSelection getSelection() {
        if (selection == null) {
            selection = new ImageSelection();
        }
        return selection;
    }
}
