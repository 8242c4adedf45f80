/*
 * Shows a paged list of comments for one case, with a bottom input for posting a comment or
 * replying to an entry. Pages are requested through the pager, which calls loadNext and feeds the
 * adapter that shares its item list. A reply tap from the adapter fills the reply-target fields
 * (toId, toUid, mReplay, mSelectPosition), which sendComment and draftKey read later. Unsent text
 * is kept in a disk cache keyed by case, target and user, saved when the input loses focus or back
 * is pressed. Keyboard show and hide callbacks scroll the chosen entry above the input and toggle
 * touch interception on the list.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TCaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.casebean.TCaseComment;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.CaseCommentAdapter;
import com.lorvelia.wireless.designroot.adapter.CommentReplyCallback;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.cache.DiskLruCache;
import com.lorvelia.wireless.designroot.comm.paging.PageLoader;
import com.lorvelia.wireless.designroot.comm.paging.PagingBase;
import com.lorvelia.wireless.designroot.comm.paging.RecyclerPager;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.TDensityUtils;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.TLog;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.InputSizeChange;
import com.lorvelia.wireless.designroot.view.TOnTouchRecycleView;

import java.io.IOException;
import java.util.List;

public class TCaseCommentActivity extends TBaseNetActivity<List<TCaseComment>> implements CommentReplyCallback, PageLoader, InputSizeChange.InputSizeChangeListener, TOnTouchRecycleView.OnClearFocusListener {
    CaseCommentAdapter mCaseCommentAdapter;
    TDialogUtil mDialog;
    TOnTouchRecycleView mRecyclerView;
    LinearLayoutManager mLinearLayoutManager;
    InputSizeChange mInputSizeChange;
    /**
     * Owns the item list that the adapter is built on; created in initIntentData because initView
     * and initLoading both use it.
     */
    PagingBase mPageResponse;
    /**
     * Read from the "detailId" extra; 0 means the extra was missing, and the screen closes.
     */
    int mCaseId;
    /**
     * 点击了回复的条目ID
     */
    int toId;
    /**
     * 点击了回复的条目用户ID
     */
    int toUid;
    /**
     * 正在回复的条目ID，未回复条目时为0
     */
    int mReplay = 0;
    /**
     * 如果回复条目时,保存回复的条目position,其它情况为-1
     * 用来判断键盘弹出时是否要滚动列表条目
     */
    int mSelectPosition;
    /**
     * 键盘弹出时滚动列表条目用
     */
    int scroll;
    /**
     * 计算列表滚动距离时需扣除的高度(px)
     */
    private int mHeight;
    /**
     * 评论内容输入框
     */
    EditText mEdit;
    /**
     * 输入框高度
     */
    int mEditHeight;
    /**
     * 未输入时显示的添加评论文字按钮
     */
    private TextView mTxtBtn;
    /**
     * 页面总高度
     */
    int mLayoutHeight;
    /**
     * 记录评论和回复文件缓存方便回来后还原输入内容
     */
    DiskLruCache mDiskLruCache;
    /**
     * Result extra key under which finish returns mDiffCommentNum.
     */
    public static final String DIFF_COMMENT_NUM = "comment_dif";
    /**
     * 评论提交状态标记
     */
    boolean mCommitReplay;
    /**
     * Shown in place of the list when the first loaded page holds no data.
     */
    private View mEmptyView;
    /**
     * 评论总数的变化量，关闭页面时回传
     */
    int mDiffCommentNum;
    /**
     * 跳转到登录界面后继续提交评论的请求码
     */
    private final int LOGIN_COMMENT_REQUEST = 0x203;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_comment);
    }

    @Override
    public void initIntentData() {
        // The pager is created first, since initView reads its items and initLoading asks it for
        // the first page.
        mPageResponse = new RecyclerPager(this, this);
        super.initIntentData();
        mCaseId = getIntent().getIntExtra("detailId", 0);
        // getIntExtra falls back to 0, so a missing id closes the screen.
        if (mCaseId == 0) {
            finish();
            showToast("案列ID不存在");
        }
    }

    @Override
    public void initView() {
        mInputSizeChange = (InputSizeChange) findView(R.id.id_input_change);
        mInputSizeChange.setInputMethodSizeChangeListener(this);
        // The adapter wraps the pager's own list, so items the pager adds appear without copying.
        mCaseCommentAdapter = new CaseCommentAdapter(mPageResponse.getItems());
        mCaseCommentAdapter.setReplyListener(this);
        mPageResponse.bindAdapter(mCaseCommentAdapter);
        mRecyclerView = (TOnTouchRecycleView) findView(R.id.id_comment_list);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mCaseCommentAdapter);
        // The pager's listener watches scrolling to trigger loading of later pages.
        mRecyclerView.addOnScrollListener((RecyclerView.OnScrollListener) mPageResponse.createScrollListener());
        mRecyclerView.setOnClearFocusListener(this);
        mEdit = (EditText) findView(R.id.id_edit_comment);
        mTxtBtn = (TextView) findView(R.id.id_edit_comment_btn);
        mSendBtn = (TextView) findView(R.id.txt_send);
        mEmptyView = findView(R.id.id_case_comment_empty);
        mEditLayout = findView(R.id.id_case_comment);
        //弹出键盘监测列表移动的距离
        mEdit.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {

                    @Override
                    public boolean onPreDraw() {
                        // Runs once on the first draw: records the window height and the input
                        // height; the input height is used later by onInputShow.
                        if (mLayoutHeight == 0)
                            mLayoutHeight = getWindow().getDecorView().getHeight();

                        //父容器高度
                        int curHeight = getWindow().getDecorView().getHeight();
                        if (mLayoutHeight != curHeight) {
                            scroll = mLayoutHeight - curHeight;
                            mRecyclerView.setTranslationY(-scroll);
                        }
                        if (mEditHeight == 0) {
                            mEditHeight = mEdit.getHeight();
                        }
                        //只需执行一次，执行后移除监听
                        mEdit.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
        //输入框绑定监听设置发送按钮状态
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty; this only restyles the send button and
                // does not disable it.
                if (s.toString().trim().isEmpty()) {
                    showSendBtn(false);
                } else {
                    showSendBtn(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //提交评论和回复
        mSendBtn.setOnClickListener(new SendCommentClickListener(this));
        //判断编辑框获取焦点时还原输入内容
        mEdit.setOnFocusChangeListener(new EditFocusChangeListener(this));
        //点击添加文字评论
        mTxtBtn.setOnClickListener(new InputStatusClickListener(this));
    }

    long lastClickTime;

    /**
     * 该发送按钮是否可点状态
     */
    final void showSendBtn(boolean ret) {
        if (ret) {
            mSendBtn.setBackgroundResource(R.drawable.order_msg_edit_bg_red);
            mSendBtn.setTextColor(getResources().getColor(R.color.white));
        } else {
            mSendBtn.setBackgroundResource(R.drawable.order_msg_edit_bg);
            mSendBtn.setTextColor(getResources().getColor(R.color.main_color_3));
        }
    }


    /**
     * 草稿缓存的键：案例、回复目标和当前用户，各段用"_"隔开，最长120字符
     */
    final String draftKey() {
        // Example: case 12 replying to entry 34 of user 56 as comment 78, current user "9", gives
        // "12_34_56_78_9"; a plain comment keeps 0 for the three target fields.
        String key = mCaseId + "_" + toId + "_" + toUid + "_" + mReplay + "_" + UserManager.getInstance().getUidString();
        if (key.length() > 120)
            key = key.substring(0, 120);
        return key;
    }

    /**
     * 还原回复或评论文本
     */
    final void restoreEdit() {
        try {
            String key = draftKey();
            DiskLruCache.Snapshot snapshot = mDiskLruCache.get(key);
            if (snapshot != null) {
                String str = snapshot.getString(0);
                mEdit.setText(str);
                mEdit.setSelection(str.length());
            } else {
                mEdit.setText("");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存发表/回复文本
     */
    private void saveEdit() {
        try {
            String key = draftKey();
            DiskLruCache.Editor editor = mDiskLruCache.edit(key);
            editor.set(0, mEdit.getText().toString().trim());
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        hideInputMethod();
        Intent intent = new Intent();
        intent.putExtra(DIFF_COMMENT_NUM, mDiffCommentNum);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void initData() {
        initLoading();
        try {
            mDiskLruCache = DiskLruCache.open(getFilesDir(), ToolUtil.getVersionCode(),
                    1, 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mDialog = new TDialogUtil(this);
    }

    /**
     * 返回键时若输入框有焦点，则保存输入内容并重置输入框
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mEdit.hasFocus()) {
            saveEdit();
            resetEditView();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 重置输入框
     */
    final void resetEditView() {
        hideInputMethod();
        toId = 0;
        toUid = 0;
        mReplay = 0;
        mSelectPosition = -1;
        normalStatue();
    }

    /**
     * 发表评论或回复
     */
    final void sendComment() {
        String msg = mEdit.getText().toString().trim();
        if (msg.length() > 500) {
            showToast("评论和回复不能超过500字！");
            return;
        }
        TCaseAPI.addCaseComment(mCaseId, msg, mReplay, toUid, new CommentResponseListener(this));
        mDialog.showLoadingDialog("提交中...");
        mCommitReplay = false;
    }

    @Override
    public void initLoading() {
        super.initLoading();
        mPageResponse.loadFirstPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN_COMMENT_REQUEST && resultCode == RESULT_OK) {
            sendComment();
        }
    }

    @Override
    public void onSuccessResponse(TBaseResult<List<TCaseComment>> baseResult) {
        if (baseResult.getData().isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    final void showContentView() {
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailResponse(TErrorEntity entity) {

    }

    @Override
    public void loadNext(int page, TResponseListener responseListener) {
        TCaseAPI.getCaseComment(mCaseId, page, responseListener);
    }

    @Override
    public void onReplay(int toId, int toUid, String toNick, int id, int position, int dpScroll) {
        TLog.e("zed--> onReplay toId=" + toId + " ,toUid=" + toUid + " ,toNick=" + toNick + " ,id=" + id + " ,position=" + position);
        mEdit.setHint("回复 " + toNick);
        if (mEdit.hasFocus()) {
            saveEdit();
        }
        this.toId = toId;
        this.toUid = toUid;
        mReplay = id;
        mSelectPosition = position;
        mHeight = dpScroll + TDensityUtils.dp2px(this, 5.0F);
        if (mEdit.hasFocus()) {
            restoreEdit();
        }
        inputStatue();
    }

    /**
     * Swaps the placeholder button for the input, focuses it and opens the keyboard.
     */
    final void inputStatue() {
        mTxtBtn.setVisibility(View.GONE);
        mEdit.setVisibility(View.VISIBLE);
        mEdit.requestFocus();
        showInputMethod(mEdit);
    }

    /**
     * Collapses the input back to the placeholder button, clearing its text and restoring the
     * default "add comment" hint.
     */
    private void normalStatue() {
        hideInputMethod();
        mTxtBtn.setVisibility(View.VISIBLE);
        mEdit.setVisibility(View.GONE);
        mEdit.clearFocus();
        mEdit.setText("");
        mEdit.setHint("添加评论");
    }

    @Override
    public void onInputHide(int h) {
        mRecyclerView.setIntercept(false);
    }

    @Override
    public void onInputShow(int h) {
        mCommitReplay = false;
        if (mSelectPosition > 0) {
            scroll = h - mEditHeight - mHeight;
            mRecyclerView.scrollToItemWithOffset(mSelectPosition, scroll);
        }
        mRecyclerView.setIntercept(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (mDiskLruCache != null)
                mDiskLruCache.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClearFocus() {
        saveEdit();
        resetEditView();
    }

    /**
     * Assigned in initView and restyled by showSendBtn as text changes.
     */
    private TextView mSendBtn;
    View mEditLayout;
}
