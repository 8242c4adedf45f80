/*
 * Wraps the contract endpoints. Each static method starts from the map or form-item list that
 * createParam or createFormItems builds from two names, adds its own fields, and picks the Gson
 * TypeToken the reply is parsed into. It then queues the request through the inherited addRequest.
 * Results arrive only through the TResponseListener, and no state is kept between calls.
 */
package com.lorvelia.design.netsdk.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.design.netsdk.basenet.TBaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TCompact;
import com.lorvelia.design.netsdk.entity.user.TCompactDetail;
import com.lorvelia.design.netsdk.entity.user.TMobile;
import com.lorvelia.design.netsdk.formitem.TIFormItem;
import com.lorvelia.design.netsdk.formitem.TImageItem;
import com.lorvelia.design.netsdk.formitem.TTextItem;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * Function: 合同接口
 */
public class TCompactApi extends TBaseAPI {

    /**
     * 合同列表
     */
    public static void getCompactList(int page, int contractType, int state, String uid, TResponseListener response) {
        Map<String, String> params = createParam("my", "contractList");
        params.put("page", page + "");
        params.put("contract_type", contractType + "");
        params.put("state", state + "");
        // The page size is fixed at 10, so page n asks for the n-th block of ten contracts.
        params.put("pageSize", "10");
        params.put("uid", uid);
        // The anonymous TypeToken subclass keeps the full generic type TBaseResult<List<TCompact>>
        // at runtime, which a plain class literal would lose to erasure.
        Type type = new TypeToken<TBaseResult<List<TCompact>>>() {
        }.getType();
        addRequest(createPostRequest(params, type, response));
    }

    /**
     * 查看合同详情
     */
    public static void getContract(String uid, String contractCode, TResponseListener response) {
        Map<String, String> params = createParam("my", "contractPdf");
        params.put("uid", uid);
        params.put("contractCode", contractCode);
        Type type = new TypeToken<TBaseResult<TCompactDetail>>() {
        }.getType();
        addRequest(createPostRequest(params, type, response));
    }

    /**
     * 签章时获取短信验证码
     */
    public static void signGetSms(String uid, String mobile, TResponseListener response) {
        Map<String, String> params = createParam("my", "sendSms");
        params.put("uid", uid);
        params.put("mobile", mobile);
        // A raw TBaseResult is used with no data type, so only the reply's own status fields are
        // parsed.
        Type type = new TypeToken<TBaseResult>() {
        }.getType();
        addRequest(createPostRequest(params, type, response));
    }

    /**
     * 签章时验证短信验证码
     */
    public static void signCheckSms(String uid, String mobile, String smsCode, TResponseListener response) {
        Map<String, String> params = createParam("my", "checkSms");
        params.put("uid", uid);
        params.put("mobile", mobile);
        params.put("smsCode", smsCode);
        Type type = new TypeToken<TBaseResult>() {
        }.getType();
        addRequest(createPostRequest(params, type, response));
    }

    /**
     * 签章
     */
    public static void doSign(String uid, String contractCode, String signImg, TResponseListener response) {
        // This method uses a form-item list rather than a map because the sign_img value is sent
        // as a TImageItem next to the text fields. For that reason it goes through
        // createFormRequest instead of createPostRequest.
        List<TIFormItem> params = createFormItems("my", "signContract");
        params.add(new TTextItem("uid", uid));
        params.add(new TTextItem("contractCode", contractCode));
        params.add(new TImageItem("sign_img", signImg));
        Type type = new TypeToken<TBaseResult<TCompactDetail>>() {
        }.getType();
        addRequest(createFormRequest(params, type, response));
    }

    /**
     * 公司签章
     */
    public static void doSignForCompany(String uid, String contractCode, TResponseListener response) {
        // Calls the same signContract action as doSign, but as a plain POST with an empty sign_img
        // and no image item attached.
        Map<String, String> params = createParam("my", "signContract");
        params.put("uid", uid);
        params.put("contractCode", contractCode);
        params.put("sign_img", "");
        Type type = new TypeToken<TBaseResult<TCompactDetail>>() {
        }.getType();
        addRequest(createPostRequest(params, type, response));
    }

    /**
     * 拒绝签订合同
     */
    public static void sighTurnDown(String uid, String contractId, TResponseListener response) {
        Map<String, String> params = createParam("my", "rejectContract");
        params.put("uid", uid);
        // This call sends contract_id, while the other contract calls send contractCode.
        params.put("contract_id", contractId);
        Type type = new TypeToken<TBaseResult<TCompactDetail>>() {
        }.getType();
        addRequest(createPostRequest(params, type, response));
    }

    /**
     * 获取已绑定手机号
     */
    public static void getMobile(String uid, String to8toToken, TResponseListener response) {
        Map<String, String> params = createParam("my", "getSignMobile");
        params.put("uid", uid);
        // getMobile is the only call here that sends to8to_token besides uid.
        params.put("to8to_token", to8toToken);
        Type type = new TypeToken<TBaseResult<TMobile>>() {
        }.getType();
        addRequest(createPostRequest(params, type, response));
    }
}
