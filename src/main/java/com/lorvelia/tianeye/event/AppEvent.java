/*
 * Base for named events that gather key–value data in a Bundle through chained put methods and
 * then pass themselves to TianEye for logging. Each put creates the Bundle on first use and
 * returns this, so calls can be chained. Subclasses keep their page fields here and turn the
 * Bundle into JSON through getJSONObjectForAppEvent. report adds the previous page's id as
 * page_refer_uid when the Bundle exists and lacks that key, then logs the event.
 */
package com.lorvelia.tianeye.event;

import android.os.Bundle;

import com.lorvelia.tianeye.TianEye;
import com.lorvelia.tianeye.internal.SimplePageHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 *     应用事件储存接口，构造时需传入事件名
 * <p/>
 */
public abstract class AppEvent implements Event {
    protected String eventName;
    protected String pageUid;
    protected String pageTitle;
    protected String pageReferUid;

    /**
     * Null until the first put or the named constructor creates it; setBundle can also set it back
     * to null.
     */
    protected Bundle bundle = null;

    /**
     * Leaves both eventName and bundle null, unlike the named constructor.
     */
    public AppEvent() {

    }

    public AppEvent(String eventName) {
        this.eventName = eventName;
        checkNull();
    }

    /**
     * 存String的数据
     *
     * @param key   不能为null
     * @param value 可以为null
     */
    public AppEvent putString(String key, String value) {
        checkNull();
        bundle.putString(key, value);
        return this;
    }

    /**
     * 存long数据
     *
     * @param key   不能为null
     * @param value
     */
    public AppEvent putLong(String key, long value) {
        checkNull();
        bundle.putLong(key, value);
        return this;
    }

    /**
     * 存float数据
     *
     * @param key   不能为null
     * @param value
     */
    public AppEvent putFloat(String key, float value) {
        checkNull();
        bundle.putFloat(key, value);
        return this;
    }

    /**
     * 存double数据
     *
     * @param key   不能为null
     * @param value
     */
    public AppEvent putDouble(String key, double value) {
        checkNull();
        bundle.putDouble(key, value);
        return this;
    }

    /**
     * 存int数据
     *
     * @param key   不能为null
     * @param value
     */
    public AppEvent putInt(String key, int value) {
        checkNull();
        bundle.putInt(key, value);
        return this;
    }

    /**
     * 存String集合数据
     *
     * @param key   不能为null
     * @param valueList
     */
    public AppEvent putStringArrayList(String key, ArrayList<String> valueList) {
        checkNull();
        bundle.putStringArrayList(key, valueList);
        return this;
    }

    /**
     * 从Bundle中复制数据(内容)
     *
     * @param bundle 可以为null
     */
    public AppEvent putAll(Bundle bundle) {
        checkNull();
        if (bundle != null && !bundle.isEmpty()) {
            // Copies entries into this event's own Bundle; where a key is in both, the argument's
            // value replaces the existing one.
            this.bundle.putAll(bundle);
        }
        return this;
    }

    /**
     * 从Bundle中复制数据(引用)
     *
     * @param bundle 可以为null
     */
    public AppEvent setBundle(Bundle bundle) {
        // Shares the caller's Bundle instead of copying it, so later puts change that Bundle;
        // passing null makes the next put start a fresh one.
        this.bundle = bundle;
        return this;
    }

    private void checkNull() {
        if (bundle == null) {
            bundle = new Bundle();
        }
    }

    public JSONObject getJSONObjectForAppEvent(String name, Bundle bundle) throws JSONException {
        return InternalPageDataConstruct.getJSONObjectForAppEvent(name, bundle);
    }

    public void report() {
        /**
         * 如果已存在page_refer_uid字段，不需要再添加
         */
        if (bundle != null) {
            // A page_refer_uid that is already present wins; when bundle is null nothing is added.
            if (!bundle.containsKey("page_refer_uid")) {
                // Needs both a current page and an earlier one, so on the first page no referrer
                // is added.
                if (SimplePageHandler.getCurrentPageNode() != null && SimplePageHandler.getCurrentPageNode().getPreviousPageNode() != null) {
                    String  pageReferUid = SimplePageHandler.getCurrentPageNode().getPreviousPageNode().getPageId();
                    bundle.putString("page_refer_uid", pageReferUid);
                }
            }
        }
        // Logs the event even when no referrer could be added.
        TianEye.getInstance().logEvent(this);
    }


}
