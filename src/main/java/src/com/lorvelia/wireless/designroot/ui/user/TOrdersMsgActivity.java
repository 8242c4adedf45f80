/*
 * Shows and sends the messages of one order, identified by the wid passed in the intent. Messages
 * load a page at a time from TOrderAPI at offset start; each page's order is reversed before
 * display, and pages after the first are inserted above the current messages. The send button
 * validates input, shows a progress dialog and posts through addOrderMsg. A scroll listener, an
 * edit-text click listener and a layout listener keep the view moving, and the layout listener
 * scrolls to the last item when the window shrinks.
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

import com.lorvelia.design.netsdk.api.TOrderAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.order.TOrderMsg;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.OrderMsgAdapter;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.TLog;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TOrdersMsgActivity extends TBaseNetActivity<List<TOrderMsg>> implements TextWatcher,
        View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, com.lorvelia.wireless.designroot.base.OnItemClickListener {

    /**
     * isLoading is true while the server's total row count differs from the number of messages
     * held. isShowLoadDown marks a loading placeholder in the adapter that the next response,
     * success or failure, removes.
     */
    boolean isLoading;
    boolean isMore;
    boolean isShowLoadDown;
    LinearLayout mEmptyLayout;
    public static final int RESULT_CODE_MSG = 903;
    private TextView mSend;
    private RecyclerView mRecycler;
    LinearLayoutManager mLayoutManager;
    EditText mEdit;
    OrderMsgAdapter mAdapter;
    List<TOrderMsg> msgList;
    private List<TOrderMsg> tempList;
    TOrderMsg mAddMsg;
    /**
     * Paging offset sent with each request. initLoading resets it to 0; a response at offset 0
     * replaces the list, while any other offset prepends.
     */
    int start;

    private int mWid;
    private long lastClickTime;
    ProgressDialog mDialog;

    private LinearLayout mRootLayout;
    private boolean mKeyboardShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_msg);
        initLoading();
    }

    @Override
    public void initLoading() {
        super.initLoading();
        start = 0;
        loading();
    }

    final void loading() {
        TOrderAPI.getOrderMsg(UserManager.getInstance().getUidString(), mWid, start, this);
    }

    @Override
    public void onSuccessResponse(TBaseResult<List<TOrderMsg>> response) {
        if (isShowLoadDown) {
            mAdapter.removePlaceholder();
            isShowLoadDown = false;
        }
        if (response.getData().size() > 0 && mEmptyLayout.getVisibility() != View.GONE)
            mEmptyLayout.setVisibility(View.GONE);
        // An empty first page shows the empty layout and skips all list and result updates.
        if (response.getData().size() == 0 && start == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        } else {
            if (start == 0) {
                tempList.clear();
                msgList.clear();
                msgList.addAll(response.getData());
                Collections.reverse(msgList);
                mAdapter.notifyDataSetChanged();
                mRecycler.scrollToPosition(mAdapter.getItemCount() - 1);

            } else {
                // Earlier messages are copied aside before msgList is cleared, then the new page
                // goes in reversed ahead of them. Example: held [c, d] and page [b, a] give [a, b,
                // c, d], and notifyItemRangeInserted(0, 2) announces the two new rows at the top.
                tempList.clear();
                tempList.addAll(mAdapter.getMessages());
                msgList.clear();
                msgList.addAll(response.getData());
                Collections.reverse(msgList);
                msgList.addAll(tempList);
                mAdapter.notifyItemRangeInserted(0, response.getData().size());

            }
            if (response.getAllRow() != msgList.size()) {
                isLoading = true;
            } else {
                isLoading = false;
            }
            isMore = true;
            // Set on every non-empty load, so the caller's result is RESULT_CODE_MSG.
            setResult(RESULT_CODE_MSG);
        }
    }

    @Override
    public void onFailResponse(TErrorEntity errorInfo) {
        ToastUtils.show(TOrdersMsgActivity.this, errorInfo.getErrorMsg());
        if (isShowLoadDown) {
            mAdapter.removePlaceholder();
            isShowLoadDown = false;
        }
    }


    @Override
    public void initView() {
        mWid = getIntent().getIntExtra("order_wid", 0);
        msgList = new ArrayList<>();
        tempList = new ArrayList<>();
        mAdapter = new OrderMsgAdapter(msgList);
        mDialog = new ProgressDialog(this);

        mRootLayout = (LinearLayout) findView(R.id.rootView);
        mRecycler = (RecyclerView) findView(R.id.order_msg_recycler);
        mEdit = (EditText) findView(R.id.order_msg_et);
        mSend = (TextView) findView(R.id.to8to_common_right_corner);
        mLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new LoadMoreScrollListener(this));

        mSend.setOnClickListener(this);
        mEdit.addTextChangedListener(this);

        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setMessage("加载中...");

        mEmptyLayout = (LinearLayout) findView(R.id.to8to_empty_layout);
        mAdapter.setOnItemClickListener(this);

        mEdit.setOnClickListener(new ScrollToLastClickListener(this));

        mRootLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);

    }


    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // The send button is restyled as active on every click, before the debounce and
        // validation.
        showSendBtn(true);
        long current = SystemClock.elapsedRealtime();
        // Clicks within 500 ms of the last accepted one are ignored, e.g. accepted at 1000 ms,
        // ignored at 1300 ms, accepted at 1500 ms. elapsedRealtime is used, so wall-clock changes
        // do not affect the gap.
        if ((current - lastClickTime) >= 500) {
            lastClickTime = current;
            switch (v.getId()) {
                case R.id.to8to_common_right_corner:
                    String msg = mEdit.getText().toString().trim();
                    // The trimmed text must be 1 to 500 characters; only then is the dialog shown
                    // and the message posted.
                    if (msg.length() == 0) {
                        ToastUtils.show(TOrdersMsgActivity.this, "内容不能为空");
                    } else if (msg.length() > 500) {
                        ToastUtils.show(TOrdersMsgActivity.this, "所填信息不能多于500个字哦");
                    } else {
                        mDialog.show();
                        TOrderAPI.addOrderMsg(UserManager.getInstance().getUidString(), mWid, msg, new
                                SendMsgResponseListener(this));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    final void scrollToLastPosition() {
        int count = mAdapter.getItemCount();
        mLayoutManager.scrollToPosition(count - 1);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only input keeps the send button in its inactive style.
        if (s.toString().trim().length() > 0) {
            showSendBtn(true);
        } else {
            showSendBtn(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    final void showSendBtn(boolean show) {
        if (show) {
            mSend.setBackgroundResource(R.drawable.btn_send_bg_user);
            mSend.setTextColor(getResources().getColor(R.color.white));
        } else {
            mSend.setBackgroundResource(R.drawable.btn_send_bg_common);
            mSend.setTextColor(getResources().getColor(R.color.gray_d));
        }
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        hideInputMethod();
    }

    @Override
    public void onGlobalLayout() {
        // Difference between the full window height and this layout's height. For example, 1920
        // minus 1100 is 820, which passes the threshold and, when the keyboard has just opened,
        // scrolls to the newest item.
        int heightDiff = mRootLayout.getRootView().getHeight() - mRootLayout.getHeight();

        TLog.e("sam--> height=" + heightDiff);
        boolean keyboardShown = heightDiff > 400; // if more than 400 pixels, its probably a keyboard...
        if (keyboardShown && !mKeyboardShown) {
            scrollToLastPosition();
        }
        mKeyboardShown = keyboardShown;
    }

}
