/*
 * Wraps a single space-type option list for the public picture gallery, which Gson fills from the
 * JSON key "space". toString prints only that list.
 */
package com.lorvelia.design.netsdk.entity.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description 公装图库筛选
 */

public class PublicPicFilter {
    @SerializedName("space")
    public List<TFilterParameter> spaceType;

    public List<TFilterParameter> getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(List<TFilterParameter> spaceType) {
        this.spaceType = spaceType;
    }

    @Override
    public String toString() {
        return "PublicPicFilter{" +
                "spaceType=" + spaceType +
                '}';
    }
}
