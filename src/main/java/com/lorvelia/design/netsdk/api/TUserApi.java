/*
 * Builds and queues the user-related server calls, and keeps a local copy of the user's image
 * groups. Each network method first gets a map from createParam holding a module, an action and
 * the shared public parameters. It then builds a POST request (or a multipart form request for the
 * avatar) with a Gson TypeToken that names the TBaseResult payload type. It adds its own fields to
 * the map and hands the request to addRequest, which puts it on the shared queue. The parsed
 * result or error goes to the listener. The saveImageGroup2db group of methods reads and writes
 * TImageGroup rows filtered by uid.
 */
package com.lorvelia.design.netsdk.api;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.crypto.ParamEncryptor;
import com.lorvelia.design.netsdk.basenet.TBaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.ask.TAskItem;
import com.lorvelia.design.netsdk.entity.user.FacePic;
import com.lorvelia.design.netsdk.entity.user.TAppointment;
import com.lorvelia.design.netsdk.entity.user.TCaseCroup;
import com.lorvelia.design.netsdk.entity.user.TFriend;
import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.design.netsdk.entity.user.TMessage;
import com.lorvelia.design.netsdk.entity.user.TMyComment;
import com.lorvelia.design.netsdk.entity.user.TOrderAccount;
import com.lorvelia.design.netsdk.entity.user.TSeePhoneResult;
import com.lorvelia.design.netsdk.entity.user.TSignedResult;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.design.netsdk.entity.user.TUserCoinInfo;
import com.lorvelia.design.netsdk.entity.user.TUserInfo;
import com.lorvelia.design.netsdk.formitem.TIFormItem;
import com.lorvelia.design.netsdk.formitem.TImageItem;
import com.lorvelia.design.netsdk.formitem.TTextItem;

import java.util.List;
import java.util.Map;

public class TUserApi extends TBaseAPI {
    /**
     * Values for the act field sent by getUserAsk, matching the three lists named in that method's
     * doc: asked questions, answers and picture questions.
     */
    public static final String ASK_TYPE_MYANSER = "answer";
    public static final String ASK_TYPE_MYASK = "ask";
    public static final String ASK_TYPE_MYPICASK = "imgAsk";

    /**
     * Values for getUserFouce's type argument; the value is sent as the action itself, so
     * FRD_TYPE_fans produces module=my, action=fans.
     */
    public static final String FRD_TYPE_fans = "fans";
    public static final String FRD_TYPE_foucs = "focus";

    /**
     * Requests the editable profile (module my, action userData) for uid, with the same fixed
     * version "2.2" that updateUserInfo sends.
     */
    public static void getUserInfo(String uid, TResponseListener listener) {
        Map<String, String> params = createParam("my", "userData");
        // The anonymous TypeToken subclass keeps the full generic type TBaseResult<TUserInfo> at
        // runtime, which Gson needs to rebuild the payload despite type erasure.
        Request<TBaseResult<TUserInfo>> request = createPostRequest(params, new TypeToken<TBaseResult<TUserInfo>>() {
        }.getType(), listener);
        // Put after createParam, so this uid replaces any uid already copied in from the public
        // parameters.
        params.put("uid", uid);
        params.put("version", "2.2");
        addRequest(request);
    }

    /**
     * Looks a user up by id under module sjs, action indexYz, and expects the same TUserInfo
     * payload as getUserInfo.
     */
    public static void getYZUserInfo(String id, TResponseListener listener) {
        Map<String, String> param = createParam("sjs", "indexYz");
        Request<TBaseResult<TUserInfo>> request = createPostRequest(param, new TypeToken<TBaseResult<TUserInfo>>() {
        }.getType(), listener);
        param.put("id", id);
        addRequest(request);
    }

    /**
     * Same module as getUserInfo but action index, and the payload is parsed as TUser instead of
     * TUserInfo.
     */
    public static void getUser(String uid, TResponseListener listener) {
        Map<String, String> params = createParam("my", "index");
        Request<TBaseResult<TUser>> request = createPostRequest(params, new TypeToken<TBaseResult<TUser>>() {
        }.getType(), listener);
        params.put("uid", uid);
        addRequest(request);
    }

