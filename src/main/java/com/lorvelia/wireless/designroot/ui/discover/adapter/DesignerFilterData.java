/*
 * Label arrays for the designer filter screen, held as static constants in a class that cannot be
 * instantiated.
 */
package com.lorvelia.wireless.designroot.ui.discover.adapter;

/**
 * 找设计师页的筛选项. SORTS 的下标即请求里的 orderBy(0 等级, 1 评价数, 2 签单数, 3 预约数);
 * HOT_CITIES 第一项表示不限城市.
 */
public final class DesignerFilterData {
    private DesignerFilterData() {
    }

    public static final String[] HOT_CITIES = {"全国", "北京", "上海", "广州", "深圳", "杭州", "南京", "成都", "武汉", "重庆", "天津", "西安"};

    public static final String[] SPACES = {"全部", "客厅", "卧室", "厨房", "卫生间", "书房", "餐厅", "儿童房", "阳台"};

    public static final String[] PROVINCES = {"北京", "天津", "上海", "重庆", "河北", "山西", "辽宁", "吉林", "黑龙江",
            "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "海南", "四川", "贵州", "云南",
            "陕西", "甘肃", "青海", "台湾", "内蒙古", "广西", "西藏", "宁夏", "新疆", "香港", "澳门"};

    /**
     * The same array object as PROVINCES, not a copy, so changing an element through either name
     * changes both.
     */
    public static final String[] ALL_PROVINCES = PROVINCES;

    public static final String[] SORTS = {"默认排序", "评价最多", "签单最多", "预约最多"};
}
