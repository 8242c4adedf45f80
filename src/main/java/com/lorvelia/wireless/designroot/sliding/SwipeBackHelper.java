/*
 * Lets any activity host a SwipeBackLayout. onActivityCreate clears the window and decor
 * backgrounds and inflates the layout, and onPostCreate moves the content into it. They must run
 * in that order, because onPostCreate uses the inflated layout.
 */
package com.lorvelia.wireless.designroot.sliding;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvelia.wireless.designroot.R;

/**
 * 给Activity加上滑动返回: onCreate 中 onActivityCreate(), onPostCreate 中 onPostCreate()
 */
public class SwipeBackHelper {
    private final Activity activity;
    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    public void onActivityCreate() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.swipeback_layout, null);
    }

    public void onPostCreate() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        // Returns null rather than throwing when called before onActivityCreate has inflated the
        // layout.
        return swipeBackLayout == null ? null : swipeBackLayout.findViewById(id);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
