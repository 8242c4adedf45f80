/*
 * Shows a paged list of comments for one case and lets the user post a top-level comment or a
 * reply, keeping unsent text as drafts on disk, one per reply target. The pager created in
 * initIntentData owns the item list: initView binds that list to the adapter and the list's scroll
 * listener, and initLoading and loadNext fetch pages through TCaseAPI. The reply target lives in
 * toId, toUid and mReplay. onReplay sets it, the draft key and the post request both read it, and
 * resetEditView clears it. Keyboard show and hide callbacks scroll the chosen comment above the
 * input bar and toggle interception on the list, while finish returns the number of new top-level
 * comments to the caller.
 */
package com.lorvelia.wireless.designroot.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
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
import com.lorvelia.wireless.designroot.comm.paging.PageLoader;
import com.lorvelia.wireless.designroot.comm.paging.PagingBase;
import com.lorvelia.wireless.designroot.comm.paging.RecyclerPager;
import com.lorvelia.wireless.designroot.cache.DiskLruCache;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.TDensityUtils;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.TLog;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.InputSizeChange;
import com.lorvelia.wireless.designroot.view.TOnTouchRecycleView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TCaseCommentActivity extends TBaseNetActivity<List<TCaseComment>> implements CommentReplyCallback, PageLoader, InputSizeChange.InputMethodSizeChangeListener, TOnTouchRecycleView.OnClearFocusListener {
    /**
     * Result extra key under which finish reports mDiffCommentNum.
     */
    public static final String DIFF_COMMENT_NUM = "comment_dif";
    /**
     * Shared item list source: the adapter, the send callback and the empty-view check all read or
     * mutate the same getItems() list.
     */
    private PagingBase mPageResponse;
    private CaseCommentAdapter mCaseCommentAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private TOnTouchRecycleView mRecyclerView;

    private int mCaseId;
    private TDialogUtil mDialog;

    /**
     * Offset of the reply target below its item: the height passed to onReplay plus 5dp,
     * subtracted in onInputShow.
     */
    private int mHeight;

    /**
     * toId, toUid and mReplay are all 0 for a top-level comment; mReplay holds the id of the
     * comment being replied to and is sent as the third argument of addCaseComment.
     */
    private int toId;
    private int toUid;
    private int mReplay = 0;

    private InputSizeChange mInputSizeChange;
    private int mLayoutHeight;
    /**
     * Measured height of the input bar, captured once by the pre-draw listener in initView.
     */
    private int mEditHeight;
    /**
     * Offset computed in onInputShow and reused after a successful reply to return the list to the
     * same place.
     */
    private int scroll;
    private View mEmptyView;
    private View mEditLayout;
    /**
     * Adapter position of the comment being replied to; -1 after a reset, and onInputShow scrolls
     * only when it is above 0.
     */
    private int mSelectPosition;
    private EditText mEdit;
    private TextView mTxtBtn;
    private TextView mSendBtn;
    private boolean mCommitReplay;
    /**
     * Time of the last accepted send tap, for the 500 ms debounce.
     */
    private long lastClickTime;


    /**
     * Draft store opened in initData; it stays null if opening throws.
     */
    private DiskLruCache mDiskLruCache;
    /**
     * Request code passed to the login check; onActivityResult resends when that request returns
     * RESULT_OK.
     */
    private final int LOGIN_COMMENT_REQUEST = 515;
    /**
     * Counts only top-level comments added here; replies do not change it.
     */
    private int mDiffCommentNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_comment);
    }


    @Override
    public void initIntentData() {
        // Must exist before initView reads its items and before initLoading asks it for the first
        // page.
        mPageResponse = new RecyclerPager(this, this);
        super.initIntentData();
        mCaseId = getIntent().getIntExtra("detailId", 0);
        // A missing detailId extra defaults to 0 and closes the screen through the overridden
        // finish, which reports a count of 0.
        if (mCaseId == 0) {
            finish();
            showToast("案列ID不存在");
        }

    }

    @Override
    public void initView() {
        mInputSizeChange = (InputSizeChange) findView(R.id.id_input_change);
        mInputSizeChange.setInputMethodSizeChangeListener(this);
        mCaseCommentAdapter = new CaseCommentAdapter(mPageResponse.getItems());
        mCaseCommentAdapter.setReplyListener(this);
        mPageResponse.bindAdapter(mCaseCommentAdapter);


        mRecyclerView = (TOnTouchRecycleView) findView(R.id.id_comment_list);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(mCaseCommentAdapter);
        mRecyclerView.addOnScrollListener((RecyclerView.OnScrollListener) mPageResponse.createScrollListener());
        mRecyclerView.setOnClearFocusListener(this);

        mEdit = (EditText) findView(R.id.id_edit_comment);
        mTxtBtn = (TextView) findView(R.id.id_edit_comment_btn);
        mSendBtn = (TextView) findView(R.id.txt_send);
        mEmptyView = findView(R.id.id_case_comment_empty);
        mEditLayout = findView(R.id.id_case_comment);
        // One-shot listener: it removes itself, measures the input bar once layout has given it a
        // size, and drops any focus the edit took at start. Returning false skips that single draw
        // pass.
        mEdit.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mEdit.getViewTreeObserver().removeOnPreDrawListener(this);
                mEdit.clearFocus();
                mEditHeight = mEditLayout.getMeasuredHeight();
                mLayoutHeight = mInputSizeChange.getMeasuredHeight() - mEditHeight;
                return false;
            }
        });

        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text keeps the send button in its inactive style; showSendBtn
                // changes only background and text colour.
                if (s.toString().trim().length() > 0) {
                    showSendBtn(true);
                } else {
                    showSendBtn(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //提交内容
        mSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce on the monotonic clock: if a tap is accepted at 10000 ms, a tap at
                // 10300 is ignored and one at 10500 is accepted.
                long curClickTime = SystemClock.elapsedRealtime();
                if ((curClickTime - lastClickTime) >= 500) {
                    lastClickTime = curClickTime;
                } else {
                    return;
                }
                // When checkLogin returns false, sending resumes from onActivityResult with
                // LOGIN_COMMENT_REQUEST.
                if (UserManager.getInstance().checkLogin(TCaseCommentActivity.this, LOGIN_COMMENT_REQUEST)) {
                    sendComment();
                }
            }
        });
        mEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus replaces the field's text with the draft for the current target.
                if (hasFocus) {
                    restoreEdit();
                }
            }
        });

        mTxtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputStatue();
            }
        });

    }

    /**
     * 切换发送按钮状态
     */
    private void showSendBtn(boolean state) {
        if (state) {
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
    private String draftKey() {
        // Example: case 12, reply to comment 7 by user 56 with toId 34, current uid 9 gives
        // "12_34_56_7_9"; a top-level comment by the same user gives "12_0_0_0_9".
        String key = mCaseId + "_" + toId + "_" + toUid + "_" + mReplay + "_" + UserManager.getInstance().getUid();
        if (key.length() > 120) {
            key = key.substring(0, 120);
        }
        return key;
    }

    /**
     * 恢复编辑框之前输入的内容
     */
    private void restoreEdit() {
        try {
            String key = draftKey();
            DiskLruCache.Snapshot snapshot = mDiskLruCache.get(key);
            if (snapshot != null) {
                // Index 0 because the cache was opened with one value per entry.
                String cache = snapshot.getString(0);
                mEdit.setText(cache);
                mEdit.setSelection(cache.length());
            } else {
                // With no draft the field is emptied, so text typed for another target is not
                // carried over.
                mEdit.setText("");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * 保存编辑框基础内容
     */
    private void saveEdit() {
        try {
            String key = draftKey();
            DiskLruCache.Editor editor = mDiskLruCache.edit(key);
            // Trimmed text is stored even when empty, which overwrites an older draft for the same
            // key.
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
        // RESULT_OK is set on every finish, including the early one for a missing case id.
        intent.putExtra(DIFF_COMMENT_NUM, mDiffCommentNum);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void initData() {
        initLoading();
        try {
            // Drafts live in the app files directory with one value slot per key, matching the
            // index 0 used for reads and writes.
            mDiskLruCache = DiskLruCache.open(getFilesDir(), ToolUtil.getVersionCode(), 1, 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mDialog = new TDialogUtil(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back while editing saves the draft and collapses the input instead of leaving the
        // screen; returning true consumes the event.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && mEdit.hasFocus()) {
            saveEdit();
            resetEditView();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns to top-level comment mode. The -1 position stops onInputShow from scrolling on the
     * next keyboard show.
     */
    private void resetEditView() {
        hideInputMethod();
        toId = 0;
        toUid = 0;
        mReplay = 0;
        mSelectPosition = -1;
        normalStatue();
    }

    private void sendComment() {
        String comment = mEdit.getText().toString().trim();
        // The limit applies to trimmed text, so 501 characters are rejected before any request is
        // sent.
        if (comment.length() > 500) {
            showToast("评论和回复不能超过500字！");
            return;
        }
        // The request is started first and the loading dialog shown right after;
        // onFinalizeResponse hides it whatever the outcome.
        TCaseAPI.addCaseComment(mCaseId, comment, mReplay, toUid, new TResponseListener<TCaseComment>() {
            @Override
            public void onResponse(TBaseResult<TCaseComment> response) {
                TCaseComment item = response.getData();
                // A non-zero toUid marks a reply: it is appended to the son list of the loaded
                // comment whose id equals its parentId. If no loaded comment matches, nothing is
                // inserted but the toast still shows.
                if (item.getToUid() != 0) {
                    List<TCaseComment> mCaseComments = mPageResponse.getItems();
                    showToast("回复成功！");
                    for (int i = 0, size = mCaseComments.size(); i < size; i++) {
                        TCaseComment comment = mCaseComments.get(i);
                        if (item.getParentId() == comment.getId()) {
                            if (comment.getSon() == null) {
                                comment.setSon(new ArrayList<TCaseComment>());
                            }
                            comment.getSon().add(item);
                            mCaseCommentAdapter.notifyDataSetChanged();
                            // mSelectPosition and scroll are still set here because resetEditView
                            // runs only after this block.
                            mRecyclerView.scrollToItemWithOffset(mSelectPosition, scroll);
                            break;
                        }
                    }
                    mCommitReplay = true;
                } else {
                    showToast("评论成功！");
                    // A top-level comment goes to the head of the list and is counted for the
                    // caller.
                    mPageResponse.getItems().add(0, item);
                    mDiffCommentNum++;
                    mCaseCommentAdapter.notifyDataSetChanged();
                    mLinearLayoutManager.scrollToPosition(0);
                }

                try {
                    // The key is built before resetEditView, so it still names the target just
                    // posted to; reversing the order would remove the top-level draft instead.
                    String key = draftKey();
                    mDiskLruCache.remove(key);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                resetEditView();
                // A size of 1 means the list was empty and the empty view was showing, so the
                // first comment brings the list back.
                if (mPageResponse.getItems().size() == 1) {
                    showContentView();
                }
            }

            @Override
            public void onErrorResponse(TErrorEntity error) {
                showToast(error.getErrorMsg());
            }

            @Override
            public void onFinalizeResponse() {
                mDialog.hideDialog();
            }
        });
        mDialog.showLoadingDialog("提交中...");
        mCommitReplay = false;
    }

    @Override
    public void initLoading() {
        super.initLoading();
        // Called from initData before the draft cache is opened.
        mPageResponse.loadFirstPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOGIN_COMMENT_REQUEST && resultCode == RESULT_OK) {
            sendComment();
        }
    }

    /**
     * 加载出第一页时候显示  无评论
     */
    @Override
    public void onSuccessResponse(TBaseResult<List<TCaseComment>> response) {
        // An empty data list in the response switches to the empty view.
        if (response.getData().isEmpty()) {
            showEmptyView();
        }
    }

    @Override
    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }


    private void showContentView() {
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailResponse(TErrorEntity error) {


    }

    /**
     * 分页加载数据
     */

    @Override
    public void loadNext(int page, TResponseListener listener) {
        // The pager supplies the page number and its own listener, which receives the result.
        TCaseAPI.getCaseComment(mCaseId, page, listener);
    }


    /**
     * 回复
     *
     * @param toId     下级评论id
     * @param toUid    下级评论用户的uid
     * @param toNick   下级评论用户的nick
     * @param id       评论id
     * @param position 评论位置
     * @param height   偏移距离
     */

    @Override
    public void onReplay(int toId, int toUid, String toNick, int id, int position, int height) {
        TLog.e("dev-->" + " onReplay toId=" + toId + " ,toUid=" + toUid + " ,toNick=" + toNick + " ,id=" + id + " ,position=" + position);
        mEdit.setHint("回复 " + toNick);
        // The draft is saved under the old target before the fields change, then reloaded under
        // the new one, because draftKey reads those fields.
        if (mEdit.hasFocus()) {
            saveEdit();
        }
        this.toId = toId;
        this.toUid = toUid;
        mReplay = id;
        mSelectPosition = position;
        // Example: at density 2, 5dp is 10px, so a height of 100 gives mHeight 110.
        mHeight = TDensityUtils.dp2px(this, 5) + height;
        if (mEdit.hasFocus()) {
            //恢复编辑框之前的内容
            restoreEdit();
        }
        //强制显示键盘
        inputStatue();

    }

    /**
     * Requesting focus fires the focus listener, which loads the draft for the current target.
     */
    private void inputStatue() {
        mTxtBtn.setVisibility(View.GONE);
        mEdit.setVisibility(View.VISIBLE);
        mEdit.requestFocus();
        showInputMethod(mEdit);
    }

    /**
     * Clears the text after focus is dropped; callers that keep drafts save them before calling
     * this.
     */
    private void normalStatue() {
        hideInputMethod();
        mTxtBtn.setVisibility(View.VISIBLE);
        mEdit.setVisibility(View.GONE);
        mEdit.clearFocus();
        mEdit.setText("");
        mEdit.setHint("添加评论");
    }


    /*** 键盘隐藏 **/
    @Override
    public void onInputHide(int themeHeight) {
        mRecyclerView.setIntercept(false);
    }

    /*** 键盘显示 **/
    @Override
    public void onInputShow(int themeHeight) {
        mCommitReplay = false;
        if (mSelectPosition > 0) {
            // Example: themeHeight 800, mEditHeight 120 and mHeight 110 give an offset of 570 for
            // the selected item. Position 0 is never scrolled because of the check above.
            scroll = themeHeight - mEditHeight - mHeight;
            mRecyclerView.scrollToItemWithOffset(mSelectPosition, scroll);
        }
        // Interception stays on only while the keyboard is shown; onInputHide turns it off.
        mRecyclerView.setIntercept(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The null check covers the case where opening the cache in initData failed.
            if (mDiskLruCache != null)
                mDiskLruCache.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClearFocus() {
        // Called by the list to drop input focus: the draft is kept and the input returns to
        // top-level mode, as with Back.
        saveEdit();
        resetEditView();
    }
}
