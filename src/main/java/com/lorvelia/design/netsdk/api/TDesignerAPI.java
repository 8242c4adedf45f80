/*
 * Builds and queues requests for designer lists and detail, case, article, comment and trade
 * pages, searches, the follow action, the city list and the hot designer list. Every method has
 * the same shape. createParam seeds a string map, method-specific fields are added, and a GET or
 * POST request carrying a TypeToken for the expected TBaseResult payload goes to addRequest.
 * Paging for the designer sub-lists arrives as strings and is passed through unchanged, while the
 * searches take an int page and convert it.
 */
package com.lorvelia.design.netsdk.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.design.netsdk.basenet.TBaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.designerbean.TCities;
import com.lorvelia.design.netsdk.entity.designerbean.TDesigner;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerBolg;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerBolgDetail;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerCase;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerComment;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerDetailInf;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerTradeComment;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerTradeList;
import com.lorvelia.design.netsdk.entity.designerbean.TPopularDesigner;
import com.lorvelia.design.netsdk.entity.designerbean.TSearchAsk;
import com.lorvelia.design.netsdk.entity.designerbean.TSearchDesigner;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;

import java.util.List;
import java.util.Map;

public class TDesignerAPI extends TBaseAPI {

    /**
     * [post]
     * 获得设计师列表
     *
     * @param listener
     */
    public static void getDesignerData(Map<String, String> map, TResponseListener listener) {
        // map must not be null, because each filter is read with map.get. Only city, shen, space,
        // orderBy and page are copied, and any of these whose value is null or empty is skipped.
        // For {city=12, orderBy=, page=3} the request carries city=12, page=3 and pageSize=30, and
        // orderBy is dropped.
        Map<String, String> postParams = createParam("sjs", "list");
        if (!TextUtils.isEmpty(map.get("city")))
            postParams.put("city", map.get("city"));
        if (!TextUtils.isEmpty(map.get("shen")))
            postParams.put("shen", map.get("shen"));
        if (!TextUtils.isEmpty(map.get("space")))
            postParams.put("space", map.get("space"));
        if (!TextUtils.isEmpty(map.get("orderBy")))
            postParams.put("orderBy", map.get("orderBy"));
        // With no page entry, no page parameter is sent, but pageSize is still added.
        if (!TextUtils.isEmpty(map.get("page")))
            postParams.put("page", map.get("page"));
        postParams.put("pageSize", "30");
        addRequest(
                createPostRequest(postParams, new TypeToken<TBaseResult<List<TDesigner>>>() {
                }.getType(), listener)
        );
    }

    /**
     * [post]
     * 设计师详情（动态）
     *
     * @param listener
     */
    public static void getDesignerIndexData(String id, TResponseListener listener) {
        Map<String, String> postParams = createParam("sjs", "index");
        // id is put as given, with none of the empty checks used by the list filter above.
        postParams.put("id", id);
        // caseNum is a fixed 30, the same value the list calls use for pageSize.
        postParams.put("caseNum", "30");
        addRequest(
                createPostRequest(postParams, new TypeToken<TBaseResult<TDesignerDetailInf>>() {
                }.getType(), listener)
        );
    }

    /**
     * [post]
     * 设计师案例列表
     *
     * @param listener
     */
    public static void getDesignerCaseData(String sjsId, String page, TResponseListener listener) {
        Map<String, String> postParams = createParam("sjs", "caseList");
        // sjsId and page are put as given with no empty check, so callers must format the page
        // number as a string themselves.
        postParams.put("sjsId", sjsId);
        postParams.put("page", page);
        postParams.put("pageSize", "30");
        addRequest(
                createPostRequest(postParams, new TypeToken<TBaseResult<List<TDesignerCase>>>() {
                }.getType(), listener)
        );
    }

    /**
     * [post]
     * 设计师文章列表
     *
     * @param listener
     */
    public static void getDesignerBlogData(String sjsId, String page, TResponseListener listener) {
        // Same shape as getDesignerCaseData; only the action string and the payload type differ.
        Map<String, String> postParams = createParam("sjs", "article");
        postParams.put("sjsId", sjsId);
        postParams.put("page", page);
        postParams.put("pageSize", "30");
        addRequest(
                createPostRequest(postParams, new TypeToken<TBaseResult<List<TDesignerBolg>>>() {
                }.getType(), listener)
        );
    }

    /**
     * [post]
     * 设计师文章详情页
     *
     * @param listener
     */
    public static void getDesignerBlogDetail(String id, TResponseListener listener) {
        Map<String, String> postParams = createParam("sjs", "blogDetail");
        postParams.put("id", id);
        addRequest(
                createPostRequest(postParams, new TypeToken<TBaseResult<TDesignerBolgDetail>>() {
                }.getType(), listener)
        );
    }

