/*
 * Works out which page a view belongs to, measures how much of a view is visible, and carries page
 * context between screens. A page UID is taken first from a tag set by setWidgetViewPageUid on the
 * view or one of its parents. Failing that, it is the hosting Activity's class name, and after
 * that TianEye's tail page node. PageNode objects travel as a Serializable under "page_node_x", in
 * an Activity's Intent extras or a Fragment's arguments; injectPageNode writes them and
 * getPageNode reads them. The remaining getters read refer and display strings from those same
 * bundles.
 */
package com.lorvelia.tianeye.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lorvelia.tianeye.TianEye;
import com.lorvelia.tianeye.internal.SimplePageHandler;

public class PageViewUtils {

    /**
     * Key for View.setTag(int, Object), shared by setWidgetViewPageUid and getFragmentPageUid.
     */
    private static final int PAGE_FRAGMENT_TAG = 0xFF000001;


    /**
     * Falls back in this order: fragment tag, the Activity's canonical class name, then the tail
     * page node's pageId. The canonical name is null for anonymous or local classes, which is why
     * the empty check follows it.
     */
    public static String getWidgetViewPageUid(View view) {
        String pageUid = PageViewUtils.getFragmentPageUid(view);
        if (TextUtils.isEmpty(pageUid)) {
            Activity activity = PageViewUtils.getActivity(view);
            if (activity != null) pageUid = activity.getClass().getCanonicalName();
            if (TextUtils.isEmpty(pageUid)) {
                SimplePageHandler.PageNode pageNode = TianEye.getTailPageNode();
                pageUid = pageNode.pageId;
            }
        }
        return pageUid;
    }

    /**
     * Checks the view's own tag first, then climbs through ViewGroup parents, checking the tag as
     * it goes. Returns null when a parent is not a ViewGroup or the chain ends without a match.
     */
    public static String getFragmentPageUid(View view) {
        if (view == null) return null;

        Object ownTag = view.getTag(PAGE_FRAGMENT_TAG);
        if (ownTag != null) {
            return ownTag.toString();
        }
        ViewParent viewParent = view.getParent();
        while (viewParent != null) {
            if (viewParent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) viewParent;
                Object tag = view.getTag(PAGE_FRAGMENT_TAG);
                if (tag != null) {
                    return tag.toString();
                }
                viewParent = group.getParent();
                view = group;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Unwraps only one ContextWrapper layer, so a context wrapped more deeply, or a non-Activity
     * base context, gives null.
     */
    public static Activity getActivity(View view) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            Activity activity = getActivityFromContextWrapper((ContextWrapper) context);
            if (activity != null) {
                return activity;
            }
        }
        return null;
    }

    private static Activity getActivityFromContextWrapper(ContextWrapper contextWrapper) {
        if (contextWrapper.getBaseContext() instanceof Activity) {
            return (Activity) contextWrapper.getBaseContext();
        } else {
            return null;
        }
    }

    /**
     * Null views and empty names are ignored, so this method never clears an existing tag.
     */
    public static void setWidgetViewPageUid(View view, String fragment) {
        if (view != null && !TextUtils.isEmpty(fragment)) {
            view.setTag(PAGE_FRAGMENT_TAG, fragment);
        }
    }

