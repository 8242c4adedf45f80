/*
 * Builds and queues the network requests for cases: detail and analysis lookups by id, paged home
 * and work lists with optional filters, collection toggling, and comment listing and posting. Each
 * method seeds a string map with createParam and adds its own fields as strings. It wraps the map
 * in a GET or POST request from TBaseAPI, together with a Gson TypeToken that names the expected
 * TBaseResult payload, and passes it to addRequest. The methods share no state, so they can be
 * called in any order.
 */
package com.lorvelia.design.netsdk.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.design.netsdk.basenet.TBaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.casebean.TCaseComment;
import com.lorvelia.design.netsdk.entity.casebean.TCaseDetail;
import com.lorvelia.design.netsdk.entity.casebean.TCaseHome;
import com.lorvelia.design.netsdk.entity.casebean.TCaseJXDetail;
import com.lorvelia.design.netsdk.entity.casebean.TCases;
import com.lorvelia.design.netsdk.entity.casebean.TCollect;
import com.lorvelia.design.netsdk.volleynet.TBaseVolleyRequest;

import java.util.List;
import java.util.Map;

public class TCaseAPI extends TBaseAPI{
    /**
     * 新案例模块首页--家居装饰部分数据
     */
    public static void caseHomeData(String url, TResponseListener listener) {
        Map<String, String> params = createParam("model", "action");
        // The payload is parsed as a plain String rather than as an entity type.
        addRequest(createGetRequest(params, new TypeToken<TBaseResult<String>>() {
        }.getType(), listener));
    }


    /**
     * [get]
     * 案例模块首页
     *
     * @param listener
     */
    public static void getCaseIndexData(TResponseListener listener) {
        Map<String, String> params = createParam("cases", "index");
        TBaseVolleyRequest request = createGetRequest(params, new TypeToken<TBaseResult<TCaseHome>>() {
        }.getType(), listener);
        // The index response may be cached, while the two detail requests below chain
        // setShouldCache(false). All three set needRefresh.
        request.setShouldCache(true);
        request.setNeedRefresh(true);
        addRequest(request);
    }

    /**
     * [get]
     * 单个案例详情
     *
     * @param listener
     */
    public static void getCaseDetail(int id, TResponseListener listener) {
        Map<String, String> params = createParam("cases", "detail");
        // The int id is sent as its decimal string, so 42 becomes "42".
        params.put("id", id + "");
        // The setters return the request, which lets the chain sit directly inside addRequest.
        addRequest(
                createGetRequest(params, new TypeToken<TBaseResult<TCaseDetail>>() {
                }.getType(), listener)
                        .setNeedRefresh(true)
                        .setShouldCache(false)
        );
    }

    /**
     * [get]
     * 单个解析详情
     *
     * @param listener
     */
    public static void getCaseJXDetail(int id, TResponseListener listener) {
        Map<String, String> params = createParam("cases", "jiexiDetail");
        params.put("id", id + "");
        addRequest(
                createGetRequest(params, new TypeToken<TBaseResult<TCaseJXDetail>>() {
                }.getType(), listener)
                        .setNeedRefresh(true)
                        .setShouldCache(false)
        );
    }

    /**
     * [get]
     * 家装案例列表(分页)
     *
     * @param listener
     */
    public static void getHomeList(int page, String style, String sourceCode, String price, String area, TResponseListener listener) {
        Map<String, String> params = createParam("cases", "home");
        params.put("page", page + "");
        // The page size is fixed at 30 for both case lists and for the comment list, so callers
        // only choose the page number.
        params.put("pageSize", "30");
        // A null or empty filter is left out of the map rather than sent blank. For example,
        // getHomeList(2, "", "5", null, null, l) sends page=2, pageSize=30 and type=5 alongside
        // the createParam fields.
        if (!TextUtils.isEmpty(style)) {
            params.put("style", style);
        }
        if (!TextUtils.isEmpty(sourceCode)) {
            // The sourceCode argument travels under the key type.
            params.put("type", sourceCode);
        }
        if (!TextUtils.isEmpty(price)) {
            params.put("price", price);
        }
        if (!TextUtils.isEmpty(area)) {
            params.put("area", area);
        }
        addRequest(
                createGetRequest(params, new TypeToken<TBaseResult<List<TCases>>>() {
                }.getType(), listener)
        );
    }

    /**
     * [get]
     * 工装案例列表(分页)
     *
     * @param listener
     */
    public static void getWorkList(int page, String sourceCode, String price, String area, TResponseListener listener) {
        // Same filtering as getHomeList but without style, and the second createParam argument is
        // different.
        Map<String, String> params = createParam("cases", "public");
        params.put("page", page + "");
        params.put("pageSize", "30");
        if (!TextUtils.isEmpty(sourceCode)) {
            params.put("type", sourceCode);
        }
        if (!TextUtils.isEmpty(price)) {
            params.put("price", price);
        }
        if (!TextUtils.isEmpty(area)) {
            params.put("area", area);
        }
        addRequest(
                createGetRequest(params, new TypeToken<TBaseResult<List<TCases>>>() {
                }.getType(), listener)
        );
    }

    /**
     * [post]
     * 加入或取消收藏
     *
     * @param listener
     */
    public static void collectCase(int id, int act, TResponseListener listener) {
        Map<String, String> postParams = createParam("cases", "collectCase");
        postParams.put("id", id + "");
        // act is forwarded as its decimal string without any range check.
        postParams.put("act", act + "");
        addRequest(
                createPostRequest(postParams, new TypeToken<TBaseResult<TCollect>>() {
                }.getType(), listener)
        );
    }

    /**
     * [post]
     * 客户评论（分页）
     *
     * @param listener
     */
    public static void getCaseComment(int id, int page, TResponseListener listener) {
        // Although it only lists comments, this goes through createPostRequest like the write
        // calls.
        Map<String, String> postParams = createParam("cases", "commentList");
        postParams.put("id", id + "");
        postParams.put("page", page + "");
        postParams.put("pageSize", "30");
        addRequest(
                createPostRequest(postParams, new TypeToken<TBaseResult<List<TCaseComment>>>() {
                }.getType(), listener)
        );
    }

    /**
     * [post]
     * 案例评论
     *
     * @param listener
     */
    public static void addCaseComment(int id, String content, int toId, int toUid, TResponseListener listener) {
        Map<String, String> postParams = createParam("cases", "addComment");
        postParams.put("id", id + "");
        postParams.put("content", content);
        // A zero toId or toUid means there is no reply target, so that key is omitted. Any
        // non-zero value, for example toId 7, is sent as "7".
        if (toId != 0)
            postParams.put("toId", toId + "");
        if (toUid != 0)
            postParams.put("toUid", toUid + "");
        addRequest(
                createPostRequest(postParams, new TypeToken<TBaseResult<TCaseComment>>() {
                }.getType(), listener)
        );
    }

}
