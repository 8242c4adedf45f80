/*
 * Which list the picture detail pager shows and where it stands, read and written through the
 * shared PicSettings: list type = sortType (0 pictures, 1 case details, 2 collected pictures),
 * start position = pageIndex, current picture id = pageSize, current position = total, list key =
 * key and the filter values status/type (home) and level (public).
 */
package com.lorvelia.wireless.designroot.ui.pic.manager;

import com.lorvelia.wireless.designroot.ui.pic.store.PicSettings;

public class PicSelectManager {

    private static PicSelectManager instance;

    public static PicSelectManager getInstance() {
        if (instance == null) {
            instance = new PicSelectManager();
        }
        return instance;
    }

    private PicSettings settings() {
        return PicSettings.getInstance();
    }

    public int getListType() {
        return settings().getSortType();
    }

    public void setMode(int mode) {
        settings().setSortType(mode);
    }

    /** 进入详情时的起始位置 */
    public int getCurrentPosition() {
        return settings().getPageIndex();
    }

    public void setPosition(int position) {
        settings().setPageIndex(position);
    }

    /** 当前翻到的位置 */
    public void setCurrentPosition(int position) {
        settings().setTotal(position);
    }

    /** 当前图片的id，收藏时提交 */
    public void setCurrentId(int id) {
        settings().setPageSize(id);
    }

    public String getType() {
        return settings().getKey();
    }

    public String getHomeCategory() {
        return String.valueOf(settings().getStatus());
    }

    public String getHomeSubCategory() {
        return String.valueOf(settings().getType());
    }

    public String getCategory() {
        return String.valueOf(settings().getLevel());
    }
}
