/*
 * Base for case list fragments: a RecyclerView over caseList, where index 0 is always an empty
 * TCases acting as the header row. Paging is delegated to a RecyclerPager. Loads start from
 * showLoading, from a finished pull (onScrollDone) and from applyFilter, which writes into one of
 * four filter slots and then auto-refreshes. onDataLoaded rebuilds the rows from the pager's
 * accumulated items. Scroll events pass through ScrollListenerAdapter to the host's
 * CaseScrollListener and the pager's listener, and pull progress goes to the RatioListener.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.casebean.TCases;
import com.lorvelia.design.netsdk.entity.config.TFilterParameter;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.CaseAdapter;
import com.lorvelia.wireless.designroot.base.BaseDataFragment;
import com.lorvelia.wireless.designroot.base.OnItemClickListener;
import com.lorvelia.wireless.designroot.comm.paging.PageLoader;
import com.lorvelia.wireless.designroot.comm.paging.PagingBase;
import com.lorvelia.wireless.designroot.comm.paging.RecyclerPager;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.view.ScrollProgressListener;
import com.lorvelia.wireless.designroot.view.TRefreshView;

import java.util.ArrayList;
import java.util.List;

public abstract class CaseListFragmentBase extends BaseDataFragment<List<TCases>> implements
        OnItemClickListener, PageLoader<TCases>,ScrollProgressListener {

    private CaseAdapter caseAdapter;
    private List<TCases> caseList;
    /**
     * These four slots are changed in place by updateFilterSlot: 0 style, 1 space type, 2 price, 3
     * area. Each must be non-null before applyFilter writes to it.
     */
    public TFilterParameter styleFilter;
    public TFilterParameter spaceTypeFilter;
    public TFilterParameter priceFilter;
    public TFilterParameter areaFilter;
    private PagingBase pageHelper;
    private TRefreshView refreshView;
    /**
     * The pager's listener. ScrollListenerAdapter calls it after the top-view callbacks.
     */
    RecyclerView.OnScrollListener scrollListener;
    private RecyclerView recyclerView;
    private View emptyView;
    CaseScrollListener topViewListener;
    private RatioListener ratioListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and its list are built only once, starting with the header placeholder row.
        if (caseAdapter == null) {
            caseList = new ArrayList<>();
            caseList.add(new TCases());
            caseAdapter = new CaseAdapter(activity, caseList);
        }
        pageHelper = new RecyclerPager(this, this);
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_list, null);
        return root;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) findView(R.id.rv_case);
        recyclerView.setOnScrollListener(new ScrollListenerAdapter(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(caseAdapter);
        caseAdapter.setOnItemClickListener(this);
        refreshView = (TRefreshView) findView(R.id.case_refresh_layout);
        refreshView.setOnRefreshLister(this);
        refreshView.setHideAnim(true);
        emptyView = findView(R.id.tv_empty_set);
        // The cast requires the pager to return a RecyclerView.OnScrollListener.
        setScrollListener((RecyclerView.OnScrollListener) pageHelper.createScrollListener());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // showLoading also asks the pager for the first page.
        showLoading();
    }


    @Override
    public void onResponse(TBaseResult<List<TCases>> response) {
        super.onResponse(response);
    }

    @Override
    public void onDataLoaded(TBaseResult<List<TCases>> response) {
        // Rows are rebuilt in full: the header plus every item the pager holds. For example, 20
        // items after two pages give 21 rows.
        caseList.clear();
        //添加头视图
        caseList.add(new TCases());
        caseList.addAll(pageHelper.getItems());
        caseAdapter.notifyDataSetChanged();
        Log.v("zgy", "=============size===========" + pageHelper.getItems().size());
        Log.v("zgy", "============!response.isCache()============" + response.isCache());
        // The empty view appears only for a non-cached empty result; an empty cached result keeps
        // it hidden.
        if (pageHelper.getItems().size() == 0 && !response.isCache()) {
            showEmpty();
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onErrorResponse(TErrorEntity error) {
        emptyView.setVisibility(View.GONE);
        // When rows exist or a later page failed, the error stays in place. Only a failure on page
        // 1 shows a toast, and later pages fail silently. With nothing loaded yet, the base class
        // handles the error.
        if (pageHelper.getPage() > 1 || pageHelper.getItems().size() > 0) {
            if (pageHelper.getPage() == 1) {
                ToastUtils.show(getActivity(), error.getErrorMsg());
            }
        } else {
            super.onErrorResponse(error);
        }
    }

    @Override
    public void onDataError(TErrorEntity error) {

    }

    @Override
    public void onFinalizeResponse() {
        super.onFinalizeResponse();
        // Runs after every response: it ends the pull spinner and stops the host's refresh
        // animation.
        refreshView.onRefreshComplete();
        if (ratioListener != null) {
            ratioListener.stopRefresh();
        }
    }

    /**
     * Empties the rows down to the header placeholder and drops the pager's items, before a new
     * filter reloads the list.
     */
    public void clearList() {
        caseList.clear();
        caseList.add(new TCases());
        pageHelper.getItems().clear();
        caseAdapter.notifyDataSetChanged();
    }

    public void refreshFinish() {
        refreshView.autoRefresh();
    }

    public void applyFilter(int position, TFilterParameter filterParameter) {
        // Scrolls to the top, writes the slot, then refreshes, so the reload starts from the first
        // row.
        scrollToTop();
        updateFilterSlot(position, filterParameter);
        refreshFinish();
    }

    public void setScrollListener(RecyclerView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setRatioListener(RatioListener ratioListener) {
        this.ratioListener = ratioListener;
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        // Position 0 is the header row. Other positions map straight into caseList because the
        // adapter shares its indexes.
        if (position != 0) {
            Intent intent = new Intent(activity, TCaseDetailActivity.class);
            intent.putExtra("detailId", caseList.get(position).getId());
            this.startActivity(intent);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        pageHelper.loadFirstPage();
    }

    @Override
    public void onScrollDone() {
        // Reloads from page 1, then tells the host to start its refresh animation.
        this.pageHelper.loadFirstPage();
        if (ratioListener != null) {
            ratioListener.refresh();
        }

    }

    @Override
    public void onScrollUpdate(float scale, float translateFactor, int status, float translationY) {
        if (ratioListener != null) {
            ratioListener.onRatioChange(scale, translateFactor, status, translationY);
        }
    }

    public void setTopViewListener(CaseScrollListener topViewListener) {
        this.topViewListener = topViewListener;
    }

    private void updateFilterSlot(int position, TFilterParameter filterParameter) {

        // Positions outside 0..3 change no slot.
        switch (position) {
            case 0:
                styleFilter.setId(filterParameter.getId());
                styleFilter.setName(filterParameter.getName());
                break;
            case 1:
                spaceTypeFilter.setId(filterParameter.getId());
                spaceTypeFilter.setName(filterParameter.getName());
                break;
            case 2:
                priceFilter.setId(filterParameter.getId());
                priceFilter.setName(filterParameter.getName());
                break;
            case 3:
                areaFilter.setId(filterParameter.getId());
                areaFilter.setName(filterParameter.getName());
                break;
        }
    }

    private void scrollToTop() {
        recyclerView.getLayoutManager().scrollToPosition(0);
    }

}
