/*
 * Wraps order-related server actions under model "sjsOrder": listing orders, switching follow
 * state, accepting or refusing, fetching details, and reading or adding trace logs for orders and
 * appointments. Each method starts from createParam("sjsOrder", action) and adds ids and flags,
 * turning ints into text with + "". It then sends the map through createPostRequest with a type
 * token for the reply, and the listener receives the parsed result. Paging differs between calls:
 * getOrderList sends a page number with a fixed pageSize of 10, while both trace-log reads send a
 * start value with a fixed pageSize of 5.
 */
package com.lorvelia.design.netsdk.api;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.design.netsdk.basenet.TBaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.order.TOrderAccept;
import com.lorvelia.design.netsdk.entity.order.TOrderDetail;
import com.lorvelia.design.netsdk.entity.order.TOrderFollow;
import com.lorvelia.design.netsdk.entity.order.TOrderMsg;
import com.lorvelia.design.netsdk.entity.order.TOrders;

import java.util.List;
import java.util.Map;

/**
 * 关于订单的相关详情
 *
 */
public class TOrderAPI extends TBaseAPI {

    /**
     * 根据查询条件,查询订单列表
     * url ? model=sjsOrder&action=list
     *
     * @param act      订单类别
     * @param uid
     * @param page
     * @param listener
     */
    public static void getOrderList(String act, String uid, int page, TResponseListener listener) {
        Map<String, String> param = createParam("sjsOrder", "list");
        param.put("act", act);
        param.put("uid", uid);
        // The page index is sent as text, for example 3 becomes "3". Each page is fixed at 10
        // items, so callers cannot change the page size.
        param.put("page", page + "");
        param.put("pageSize", "10");
        Request req = createPostRequest(param, new TypeToken<TBaseResult<TOrders>>() {
        }.getType(), listener);
        addRequest(req);
    }

    /**
     * 对抢单 标志为不感兴趣 或 想要跟进
     * url ? model=sjsOrder&action=switchFollow
     *
     * @param uid
     * @param act      跟进意向
     * @param id       抢单id
     * @param listener
     */
    public static void setOrderFollow(String uid, int act, int id, TResponseListener listener) {
        Map<String, String> param = createParam("sjsOrder", "switchFollow");
        param.put("uid", uid);
        // act is a numeric intent code sent as text. Its meaning is decided by the server, not in
        // this class.
        param.put("act", act + "");
        param.put("id", id + "");
        Request req = createPostRequest(param, new TypeToken<TBaseResult<TOrderFollow>>() {
        }.getType(), listener);
        addRequest(req);

    }


    /**
     * 接受订单
     *
     * @param uid
     * @param oid
     * @param wid
     * @param listener
     */

    public static void setOrderAccept(String uid, int oid, int wid, TResponseListener listener) {
        Map<String, String> param = createParam("sjsOrder", "acceptOrder");
        param.put("uid", uid);
        // The order id is sent under the key "id", next to wid, for the acceptOrder action.
        param.put("id", oid + "");
        param.put("wid", wid + "");
        Request req = createPostRequest(param, new TypeToken<TBaseResult<TOrderAccept>>() {
        }.getType(), listener);
        addRequest(req);
    }

    /**
     * Refusing needs only uid and the order id, and the reply is a raw TBaseResult with no typed
     * payload.
     */
    public static void setOrderRefuse(String uid, int oid, TResponseListener listener) {
        Map<String, String> param = createParam("sjsOrder", "refuseOrder");
        param.put("uid", uid);
        param.put("id", oid + "");
        Request req = createPostRequest(param, new TypeToken<TBaseResult>() {
        }.getType(), listener);
        addRequest(req);
    }

    /**
     * Sends uid and the order id under "id", and parses the reply as TBaseResult<TOrderDetail>.
     */
    public static void getOrderDetail(String uid, int oid, TResponseListener listener) {
        Map<String, String> param = createParam("sjsOrder", "detail");
        param.put("uid", uid);
        param.put("id", oid + "");
        Request req = createPostRequest(param, new TypeToken<TBaseResult<TOrderDetail>>() {
        }.getType(), listener);
        addRequest(req);
    }

    /**
     * 获取订单记录
     *
     * @param uid      用户ID
     * @param wid      工长ID
     * @param start    起始页
     * @param listener
     */
    public static void getOrderMsg(String uid, int wid, int start, TResponseListener listener) {
        Map<String, String> param = createParam("sjsOrder", "traceLog");
        param.put("uid", uid);
        param.put("wid", wid + "");
        // start is sent as given together with a fixed pageSize of "5". How start maps to records
        // is decided by the server.
        param.put("start", start + "");
        param.put("pageSize", "5");
        Request req = createPostRequest(param, new TypeToken<TBaseResult<List<TOrderMsg>>>() {
        }.getType(), listener);
        addRequest(req);
    }

    /**
     * 添加订单记录
     *
     * @param uid      用户ID
     * @param wid      工长ID
     * @param content  记录内容
     * @param listener
     */
    public static void addOrderMsg(String uid, int wid, String content, TResponseListener listener) {
        Map<String, String> param = createParam("sjsOrder", "addTraceLog");
        param.put("uid", uid);
        param.put("wid", wid + "");
        param.put("content", content);
        // The reply is a single TOrderMsg, presumably the new entry, while getOrderMsg returns a
        // list of them.
        Request req = createPostRequest(param, new TypeToken<TBaseResult<TOrderMsg>>() {
        }.getType(), listener);
        addRequest(req);
    }

    /**
     * 获取预约记录
     *
     * @param uid      用户ID
     * @param yid      预约ID
     * @param start    起始页
     * @param listener
     */
    public static void getAppointmentMsg(String uid, int yid, int start, TResponseListener listener) {
        // Mirrors getOrderMsg, but is keyed by the appointment id yid and uses action
        // "yuyueTraceLog". It returns the same List<TOrderMsg> type and pageSize "5".
        Map<String, String> param = createParam("sjsOrder", "yuyueTraceLog");
        param.put("uid", uid);
        param.put("yid", yid + "");
        param.put("start", start + "");
        param.put("pageSize", "5");
        Request req = createPostRequest(param, new TypeToken<TBaseResult<List<TOrderMsg>>>() {
        }.getType(), listener);
        addRequest(req);
    }

    /**
     * 添加预约记录
     *
     * @param uid      用户ID
     * @param yid      预约ID
     * @param content  记录内容
     * @param listener
     */
    public static void addAppointmentMsg(String uid, int yid, String content, TResponseListener listener) {
        // Mirrors addOrderMsg for appointments: yid replaces wid and the action is
        // "addyuyueTraceLog".
        Map<String, String> param = createParam("sjsOrder", "addyuyueTraceLog");
        param.put("uid", uid);
        param.put("yid", yid + "");
        param.put("content", content);
        Request req = createPostRequest(param, new TypeToken<TBaseResult<TOrderMsg>>() {
        }.getType(), listener);
        addRequest(req);
    }

}
