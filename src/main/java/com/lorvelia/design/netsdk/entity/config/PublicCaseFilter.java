/*
 * Holds price, area and space-type option lists for filtering public cases. It has the same fields
 * as HomeCaseFilter minus the style list, and spaceType again comes from the JSON key "type".
 */
package com.lorvelia.design.netsdk.entity.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description 公装案例筛选信息
 */

public class PublicCaseFilter {
    public List<TFilterParameter> price;
    public List<TFilterParameter> area;
    /**
     * Gson binds this field to "type" in both directions, so serialized output also uses that key.
     */
    @SerializedName("type")
    public List<TFilterParameter> spaceType;

    public List<TFilterParameter> getPrice() {
        return price;
    }

    public void setPrice(List<TFilterParameter> price) {
        this.price = price;
    }

    public List<TFilterParameter> getArea() {
        return area;
    }

    public void setArea(List<TFilterParameter> area) {
        this.area = area;
    }

    public List<TFilterParameter> getSpaceType() {
        return spaceType;
    }

    public void setSpaceType(List<TFilterParameter> spaceType) {
        this.spaceType = spaceType;
    }

    /**
     * Null lists print as null, e.g. PublicCaseFilter{price=null, area=null, spaceType=null} for
     * an empty object.
     */
    @Override
    public String toString() {
        return "PublicCaseFilter{" +
                "price=" + price +
                ", area=" + area +
                ", spaceType=" + spaceType +
                '}';
    }
}
