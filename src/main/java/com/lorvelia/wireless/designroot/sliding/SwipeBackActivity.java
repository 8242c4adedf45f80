/*
 * Base activity that wires a SwipeBackHelper into its lifecycle. The helper prepares the window in
 * onCreate. In onPostCreate, after a subclass's setContentView has run, it moves the content into
 * the swipe layout.
 */
package com.lorvelia.wireless.designroot.sliding;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * 支持滑动返回的Activity
 */
public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackHelper(this);
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T findViewById(int id) {
        T v = super.findViewById(id);
        // Views that belong to the swipe layout, not the content, are searched as a fallback. The
        // mHelper null check covers calls made before onCreate.
        if (v == null && mHelper != null) {
            return (T) mHelper.findViewById(id);
        }
        return v;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    /**
     * 滑出内容并关闭Activity
     */
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinish();
    }
}
