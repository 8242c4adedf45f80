/*
 * The shared base for follow-up message screens: a list with the newest item at the bottom, plus
 * an input box and a send button. initLoading resets start to 0 and calls the subclass's loading.
 * onSuccessResponse either replaces the list (start 0) or prepends an older page.
 * LoadMoreScrollListener requests older pages when the top is reached, setting start to a message
 * rid. Sending goes through onClick's debounce and checks, then shows mDialog and calls addMsg,
 * whose callback must dismiss it.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.order.TOrderMsg;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.MsgAdapter;
import com.lorvelia.wireless.designroot.base.OnItemClickListener;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.utils.TLog;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 订单跟进，预约跟进界面公共部份.
 */
public abstract class TBaseMsgActivity extends TBaseNetActivity<List<TOrderMsg>> implements TextWatcher, View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, OnItemClickListener {

    /**
     * Set as the activity result after any load that returns data or an older page.
     */
    public static final int RESULT_CODE_MSG = 903;
    private LinearLayout mRootLayout;
    private RecyclerView mRecycler;
    protected EditText mEdit;
    private TextView mSend;
    protected MsgAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    protected TOrderMsg mAddMsg;

    /**
     * The list handed to MsgAdapter. The code mutates it and then notifies the adapter.
     */
    private List<TOrderMsg> msgList;

    /**
     * Scratch space used to carry the current adapter data while an older page is prepended.
     */
    private List<TOrderMsg> tempList;

    /**
     * True when the server's total row count differs from the number of messages held, that is,
     * when more pages remain.
     */
    private boolean isLoading;
    /**
     * Set after each handled response and cleared when a page request starts. Together with
     * isLoading, it allows only one page request at a time.
     */
    private boolean isMore;
    private boolean isShowLoadDown;
    /**
     * 0 for the newest page; otherwise the rid that the next page is counted from.
     */
    protected int start;

    private long lastClickTime;