    /**
     * Paged message list; page and pageSize are turned into strings by concatenation, so page 2 is
     * sent as "2".
     */
    public static void getUserMessage(String uid, int page, int pageSize,
                                      TResponseListener listener) {
        Map<String, String> params = createParam("my", "message");
        Request<TBaseResult<List<TMessage>>> request = createPostRequest(params, new TypeToken<TBaseResult<List<TMessage>>>() {
        }.getType(), listener);
        params.put("pageSize", "" + pageSize);
        params.put("page", "" + page);
        params.put("uid", uid);
        addRequest(request);
    }

    /**
     * Fetches one message by id for uid; the payload is a single TMessage, not a list.
     */
    public static void getUserMessageDetail(String uid, String id, TResponseListener listener) {
        Map<String, String> params = createParam("my", "msgDetail");
        Request<TBaseResult<TMessage>> request = createPostRequest(params, new TypeToken<TBaseResult<TMessage>>() {
        }.getType(), listener);
        params.put("id", "" + id);
        params.put("uid", uid);
        addRequest(request);
    }

    /**
     * 邀约服务详情
     */
    public static void getAppointmentDetail(String uid, String id, TResponseListener<TAppointment> listener) {
        // The id picks one appointment and uid the requesting user; the payload is a single
        // TAppointment.
        Map<String, String> params = createParam("my", "appointmentDetail ");
        Request<TBaseResult<TAppointment>> request = createPostRequest(params, new TypeToken<TBaseResult<TAppointment>>() {
        }.getType(), listener);
        params.put("id", "" + id);
        params.put("uid", uid);
        addRequest(request);
    }

    /**
     * 用户签到
     */
    public static void sign(String uid, TResponseListener listener) {
        // Sends the sign-in call (action qiandao) for uid; the reply is parsed as TSignedResult.
        Map<String, String> params = createParam("my", "qiandao");
        Request<TBaseResult<TSignedResult>> request = createPostRequest(params, new TypeToken<TBaseResult<TSignedResult>>() {
        }.getType(), listener);
        params.put("uid", uid);
        addRequest(request);
    }

    public static void avatar(String uid, String fileName, TResponseListener listener) {
        // createFormItems adds only module and action, not the public parameters, so uid must be
        // added here as a text part.
        List<TIFormItem> items = createFormItems("my", "avatar");
        items.add(new TTextItem("uid", "" + uid));
        // The image part is named fileName and is built from the fileName argument.
        items.add(new TImageItem("fileName", fileName));
        addRequest(createFormRequest(items, new TypeToken<TBaseResult<FacePic>>() {
        }.getType(), listener));
    }

    /**
     * 查看该用户的联系方式
     */
    public static void seeUserPhoneEvent(String uid, String id, TResponseListener listener) {
        // Asks to view the contact details of the user given by id on behalf of uid; the reply is
        // parsed as TSeePhoneResult.
        Map<String, String> params = createParam("my", "viewYzContact");
        Request<TBaseResult<TSeePhoneResult>> request = createPostRequest(params, new TypeToken<TBaseResult<TSeePhoneResult>>() {
        }.getType(), listener);
        params.put("id", "" + id);
        params.put("uid", uid);
        addRequest(request);
    }

    /**
     * 用户提问列表
     *
     * @param action 提问列表：ask 回答列表:answer 图片提问:imgAsk
     */
    public static void getUserAsk(String uid, int page, int pageSize, String action, TResponseListener listener) {
        Map<String, String> params = createParam("my", "askList");
        Request<TBaseResult<List<TAskItem>>> request = createPostRequest(params,
                new TypeToken<TBaseResult<List<TAskItem>>>() {
                }.getType(), listener);
        params.put("pageSize", String.valueOf(pageSize));
        params.put("page", "" + page);
        params.put("uid", uid);
        // The list kind goes under act because the action key already holds askList; pass one of
        // the ASK_TYPE_ constants.
        params.put("act", action);
        addRequest(request);
    }

