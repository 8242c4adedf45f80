/*
 * Base class for the API classes, with static factories for parameter maps and Volley requests.
 * createParam and createFormItems start a call's fields. createPostRequest, createGetRequest,
 * createFormRequest and createCustomRequest wrap them in TBaseVolleyRequest or TFormRequest with
 * the payload Type and listener. addRequest puts a request on the queue held by TVolleyUtil, which
 * TVolleyInitialize sets up with a Context. For GET calls, convertParameters turns the map into a
 * URL query string.
 */
package com.lorvelia.design.netsdk.basenet;

import com.android.volley.Request;
import com.lorvelia.design.netsdk.formitem.TIFormItem;
import com.lorvelia.design.netsdk.formitem.TTextItem;
import com.lorvelia.design.netsdk.volleynet.TBaseVolleyRequest;
import com.lorvelia.design.netsdk.volleynet.TFormRequest;
import com.lorvelia.design.netsdk.volleynet.TVolleyUtil;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class TBaseAPI {

    /**
     * Returned by getParamsEncoding and used by convertParameters for both keys and values.
     */
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

    /**
     * No method or URL is passed here; the TBaseVolleyRequest constructor that takes only params,
     * type and listener supplies them.
     */
    protected static TBaseVolleyRequest createPostRequest(Map<String, String> params, Type type, TResponseListener listener) {
        return new TBaseVolleyRequest<>(params, type, listener);
    }

    protected static TBaseVolleyRequest createGetRequest(Map<String, String> params, Type type, TResponseListener listener) {
        // The base URL goes through TApiHost.url before the query string is appended; the body is
        // null and no public parameters are added.
        return new TBaseVolleyRequest<>(Request.Method.GET, convertParameters(TApiHost.url("http://www.designsite.example/mobile/index.php"), params), null, type, listener);
    }

    protected static TBaseVolleyRequest createGetRequest(String url, Type type, TResponseListener listener) {
        return new TBaseVolleyRequest<>(Request.Method.GET, url, null, type, listener);
    }

    protected static TBaseVolleyRequest createFormRequest(List<TIFormItem> items, Type type, TResponseListener listener) {
        return new TFormRequest<>(items, type, listener);
    }

    /**
     * Copies the public parameters into the caller's own map, replacing any same-named keys, and
     * passes url through TApiHost.url.
     */
    protected static TBaseVolleyRequest createCustomRequest(String url, int method, Map<String, String> params, Type type, TResponseListener listener) {
        params.putAll(TNetPublicParamterUtil.publicParamter);
        params.entrySet();
        return new TBaseVolleyRequest<>(method, TApiHost.url(url), params, type, listener);
    }

    protected static void addRequest(Request request) {
        TVolleyUtil.getRequestQueue().add(request);
    }

    /**
     * Public parameters are copied in after module and action, so a public entry with either key
     * would replace them; fields a caller puts afterwards replace public entries.
     */
    protected static Map<String, String> createParam(String module, String act) {
        Map<String, String> map = new HashMap<>();
        map.put("module", module);
        map.put("action", act);
        map.putAll(TNetPublicParamterUtil.publicParamter);
        return map;
    }

    protected static List<TIFormItem> createFormItems(String module, String act) {
        List<TIFormItem> items = new ArrayList<>();
        items.add(new TTextItem("module", module));
        items.add(new TTextItem("action", act));
        return items;
    }

    /**
     * Appends the URL-encoded parameters to the given URL as a query string.
     */
    private static String convertParameters(String url, Map<String, String> params) {
        // Example: url "u" with {a:"x y", b:null} gives "u?a=x+y&"; b is skipped and the trailing
        // '&' is kept. An empty map gives "u?". Pair order follows the map's iteration order.
        StringBuilder encodedParams = new StringBuilder();
        encodedParams.append(url);
        encodedParams.append("?");
        try {
            final Set<Map.Entry<String, String>> entries = params.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if (entry.getValue() != null) {
                    encodedParams.append(URLEncoder.encode(entry.getKey(), getParamsEncoding()));
                    encodedParams.append('=');
                    encodedParams.append(URLEncoder.encode(entry.getValue(),
                            getParamsEncoding()));
                    encodedParams.append('&');
                }
            }
            return encodedParams.toString();
        } catch (Exception uee) {
            throw new RuntimeException("Encoding not supported: " + getParamsEncoding(), uee);
        }
    }

    /**
     * Returns which encoding should be used when converting
     * parameters to a string.
     */
    protected static String getParamsEncoding() {
        return DEFAULT_PARAMS_ENCODING;
    }
}
