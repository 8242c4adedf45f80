/*
 * Activity base that switches the whole content view between a loading layout, a data layout and
 * error layouts. onCreate sets a fixed layout and then calls initView and initDate. The error
 * layouts call initDate again when tapped, which makes initDate the retry point.
 */
package com.lorvelia.wireless.designroot.base;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;

public abstract class TBaseActivityTest extends ActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbase_activity_test);
        initView();
        initDate();

    }

    protected abstract void initView();

    protected void initDate() {

    }

    /**
     * 显示正在加载布局
     */
    protected void showloading() {
        // Each show method replaces the whole content view, so views found from an earlier layout
        // are no longer on screen and must be found again.
        setContentView(R.layout.loading_page_loading);
    }

    /**
     * 显示数据视图
     *
     * @param contentViewid
     */
    protected void showSucceed(int contentViewid) {
        setContentView(contentViewid);
    }

    /**
     * 显示请求失败视图
     */
    protected void showError() {
        setContentView(R.layout.loading_page_error);
        // A tap anywhere in the error frame runs initDate again.
        findViewById(R.id.error_frameLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TBaseActivityTest.this.initDate();
            }
        });
    }

    /**
     * 显示数据为空视图
     *
     * @param imgId
     * @param text
     */
    protected void showError(int imgId, String text) {
        setContentView(R.layout.loading_page_error);
        // The image is set as the view background, not as its image source.
        findViewById(R.id.page_iv).setBackgroundResource(imgId);
        ((TextView) findViewById(R.id.page_tv)).setText(text);
        findViewById(R.id.error_frameLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TBaseActivityTest.this.initDate();
            }
        });
    }

    /**
     * 简化获取view
     *
     * @param id viewId
     * @param <T>
     * @return
     */
    public <T extends View> T findView(@IdRes int id) {
        return (T) findViewById(id);
    }
}
