/*
 * Read-only case list entry with ids, a name, image and avatar URLs, area, style and space names,
 * and a count. TCaseCroup extends it unchanged, so fields added here reach both classes.
 */
package com.lorvelia.design.netsdk.entity.casebean;

/**
 * 案例列表项
 */
public class TCases {
    private int id;
    private int uid;
    private String name;
    private String imgUrl;
    private String facePic;
    private String areaName;
    private String styleName;
    private String spaceName;
    private int counts;

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getFacePic() {
        return facePic;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getSpaceName() {
        return spaceName;
    }

    public int getCounts() {
        return counts;
    }
}
