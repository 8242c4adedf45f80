/*
 * Holds one case record as public fields: owner uid, nick and facePic, the image URL, counts,
 * hits, and the style, area and space names. toString prints every field, quoting the strings, so
 * a null string shows as 'null'.
 */
package com.lorvelia.design.netsdk.entity.designerbean;

public class TDesignerCase {

    public int id;
    public int uid;
    public String name;
    public String nick;
    public String facePic;
    public String imgUrl;
    public int counts;
    public int hits;
    public String styleName;
    public String areaName;
    public String spaceName;

    @Override
    public String toString() {
        return "TDesignerCase{" +
                "id=" + id +
                ", uid=" + uid +
                ", name='" + name + '\'' +
                ", nick='" + nick + '\'' +
                ", facePic='" + facePic + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", counts=" + counts +
                ", hits=" + hits +
                ", styleName='" + styleName + '\'' +
                ", areaName='" + areaName + '\'' +
                ", spaceName='" + spaceName + '\'' +
                '}';
    }
}
