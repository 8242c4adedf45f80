/*
 * Top-level holder for the filter settings. Gson maps the keys casesPublic, casesHome, worksPublic
 * and worksHome onto the four filter objects, while loveStyle, nowStep and coinCost are matched by
 * their field names. Any nested object stays null when its key is absent, so callers must check
 * before drilling into something like getHomeCaseFilter().getStyle().
 */
package com.lorvelia.design.netsdk.entity.config;

import com.google.gson.annotations.SerializedName;

/**
 * @Description 对应业主端的筛选参数集合
 */

public class TFilterParameterCollection {
    /**
     *    "casesPublic": JSON对象, //公装案例筛选
     "casesHome": JSON对象, //家装案例筛选
     "worksPublic": JSON对象, //公装图库筛选
     "worksHome": JSON对象 //家装图库筛选
     */

    @SerializedName("casesPublic")
    private PublicCaseFilter pulbicCaseFilter;
    @SerializedName("casesHome")
    private HomeCaseFilter homeCaseFilter;
    @SerializedName("worksPublic")
    private PublicPicFilter publicPicFilter;
    @SerializedName("worksHome")
    private HomePicFilter homePicFilter;
    /**
     * "loveStyle":"现代简约，轻奢",// 推荐风格
     */
    private String[] loveStyle;
    /**
     * "nowStep":"2",// 当前设计处于的阶段
     */
    private String[] nowStep;

    /**
     * Bound to the JSON key coinCost by field name alone, so renaming this field changes the key
     * Gson looks for.
     */
    private TCoinCost coinCost;

    /**
     * The accessor keeps the field's spelling pulbic, so callers must use getPulbicCaseFilter and
     * setPulbicCaseFilter.
     */
    public PublicCaseFilter getPulbicCaseFilter() {
        return pulbicCaseFilter;
    }

    public void setPulbicCaseFilter(PublicCaseFilter pulbicCaseFilter) {
        this.pulbicCaseFilter = pulbicCaseFilter;
    }

    public HomeCaseFilter getHomeCaseFilter() {
        return homeCaseFilter;
    }

    public void setHomeCaseFilter(HomeCaseFilter homeCaseFilter) {
        this.homeCaseFilter = homeCaseFilter;
    }

    public PublicPicFilter getPublicPicFilter() {
        return publicPicFilter;
    }

    public void setPublicPicFilter(PublicPicFilter publicPicFilter) {
        this.publicPicFilter = publicPicFilter;
    }

    public HomePicFilter getHomePicFilter() {
        return homePicFilter;
    }

    public void setHomePicFilter(HomePicFilter homePicFilter) {
        this.homePicFilter = homePicFilter;
    }

    /**
     * Only the four filter objects are printed; loveStyle, nowStep and coinCost never appear in
     * this text.
     */
    @Override
    public String toString() {
        return "TFilterParameterCollection{" +
                "pulbicCaseFilter=" + pulbicCaseFilter +
                ", homeCaseFilter=" + homeCaseFilter +
                ", publicPicFilter=" + publicPicFilter +
                ", homePicFilter=" + homePicFilter +
                '}';
    }

    /**
     * Returns the array itself, so writing into its elements changes this object's state;
     * getNowStep behaves the same way.
     */
    public String[] getLoveStyle() {
        return loveStyle;
    }

    public void setLoveStyle(String[] loveStyle) {
        this.loveStyle = loveStyle;
    }

    public String[] getNowStep() {
        return nowStep;
    }

    public void setNowStep(String[] nowStep) {
        this.nowStep = nowStep;
    }

    public TCoinCost getCoinCost() {
        return coinCost;
    }

    public void setCoinCost(TCoinCost coinCost) {
        this.coinCost = coinCost;
    }
}