    /**
     * [post]
     * 设计师客户评价列表
     *
     * @param listener
     */
    public static void getDesignerCommentData(String sjsId, String page, TResponseListener listener) {
        Map<String, String> postParams = createParam("sjs", "comment");
        postParams.put("sjsId", sjsId);
        postParams.put("page", page);
        postParams.put("pageSize", "30");
        addRequest(
                createPostRequest(postParams, new TypeToken<TBaseResult<List<TDesignerComment>>>() {
                }.getType(), listener)
        );
    }

    /**
     * [post]
     * 交易记录列表
     *
     * @param listener
     */
    public static void getDesignertradeList(String sjsId, String page, TResponseListener listener) {
        // The comment, trade and article lists all send sjsId, page and a fixed pageSize of 30.
        Map<String, String> postParams = createParam("sjs", "tradeList");
        postParams.put("sjsId", sjsId);
        postParams.put("page", page);
        postParams.put("pageSize", "30");
        addRequest(
                createPostRequest(postParams, new TypeToken<TBaseResult<List<TDesignerTradeList>>>() {
                }.getType(), listener)
        );
    }

    /**
     * [post]
     * 获得交易记录评价数据
     *
     * @param listener
     */
    public static void getDesignerTradeComment(String sjsId, TResponseListener listener) {
        // Unlike the trade list, no page is sent, and a single TDesignerTradeComment is expected
        // rather than a list.
        Map<String, String> postParams = createParam("sjs", "tradeComment");
        postParams.put("sjsId", sjsId);
        addRequest(
                createPostRequest(postParams, new TypeToken<TBaseResult<TDesignerTradeComment>>() {
                }.getType(), listener)
        );
    }

    /**
     * [get]
     * 搜索设计师
     *
     * @param listener
     */
    public static void getSearchdesigner(String q, int page, TResponseListener listener) {
        // Searches are GET requests. The keywords are put unchanged and the int page becomes a
        // string, so 2 becomes "2".
        Map<String, String> params = createParam("search", "designer");
        params.put("keywords", q);
        params.put("page", page + "");
        addRequest(
                createGetRequest(params, new TypeToken<TBaseResult<List<TSearchDesigner>>>() {
                }.getType(), listener)
        );
    }

    /**
     * [get]
     * 搜索效果图
     *
     * @param listener
     */
    public static void getSearchimages(String q, int page, TResponseListener listener) {
        Map<String, String> params = createParam("search", "images");
        params.put("keywords", q);
        params.put("page", page + "");
        // Only the image search sends pageSize 30. The designer, case and ask searches send
        // keywords and page alone.
        params.put("pageSize", "30");
        addRequest(
                createGetRequest(params, new TypeToken<TBaseResult<List<TPicData>>>() {
                }.getType(), listener)
        );
    }


    /**
     * [get]
     * 搜索案例
     *
     * @param listener
     */
    public static void getSearchcases(String q, int page, TResponseListener listener) {
        Map<String, String> params = createParam("search", "cases");
        params.put("keywords", q);
        params.put("page", page + "");
        // Case search results are parsed with the same TDesignerCase type as the designer case
        // list.
        addRequest(
                createGetRequest(params, new TypeToken<TBaseResult<List<TDesignerCase>>>() {
                }.getType(), listener)
        );
    }


    /**
     * [get]
     * 搜索问答
     *
     * @param listener
     */
    public static void getSearchask(String q, int page, TResponseListener listener) {
        Map<String, String> params = createParam("search", "ask");
        params.put("keywords", q);
        params.put("page", page + "");
        addRequest(
                createGetRequest(params, new TypeToken<TBaseResult<List<TSearchAsk>>>() {
                }.getType(), listener)
        );
    }

    /**
     * 添加、取消关注/好友
     *
     * @param listener
     */
    public static void makeFriends(String uid, String gzUid, int gzType, TResponseListener listener) {
        Map<String, String> postParams = createParam("my", "makeFriends");
        postParams.put("uid", uid);
        postParams.put("gzUid", gzUid);
        // Both uids are passed as strings, and only gzType is converted from int.
        postParams.put("gzType", gzType + "");
        // TBaseResult is given no type argument here, so no specific payload class is requested.
        addRequest(
                createPostRequest(postParams, new TypeToken<TBaseResult>() {
                }.getType(), listener)
        );
    }

    /**
     * 全部城市
     *
     * @param listener
     */
    public static void getAllCityData(TResponseListener listener) {
        // The city list takes no input besides the listener and is fetched with GET.
        Map<String, String> params = createParam("getCfg", "cities");
        addRequest(createGetRequest(params, new TypeToken<TBaseResult<List<TCities>>>() {
        }.getType(), listener));
    }


    /**
     * [post]
     * 热门设计师
     *
     * @param listener
     */
    public static void getPopularDesigner(TResponseListener listener) {
        // Only the createParam fields are posted; no paging is sent.
        Map<String, String> postParams = createParam("sjs", "SjsHotList");
        addRequest(
                createPostRequest(postParams, new TypeToken<TBaseResult<List<TPopularDesigner>>>() {
                }.getType(), listener)
        );
    }
}
