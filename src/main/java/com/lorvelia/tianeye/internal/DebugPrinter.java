/*
 * Logs one debug line per page view, only when TianEye debug mode is on. The line shows the page
 * uid, the previous page's uid and, when non-empty, the previous page's refer URL. Nodes come from
 * PageViewUtils.getPageNode. The Activity and Fragment variants differ only in their prefix glyph
 * and in the fragment one skipping nodes with an empty page id.
 */
package com.lorvelia.tianeye.internal;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lorvelia.tianeye.TianEye;
import com.lorvelia.tianeye.util.LogBehavior;
import com.lorvelia.tianeye.util.Logger;
import com.lorvelia.tianeye.util.PageViewUtils;

class DebugPrinter {

    private static String TAG = DebugPrinter.class.getSimpleName();

    public static void printPageNode(Activity activity) {
        if (TianEye.isDebugEnabled()){
            SimplePageHandler.PageNode pageNode = PageViewUtils.getPageNode(activity);
            StringBuilder builder = new StringBuilder("•ᴥ• PageView pageUid: " + pageNode.getPageId());

            builder.append(" --> pageReferUid: " + pageNode.getPreviousPageNode().getPageId());
            // The refer URL printed is the previous node's, not the current page's.
            if (!TextUtils.isEmpty(pageNode.getPreviousPageNode().getPageReferUrl())){
                builder.append(" --> pageReferUrl: " + pageNode.getPreviousPageNode().getPageReferUrl());
            }


            Logger.log(LogBehavior.APP_EVENTS, TAG, "%s", builder.append(" ⇣").toString());
        }
    }

    public static void printPageNode(Fragment fragment) {
        if (TianEye.isDebugEnabled()){
            SimplePageHandler.PageNode pageNode = PageViewUtils.getPageNode(fragment);

            // Unlike the Activity variant, a fragment whose node has an empty pageId logs nothing
            // at all.
            if (TextUtils.isEmpty(pageNode.pageId)){
                return;
            }

            StringBuilder builder = new StringBuilder("◔.̮◔ PageView pageUid: " + pageNode.getPageId());

            builder.append(" --> pageReferUid: " + pageNode.getPreviousPageNode().getPageId());
            if (!TextUtils.isEmpty(pageNode.getPreviousPageNode().getPageReferUrl())){
                builder.append(" --> pageReferUrl: " + pageNode.getPreviousPageNode().getPageReferUrl());
            }

            Logger.log(LogBehavior.APP_EVENTS, TAG, "%s", builder.append(" ⇣").toString());
        }
    }
}