    /**
     * 删除我的图集分组
     */
    public static void deleteUserImageGroupForNet(String uid, String colId, TResponseListener listener) {
        // Deletes the group on the server only; the local row is removed separately through
        // deletImageGroup.
        Map<String, String> params = createParam("collections", "delCol");
        Request<TBaseResult<List<String>>> request = createPostRequest(params, new TypeToken<TBaseResult<List<String>>>() {
        }.getType(), listener);
        params.put("colId", "" + colId);
        params.put("uid", uid);
        addRequest(request);
    }

    /**
     * 编辑我的图集分组
     */
    public static void edtUserImageGroupForNet(String uid, String colId, String name,
                                               TResponseListener listener) {
        // Renames group colId to name on the server; the reply is typed as a list of TMessage.
        Map<String, String> params = createParam("collections", "editCol");
        Request<TBaseResult<List<TMessage>>> request = createPostRequest(params, new TypeToken<TBaseResult<List<TMessage>>>() {
        }.getType(), listener);
        params.put("name", name);
        params.put("colId", "" + colId);
        params.put("uid", uid);
        addRequest(request);
    }

    /**
     * 查看我的金币
     */
    public static void getUserCoinInfo(String uid, TResponseListener listener, int page) {
        // Unlike most methods here, the fields are put before the request is created; the order
        // makes no difference because all puts happen before addRequest.
        Map<String, String> params = createParam("my", "coin");
        params.put("uid", "" + uid);
        params.put("page", "" + page);
        addRequest(createPostRequest(params, new TypeToken<TBaseResult<TUserCoinInfo>>() {
        }.getType(), listener));
    }

    public static void updateUserInfo(TUserInfo userInfo, String uid, TResponseListener listener) {
        // Sends the profile fields from userInfo together with version "2.2".
        Map<String, String> params = createParam("my", "eidtUserData");
        Request<TBaseResult<List<String>>> request = createPostRequest(params, new TypeToken<TBaseResult<List<String>>>() {
        }.getType(), listener);
        params.put("version", "2.2");
        params.put("uid", uid);
        params.put("nick", userInfo.getNick());
        params.put("shen", userInfo.getShen());
        params.put("city", userInfo.getCity());
        // Only mobile and qq pass through ParamEncryptor.encrypt; nick, shen, city, nowStep and
        // loveStyle are sent as they are.
        params.put("mobile", ParamEncryptor.encrypt(userInfo.getMobile()));
        params.put("qq", ParamEncryptor.encrypt(userInfo.getQq()));
        params.put("nowStep", "" + userInfo.getNowStep());
        params.put("loveStyle", "" + userInfo.getLoveStyle());
        addRequest(request);
    }

    /**
     * 获取粉丝/关注列表
     *
     * @param type fans/focus
     */
    public static void getUserFouce(String uid, int page, String type, TResponseListener listener) {
        // type is used as the action, so the same call serves fans and focus lists; pageSize is
        // fixed at 15.
        Map<String, String> params = createParam("my", type);
        Request<TBaseResult<List<TFriend>>> request = createPostRequest(params, new TypeToken<TBaseResult<List<TFriend>>>() {
        }.getType(), listener);
        params.put("uid", "" + uid);
        params.put("page", "" + page);
        params.put("pageSize", "15");
        addRequest(request);
    }

    /**
     * 我的预约
     */
    public static void getUserAppointment(String uid, int page, TResponseListener listener) {
        // Paged list of the user's appointments with a fixed pageSize of 15, parsed as a list of
        // TAppointment.
        Map<String, String> params = createParam("my", "appointment ");
        Request<TBaseResult<List<TAppointment>>> request = createPostRequest(params, new TypeToken<TBaseResult<List<TAppointment>>>() {
        }.getType(), listener);
        params.put("uid", "" + uid);
        params.put("page", "" + page);
        params.put("pageSize", "15");
        addRequest(request);
    }

