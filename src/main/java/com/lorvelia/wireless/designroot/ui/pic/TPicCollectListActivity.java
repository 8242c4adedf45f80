/*
 * Lists the collections that hold a given picture and pages through them as the user scrolls.
 * initData reads the picture id and total count from the intent and loads page 1. onScroll
 * requests the next page once the last row is visible. mCurrentPage, mLoading and mIsEnd are
 * shared between the scroll listener and the response callbacks, so only one scroll-triggered
 * request runs at a time and loading stops at the end. Tapping a collection opens
 * TSingleImageGroupActivity for it.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lorvelia.design.netsdk.api.TPicAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.picbean.TPicDetailColList;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.ColItemListener;
import com.lorvelia.wireless.designroot.adapter.ColListAdapter;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.ui.user.TSingleImageGroupActivity;

import java.util.ArrayList;
import java.util.List;

public class TPicCollectListActivity extends TBaseActivity implements AbsListView.OnScrollListener {
    static final String TOTAL_COUNT = "total";
    static final String IMG_ID = "id";

    private ListView mCollectListView;
    private List<TPicDetailColList> mColList;
    private ColListAdapter mAdapter;
    private int mCurrentPage;
    private int mImgId;
    /**
     * Set in onScroll and by the first load from initData, and cleared in onFinalizeResponse.
     */
    private boolean mLoading;
    private boolean mIsEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_collect_list);
    }

    @Override
    public void initView() {
        mColList = new ArrayList<>();
        mCollectListView = (ListView) findView(R.id.collect_list);
        mAdapter = new ColListAdapter(mColList);
        mCollectListView.setAdapter(mAdapter);
        mCollectListView.setOnScrollListener(this);

        mAdapter.setListener(new ColItemListener() {
            @Override
            public void onColSelected(int uid, int colId, String colName) {
                Intent intent = new Intent(TPicCollectListActivity.this, TSingleImageGroupActivity.class);
                intent.putExtra("colID", colId + "");
                intent.putExtra("colName", colName);
                intent.putExtra("isDelete", false);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        mImgId = getIntent().getIntExtra(IMG_ID, 0);
        // The title is the total count from the intent followed by the suffix, for example
        // "12人收藏". A missing extra gives 0.
        setTitle(getIntent().getIntExtra(TOTAL_COUNT, 0) + "人收藏");
        mCurrentPage = 1;
        mLoading = true;
        getCollectList(mCurrentPage);
    }

    public void getCollectList(int page) {
        TPicAPI.getCollectList(mImgId, page, new TResponseListener<List<TPicDetailColList>>() {

            @Override
            public void onResponse(TBaseResult<List<TPicDetailColList>> response) {
                // The first page replaces the list rather than adding to it, so loading page 1
                // again does not duplicate rows.
                if (mCurrentPage == 1) {
                    mColList.clear();
                }
                if (response.getData() != null && !response.getData().isEmpty()) {
                    mColList.addAll(response.getData());
                }
                // mIsEnd is set once the loaded rows reach getAllRow. For example, with getAllRow
                // 25 and 25 rows held, mIsEnd becomes true and scrolling stops asking for more. A
                // getAllRow of 0 marks the end even while the list is empty.
                if (mColList.size() >= response.getAllRow()) {
                    mIsEnd = true;
                } else {
                    mIsEnd = false;
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onErrorResponse(TErrorEntity error) {
                // Steps the page back after a failure, so the next scroll to the bottom asks for
                // the same page again.
                mCurrentPage--;
            }

            @Override
            public void onFinalizeResponse() {
                // Clearing the flag here is what lets onScroll issue the next request.
                mLoading = false;
            }
        });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // This fires on every scroll callback while the bottom row is visible. Only the mLoading
        // and mIsEnd checks keep it from sending duplicate page requests.
        if (firstVisibleItem + visibleItemCount == totalItemCount
                && !mIsEnd && !mLoading) {
            mLoading = true;
            mCurrentPage++;
            getCollectList(mCurrentPage);
        }
    }
}
