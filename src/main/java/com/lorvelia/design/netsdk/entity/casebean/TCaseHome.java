/*
 * Groups the three lists that make up one tab's content: banner entries, TCaseHot items under
 * jiexi, and TCases. Each getter/setter pair stores and returns the caller's own list reference
 * without copying it, so changes made through either side are seen by both.
 */
package com.lorvelia.design.netsdk.entity.casebean;

import java.util.List;

/**
 * Description: 首页tab内容
 */
public class TCaseHome {

    /**
     * 轮播图
     */
    private List<TCaseBanner> banner;
    /**
     * 热门解析
     */
    private List<TCaseHot> jiexi;

    /**
     * 家装工地实景列表
     */
    private List<TCases> cases;

    public List<TCaseBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<TCaseBanner> banner) {
        this.banner = banner;
    }

    public List<TCaseHot> getJiexi() {
        return jiexi;
    }

    public void setJiexi(List<TCaseHot> jiexi) {
        this.jiexi = jiexi;
    }

    public List<TCases> getCases() {
        return cases;
    }

    public void setCases(List<TCases> cases) {
        this.cases = cases;
    }
}
