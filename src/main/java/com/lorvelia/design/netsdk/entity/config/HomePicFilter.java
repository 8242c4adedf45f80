/*
 * Holds the style and space-type option lists for filtering the home picture gallery. Gson fills
 * spaceType from the JSON key "space", unlike the case filters, which use "type".
 */
package com.lorvelia.design.netsdk.entity.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description 业主端，家装图库筛选
 */

public class HomePicFilter {
    public List<TFilterParameter> style;
    /**
     * Mapped from "space" only, so a response that carries "type" here leaves spaceType null.
     */
    @SerializedName("space")
    public List<TFilterParameter> spaceType;

    public List<TFilterParameter> getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(List<TFilterParameter> spaceType) {
        this.spaceType = spaceType;
    }

    public List<TFilterParameter> getStyle() {
        return style;
    }

    public void setStyle(List<TFilterParameter> style) {
        this.style = style;
    }

    @Override
    public String toString() {
        return "HomePicFilter{" +
                "style=" + style +
                ", spaceType=" + spaceType +
                '}';
    }
}