    /**
     * 获取我的图集
     */
    public static void getUserImageGroup(String uid, int page, TResponseListener listener) {
        // Every call sends page 1 and pageSize 300, so the whole list comes from that one fixed
        // page.
        Map<String, String> params = createParam("collections", "getList");
        Request<TBaseResult<List<TImageGroup>>> request = createPostRequest(params, new TypeToken<TBaseResult<List<TImageGroup>>>() {
        }.getType(), listener);
        params.put("pageSize", "300");
        params.put("page", "1");
        params.put("uid", uid);
        addRequest(request);
    }

    /**
     * Replaces the user's cached groups: all rows for uid are deleted first, so an empty items
     * list leaves none stored for that uid.
     */
    public static void saveImageGroup2db(List<TImageGroup> items, String uid) {
        deletAllImageGroup(uid);
        for (TImageGroup item : items) {
            // Each row is stamped with uid because findAllImageGroup, deletAllImageGroup and
            // deletImageGroup all filter on that column.
            item.setUid(uid);
        }
        TImageGroup.saveAll(items);
    }

    public static void deletAllImageGroup(String uid) {
        TImageGroup.deleteAll(TImageGroup.class, "uid=?", uid);
    }

    public static void updateImageGroup(TImageGroup imageGroup) {
        // Rows are matched by groupId alone, not by uid.
        imageGroup.updateAll("groupId=?", "" + imageGroup.getGroupId());
    }

    /**
     * 获取本地保存的 TImageGroup
     */
    public static List<TImageGroup> findAllImageGroup(String uid) {
        // Results are ordered with the highest groupId first.
        return TImageGroup.where("uid=?", uid).order("groupId desc").find(TImageGroup.class);
    }

    /**
     * 按 groupId 从本地数据库中删除 TImageGroup
     */
    public static void deletImageGroup(TImageGroup imageGroup, String uid) {
        // Matches on both uid and groupId; only the first match is deleted, and nothing happens
        // when there is none.
        List<?> groups = TImageGroup.where("uid=? and groupId=?", uid, "" + imageGroup.getGroupId()).find(TImageGroup.class);
        if (!groups.isEmpty()) {
            ((TImageGroup) groups.get(0)).delete();
        }
    }

    /**
     * Paged case-group list with pageSize 10, parsed as a list of TCaseCroup.
     */
    public static void getUserCaseGroup(String uid, int page, TResponseListener listener) {
        Map<String, String> params = createParam("collections", "catList");
        Request<TBaseResult<List<TCaseCroup>>> request = createPostRequest(params, new TypeToken<TBaseResult<List<TCaseCroup>>>() {
        }.getType(), listener);
        params.put("pageSize", "10");
        params.put("page", "" + page);
        params.put("uid", uid);
        addRequest(request);
    }

    /**
     * 我的点评
     */
    public static void getMyComment(String uid, int page, TResponseListener listener) {
        // Paged list of the user's comments (action caseComment) with pageSize 30.
        Map<String, String> params = createParam("my", "caseComment");
        params.put("pageSize", "30");
        params.put("page", "" + page);
        params.put("uid", "" + uid);
        addRequest(createPostRequest(params, new TypeToken<TBaseResult<List<TMyComment>>>() {
        }.getType(), listener));
    }

    /**
     * 订单明细
     */
    public static void getOrderAccount(String uid, int page, TResponseListener listener) {
        // Uses module OrderDetail, action index, pageSize 30; the payload is one TOrderAccount
        // object, not a list.
        Map<String, String> params = createParam("OrderDetail", "index");
        params.put("pageSize", "30");
        params.put("page", "" + page);
        params.put("uid", "" + uid);
        addRequest(createPostRequest(params, new TypeToken<TBaseResult<TOrderAccount>>() {
        }.getType(), listener));
    }
}
