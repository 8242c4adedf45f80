/*
 * Sends a batch payload to the collection server with OkHttp. When sending is skipped or fails, it
 * writes the batch's events back into the event store. performRequest wraps the JSON in an
 * envelope holding the AES-encrypted text and posts it to the host chosen by getUrl. On disabled
 * reporting, a non-2xx response or an exception it calls resaveEvents, which reads the "group"
 * array and hands the events to the report engine's event DAO. Every request shares one
 * OkHttpClient, created lazily by the holder in OkHttpUtils.
 */
package com.lorvelia.tianeye;

import android.text.TextUtils;

import com.lorvelia.tianeye.core.TianEyeReportEngine;
import com.lorvelia.tianeye.exeception.TianeyeException;
import com.lorvelia.tianeye.util.DeviceInfo;
import com.lorvelia.tianeye.util.LogBehavior;
import com.lorvelia.tianeye.util.Logger;
import com.lorvelia.tianeye.util.Utils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp实现的网络请求
 * path /sendAppData
 */
class OkHttpStack implements NetStack {

    private static final String TAG = OkHttpStack.class.getSimpleName();

    /**
     * Sent in the envelope's version field beside the ciphertext.
     */
    private static final String VERSION = "v1";

    private static final String REPORT_SENDAPPDATA = "/sendAppData";

    /**
     * AES 加密密钥
     */
    private static final String ENCRYPTION = "AES_KEY_16_BYTES";

    // 数据上报的正式环境服务器域名
     private static final String SERVER_HOST = "https://collector.example";

    // 数据上报的测试环境服务器域名
     private static final String SERVER_HOST_TEST = "https://collector.example";

    /**
     * Returns true when the server accepted the payload, and also when reporting is disabled,
     * because the events are then written back. Returns false on a non-2xx response or any
     * exception, and both of those also write the events back.
     */
    @Override
    public boolean performRequest(String json) {


        //不上报数据
        if(TianEye.isDisableReport()){
            resaveEvents(json);
            Utils.logd(TAG,"isDisableReport :" +TianEye.isDisableReport());
            return true;
        }


        boolean isSuccess = false;
        JSONObject dataJson = new JSONObject();
        // The whole payload, header and group, is encrypted with the constant key; the envelope
        // marks this with encryption 1.
        String data = Utils.Aes.encrypt(json, ENCRYPTION);
        boolean isJson = false;
        try {
            dataJson.put("data", data);
            dataJson.put("encryption", 1);
            dataJson.put("version", VERSION);
            if (TianEye.isDebugEnabled()){
                // If json is not valid JSON this throws. isJson then stays false and the raw,
                // unencrypted string is sent instead of the envelope.
                dataJson.put("noAesData", new JSONObject(json));
            }
            isJson = true;
        } catch (Exception metadata) {
            metadata.printStackTrace();
        }
        String md5Json = dataJson.toString();
        String realData = isJson ? md5Json : json;

        ResponseBody body = null;
        try {
            OkHttpClient okHttpClient = OkHttpUtils.getOkHttpClient();
            // The default User-Agent is replaced with the value from DeviceInfo.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), realData);
            Request request = new Request.Builder()
                    .url(getUrl())
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", DeviceInfo.getUserAgent())
                    .post(requestBody)
                    .build();
            // execute() blocks until the response arrives; ReportExecutor calls this method from
            // its network executor.
            final Response response = okHttpClient.newCall(request).execute();
            body = response.body();
            if (!response.isSuccessful()) {
                resaveEvents(json);
                return false;
            } else {
                isSuccess = true;
                printLog(json);
            }
        } catch (Exception e) {
            isSuccess = false;
            resaveEvents(json);
        } finally {
            // The body is closed on every path, including the early return, so the connection is
            // released.
            if (body != null) {
                try {
                    body.close();
                } catch (Throwable ignored) {
                }
            }
        }

        return isSuccess;
    }

    /**
     * Pretty-prints with a 4-space indent and records a log row, in debug mode only.
     */
    private void printLog(String json) throws JSONException {
        if (TianEye.isDebugEnabled()) {
            String prettyJson = new JSONObject(json).toString(4);
            Logger.log(LogBehavior.REQUESTS,TAG, "\n report success \n %s", prettyJson);
            loggerEvent(json);
        }
    }

