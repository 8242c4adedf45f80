/*
 * Shows a paged grid of pictures with a pull-to-refresh header, backed by a ListPager that both
 * loads pages and reports back to this fragment. Views are built in onCreate, bound and wired in
 * onViewCreated, and a refresh starts in onActivityCreated. Finishing the pull gesture reloads the
 * first page, and each response ends by stopping both loading indicators. Loaded items are copied
 * into the adapter's list and published to PicStore's group list so other screens share the same
 * data. Scroll offsets are kept here for PicScrollListener, which turns them into deltas for an
 * optional PicScrollCallback.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.PicAdapter;
import com.lorvelia.wireless.designroot.base.BaseDataFragment;
import com.lorvelia.wireless.designroot.comm.paging.ListPager;
import com.lorvelia.wireless.designroot.comm.paging.PageLoader;
import com.lorvelia.wireless.designroot.comm.paging.PagingBase;
import com.lorvelia.wireless.designroot.ui.pic.store.PicStore;
import com.lorvelia.wireless.designroot.utils.TLog;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.view.THeaderGridView;
import com.lorvelia.wireless.designroot.view.TLoadLayout;
import com.lorvelia.wireless.designroot.view.TRefreshViewG;
import com.lorvelia.wireless.designroot.view.ScrollProgressFinishListener;

import java.util.ArrayList;
import java.util.List;

public abstract class PicListFragment extends BaseDataFragment<List<TPicData>>
        implements PageLoader<TPicData>,ScrollProgressFinishListener {

    protected List<TPicData> picList;
    protected PicAdapter adapter;

    protected PagingBase presenter;
    THeaderGridView gridView;
    protected AbsListView.OnScrollListener scrollListener;

    protected TRefreshViewG refreshView;
    private View headerView;
    private TLoadLayout loadLayout;

    //记录滚动情况信息
    int scrollDistance;
    /**
     * scrollDistance holds the offset last computed by computeScrollOffset, and lastScrollDistance
     * holds the offset already reported to scrollCallback, so their difference is the movement
     * still to report.
     */
    int lastScrollDistance;

    //滚动事件回调
    protected PicScrollCallback scrollCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // picList is the same list instance the adapter holds, so this class only clears and
        // refills it and never replaces it.
        picList = new ArrayList<>();
        adapter = new PicAdapter(picList);
        presenter = new ListPager(this, this);
        // The header is inflated here, before the content view exists, so bindViews can look up
        // the load layout inside it and setupListeners can add it to the grid.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_header, null);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_pic_gridview, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first because setupListeners uses gridView and refreshView, which
        // bindViews assigns.
        bindViews();
        setupListeners();
    }

    @Override
    public void onDataLoaded(TBaseResult<List<TPicData>> tBaseResult) {
        // The pager keeps every item loaded so far, so the visible list is rebuilt from it on each
        // load instead of being appended to.
        picList.clear();
        picList.addAll(presenter.getItems());
        adapter.notifyDataSetChanged();
        PicStore.getInstance().getGroupList().setItems(presenter.getItems());
        // The empty state depends on the pager's accumulated items, so a later empty page does
        // not hide items already shown.
        if(picList.isEmpty()){
            showEmpty();
        }
    }

    @Override
    public void onDataError(TErrorEntity error) {

    }

    @Override
    public void onResponse(TBaseResult<List<TPicData>> tBaseResult) {
        super.onResponse(tBaseResult);
    }

    @Override
    public void onErrorResponse(TErrorEntity eentity) {
        // When pages or items already exist, a failure keeps the current grid, and a toast appears
        // only when page 1 fails, as on a refresh. For example, page 1 with 20 items shows the
        // toast, while page 3 stays silent. With no items and a page of 1 or less, the base class
        // handles the error.
        if (presenter.getPage() > 1  || presenter.getItems().size() > 0) {
            if(presenter.getPage()==1){
                ToastUtils.show(getActivity(), eentity.getErrorMsg());
            }
        } else
            super.onErrorResponse(eentity);
    }

    @Override
    public void onFinalizeResponse() {
        super.onFinalizeResponse();
        // This runs after both success and failure, so the pull header and the load layout never
        // stay in their busy state.
        refreshView.finishRefresh();
        loadLayout.stopLoading();
    }

    private void bindViews() {
        gridView = (THeaderGridView) findView(R.id.gv_fragment);
        refreshView = (TRefreshViewG) findView(R.id.trefreshview);
        // The pager's scroll listener is stored but not installed; PicScrollListener, the grid's
        // only listener, forwards every event to it.
        setScrollListener((AbsListView.OnScrollListener) presenter.createScrollListener());
        loadLayout = (TLoadLayout) headerView.findViewById(R.id.loadlayout);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        presenter.loadFirstPage();
    }

    private void setupListeners() {
        gridView.addHeaderView(headerView, null, false);
        gridView.setAdapter(adapter);
        gridView.setOnScrollListener(new PicScrollListener(this));
        adapter.setListener(new PicItemClickListener(this));
        refreshView.setOnRefreshLister(this);
        refreshView.setHideAnim(true);
    }

    /**
     * Every page request shows the header's loading view; onFinalizeResponse hides it again.
     */
    protected void beforeLoadNext() {
        loadLayout.startLoading();
    }

    public void startRefresh() {
        refreshView.startRefresh();
    }

    @Override
    public void onScrollComplete() {
        // Releasing the pull always reloads from the first page, whatever page was loaded before.
        presenter.loadFirstPage();
        loadLayout.startLoading();
    }

    @Override
    public void onScrollUpdate(float mode, float ratio, int scrollY,
                               float deltaRatio) {
        // ratio sets how far the load layout is translated while the user pulls.
        loadLayout.setTranslate(ratio);
        TLog.d("max--> onRatioChange=" + ratio);

    }

    public void setScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setScrollCallback(PicScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the refresh as soon as the hosting activity has been created.
        startRefresh();
    }

    /**
     * Estimates how far the grid has scrolled, in pixels, from the first visible child alone. It
     * adds the child's hidden top part, the header's extra height once past position 0, and one
     * child height for every two positions above. Example: first position 5, top -30, header 200
     * and child 150 give 30 + 50 + 300 = 380. With no children it returns 0.
     */
    final int computeScrollOffset() {
        View firstVisibleChild = gridView.getChildAt(0);
        if (firstVisibleChild != null) {
            int firstPos = gridView.getFirstVisiblePosition();
            int top = firstVisibleChild.getTop();//第一个可见的view的顶部位置。
            int c1 = -top;
            int c2 = firstPos >= 1 ? headerView.getHeight() - firstVisibleChild.getHeight() : 0;
            int c3 = firstVisibleChild.getHeight() * (firstPos / 2);
            return c1 + c2 + c3;
        }
        return 0;
    }

}
