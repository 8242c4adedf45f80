/*
 * Runs the netsdk API classes against a BackendServer started fresh for each test and reached over
 * loopback. start points TApiHost at the server and clears the user public parameters; each test
 * then makes real API calls and asserts on the decoded TBaseResult data or on TErrorEntity codes.
 * The helpers ok, error and run turn each callback-style call into a blocking one: run passes in a
 * listener that fills a three-slot array and pumps the main looper until the finish callback fires
 * or ten seconds pass. Host and public parameters are static netsdk settings shared by all tests,
 * so start must run before and stop after every test.
 */
package com.lorvelia.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.lorvelia.design.netsdk.api.TAdApi;
import com.lorvelia.design.netsdk.api.TAskAPI;
import com.lorvelia.design.netsdk.api.TCaseAPI;
import com.lorvelia.design.netsdk.api.TCompactApi;
import com.lorvelia.design.netsdk.api.TConfigAPI;
import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.api.TLoginAPI;
import com.lorvelia.design.netsdk.api.TOrderAPI;
import com.lorvelia.design.netsdk.api.TPicAPI;
import com.lorvelia.design.netsdk.api.TUpdateAPI;
import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TNetPublicParamterUtil;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.basenet.TVolleyInitialize;
import com.lorvelia.design.netsdk.entity.ad.TAd;
import com.lorvelia.design.netsdk.entity.ask.TAsk;
import com.lorvelia.design.netsdk.entity.ask.TAskItem;
import com.lorvelia.design.netsdk.entity.casebean.TCaseDetail;
import com.lorvelia.design.netsdk.entity.casebean.TCases;
import com.lorvelia.design.netsdk.entity.config.TFilterParameterCollection;
import com.lorvelia.design.netsdk.entity.designerbean.TDesigner;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerDetailInf;
import com.lorvelia.design.netsdk.entity.order.TOrders;
import com.lorvelia.design.netsdk.entity.picbean.TPicCreateCol;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.design.netsdk.entity.update.TApkInfo;
import com.lorvelia.design.netsdk.entity.user.TCompactDetail;
import com.lorvelia.design.netsdk.entity.user.TMessage;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.design.netsdk.entity.user.TUserCoinInfo;
import com.lorvelia.design.netsdk.entity.user.ThirdLoginInf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/** The back-end replacement answers netsdk's own calls; it runs on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendServerTest {
    /**
     * The same value goes to register and to getUserInf, so the login matches the account just
     * created.
     */
    private static final String PWD = "e10adc3949ba59abbe56e057f20f883e";
    private BackendServer server;

    @Before
    public void start() throws Exception {
        // Started in @Before, so every test gets its own server instance; the counts and ids
        // asserted below depend on what it holds at start.
        server = BackendServer.start();
        // Points netsdk at this server's base URL; stop sets it back to null.
        TApiHost.setBase(server.baseUrl());
        new TVolleyInitialize().initialize(RuntimeEnvironment.getApplication());
        // Clears the uid and token that tests add with addPublicParamter; without this a test
        // could start already logged in, and the login-required test expects no uid.
        TNetPublicParamterUtil.removeAboutUserParam();
    }

    @After
    public void stop() {
        // Teardown runs in the reverse order of start: the network layer, then the host setting,
        // then the server.
        new TVolleyInitialize().netStop();
        TApiHost.setBase(null);
        server.stop();
    }

    @Test
    public void registerThenLoginAndSignIn() {
        // The data of this reply is the verification code, fed straight into register as the
        // captcha.
        TBaseResult<String> code = ok(l -> TLoginAPI.sendyzm(map("mobile", "13900000009", "indentity", "0"), l));
        ThirdLoginInf reg = this.<ThirdLoginInf>ok(l -> TLoginAPI.register(map("mobile", "13900000009", "indentity", "0",
                "captcha", code.getData(), "password", PWD), l)).getData();
        TUser user = this.<TUser>ok(l -> TLoginAPI.getUserInf("13900000009", PWD, l)).getData();
        // Compared as strings: prefixing "" turns the numeric uid from getUserInf into text.
        assertEquals(reg.uid, "" + user.getUid());

        this.ok(l -> TUserApi.sign(reg.uid, l));
        TUserCoinInfo coins = this.<TUserCoinInfo>ok(l -> TUserApi.getUserCoinInfo(reg.uid, l, 1)).getData();
        assertEquals("1", coins.getHasSigned());
        // After signing, the balance is two more than the coin count login reported; with 10 at
        // login it must read 12.
        assertEquals(user.getCoin() + 2, coins.getCurrentCoin());
    }

    @Test
    public void caseListPagesAndCollect() {
        TBaseResult<List<TCases>> page1 = ok(l -> TCaseAPI.getHomeList(1, null, null, null, null, l));
        TBaseResult<List<TCases>> page2 = ok(l -> TCaseAPI.getHomeList(2, null, null, null, null, l));
        // Three cases in all: page 1 holds all three and page 2 is empty, while allRow gives the
        // total 3 on both pages.
        assertEquals(3, page1.getAllRow());
        assertEquals(3, page1.getData().size());
        assertEquals(3, page2.getAllRow());
        assertTrue(page2.getData().isEmpty());
        // A non-null second argument ("2") narrows the total to one case.
        assertEquals(1, this.<List<TCases>>ok(l -> TCaseAPI.getHomeList(1, "2", null, null, null, l)).getAllRow());

        // Collecting needs a uid; the login-required test shows the same call fails with 10008
        // when none is set.
        TNetPublicParamterUtil.addPublicParamter(TNetPublicParamterUtil.KEY_UID, "1001");
        this.ok(l -> TCaseAPI.collectCase(1, 1, l));
        // The uid parameter is still 1001 here, so the detail reports case 1 as collected by that
        // user.
        assertEquals(1, this.<TCaseDetail>ok(l -> TCaseAPI.getCaseDetail(1, l)).getData().getIsCollect());
    }

    @Test
    public void albumCreateAddListDelete() {
        // The album id comes from the server's reply and every later call uses it, so no fixed id
        // is assumed.
        int col = this.<TPicCreateCol>ok(l -> TPicAPI.createCol("1001", "卧室灵感", l)).getData().getColId();
        this.ok(l -> TPicAPI.addImage2Col("1001", 3, col, "卧室灵感", l));
        // getSingleImg takes the album id as text, hence the "" + col.
        List<TPicData> imgs = this.<List<TPicData>>ok(l -> TPicAPI.getSingleImg("" + col, 1, l)).getData();
        assertEquals(3, imgs.get(0).getId());
        // The image ids go as a comma-terminated list, here only image 3; afterwards the album
        // reports allRow 0.
        this.ok(l -> TPicAPI.deleteImg("1001", "" + col, "3,", l));
        assertEquals(0, this.<List<TPicData>>ok(l -> TPicAPI.getSingleImg("" + col, 1, l)).getAllRow());
    }

    @Test
    public void askThenAnswerShowsInListAndDetail() {
        this.ok(l -> TAskAPI.askQuestion(1001, "卫生间用什么瓷砖？", "防滑的", new ArrayList<String>(), l));
        // The "new" list puts the question just asked at index 0.
        TAskItem first = this.<List<TAskItem>>ok(l -> TAskAPI.getAskList("new", 1, l)).getData().get(0);
        assertEquals("卫生间用什么瓷砖？", first.getTitle());

        // The answer targets the question by the id read back from the list, not by a fixed
        // number.
        this.ok(l -> TAskAPI.replayAnswer(2001, 1001, first.getId(), 0, null, "选哑光砖", l));
        TBaseResult<TAsk> detail = ok(l -> TAskAPI.getAskDetail(first.getId(), 1, l));
        // allRow is 1 after the single answer, and the first comment carries its text.
        assertEquals(1, detail.getAllRow());
        assertEquals("选哑光砖", detail.getData().getCommentList().get(0).getContent());
    }

    @Test
    public void designerListFollowAndOrders() {
        // City, sort key "3" and page 1 together match one designer.
        Map<String, String> filter = map("city", "深圳", "orderBy", "3", "page", "1");
        List<TDesigner> list = this.<List<TDesigner>>ok(l -> TDesignerAPI.getDesignerData(filter, l)).getData();
        assertEquals(1, list.size());
        this.ok(l -> TDesignerAPI.makeFriends("1001", "2002", 1, l));
        // Set before reading the detail so the reply describes designer 2002 as seen by user 1001,
        // who just followed them.
        TNetPublicParamterUtil.addPublicParamter(TNetPublicParamterUtil.KEY_UID, "1001");
        TDesignerDetailInf d = this.<TDesignerDetailInf>ok(l -> TDesignerAPI.getDesignerIndexData("2002", l)).getData();
        assertEquals(1, d.isFocus);
        assertEquals(1, d.fansNum);

        // After accepting order 501 as designer 2001, nothing is waiting and the "ing" list holds
        // two orders.
        this.ok(l -> TOrderAPI.setOrderAccept("2001", 1, 501, l));
        TOrders orders = this.<TOrders>ok(l -> TOrderAPI.getOrderList("ing", "2001", 1, l)).getData();
        assertEquals(0, orders.getWaitNum());
        assertEquals(2, orders.getList().size());
    }

    @Test
    public void messagesPageAndContractSign() {
        TBaseResult<List<TMessage>> page2 = ok(l -> TUserApi.getUserMessage("1001", 2, 1, l));
        // allRow is the total of 2 while this page holds only 1 entry.
        assertEquals(2, page2.getAllRow());
        assertEquals(1, page2.getData().size());
        TCompactDetail pdf = this.<TCompactDetail>ok(l -> TCompactApi.getContract("1001", "HT202612001", l)).getData();
        assertEquals(200, pdf.getCode());
        // The contract result is a URL ending in a PDF name built from the contract number.
        assertTrue(pdf.getResult().endsWith("/files/contract-HT202612001.pdf"));
        assertEquals("1", this.<TCompactDetail>ok(l -> TCompactApi.doSignForCompany("1001", "HT202612001", l)).getData().getResult());
        // Turning down the contract arrives through onErrorResponse with code 1; error() fails if
        // it came as a success.
        assertEquals(1, error(l -> TCompactApi.sighTurnDown("1001", "1", l)).getErrorCode());
    }

    @Test
    public void configUpdateAndAd() {
        TFilterParameterCollection cfg = this.<TFilterParameterCollection>ok(l -> TConfigAPI.loadConfig(l)).getData();
        assertEquals(3, cfg.getHomeCaseFilter().style.size());
        // The update check takes an APK info built by hand; the reply's download URL must point
        // back at the test server.
        TApkInfo info = new TApkInfo();
        info.setApkUpdateToVersionId("100");
        info.setApkUpdateToVersionName("1.0.0");
        info.setApkChannel("local");
        info.setApkPackageName("com.lorvelia.wireless.designroot");
        TApkInfo update = this.<TApkInfo>ok(l -> TUpdateAPI.checkApkUpdateInfo(info, l)).getData();
        assertTrue(update.getApkDownloadUrl().startsWith(server.baseUrl()));
        TAd ad = this.<TAd>ok(l -> TAdApi.getLaunchAd(l)).getData();
        assertTrue(ad.isEffect());
    }

    @Test
    public void loginRequiredAndStaleTokenComeBackAsErrors() {
        // No uid is set at this point (start cleared it), so collecting fails with 10008.
        assertEquals(10008, error(l -> TCaseAPI.collectCase(1, 1, l)).getErrorCode());
        TNetPublicParamterUtil.addPublicParamter(TNetPublicParamterUtil.KEY_UID, "1001");
        // A uid with an unknown token gives 10007 and a non-empty message instead of user data.
        TNetPublicParamterUtil.addPublicParamter(TNetPublicParamterUtil.KEY_TOKEN, "stale");
        TErrorEntity e = error(l -> TUserApi.getUser("1001", l));
        assertEquals(10007, e.getErrorCode());
        assertFalse(e.getErrorMsg().isEmpty());
    }

    // ---- helpers: run one call through Volley and wait for its delivery on the main looper ----

    private <T> TBaseResult<T> ok(Consumer<TResponseListener<T>> call) {
        // Slot 0 holds the response and slot 1 the error, both filled by run's listener.
        Object[] out = run(call);
        // A delivered error fails the test at once, with its code and message in the assertion
        // text.
        if (out[1] != null) throw new AssertionError("error " + ((TErrorEntity) out[1]).getErrorCode() + " " + ((TErrorEntity) out[1]).getErrorMsg());
        @SuppressWarnings("unchecked") TBaseResult<T> r = (TBaseResult<T>) out[0];
        // A call that finished with neither response nor error leaves slot 0 null and fails here.
        assertNotNull(r);
        return r;
    }

    private <T> TErrorEntity error(Consumer<TResponseListener<T>> call) {
        Object[] out = run(call);
        // A success reply leaves slot 1 null, so this assertion fails for it.
        assertNotNull("expected an error", out[1]);
        return (TErrorEntity) out[1];
    }

    private <T> Object[] run(Consumer<TResponseListener<T>> call) {
        // Slot 0 response, slot 1 error, slot 2 set to true by onFinalizeResponse; only slot 2
        // ends the wait, so both ok and error read the final state.
        final Object[] out = new Object[3];
        call.accept(new TResponseListener<T>() {
            public void onResponse(TBaseResult<T> response) {
                out[0] = response;
            }

            public void onErrorResponse(TErrorEntity error) {
                out[1] = error;
            }

            public void onFinalizeResponse() {
                out[2] = true;
            }
        });
        // Ten-second deadline; each round idles the main looper so callbacks posted there run,
        // then sleeps 5 ms before checking again.
        long end = System.currentTimeMillis() + 10000;
        while (out[2] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupted wait becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Reached when the deadline passed without onFinalizeResponse.
        assertNotNull("no answer", out[2]);
        return out;
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<>();
        // Reads key, value pairs; an odd count such as ("a", "1", "b") reads kv[3] and throws
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
        for (int k = 0; k < kv.length; k += 2) m.put(kv[k], kv[k + 1]);
        return m;
    }
}
