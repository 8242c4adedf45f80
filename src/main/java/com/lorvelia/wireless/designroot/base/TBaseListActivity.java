/*
 * List screen built on TBaseNetActivity. setContentView(getContentResource()) reaches initView
 * through the base chain. initView creates a DefaultPageController, passing this activity twice,
 * then gets the subclass adapter over the controller's data list and gives that adapter to both
 * the RecyclerView and the controller. loadNext, the PageLoader method, forwards to the subclass's
 * loadNextPage.
 */
package com.lorvelia.wireless.designroot.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.comm.page.DefaultPageController;
import com.lorvelia.wireless.designroot.comm.page.PageLoader;

import java.util.List;

public abstract class TBaseListActivity<T> extends TBaseNetActivity<T> implements PageLoader {
    private RecyclerView recyclerView;//刷新列表
    public BaseListAdapter adapter;
    public DefaultPageController recyclerViewPageResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //子类重写到该方法设置布局Resource ID
        setContentView(getContentResource());
        // This relies on initView having created the controller during setContentView.
        recyclerViewPageResponse.refresh(); // 加载数据
    }

    /**
     * Left empty so that subclasses don't have to implement these callbacks.
     */
    @Override
    public void onSuccessResponse(TBaseResult<T> suc) {}
    @Override
    public void onFailResponse(TErrorEntity error) {}

    @Override
    public void initLoading() {
        super.initLoading();
        // On retry, super shows the loading state first and then the pages are refreshed.
        recyclerViewPageResponse.refresh();
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(getLayoutManager());// 设置布局管理器
        // 初始化分页数据控制器
        recyclerViewPageResponse = new DefaultPageController(this, this);
        // The adapter is built over the controller's own list, so both share one data list.
        adapter = getAdapter(recyclerViewPageResponse.getData());

        recyclerView.setAdapter(adapter);
        recyclerViewPageResponse.setAdapter(adapter);
        // setup is called only after the controller has its adapter.
        recyclerViewPageResponse.setup();
    }

    @Override
    public void loadNext(int page, TResponseListener listener) {
        loadNextPage(page, listener);
    }

    @Override
    public void initData() {  }

    public abstract void loadNextPage(int page, TResponseListener listener); // 加载下一页数据
    public abstract RecyclerView.LayoutManager getLayoutManager(); //返回布局管理器
    public abstract BaseListAdapter getAdapter(List<T> baseData); // 返回对应的adapter
    public abstract int getContentResource(); //设置内容资源文件
}
