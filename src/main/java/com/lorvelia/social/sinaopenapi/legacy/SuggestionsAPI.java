/*
 * Holds the category constants for suggested users and suggested statuses as two enums inside a
 * class based on BaseOpenAPI. The class body declares no request methods, only these enums and a
 * constructor that hands null to the base class.
 */
package com.lorvelia.social.sinaopenapi.legacy;

import com.lorvelia.social.sinaopenapi.BaseOpenAPI;

/**
 * 获取推荐用户或微博 API 接口类。
 */
public class SuggestionsAPI extends BaseOpenAPI {

    /**
     * 构造函数
     */
    protected SuggestionsAPI() {
        // Protected, so only subclasses or classes in this package can create an instance; null is
        // the only value ever passed to the base constructor.
        super(null);
    }

    /**
     * 用户类别
     */
    public enum USER_CATEGORY {
        /** 热门用户 - 默认 */
        DEFAULT,
        /** 娱乐明星 */
        ent,
        /** 港台名人 */
        hk_famous,
        /** 模特 */
        model,
        /** 美食&收藏家 */
        cooking,
        /** 体育明星 */
        sports,
        /** 财经界人士 */
        finance,
        /** IT互联网人 */
        tech,
        /** 歌手 */
        singer,
        /** 作家 */
        writer,
        /** 主持人 */
        moderator,
        /** 媒体机构 */
        medium,
        /** 炒股高手 */
        stockplayer;
    }
    
    /**
     * 微博类别
     */
    public enum STATUSES_TYPE {
        /** 热门娱乐 */
        ENTERTAINMENT,
        /** 热门搞笑 */
        FUNNY,
        /** 热门美女 */
        BEAUTY,
        /** 热门视频 */ 
        VIDEO,
        /** 热门星座 */
        CONSTELLATION,
        /** 可爱萌宠 */
        LOVELY,
        /** 时尚箱包 */
        FASHION,
        /** 汽车爱好 */
        CARS,
        /** 美食&烹饪 */
        CATE,
        /** 音乐 */
        MUSIC;
    }

}
