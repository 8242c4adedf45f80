/*
 * Tracks page visits for activities and fragments in a static map, and reports one page-cycle
 * event per visible period when a page pauses. Start hooks create a PageNode for the page
 * instance. Resume hooks stamp the show time, record the refer URL, inject the node into the page
 * and usually make it the current node, linking it to a predecessor. Pause hooks build an
 * AppPageCycleEvent from the node, falling back to the predecessor's id and URL when the page
 * carries no refer data. End hooks drop the entry and, once the map is empty, reset to a "launch"
 * state.
 */
package com.lorvelia.tianeye.internal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorvelia.tianeye.TianEye;
import com.lorvelia.tianeye.arch.IPageCycle;
import com.lorvelia.tianeye.util.PageViewUtils;
import com.lorvelia.tianeye.util.Utils;
import com.lorvelia.tianeye.util.Validate;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SimplePageHandler {

    /**
     * Keys come from hash(...), the canonical class name plus "[hashCode]", so two instances of
     * one class get separate entries; insertion order is kept, and getTailPageNode relies on it.
     */
    private static final LinkedHashMap<String, PageNode> PAGE_ID_MAPS = new LinkedHashMap<>();
    private static String previousPage = "launch";
    private static String previousPageUrl = null;
    /**
     * The page most recently made current by a resume; it starts as a "launch" node so the first
     * page always has a non-null predecessor to link to.
     */
    private static PageNode mCurrentPageNode = new PageNode("launch", null);

    protected static void onPageStart(Context context) {
        // Ignored classes map to an empty id here, and only ids accepted by Validate.checkValidId
        // are tracked.
        String pageId = getPageClassId(context.getClass());
        if (!Validate.checkValidId(pageId)) {
            return;
        }
        synchronized (PAGE_ID_MAPS) {
            PageNode node = new PageNode();
            node.pageId = pageId;
            // Links to whichever page was current when this activity started, so a later pause can
            // fall back to its id and URL.
            node.previousPageNode = mCurrentPageNode;
            node.previousPage = mCurrentPageNode.pageId;
            node.previousPageUrl = mCurrentPageNode.pageReferUrl;
            previousPage = pageId;
            PAGE_ID_MAPS.put(hash(context), node);
        }
    }


    /**
     * Activity resume
     */
    public static void onResume(Activity activity) {
        if (activity == null) {
            return;
        }
        String pageId = getPageClassId(activity.getClass());
        String pageReferUrl = PageViewUtils.getReferUrl(activity);
        if (!Validate.checkValidId(pageId)) {
            return;
        }
        synchronized (PAGE_ID_MAPS) {
            // A node exists only if onPageStart ran for this instance; without one nothing is
            // stamped, and a later pause reports nothing.
            PageNode pageNode = PAGE_ID_MAPS.get(hash(activity));
            if (pageNode != null) {
                // Start of the visible period; onPause reports it as the show time.
                pageNode.time = System.currentTimeMillis();
                pageNode.pageReferUrl = pageReferUrl;
                previousPage = pageId;
                previousPageUrl = pageReferUrl;
                PageViewUtils.injectPageNode(activity, pageNode);
                // Compared by identity, so another instance of the same activity class becomes
                // the current node.
                if (mCurrentPageNode != pageNode) {
                    mCurrentPageNode = pageNode;
                }
            }
        }
    }

    public static void onPause(Activity activity) {
        if (activity == null) {
            return;
        }
        String pageId = getPageClassId(activity.getClass());
        String pageReferId = PageViewUtils.getReferUid(activity);
        String pageReferUrl = PageViewUtils.getReferUrl(activity);
        String fId = PageViewUtils.getPageReferWidgetId(activity);
        String pMethod = PageViewUtils.getPageMethod(activity);
        PageNode pageNode = PAGE_ID_MAPS.get(hash(activity));

        if (pageNode != null) {
            Long pageShowTime = pageNode.time;
            // No show time means the node was never resumed, so no event is sent.
            if (pageShowTime == null) {
                return;
            }
            if (TextUtils.isEmpty(pageReferId)) {
                // getPreviousPageNode returns an empty ("", "") node when there is no link, so
                // this fallback never hits null; the refer id is then "".
                pageReferId = pageNode.getPreviousPageNode().pageId;
            }

            if (TextUtils.isEmpty(pageReferUrl)) {
                pageReferUrl = pageNode.getPreviousPageNode().pageReferUrl;
            }

            if (TextUtils.isEmpty(pMethod)) {
                // Default show method when the page recorded none.
                pMethod = "click";
            }
            Long pageHideTime = System.currentTimeMillis();

            if (TextUtils.isEmpty(pageNode.pageId)) {
                pageNode.pageId = pageId;
            }

            AppPageCycleEvent.build()
                    .setPageUid(pageNode.pageId)
                    .setPageReferUid(pageReferId)
                    .setPageShowTime(pageShowTime)
                    .setPageHideTime(pageHideTime)
                    .setPageShowMethod(pMethod)
                    .setPageReferWidgetUid(fId)
                    .setPageReferUrl(pageReferUrl)
                    .putAll((activity instanceof IPageCycle) ? ((IPageCycle) activity).onLifeBundle() : null)
                    .report();
        }

    }

    protected static void onPageEnd(Context context) {
        if (Validate.checkValidId(getPageClassId(context.getClass()))) {
            PageNode p = null;
            synchronized (PAGE_ID_MAPS) {
                p = PAGE_ID_MAPS.remove(hash(context));
            }
            // When the last tracked page ends, global state returns to a fresh "launch" node, here
            // with an empty URL instead of null.
            if (PAGE_ID_MAPS.isEmpty()) {
                previousPage = "launch";
                previousPageUrl = null;
                mCurrentPageNode = new PageNode("launch", "");
            }
        }
    }

    protected static void onPageStart(Fragment fragment) {
        String pageId = getPageClassId(fragment.getClass());
        if (!Validate.checkValidId(pageId)) {
            return;
        }
        synchronized (PAGE_ID_MAPS) {
            PageNode node = new PageNode();
            node.pageId = pageId;
            // Unlike an activity start, this copies only the global previousPage strings and
            // leaves previousPageNode unset; onResume picks the predecessor node later.
            node.previousPage = previousPage;
            node.previousPageUrl = previousPageUrl;
            previousPage = pageId;
            PAGE_ID_MAPS.put(hash(fragment), node);
        }
    }

    public static void onResume(Fragment fragment) {
        // Only fragments whose user-visible hint is set are tracked, so hidden pager pages neither
        // stamp times nor become current.
        if (fragment == null || fragment.getActivity() == null || !fragment.getUserVisibleHint()) {
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        LinkedHashMap<String, PageNode> maps = PAGE_ID_MAPS;
        // Node of the host activity, or null if that activity never went through onPageStart.
        PageNode activityPageNode = maps.get(hash(activity));

        String pageReferUrl = PageViewUtils.getReferUrl(fragment);
        String pageId = getPageClassId(fragment.getClass());
        String overridePageId = PageViewUtils.getOverridePageId(fragment);

        // 设置控件的页面ID
        PageViewUtils.setWidgetViewPageUid(fragment.getView(), pageId);

        if (!Validate.checkValidId(pageId)) {
            return;
        }

        synchronized (PAGE_ID_MAPS) {
            // 获取当前fragment的页面节点
            PageNode pageNode = PAGE_ID_MAPS.get(hash(fragment));

            if (pageNode == null) {
                // A fragment resumed without onPageStart gets a fresh node, which is stored in the
                // map at the end.
                pageNode = new PageNode();
            }

            // Repeat resumes are ignored until onPause clears isResume, so the show time is not
            // overwritten mid-visit.
            if (pageNode.isResume) {
                return;
            }

            pageNode.pageId = pageId;
            pageNode.pageReferUrl = pageReferUrl;
            pageNode.overridePageId = overridePageId;
            pageNode.time = System.currentTimeMillis();
            pageNode.hostPageNode = activityPageNode;


            // If this node is already current, linking is skipped and the node is only stored
            // again.
            if (mCurrentPageNode != pageNode) {
                // 寻找到父fragment的页面，如果父fragment的页面当前是处于活跃状态，那么这个当前的fragment是父fragment的子页面
                Fragment parentFragment = fragment.getParentFragment();
                if (parentFragment != null) {
                    PageNode p = PAGE_ID_MAPS.get(hash(parentFragment));
                    // The parent link is set only when the parent fragment's page id matches the
                    // current page, that is, while the parent is the active page.
                    if (p != null && TextUtils.equals(p.getPageId(), mCurrentPageNode.getPageId())) {
                        pageNode.parentPageNode = p;
                    }
                }

                // 当前页面是该fragment的子页面时不切换
                if (mCurrentPageNode.parentPageNode == pageNode) {
                    return;
                }

                // 宿主activity或父fragment为当前页面
                if (isParentPageNode(activityPageNode, pageNode)) {
                    pageNode.previousPageNode = mCurrentPageNode.getPreviousPageNode();
                    pageNode.previousPage = mCurrentPageNode.getPreviousPageNode().pageId;
                    pageNode.previousPageUrl = mCurrentPageNode.getPreviousPageNode().pageReferUrl;
                } else if (Validate.isViewPageFragment(fragment)) {
                    pageNode.previousPageNode = mCurrentPageNode;
                    pageNode.previousPage = mCurrentPageNode.pageId;
                    pageNode.previousPageUrl = mCurrentPageNode.pageReferUrl;
                } else if (isFragmentSameLevel(pageNode)) {
                    pageNode.previousPageNode = mCurrentPageNode.getPreviousPageNode();
                    pageNode.previousPage = mCurrentPageNode.getPreviousPageNode().pageId;
                    pageNode.previousPageUrl = mCurrentPageNode.getPreviousPageNode().pageReferUrl;
                }

                // 注入PageNode
                PageViewUtils.injectPageNode(fragment, pageNode);

                previousPage = pageId;
                previousPageUrl = pageReferUrl;
                mCurrentPageNode = pageNode;
                pageNode.isResume = true;
            }
            // Stored on every pass, including when the node was already current.
            maps.put(hash(fragment), pageNode);
        }
    }

    private static boolean isParentPageNode(PageNode activityPageNode, PageNode pageNode) {
        // True when either the host activity or the parent fragment is the current page.
        return activityPageNode == mCurrentPageNode || pageNode.parentPageNode == mCurrentPageNode;
    }

    private static boolean isFragmentSameLevel(PageNode pageNode) {
        return mCurrentPageNode.hostPageNode == pageNode.hostPageNode;
    }

    private static boolean isRestorePageNode(PageNode pageNode) {
        return pageNode.hostPageNode == mCurrentPageNode;
    }

    public static void onPause(Fragment fragment, boolean activityDestroyed) {
        // Nothing is reported once the host activity is destroyed, so activityDestroyed=true only
        // takes effect while isDestroyed() is still false.
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isDestroyed()) {
            return;
        }
        String pageId = getPageClassId(fragment.getClass());
        String pageReferId = PageViewUtils.getReferUid(fragment);
        String fId = PageViewUtils.getPageReferWidgetId(fragment);
        String pMethod = PageViewUtils.getPageMethod(fragment);

        PageNode pageNode;
        // Removing the entry means no later lookup finds this fragment's node.
        if (activityDestroyed) {
            pageNode = PAGE_ID_MAPS.remove(hash(fragment));
        } else {
            pageNode = PAGE_ID_MAPS.get(hash(fragment));
        }
        if (pageNode != null) {
            Long pageShowTime = pageNode.time;
            Long pageHideTime = System.currentTimeMillis();
            if (pageShowTime == null) {
                return;
            }
            if (TextUtils.isEmpty(pageReferId)) {
                pageReferId = pageNode.getPreviousPageNode().pageId;
            }

            if (TextUtils.isEmpty(pMethod)) {
                pMethod = "click";
            }

            if (TextUtils.isEmpty(pageNode.pageId)) {
                pageNode.pageId = pageId;
            }

            // The override replaces pageId on the node itself, so every later event for this node
            // uses it too.
            if (!TextUtils.isEmpty(pageNode.overridePageId)) {
                pageNode.pageId = pageNode.overridePageId;
            }

            // Cleared so the next onResume stamps a new show time and can make the node current
            // again.
            pageNode.isResume = false;

            AppPageCycleEvent event = AppPageCycleEvent.build();
            event.setPageUid(pageNode.pageId)
                    .setPageReferUid(pageReferId)
                    .setPageShowTime(pageShowTime)
                    .setPageHideTime(pageHideTime)
                    .setPageShowMethod(pMethod)
                    .setPageReferWidgetUid(fId)
                    .setPageReferUrl(pageNode.getPreviousPageNode().pageReferUrl)
                    .putAll((fragment instanceof IPageCycle) ? ((IPageCycle) fragment).onLifeBundle() : null);

            // 获取fragment上的extra 通过fragment.arguments的方式传递进来
            Bundle arguments = fragment.getArguments();
            if (arguments != null) {
                // Extras passed under "fragment_extra_bundle" in the arguments are merged after
                // the IPageCycle bundle; a value that is not a Bundle is skipped.
                Object bundle = arguments.get("fragment_extra_bundle");
                if (bundle instanceof Bundle) {
                    event.putAll((Bundle) bundle);
                }
            }
            event.report();
        }
    }

    protected static void onPageEnd(Fragment fragment) {
        if (Validate.checkValidId(getPageClassId(fragment.getClass()))) {
            PageNode p = null;
            synchronized (PAGE_ID_MAPS) {
                p = PAGE_ID_MAPS.remove(hash(fragment));
            }
            // Only previousPage is reset here; the activity end also resets the URL and the
            // current node.
            if (PAGE_ID_MAPS.isEmpty()) {
                previousPage = "launch";
            }
        }
    }

    private static String getPageClassId(Class clazz) {
        if (Utils.isIgnoredTrackAppPageCycle(clazz)) {
            return "";
        }
        // Java returns null as the canonical name for anonymous and local classes.
        return clazz.getCanonicalName();
    }

    /**
     * Returns the live map itself; entry ids are logged only when debug is enabled.
     */
    public static LinkedHashMap<String, PageNode> printPageNode() {
        Iterator<Map.Entry<String, PageNode>> iterator = PAGE_ID_MAPS.entrySet().iterator();
        if (TianEye.isDebugEnabled()) {
            Log.d("SimplePageHandler", "=========================");
            while (iterator.hasNext()) {
                Map.Entry<String, PageNode> next = iterator.next();
                Log.d("SimplePageHandler", next.getValue().pageId);
            }
            Log.d("SimplePageHandler", "=========================");
        }

        return PAGE_ID_MAPS;
    }

    @Deprecated
    public static PageNode getTailPageNode() {
        // Walks to the last inserted entry; an empty map or an exception during iteration yields a
        // fresh empty node.
        try {
            Map.Entry<String, PageNode> entry = null;
            Iterator<Map.Entry<String, PageNode>> iterator = PAGE_ID_MAPS.entrySet().iterator();
            while (iterator.hasNext()) {
                entry = iterator.next();
            }
            if (entry != null) {
                return entry.getValue();
            }
        } catch (Exception e) {
            // ignored
        }
        return new PageNode();
    }

    public static PageNode getCurrentPageNode() {
        return mCurrentPageNode;
    }

    /**
     * The JSONField settings keep the linked nodes out of fastjson output, so only the page's own
     * fields are written.
     */
    public static class PageNode implements Serializable {
        PageNode() {
            this.previousPage = null;
            this.time = null;
        }

        public PageNode(String pageId, String pageReferUrl) {
            this.pageId = pageId;
            this.pageReferUrl = pageReferUrl;
        }

        @Deprecated
        public String previousPage;
        public String pageId;
        private String pageReferUrl;
        @Deprecated
        public String previousPageUrl;

        @JSONField(serialize = false)
        private PageNode previousPageNode;
        @JSONField(serialize = false)
        private PageNode parentPageNode;
        private Long time;
        /**
         * Set when a fragment node becomes current on resume and cleared in onPause.
         */
        private boolean isResume;
        @JSONField(serialize = false)
        private PageNode hostPageNode;
        /**
         * Set from the fragment on resume; when non-empty it replaces pageId at pause.
         */
        String overridePageId;

        public PageNode getPreviousPageNode() {
            // The empty fallback is new on each call and is not stored.
            return previousPageNode == null ? new PageNode("", "") : previousPageNode;
        }

        public PageNode getParentPageNode() {
            if (parentPageNode == null) {
                // The lazily created empty node is stored, so later calls return that same object.
                return parentPageNode = new PageNode();
            }
            return parentPageNode;
        }

        public void setPreviousPageNode() {
            previousPageNode = new PageNode();
            previousPageNode.pageId = "tesetid";
        }

        public PageNode getHostPageNode() {
            return hostPageNode;
        }

        public String getPageId() {
            return pageId;
        }

        public String getPageReferUrl() {
            return pageReferUrl;
        }

        void reset() {
            // Clearing only the time makes the next pause report nothing until a resume stamps it
            // again.
            time = null;
        }
    }

    static final String hash(Context context) {
        // Example key: a class a.b.Main whose hashCode is 1234 gives "a.b.Main[1234]".
        return context.getClass().getCanonicalName() + "[" + context.hashCode() + "]";
    }

    static final String hash(Fragment fragment) {
        return fragment.getClass().getCanonicalName() + "[" + fragment.hashCode() + "]";
    }


}
