/*
 * Gathers four lists of TFilterParameter options for filtering home cases: style, price, area and
 * space type. Gson maps the JSON key "type" onto spaceType. The fields are public and also have
 * getters and setters, so both routes read and write the same lists.
 */
package com.lorvelia.design.netsdk.entity.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description 业主端，家装案例筛选信息
 */

public class HomeCaseFilter {
    public List<TFilterParameter> style;
    public List<TFilterParameter> price;
    public List<TFilterParameter> area;
    /**
     * The JSON key is "type", not "spaceType". Gson reads and writes this field only under that
     * name, so changing the annotation string would leave spaceType null on parse.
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

    public List<TFilterParameter> getStyle() {
        return style;
    }

    public void setStyle(List<TFilterParameter> style) {
        this.style = style;
    }

    /**
     * Prints all four lists through each list's own toString, and prints unset lists as null, e.g.
     * HomeCaseFilter{style=null, price=null, area=null, spaceType=null} for an empty object.
     */
    @Override
    public String toString() {
        return "HomeCaseFilter{" +
                "style=" + style +
                ", price=" + price +
                ", area=" + area +
                ", spaceType=" + spaceType +
                '}';
    }
}
