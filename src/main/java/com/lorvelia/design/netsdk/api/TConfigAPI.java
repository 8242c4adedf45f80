/*
 * Fetches the filter configuration with a single GET.
 */
package com.lorvelia.design.netsdk.api;

import com.google.gson.reflect.TypeToken;
import com.lorvelia.design.netsdk.basenet.TBaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.config.TFilterParameterCollection;

import java.util.Map;

public class TConfigAPI extends TBaseAPI{
    public static void loadConfig(TResponseListener listener) {
        Map<String, String> params = createParam("getCfg", "filter");
        // The response is expected as a TFilterParameterCollection wrapped in TBaseResult.
        addRequest(createGetRequest(params, new TypeToken<TBaseResult<TFilterParameterCollection>>() {
        }.getType(), listener));
    }
}