    /**
     * 记录事件日志
     */
    private void loggerEvent(String json){
        // The row holds debug_id from the header, log_size as the number of events in group (0
        // when group is absent), the full payload, and the current time in ms. It is skipped when
        // the engine has no log DAO.
        TianEye tianEye = TianEye.getInstance();
        TianEyeReportEngine reportEngine = tianEye.getReportEngine();
        TianEyeLoggerDao eventLogDao = reportEngine.getEventLogDao();
        if (eventLogDao != null) {
            try {
                JSONObject contentValues = new JSONObject();
                JSONObject jsonObject = new JSONObject(json);
                JSONArray group = jsonObject.optJSONArray("group");
                JSONObject header = jsonObject.optJSONObject("header");
                String debugId = header.optString("debug_id");
                int size =  group==null?0:group.length();
                contentValues.put("debug_id",debugId);
                contentValues.put("log_size",size);
                contentValues.put("log_json",json);
                contentValues.put("log_time",System.currentTimeMillis());
                eventLogDao.putEvent(contentValues);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The payload is ignored; only the SDK-wide disable flag decides.
     */
    @Override
    public boolean canRequest(String data) {
        // 判断是否处于禁用SDK的状态
        return !TianEye.isDisableSDK();
    }

    /**
     * Empty input or an empty group stores nothing. A missing group makes getJSONArray throw,
     * which is swallowed and logged only in debug; Errors are caught too, so a failed resave never
     * escapes performRequest.
     */
    private void resaveEvents(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONArray array = new JSONObject(data).getJSONArray("group");
            List<JSONObject> events = new LinkedList<>();
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    events.add(array.getJSONObject(i));
                }
                final TianEye tianEye = TianEye.getInstance();
                final TianEyeReportEngine reportEngine = tianEye.getReportEngine();
                final TianEyeEventDao eventDao = reportEngine.getEventDao();
                eventDao.putEvents(events, true);
            }
        } catch (Exception e) {
            if (TianEye.isDebugEnabled())
                Utils.logd(TAG, e);
        } catch (Error e) {
            if (TianEye.isDebugEnabled())
                Utils.logd(TAG, "ignored :=", e.getCause());
        }

    }


    /**
     * Debug mode uses the test host and otherwise production. A host from
     * ITianYanReportHost.DEFAULT replaces the constant only when non-empty, and /sendAppData is
     * appended either way.
     */
    private String getUrl() {
        String url;
        if (TianEye.isDebugEnabled()) {
            String host = ITianYanReportHost.DEFAULT.getDebugHost(SERVER_HOST_TEST);
            String debugHost = SERVER_HOST_TEST;
            if (!TextUtils.isEmpty(host)) {
                debugHost = host;
            }
            url = debugHost + REPORT_SENDAPPDATA;
        } else {
            String host = ITianYanReportHost.DEFAULT.getHost(SERVER_HOST);
            String serverHost = SERVER_HOST;
            if (!TextUtils.isEmpty(host)) {
                serverHost = host;
            }
            url = serverHost + REPORT_SENDAPPDATA;
        }

        return url;
    }

    static class OkHttpUtils {

        private static final int NETWORK_TIME_OUT = 20; // second


        /**
         * Initialization-on-demand holder: CLIENT is built on the first getOkHttpClient call, and
         * class initialization makes that single creation thread-safe.
         */
        private static class OkHttpUtilsHodler {
            static final OkHttpClient CLIENT = onOkHttpClientCreated();
        }

        public static OkHttpClient getOkHttpClient() {
            return OkHttpUtilsHodler.CLIENT;
        }

        /**
         * Connect, read and write timeouts are each 20 seconds.
         */
        private static OkHttpClient onOkHttpClientCreated() {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(NETWORK_TIME_OUT, TimeUnit.SECONDS);
            builder.readTimeout(NETWORK_TIME_OUT, TimeUnit.SECONDS);
            builder.writeTimeout(NETWORK_TIME_OUT, TimeUnit.SECONDS);
            return supportHttps(builder);
        }

        // HTTPS 使用系统默认的证书校验与主机名校验
        private static OkHttpClient supportHttps(OkHttpClient.Builder builder) {
            try {
                return builder.build();
            } catch (Exception exp) {
                // Any build failure surfaces as TianeyeException.
                throw new TianeyeException("supportHttps failed", exp);
            }
        }

    }

}
