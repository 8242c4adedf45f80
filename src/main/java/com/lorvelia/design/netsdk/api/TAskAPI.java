/*
 * Sends the question-and-answer requests: asking, listing, viewing, praising and answering
 * questions. Each static method fills either a parameter map or a list of form items, starting
 * from the "ask" module and its action name. It then pairs that with the Gson type the response is
 * parsed into and builds a GET, POST or form request with the inherited helpers. The request is
 * then passed to addRequest. The methods keep no state of their own, and results reach the caller
 * only through the TResponseListener given.
 */
package com.lorvelia.design.netsdk.api;

import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.design.netsdk.basenet.TBaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.ask.TAsk;
import com.lorvelia.design.netsdk.entity.ask.TAskItem;
import com.lorvelia.design.netsdk.entity.ask.TAskQues;
import com.lorvelia.design.netsdk.entity.ask.TGold;
import com.lorvelia.design.netsdk.entity.ask.TPraise;
import com.lorvelia.design.netsdk.formitem.TImageItem;
import com.lorvelia.design.netsdk.formitem.TTextItem;
import com.lorvelia.design.netsdk.volleynet.TBaseVolleyRequest;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class TAskAPI extends TBaseAPI {


    /**
     * Fetches one page of questions of the given askType, always 30 per page; page is sent as its
     * decimal string, so page 1 becomes "1".
     */
    public static void getAskList(String askType, int page, TResponseListener responseListener) {
        Map<String, String> param = createParam("ask", "index");
        param.put("askType", askType);
        param.put("page", page + "");
        param.put("pageSize", "30");
        // The anonymous TypeToken subclass keeps the generic argument past erasure, so the body
        // parses as a TBaseResult holding a List of TAskItem rather than raw maps.
        Type reqType = new TypeToken<TBaseResult<List<TAskItem>>>() {
        }.getType();
        TBaseVolleyRequest request = createGetRequest(param, reqType, responseListener);
        // Only the first page is marked cacheable and for refresh; for page 2 or later neither
        // setter is called here, so those requests keep whatever createGetRequest gave them.
        if (page == 1) {
            request.setShouldCache(true);
            request.setNeedRefresh(true);
        }
        addRequest(request);
    }

    /**
     * Loads question qid with its answers paged 30 at a time; caching is switched off for every
     * page, unlike the list above.
     */
    public static void getAskDetail(int qid, int page, TResponseListener responseListener) {
        Map<String, String> param = createParam("ask", "detail");
        param.put("id", qid + "");
        param.put("page", page + "");
        param.put("pageSize", "30");
        Type reqType = new TypeToken<TBaseResult<TAsk>>() {
        }.getType();
        addRequest(createGetRequest(param, reqType, responseListener)
                .setNeedRefresh(true).setShouldCache(false));
    }

    /**
     * Praises an answer by POST; "act" is always "1" here, and the reply parses as TPraise.
     */
    public static void praiseAnswer(int answerId, TResponseListener responseListener) {
        Map<String, String> param = createParam("ask", "answerPraise");
        param.put("id", answerId + "");
        param.put("act", "1");
        Type reqType = new TypeToken<TBaseResult<TPraise>>() {
        }.getType();
        addRequest(createPostRequest(param, reqType, responseListener)
                .setNeedRefresh(true).setShouldCache(false));
    }

    /**
     * 回答
     *
     * @param uid              用户uid
     * @param toUid            被回复用户uid
     * @param qid              问题id
     * @param answerId         回答id，为0时不传
     * @param imagePath        图片，为空时不传
     * @param text             内容
     * @param responseListener callBack
     */
    public static void replayAnswer(int uid, int toUid, int qid, int answerId, String imagePath, String text,
            TResponseListener responseListener) {
        // Uses form items instead of a parameter map because an image file may be attached to the
        // answer.
        List formItemList = createFormItems("ask", "answer");
        formItemList.add(new TTextItem("uid", uid + ""));
        formItemList.add(new TTextItem("toUid", toUid + ""));
        formItemList.add(new TTextItem("questionId", qid + ""));
        // An answerId of 0 leaves the field out entirely, so the server gets no answerId at all
        // rather than "0".
        if (answerId != 0)
            formItemList.add(new TTextItem("answerId", answerId + ""));
        formItemList.add(new TTextItem("content", text));
        // A null or empty imagePath adds no image item, and the request carries text fields only.
        if (!TextUtils.isEmpty(imagePath))
            formItemList.add(new TImageItem("imageFile", imagePath));

        Type type = new TypeToken<TBaseResult<TGold>>() {
        }.getType();
        Request request = createFormRequest(formItemList, type, responseListener);
        addRequest(request);
    }

    /**
     * imageUrls must not be null, since isEmpty is called on it directly; an empty list sends the
     * question with no images.
     */
    public static void askQuestion(int uid, String title, String content, List<String> imageUrls, TResponseListener responseListener) {
        List formItemList = createFormItems("ask", "createAsk");
        formItemList.add(new TTextItem("uid", uid + ""));
        formItemList.add(new TTextItem("title", title));
        formItemList.add(new TTextItem("content", content));
        if (!imageUrls.isEmpty()) {
            // Counting from 1 names the fields image1, image2 and so on by list position;
            // "btn_img" entries are skipped but still use up a number, so ["a", "btn_img", "b"]
            // sends image1=a and image3=b.
            for (int i = 1; i <= imageUrls.size(); i++) {
                if (!"btn_img".equals(imageUrls.get(i - 1)))
                    formItemList.add(new TImageItem("image" + i, imageUrls.get(i - 1)));
            }

        }
        Type type = new TypeToken<TBaseResult<TGold>>() {
        }.getType();
        Request request = createFormRequest(formItemList, type, responseListener);
        addRequest(request);
    }

    /**
     * (图片提交)我要提问
     *
     * @param uid 用户uid
     * @param pid 图片的id
     */
    public static void askPicQuestion(int uid, int pid, String title, String content, TResponseListener responseListener) {
        // Unlike askQuestion, no file is uploaded: the picture is referred to by its id pid in a
        // plain POST, and the reply parses as TAskQues.
        Map<String, String> param = createParam("ask", "createImgAsk");
        param.put("uid", uid + "");
        param.put("imgId", pid + "");
        param.put("title", title);
        param.put("content", content);
        Type reqType = new TypeToken<TBaseResult<TAskQues>>() {
        }.getType();
        addRequest(createPostRequest(param, reqType, responseListener));
    }
}
