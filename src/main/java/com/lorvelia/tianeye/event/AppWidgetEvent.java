/*
 * Event that describes a widget on a page: its id, class, index, title, subtitle, source and link,
 * plus the page id, referrer and page title. The constructor fills in the page id and referrer
 * from TianEye's tail page node, and setters, setWidgetView or setWidgetPage can replace them.
 * getJSONObject copies each non-empty field into the Bundle under a snake_case key and converts
 * the Bundle together with the event name. It returns null on JSONException.
 */
package com.lorvelia.tianeye.event;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lorvelia.tianeye.TianEye;
import com.lorvelia.tianeye.internal.SimplePageHandler;
import com.lorvelia.tianeye.util.PageViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 窗口事件上报数据
 * <p>
 */
public class AppWidgetEvent extends AppEvent {
    private String widgetUid;
    private String widgetClass;
    private String widgetIndex;
    private String widgetTitle;
    private String widgetSubTitle;
    private String widgetSrc;

    private String widgethref;

    public static AppWidgetEvent build() {
        return new AppWidgetEvent();
    }

    public static AppWidgetEvent build(String eventName) {
        return new AppWidgetEvent(eventName);
    }

    /**
     * 设置日志事件
     *
     * @param eventName TianEye.Event
     * @return
     */
    public AppWidgetEvent setEventName(String eventName) {
        // Lets the name be changed after construction, which the no-argument form needs since it
        // starts with a null name.
        this.eventName = eventName;
        return this;
    }
    public AppWidgetEvent setWidgetView(View widgetView) {
        // Replaces both the page id and the widget title using the view, so a setWidgetTitle call
        // made afterwards is the one that counts for the title.
        this.pageUid = PageViewUtils.getWidgetViewPageUid(widgetView);
        this.widgetTitle = PageViewUtils.getText(widgetView);
        return this;
    }
    public AppWidgetEvent setWidgetUid(String widgetUid) {
        this.widgetUid = widgetUid;
        return this;
    }

    public AppWidgetEvent setWidgetIndex(String widgetIndex) {
        this.widgetIndex = widgetIndex;
        return this;
    }

    public AppWidgetEvent setWidgetTitle(String widgetTitle) {
        this.widgetTitle = widgetTitle;
        return this;
    }

    public AppWidgetEvent setWidgetSubTitle(String widgetSubTitle) {
        this.widgetSubTitle = widgetSubTitle;
        return this;
    }

    public AppWidgetEvent setWidgetSrc(String widgetSrc) {
        this.widgetSrc = widgetSrc;
        return this;
    }

    public AppWidgetEvent setWidgetClass(String widgetClass) {
        this.widgetClass = widgetClass;
        return this;
    }

    public AppWidgetEvent setWidgetClass(Object clazz) {
        // Uses the canonical name of the argument's runtime class, not the argument itself; a null
        // argument throws NullPointerException.
        this.widgetClass = clazz.getClass().getCanonicalName();
        return this;
    }

    public AppWidgetEvent setPageUid(String pageUid) {
        this.pageUid = pageUid;
        return this;
    }

    public AppWidgetEvent setPageUid(Class clazz) {
        // Uses the given class's own canonical name, unlike setWidgetClass(Object), which first
        // takes getClass of its argument.
        this.pageUid = clazz.getCanonicalName();
        return this;
    }

    public AppWidgetEvent setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }


    public AppWidgetEvent setWidgethref(String widgethref) {
        this.widgethref = widgethref;
        return this;
    }

    public AppWidgetEvent setWidgethref(Class clazz) {
        this.widgethref = clazz.getCanonicalName();
        return this;
    }

    public AppWidgetEvent setWidgetPage(Activity activity) {
        // The activity must have a page node with a previous node, since both are dereferenced
        // without a check.
        SimplePageHandler.PageNode pageNode = PageViewUtils.getPageNode(activity);
        this.pageUid = pageNode.pageId;
        this.pageReferUid = pageNode.getPreviousPageNode().pageId;
        return this;
    }


    @Override
    public AppWidgetEvent putAll(Bundle bundle) {
        super.putAll(bundle);
        return this;
    }

    public AppWidgetEvent() {
        // Passes a null name on, so eventName stays null until setEventName is called.
        this(null);
    }

    public AppWidgetEvent(String eventName) {
        super(eventName);
        // The tail page node must exist when the event is built, because it is dereferenced for
        // both the page id and the referrer.
        pageUid = TianEye.getTailPageNode().pageId;
        pageReferUid=TianEye.getTailPageNode().previousPage;
    }

    @Override
    public JSONObject getJSONObject() {
        try {

            // Keys already in the Bundle win for page_uid and page_refer_uid, while the other
            // fields always overwrite their keys; for example, putAll with page_uid=A followed by
            // setPageUid("B") still reports A.
            if (!TextUtils.isEmpty(pageUid) && bundle != null && !bundle.containsKey("page_uid")) {
                putString("page_uid", pageUid);
            }
            if (!TextUtils.isEmpty(pageReferUid) && bundle != null && !bundle.containsKey("page_refer_uid")) {
                putString("page_refer_uid", pageReferUid);
            }
            if (!TextUtils.isEmpty(pageTitle)) {
                putString("page_title", pageTitle);
            }
            if (!TextUtils.isEmpty(widgetUid)) {
                putString("widget_uid", widgetUid);
            }
            if (!TextUtils.isEmpty(widgetClass)) {
                putString("widget_class", widgetClass);
            }
            if (!TextUtils.isEmpty(widgetIndex)) {
                putString("widget_index", widgetIndex);
            }
            if (!TextUtils.isEmpty(widgetTitle)) {
                putString("widget_title", widgetTitle);
            }
            if (!TextUtils.isEmpty(widgetSubTitle)) {
                putString("widget_subtitle", widgetSubTitle);
            }
            if (!TextUtils.isEmpty(widgetSrc)) {
                putString("widget_src", widgetSrc);
            }
            if (!TextUtils.isEmpty(widgethref)) {
                putString("widget_href", widgethref);
            }
            return getJSONObjectForAppEvent(eventName, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
