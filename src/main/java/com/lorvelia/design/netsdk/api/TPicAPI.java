/*
 * Builds picture and collection requests. Each method that builds a request starts from
 * createParam with a module and an action and adds its own fields as strings. It then passes
 * createGetRequest or createPostRequest, together with the Gson type of the expected TBaseResult
 * payload, to addRequest, and replies reach the given TResponseListener. Every paged call sends a
 * fixed pageSize of 30 along with the caller's page. Reads use GET except getSingleImg, and the
 * collection edits use POST.
 */
package com.lorvelia.design.netsdk.api;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.design.netsdk.basenet.TBaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.picbean.TPicCreateCol;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.design.netsdk.entity.picbean.TPicDetailAskList;
import com.lorvelia.design.netsdk.entity.picbean.TPicDetailColList;
import com.lorvelia.design.netsdk.entity.picbean.TPicDetailData;

import java.util.List;
import java.util.Map;

/**
 * 图片（效果图）与图集相关api
 */
public class TPicAPI extends TBaseAPI {

    /**
     * [get]
     * 图片列表(分页)
     *
     * @param type   home 家装 / public 工装
     * @param space  空间筛选的位置
     * @param style  风格筛选的位置
     */
    public static void getPicData(String type, int space, int style, int page, TResponseListener listener) {
        // type fills the action slot of createParam, the slot that holds names such as "detail" or
        // "askList" elsewhere, so the home and public values select different actions.
        Map<String, String> params = createParam("images", type);
        // Positions are sent as decimal strings even when 0, so this overload always includes both
        // filters. For example, space 2, style 0 and page 1 send space=2, style=0, page=1 and
        // pageSize=30.
        params.put("space", space + "");
        params.put("style", style + "");
        params.put("page", page + "");
        params.put("pageSize", "30");
        addRequest(createGetRequest(params, new TypeToken<TBaseResult<List<TPicData>>>() {
        }.getType(), listener));
    }

    /**
     * [get]
     * 工装图片列表(分页)，只按空间筛选
     */
    public static void getPicData(String type, int space, int page, TResponseListener listener) {
        // Delegates with style 0, so the request still carries style=0 rather than omitting that
        // filter.
        getPicData(type, space, 0, page, listener);
    }

    /**
     * [get]
     * 图片列表(分页)，筛选值为空时不传
     */
    public static void getPicData(String type, String space, String style, int page, TResponseListener listener) {
        Map<String, String> params = createParam("images", type);
        // TextUtils.isEmpty is true for both null and "". A missing filter is therefore left out
        // of the map instead of being sent blank, unlike in the int overloads.
        if (!TextUtils.isEmpty(space)) {
            params.put("space", space);
        }
        if (!TextUtils.isEmpty(style)) {
            params.put("style", style);
        }
        params.put("page", page + "");
        params.put("pageSize", "30");
        addRequest(createGetRequest(params, new TypeToken<TBaseResult<List<TPicData>>>() {
        }.getType(), listener));
    }

    /**
     * [get]
     * 单张图片详情
     */
    public static void getPicDetail(int picId, TResponseListener listener) {
        Map<String, String> params = createParam("images", "detail");
        // The int id becomes a decimal string; the reply is a single TPicDetailData, not a list.
        params.put("id", picId + "");
        addRequest(createGetRequest(params, new TypeToken<TBaseResult<TPicDetailData>>() {
        }.getType(), listener));
    }

    /**
     * [get]
     * 图片的提问列表(分页)
     */
    public static void getAskList(int picId, int page, TResponseListener listener) {
        Map<String, String> params = createParam("images", "askList");
        params.put("id", picId + "");
        params.put("page", page + "");
        params.put("pageSize", "30");
        addRequest(createGetRequest(params, new TypeToken<TBaseResult<List<TPicDetailAskList>>>() {
        }.getType(), listener));
    }

    /**
     * [get]
     * 收藏了该图片的图集(分页)
     */
    public static void getCollectList(int picId, int page, TResponseListener listener) {
        Map<String, String> params = createParam("images", "colList");
        params.put("id", picId + "");
        params.put("page", page + "");
        params.put("pageSize", "30");
        addRequest(createGetRequest(params, new TypeToken<TBaseResult<List<TPicDetailColList>>>() {
        }.getType(), listener));
    }

    /**
     * [post]
     * 图集里的图片(分页)
     */
    public static void getSingleImg(String colId, int page, TResponseListener listener) {
        // Unlike the other paged reads this one posts; colId is passed through as given, with no
        // empty check.
        Map<String, String> params = createParam("collections", "imgList");
        params.put("colId", colId);
        params.put("page", page + "");
        params.put("pageSize", "30");
        addRequest(createPostRequest(params, new TypeToken<TBaseResult<List<TPicData>>>() {
        }.getType(), listener));
    }

    /**
     * [post]
     * 从图集删除图片
     *
     * @param imgIds 图片id，逗号分隔，如 "1,2,"
     */
    public static void deleteImg(String uid, String colId, String imgIds, TResponseListener listener) {
        Map<String, String> params = createParam("collections", "delImg");
        params.put("uid", uid);
        params.put("colId", colId);
        // imgIds is forwarded unchanged, so a trailing comma as in "1,2," reaches the server as
        // is.
        params.put("imgIds", imgIds);
        addRequest(createPostRequest(params, new TypeToken<TBaseResult>() {
        }.getType(), listener));
    }

    /**
     * [post]
     * 新建图集
     */
    public static void createCol(String uid, String name, TResponseListener listener) {
        Map<String, String> params = createParam("collections", "addCol");
        params.put("uid", uid);
        params.put("name", name);
        // The TPicCreateCol payload carries the int colId of the new collection, the same kind of
        // id addImage2Col takes.
        addRequest(createPostRequest(params, new TypeToken<TBaseResult<TPicCreateCol>>() {
        }.getType(), listener));
    }

    /**
     * [post]
     * 把图片加入图集
     */
    public static void addImage2Col(String uid, int picId, int colId, String colName, TResponseListener listener) {
        Map<String, String> params = createParam("collections", "addImg");
        params.put("uid", uid);
        // Both ids are ints converted to strings, and colName is sent as the name field; the reply
        // is a TPicDetailColList entry.
        params.put("imgId", picId + "");
        params.put("colId", colId + "");
        params.put("name", colName);
        addRequest(createPostRequest(params, new TypeToken<TBaseResult<TPicDetailColList>>() {
        }.getType(), listener));
    }
}