    protected LinearLayout mEmptyLayout;
    protected ProgressDialog mDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_msg);
        initLoading();
    }

    @Override
    public void initLoading() {
        super.initLoading();
        start = 0;
        loading();
    }


    @Override
    public void onSuccessResponse(TBaseResult<List<TOrderMsg>> response) {
        if (isShowLoadDown) {
            mAdapter.hideLoadMore();
            isShowLoadDown = false;
        }

        // A non-empty page always hides the empty placeholder. An empty first page shows it and
        // leaves the paging flags and the result unchanged.
        if(response.getData().size() > 0){
            if(mEmptyLayout.getVisibility() != View.GONE){
                mEmptyLayout.setVisibility(View.GONE);
            }
        }

        if (response.getData().size() == 0 && start == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else{
            // Example of the first page: 20 messages with allRow 50. The list is cleared, filled,
            // reversed and scrolled to the last item, and isLoading becomes true because 20 != 50.
            if(start == 0){


                tempList.clear();

                msgList.clear();

                msgList.addAll(response.getData());

                Collections.reverse(msgList);

                mAdapter.notifyDataSetChanged();

                mRecycler.scrollToPosition(mAdapter.getItemCount() - 1);

            }else {

                tempList.clear();
                // The adapter's data is copied before msgList is cleared, so the older messages
                // survive the rebuild. The result is the reversed new page followed by the
                // previous items, e.g. 20 + 20 = 40, with 20 rows inserted at position 0.
                tempList.addAll(mAdapter.getData());

                msgList.clear();
                msgList.addAll(response.getData());

                Collections.reverse(msgList);

                msgList.addAll(tempList);
                mAdapter.notifyItemRangeInserted(0,response.getData().size() );
            }

            if (response.getAllRow() != msgList.size()) {
                isLoading = true;
            } else {
                isLoading = false;
            }


            isMore = true;
            setResult(RESULT_CODE_MSG);
        }
    }

    public abstract void loading();

    @Override
    public void onFailResponse(TErrorEntity entity) {
        ToastUtils.show(this, entity.getErrorMsg());
        // A failed page leaves isMore and isLoading cleared by the scroll listener, so no further
        // page is requested until a successful response sets them again.
        if (isShowLoadDown) {
            mAdapter.hideLoadMore();
            isShowLoadDown = false;
        }
    }

    @Override
    public void initView() {

        // The lists and adapter are created before any view lookups. initSubView runs last, so
        // subclasses can use mEdit and the adapter.
        msgList = new ArrayList<>();

        tempList = new ArrayList<>();

        mAdapter = new MsgAdapter(msgList);

        mDialog = new ProgressDialog(this);

        mRootLayout = (LinearLayout) findView(R.id.id_root_layout);
        mRecycler = (RecyclerView) findView(R.id.id_recycler);

        mEdit = (EditText) findView(R.id.edt_msg);
        mSend = (TextView) findView(R.id.txt_send);

        mLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);

        mRecycler.addOnScrollListener(new LoadMoreScrollListener());

        mSend.setOnClickListener(this);
        mEdit.addTextChangedListener(this);

        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setMessage("加载中...");

        mEmptyLayout = (LinearLayout) findView(R.id.ll_empty_layout);

        mAdapter.setOnItemClickListener(this);

        mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToLastPosition();
            }
        });

        // A global layout listener on the root is used to notice the keyboard opening; see
        // onGlobalLayout.
        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);

        initSubView();
    }

    /**
     * 初始化子View
     */
    public abstract void initSubView();

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // The send button is highlighted on every click, even one that the debounce below rejects.
        showSendBtn(true);

        long tempTime = SystemClock.elapsedRealtime();
        // Clicks less than 500 ms after the last accepted one are dropped. elapsedRealtime is used
        // because it is unaffected by clock changes.
        if (tempTime - lastClickTime < 500) {
            return;
        } else {
            lastClickTime = tempTime;
        }

        switch (v.getId()) {
            case R.id.txt_send:
                String detail = mEdit.getText().toString().trim();
                // Trimmed text must be between 1 and 500 characters; otherwise only a toast is
                // shown and nothing is sent.
                if (detail.length() == 0) {
                    ToastUtils.show(this, "内容不能为空");
                    return;
                }

                if(detail.length() > 500){
                    ToastUtils.show(this ,"所填信息不能多于500个字哦");
                    return;
                }

                mDialog.show();
                addMsg(detail);
                break;
        }
    }


    protected void scrollToLastPosition() {
        int position = mAdapter.getItemCount();
        mLayoutManager.scrollToPosition(position - 1);
    }

    public abstract void addMsg(String detail);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().trim().length() > 0) {
            showSendBtn(true);
        } else {
            showSendBtn(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    protected void showSendBtn(boolean show) {
        if (show) {
            mSend.setBackgroundResource(R.drawable.order_msg_edit_bg_red);
            mSend.setTextColor(getResources().getColor(R.color.white));
        } else {
            mSend.setBackgroundResource(R.drawable.order_msg_edit_bg);
            mSend.setTextColor(getResources().getColor(R.color.main_color_3));
        }
    }

    @Override
    public void onItemClick(View v, int position, long id) {
        hideInputMethod();
    }

    @Override
    public void onGlobalLayout() {
        int screenHeight = mRootLayout.getRootView().getHeight();
        int hight = mRootLayout.getHeight();
        // The root view's height minus this layout's height. For example, 1920 - 1100 = 820, which
        // is over 400 px, so the keyboard is taken as open and the list scrolls to the last
        // message.
        int height = screenHeight - hight;
        TLog.e("dev--> height=" + height);
        //大于400 就代表弹出了
        if (height > 400) {
            scrollToLastPosition();
        }
    }

    //自定义滚动的监听.
    public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int firstVisiableItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            // Paging triggers only when item 0 is visible, a network is available and both isMore
            // and isLoading are true. The flags are cleared first, so further scrolling cannot
            // start a second request.
            if (firstVisiableItemPosition == 0) {

                if (ToolUtil.checkNetwork(TBaseMsgActivity.this) != 0) {

                    if (isMore && isLoading) {

                        isMore = false;
                        isLoading = false;

                        mAdapter.showLoadMore();
                        isShowLoadDown = true;

                        // The rid is read from index 1 of msgList, so at least two messages must
                        // be loaded.
                        start = msgList.get(1).getRid(); //获取第一条数据的rid 用于请求上一页的数据

                        loading();
                    }
                }
            }

        }
    }

}
