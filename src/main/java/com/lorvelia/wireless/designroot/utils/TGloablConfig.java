/*
 * Supplies the filter parameter collection through a lazily created shared instance, cached in a
 * static field. On a cache miss it parses JSON saved under the "config" preference, or the bundled
 * filter.txt asset when nothing is saved, and then asks the server for a fresh copy. A successful
 * response replaces the cached collection and writes its JSON back to the preference.
 */
package com.lorvelia.wireless.designroot.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelia.design.netsdk.api.TConfigAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.config.TFilterParameterCollection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TGloablConfig {
    private String FILENAME = "config";
    private String FILENAMEKEY = "config";

    /**
     * Creates the instance on the first call; filterCollection is static as well, so all callers
     * share one cached collection.
     */
    public static TGloablConfig instance() {
        if (gloablConfig == null) {
            gloablConfig = new TGloablConfig();
        }
        return gloablConfig;
    }

    private static TGloablConfig gloablConfig;

    public TFilterParameterCollection getFilterCollection(Context context) {
        // A cached value returns at once, so the server is asked again only on a cache miss.
        if (filterCollection != null) {
            return filterCollection;
        } else {
            Gson gson = new Gson();
            String mSplActionActivityIds = TSPUtil.getString(FILENAME, FILENAMEKEY);
            Log.i("osmd","sss:"+mSplActionActivityIds);
            // Saved JSON takes priority; the asset is read only when no string was saved.
            if (mSplActionActivityIds != null) {
                filterCollection = gson.fromJson(mSplActionActivityIds, new TypeToken<TFilterParameterCollection>() {
                }.getType());
            }else{
                String filterString = getConfigInAsset(context, "filter.txt");
                if (filterString!=null){
                    filterCollection = gson.fromJson(filterString, new TypeToken<TFilterParameterCollection>() {
                    }.getType());
                }
            }
            // On success the response replaces filterCollection and the saved JSON for later
            // calls.
            loadFilter();//更新
            return filterCollection;
        }

    }

    private static TFilterParameterCollection filterCollection;


    public void loadFilter() {
        TConfigAPI configAPI = new TConfigAPI();
        TConfigAPI.loadConfig(new TResponseListener<TFilterParameterCollection>() {
            @Override
            public void onResponse(TBaseResult<TFilterParameterCollection> baseResult) {
                String mSplActionActivityIds = new Gson().toJson(baseResult.getData());
                TSPUtil.putString(FILENAMEKEY, mSplActionActivityIds, FILENAME);
                filterCollection = baseResult.getData();
            }

            // Errors are ignored, so the collection stays as loaded from the preference or the
            // asset.
            @Override
            public void onErrorResponse(TErrorEntity errorEntity) {

            }

            @Override
            public void onFinalizeResponse() {

            }
        });

    }

    /**
     * Returns the whole asset as text, or null when it cannot be opened or read, which
     * getFilterCollection treats as no data.
     */
    private String getConfigInAsset(Context context, String fileName) {
        String data;
        try {
            InputStream is = context.getAssets().open(fileName);
            StringBuffer stringBuffer = new StringBuffer();
            ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int len = -1;
            // The 1024-byte chunks are collected first and decoded together, so a multi-byte
            // character split across a chunk boundary is decoded whole.
            while ((len = is.read(bytes)) != -1) {
                bytesOut.write(bytes, 0, len);
            }
            // Decoded with the platform default charset.
            data = bytesOut.toString();
            stringBuffer.append(data);
            is.close();
            return stringBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