    /**
     * Returns null for views that are not a TextView, and also when reading the text throws, for
     * example on a null CharSequence.
     */
    public static String getText(View v) {
        try {
            if (v instanceof TextView) {
                return ((TextView) v).getText().toString();
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 获取 View 面积占屏幕面积的百分比（0 到 100）
     */
    public static int getVisibilityScreenPercents(View v) {
        // 获取 view 本身的大小
        if (v == null) {
            return 0;
        }
        // Uses the view's full size, not its visible part. For example, a 540×960 view on a
        // 1080×1920 screen gives 518400 × 100 / 2073600 = 25. The screen sizes are parsed from
        // strings, so a non-numeric value throws NumberFormatException.
        int width = v.getWidth();
        int height = v.getHeight();
        int size = width * height;
        // 获取屏幕大小
        int h = Integer.parseInt(DeviceInfo.getScreenHeight());
        int w = Integer.parseInt(DeviceInfo.getScreenWidth());
        return size * 100 / (w * h);
    }


    /**
     * Returns 100 when the local visible rect spans the full height. When the top is clipped, the
     * visible part is height minus top: height 200 with top 50 gives 75. When the bottom is
     * clipped, the bottom edge alone is used: bottom 120 gives 60.
     */
    public static int getVerticalVisibilityPercents(View view) {
        int res = 100;
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        int height = view.getHeight();
        // 检查 view 是否完整显示
        if (rect.top != 0 || rect.bottom != height) {
            // 顶部被遮挡时按剩余高度计算，否则按可见的底部计算
            if (rect.top > 0) {
                res = (height - rect.top) * 100 / height;
            } else if (rect.bottom > 0 && rect.bottom < height) {
                res = (rect.bottom) * 100 / height;
            }
        }
        return res;
    }

    /**
     * Applies the same rule on the horizontal axis: width 300 with left 60 gives 80, and right 150
     * gives 50.
     */
    public static int getHorizontalVisibilityPercents(View view) {
        int res = 100;
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        int width = view.getWidth();
        // 与垂直检查一致
        if (rect.left != 0 || rect.right != width) {
            if (rect.left > 0) {
                res = (width - rect.left) * 100 / width;
            } else if (rect.right > 0 && rect.right < width) {
                res = (rect.right) * 100 / width;
            }
        }
        return res;
    }

    /**
     * Creates the Intent or extras bundle if missing, then calls setIntent so later getIntent
     * calls, including getPageNode(Activity), see the node.
     */
    public static void injectPageNode(Activity activity, SimplePageHandler.PageNode pageNode) {
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (injectPageNode(bundle, pageNode)) {
            intent.putExtras(bundle);
            activity.setIntent(intent);
        }
    }

    /**
     * setArguments stores the bundle, and getPageNode(Fragment) reads it back through
     * getArguments.
     */
    public static void injectPageNode(Fragment fragment, SimplePageHandler.PageNode pageNode) {
        if (fragment == null) {
            return;
        }
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (injectPageNode(bundle, pageNode)) {
            fragment.setArguments(bundle);
        }
    }

    /**
     * 传参
     */
    public static boolean injectPageNode(Bundle bundle, SimplePageHandler.PageNode pageNode) {
        // Always returns true, so both callers always write the bundle back.
        bundle.putSerializable("page_node_x", pageNode);
        return true;
    }

    /**
     * Never returns null: a null Activity or a missing node gives an empty PageNode with two empty
     * strings.
     */
    public static SimplePageHandler.PageNode getPageNode(Activity activity) {
        if (activity == null) {
            return new SimplePageHandler.PageNode("", "");
        }
        Intent intent = activity.getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        Bundle bundle = intent.getExtras();
        return getPageNode(bundle);
    }

    public static SimplePageHandler.PageNode getPageNode(Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        return getPageNode(bundle);
    }

    /**
     * Uses the same key that injectPageNode writes; a missing bundle or key yields a fresh empty
     * PageNode rather than null.
     */
    public static SimplePageHandler.PageNode getPageNode(Bundle bundle) {
        SimplePageHandler.PageNode pageNode = null;
        if (bundle != null) {
            pageNode = (SimplePageHandler.PageNode) bundle.getSerializable("page_node_x");
        }
        if (pageNode != null) {
            return pageNode;
        } else {
            return new SimplePageHandler.PageNode("", "");
        }
    }

    /**
     * These Fragment getters read plain strings from the arguments and return null when the bundle
     * or the key is absent.
     */
    public static String getReferUid(Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        return bundle != null ? bundle.getString("page_refer_uid") : null;
    }

    public static String getPageMethod(Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        return bundle != null ? bundle.getString("page_show_method") : null;
    }

    public static String getPageReferWidgetId(Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        return bundle != null ? bundle.getString("page_refer_widget_uid") : null;
    }

    public static String getOverridePageId(Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        return bundle != null ? bundle.getString("page_uid") : null;
    }

    /**
     * The Activity versions read the Intent extras with the same keys as the Fragment versions.
     */
    public static String getReferUid(Activity activity) {
        Bundle bundle = activity.getIntent().getExtras();
        return bundle != null ? bundle.getString("page_refer_uid") : null;
    }

    public static String getReferUrl(Activity activity) {
        Bundle bundle = activity.getIntent().getExtras();
        return bundle != null ? bundle.getString("page_refer_url") : null;
    }

    public static String getReferUrl(Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        return bundle != null ? bundle.getString("page_refer_url") : null;
    }

    public static String getPageMethod(Activity activity) {
        Bundle bundle = activity.getIntent().getExtras();
        return bundle != null ? bundle.getString("page_show_method") : null;
    }

    public static String getPageReferWidgetId(Activity activity) {
        Bundle bundle = activity.getIntent().getExtras();
        return bundle != null ? bundle.getString("page_refer_widget_uid") : null;
    }
}
