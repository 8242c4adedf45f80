/*
 * Shows the user's collected case groups in a paged RecyclerView. initViews builds a RecyclerPager
 * from this fragment and attaches the pager's scroll listener to the list. The pager calls
 * loadNext, which fetches the page for the current uid through TUserApi.getUserCaseGroup. Results
 * arrive in onDataLoaded, which replaces the list on page 1 and appends on later pages. Tapping a
 * case opens the detail screen for a result, and a RESULT_OK reply removes that case from the
 * adapter.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TCaseCroup;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.CollectedCaseActionListener;
import com.lorvelia.wireless.designroot.adapter.CollectedCaseAdapter;
import com.lorvelia.wireless.designroot.base.BaseDataFragment;
import com.lorvelia.wireless.designroot.comm.paging.PageLoader;
import com.lorvelia.wireless.designroot.comm.paging.PagingBase;
import com.lorvelia.wireless.designroot.comm.paging.RecyclerPager;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.cases.TCaseDetailActivity;
import com.lorvelia.wireless.designroot.utils.TLog;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的案例
 */
public class CollectedCaseFragment extends BaseDataFragment<List<TCaseCroup>> implements CollectedCaseActionListener, PageLoader<TCaseCroup> {
    private RecyclerView recyclerView;
    private CollectedCaseAdapter adapter;
    private PagingBase pageController;//分页控制
    /**
     * The case most recently opened; onActivityResult removes it when the detail screen returns
     * RESULT_OK.
     */
    private TCaseCroup selectedCase;

    @Override
    public View createContentView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.frg_collected_case, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because showLoading immediately uses the pageController
        // created there.
        initViews();
        showLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Starting at the first page means onDataLoaded will clear any rows left from an earlier
        // load.
        pageController.loadFirstPage();
    }

    @Override
    public void onDataLoaded(TBaseResult<List<TCaseCroup>> data) {
        TLog.e("sam--> 收藏 案例 onResponse response.size=" + data.getData().size());
        // Page 1 is a fresh load, so old rows are dropped before the new ones are appended.
        if (pageController.getPage() == 1) {
            caseList.clear();
        }
        if (data.getData().size() > 0) {//有收藏案例
            // The size before appending lets later pages notify only the inserted range. For
            // example, 20 existing rows plus 10 new ones give notifyItemRangeInserted(20, 10).
            int size = caseList.size();
            caseList.addAll(data.getData());
            if (pageController.getPage() == 1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(size, data.getData().size());
            }
            TLog.e("sam--> 收藏 案例 mPageResponse.size=" + pageController.getItems().size() + ",size=" +
                    size + ",mCaseList.size=" + caseList.size());
        }
        // An empty later page only means there is nothing more to load. Only an empty first page
        // shows the empty state.
        if (data.getData().size() == 0 && pageController.getPage() == 1) {//无收藏案例
            showEmptyWithMessage("你还没有收藏过案例哦");
        }
    }

    @Override
    public void onDataError(TErrorEntity error) {
    }

    @Override
    public void onResponse(TBaseResult<List<TCaseCroup>> basenetResult) {
        super.onResponse(basenetResult);
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        // If a later page failed or rows are already shown, the list stays as it is, and only a
        // page-1 failure gets a toast. If the first page failed with nothing loaded, the base
        // class handles the error.
        if (pageController.getPage() > 1 || pageController.getItems().size() > 0) {
            if (pageController.getPage() == 1) {
                ToastUtils.show(getActivity(), error.getErrorMsg());
            }
        } else {
            super.onErrorResponse(error);
        }
    }

    @Override
    public void onFinalizeResponse() {
    }

    /**
     * Created in initViews and passed to the adapter. onDataLoaded clears and appends to it before
     * notifying the adapter, and onActivityResult checks its size after a removal.
     */
    private List<TCaseCroup> caseList;

    private void initViews() {
        pageController = new RecyclerPager(this, this);
        caseList = new ArrayList<>();
        adapter = new CollectedCaseAdapter(caseList);
        recyclerView = (RecyclerView) findView(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Attaches the pager's listener so that it observes this list's scrolling.
        recyclerView.addOnScrollListener((OnScrollListener) pageController.createScrollListener());
        adapter.setListener(this);
    }

    @Override
    public void loadNext(int currentPage, TResponseListener responseListener) {
        TLog.e("sam--> 收藏 案例 loadNext currentPage：" + currentPage);
        // The pager supplies both the page number and the listener that receives the result.
        TUserApi.getUserCaseGroup(UserManager.getInstance().getUidString(), currentPage, responseListener);
    }

    @Override
    public void onCaseClick(int caseId, TCaseCroup caseCrop) {
        selectedCase = caseCrop;
        Intent intent = new Intent(getActivity(), TCaseDetailActivity.class);
        // The adapter passes the case's own id.
        intent.putExtra("detailId", caseId);
        // Request code 900 must match the check in onActivityResult.
        startActivityForResult(intent, 900);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TLog.e("sam--> 收藏 案例 onActivityResult requestCode=" + requestCode + ",resultCode=" + resultCode);
        // Only RESULT_OK for request 900 removes selectedCase; any other result leaves the list
        // untouched.
        if (requestCode == 900 && resultCode == Activity.RESULT_OK) { //请求 详情 结果 收藏
            TLog.e("sam--> 收藏 案例 onActivityResult");
            adapter.removeCollectedCase(selectedCase);
            // Removing the last case shows the same empty message as an empty first page.
            if (caseList.size() == 0) {
                showEmptyWithMessage("你还没有收藏过案例哦");
            }
        }
    }
}
