/*
 * Renames TagItem's title and key as province and letter; only the city list has a field of its
 * own.
 */
package com.lorvelia.wireless.designroot.ui.discover.sort;

import com.lorvelia.wireless.designroot.ui.discover.tag.TagItem;

import java.util.List;

/**
 * 城市列表的一组: 省份(标题)、拼音首字母(排序键)和该省的城市
 */
public class CityGroup extends TagItem {
    public List<String> cities;

    public String getProvince() {
        return getTitle();
    }

    public void setProvince(String province) {
        setTitle(province);
    }

    public String getLetter() {
        return getKey();
    }

    public void setLetter(String letter) {
        setKey(letter);
    }

    /**
     * The list goes both into the public field and through setTags, so code that reads either one
     * finds the cities.
     */
    public void setCities(List<String> cities) {
        this.cities = cities;
        setTags(cities);
    }
}
