/*
 * Shows the current user's own comments as a paged list and lets them reply to any one of them
 * from an input bar that appears with the soft keyboard. A DefaultPageController owns the shared
 * data list and adapter binding; loadNext supplies each page, and a successful first page clears
 * the user's unread-comment count. Tapping reply records the target and focuses the input, and
 * gaining focus restores a draft from a DiskLruCache keyed by case, reply id, reply uid and
 * current uid. Back or touching the list saves the draft and hides the bar, and a successful send
 * deletes the draft.
 */
package com.lorvelia.wireless.designroot.ui.user;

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

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.lorvelia.design.netsdk.api.TCaseAPI;
import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.casebean.TCaseComment;
import com.lorvelia.design.netsdk.entity.user.TMyComment;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.CommentActionListener;
import com.lorvelia.wireless.designroot.adapter.CommentAdapter;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.base.ErrorCodes;
import com.lorvelia.wireless.designroot.cache.DiskLruCache;
import com.lorvelia.wireless.designroot.comm.page.DefaultPageController;
import com.lorvelia.wireless.designroot.comm.page.PageController;
import com.lorvelia.wireless.designroot.comm.page.PageLoader;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.index.TCaseDetailActivity;
import com.lorvelia.wireless.designroot.utils.TDensityUtils;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.InputSizeChange;
import com.lorvelia.wireless.designroot.view.TOnTouchRecycleView;

import java.io.IOException;
import java.util.List;

/**
 * One instance serves as the listener for text, clicks, focus, pre-draw, keyboard size, list
 * clear-focus, reply actions and page loading.
 */
public class TMyCommentActivity extends TBaseNetActivity<List<TMyComment>> implements TextWatcher, View.OnClickListener
        , View.OnFocusChangeListener, ViewTreeObserver.OnPreDrawListener
        , CommentActionListener, PageLoader, InputSizeChange.InputMethodSizeChangeListener
        , TOnTouchRecycleView.OnClearFocusListener {


    private TOnTouchRecycleView mRecycleView;

    private CommentAdapter mCommentAdapter;

    private InputSizeChange mSizeView;

    private View mInputLayout;
    private EditText mEditText;
    TextView mSendBtn, mNormalBtn;

    TDialogUtil mDialog;

    private DiskLruCache mDiskLruCache;

    /**
     * Holds the paging state and the data list that the adapter also uses, so it must exist before
     * initLoading calls reset.
     */
    private PageController mPageResponse;

    // 回复 id
    private int mToId;
    // 回复 uid
    private int mToUid;
    // 回复昵称
    private String mToNick;
    // casId
    private int mCaseId;

    /**
     * mPosition and mItemHeight come from the last onReplay call, and mEditHeight is measured once
     * in onPreDraw; scrollToPosition combines all three.
     */
    private int mPosition, mItemHeight, mEditHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycomment);
    }

    @Override
    public void onSuccessResponse(TBaseResult<List<TMyComment>> response) {
        // The empty check looks only at the returned data, whatever page it is.
        if (response.getData().isEmpty()) showEmptyView();

        if (mPageResponse.getCurrentPage() == 1) {
            // 清除未读标记
            TUser user = UserManager.getInstance().getUser();
            // Zeroing the count, then saving and persisting the user, keeps the cleared unread
            // marker after a restart.
            user.setNewComNum(0);
            UserManager.getInstance().saveUser(user);
            UserManager.getInstance().persist();
        }
    }

    @Override
    public void onFailResponse(TErrorEntity errorEntity) {

    }

    @Override
    public void onFinalizeResponse() {
        super.onFinalizeResponse();
    }

    @Override
    public void initView() {

        // Created first, because the scroll listener, data list and adapter binding below all come
        // from it.
        mPageResponse = new DefaultPageController(this, this);

        mRecycleView = findView(R.id.id_my_comment_list);

        mRecycleView.addOnScrollListener((RecyclerView.OnScrollListener) mPageResponse.getScrollListener());
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setOnClearFocusListener(this);

        mCommentAdapter = new CommentAdapter(mPageResponse.getDataList());
        mCommentAdapter.setListener(this);
        mRecycleView.setAdapter(mCommentAdapter);
        mPageResponse.bindAdapter(mCommentAdapter);

        mSizeView = findView(R.id.id_my_input_change);
        mSizeView.setInputMethodSizeChangeListener(this);
        // Lets the input bar be measured at its laid-out height before the first frame, after
        // which onPreDraw hides it.
        mSizeView.getViewTreeObserver().addOnPreDrawListener(this);

        mInputLayout = findView(R.id.id_my_case_comment);
        mEditText = findView(R.id.id_edit_comment);
        mEditText.setOnFocusChangeListener(this);
        mEditText.addTextChangedListener(this);

        mSendBtn = findView(R.id.id_my_send_btn);
        mSendBtn.setOnClickListener(this);
        // Starts hidden, so the normal button shows until text is typed.
        mSendBtn.setVisibility(View.GONE);

        mNormalBtn = findView(R.id.id_my_normal_btn);
    }

    @Override
    public void initData() {

        // initLoading resets the page controller, so initView must already have created it.
        initLoading();

        try {

            // One value per entry, at index 0, which holds the draft text, with a 1 MiB size
            // limit. If opening throws, the exception is only printed and the field stays null.
            mDiskLruCache = DiskLruCache.open(getFilesDir(), ToolUtil.getVersionCode(), 1, 1024 * 1024);

        } catch (IOException e) {
            e.printStackTrace();
        }

        mDialog = new TDialogUtil(this);
    }

    @Override
    public void initLoading() {
        super.initLoading();

        mPageResponse.reset();
    }

    @Override
    public void loadNext(int page, TResponseListener responseListener) {
        // The page number and listener are passed through unchanged from the controller.
        TUserApi.getMyComment(UserManager.getInstance().getUid(), page, responseListener);
    }

    @Override
    public void onInputHide(int l) {
        // The list's touch handling is turned off again once the keyboard is gone.
        mRecycleView.setIntercept(false);
    }

    @Override
    public void onInputShow(int l) {
        mRecycleView.setIntercept(true);
        // l is forwarded as the base value of the scroll offset.
        scrollToPosition(l);
    }

    /**
     * 点击回复按钮 .
     *
     * @param toId     被回复id
     * @param toUid    被回复uid
     * @param nickName 被回复昵称
     * @param id       案例id
     */
    @Override
    public void onReplay(int toId, int toUid, String nickName, int id, int position, int itemHeight) {
        // Stored before showEditText, because focusing the field runs restoreInputText, which
        // builds the draft key from these fields.
        mToId = toId;
        mToUid = toUid;
        mToNick = nickName;
        mCaseId = id;
        mPosition = position;
        mItemHeight = itemHeight;
        showEditText();
    }

    @Override
    public void onJumpToCaseDetail(int detailId) {
        Intent intent = new Intent(this, TCaseDetailActivity.class);
        intent.putExtra("detailId", detailId);
        startActivity(intent);
    }

    /**
     * 绘制之前回调 . onPreDraw
     */
    @Override
    public boolean onPreDraw() {
        // Removing itself makes this run only once. The bar is measured while still laid out, then
        // hidden, and returning false cancels this drawing pass.
        mSizeView.getViewTreeObserver().removeOnPreDrawListener(this);
        mEditHeight = mInputLayout.getMeasuredHeight();
        mInputLayout.setVisibility(View.GONE);
        return false;
    }


    /**
     * 结束输入.
     */
    @Override
    public void onClearFocus() {
        saveInputText();
        hideEditText();
    }

    /**
     * 隐藏输入框.
     */
    void hideEditText() {
        hideInputMethod();
        // Puts the normal button above the send button, which shares its place.
        mNormalBtn.bringToFront();
        mSendBtn.setVisibility(View.GONE);
        mInputLayout.setVisibility(View.GONE);
    }

    /**
     * 显示输入框 .
     */
    private void showEditText() {
        mInputLayout.setVisibility(View.VISIBLE);
        mEditText.requestFocus();
        // The hint is "回复 " followed by the target's nickname.
        mEditText.setHint("回复 " + mToNick);
        showInputMethod(mEditText);
    }

    /**
     * 保存输入内容
     */
    private void saveInputText() {

        // The key joins case id, reply id, reply uid and the current uid, one draft per reply target.
        String key = "" + mCaseId + "_" + mToId + "_" + mToUid + "_" + UserManager.getInstance().getUid();
        // key 长度超过120时取前120位
        if (key.length() > 120) {
            key = key.substring(0, 120);
        }

        try {
            DiskLruCache.Editor edit = mDiskLruCache.edit(key);
            // The text is trimmed, so a draft of only spaces is stored as an empty string.
            edit.set(0, mEditText.getText().toString().trim());
            edit.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 恢复输入内容
     */
    private void restoreInputText() {

        String key = "" + mCaseId + "_" + mToId + "_" + mToUid + "_" + UserManager.getInstance().getUid();
        // key 长度超过120时取前120位
        if (key.length() > 120) {
            key = key.substring(0, 120);
        }

        try {
            DiskLruCache.Snapshot snapshot = mDiskLruCache.get(key);
            // With no entry, the field is blanked so that text meant for an earlier target does
            // not carry over. Otherwise the cursor goes to the end of the restored draft.
            if (snapshot != null) {
                String value = snapshot.getString(0);
                mEditText.setText(value);
                mEditText.setSelection(value.length());
            } else {
                mEditText.setText("");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除缓存
     */
    void removeInputText() {

        String key = "" + mCaseId + "_" + mToId + "_" + mToUid + "_" + UserManager.getInstance().getUid();
        // key 长度超过120时取前120位
        if (key.length() > 120) {
            key = key.substring(0, 120);
        }

        try {
            // Called only after a successful send. Because no entry then remains, the next focus
            // on the field blanks it.
            mDiskLruCache.remove(key);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void scrollToPosition(int l) {
        // For example, l = 800, mEditHeight = 120 and mItemHeight = 200, with dp2px giving 27,
        // yields 800 − 120 − 200 − 27 = 453, the offset used for item mPosition.
        int distance = l - mEditHeight - mItemHeight - TDensityUtils.dp2px(this, 13.5F);
        mRecycleView.scrollToItemWithOffset(mPosition, distance);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        switch (v.getId()) {
            case R.id.id_edit_comment:
                // Only gaining focus acts here; losing focus leaves saving to onClearFocus and the
                // back key.
                if (hasFocus) {
                    restoreInputText();
                }
                break;
        }

    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // While the field has focus, back saves the draft and closes the bar instead of leaving
        // the screen. The event's action is not checked.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && mEditText.hasFocus()) {
            saveInputText();
            hideEditText();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_my_send_btn:
                sendComment();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Trimmed length decides, so whitespace alone still shows the normal button.
        if (s.toString().trim().length() > 0) {

            showSendBtn(true);

        } else {

            showSendBtn(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 显示发送按钮
     */
    private void showSendBtn(final boolean isSend) {

        // Returns early when the wanted button is already visible, so each keystroke does not
        // restart the animation.
        if ((isSend && mSendBtn.getVisibility() == View.VISIBLE)
                || (!isSend && mNormalBtn.getVisibility() == View.VISIBLE)) return;

        // Over 250 ms the value goes from 0 to 1. When showing, the send button scales up from 0
        // while the normal button stays at 1. When hiding, the normal button scales up and the
        // send button fades from 1 to 0.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();

                ViewHelper.setScaleX(mSendBtn, isSend ? value : 1);
                ViewHelper.setScaleY(mSendBtn, isSend ? value : 1);

                ViewHelper.setScaleX(mNormalBtn, isSend ? 1F : value);
                ViewHelper.setScaleY(mNormalBtn, isSend ? 1F : value);

                ViewHelper.setAlpha(mSendBtn, isSend ? 1F : 1F - value);


            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the animation exactly one of the two buttons is visible.
                mSendBtn.setVisibility(isSend ? View.VISIBLE : View.GONE);
                mNormalBtn.setVisibility(isSend ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (isSend) {
                    mSendBtn.setVisibility(View.VISIBLE);
                    // Alpha is reset because the hiding animation leaves the send button at alpha
                    // 0.
                    mSendBtn.setAlpha(1);
                    mSendBtn.bringToFront();
                } else {
                    mNormalBtn.setVisibility(View.VISIBLE);
                    mNormalBtn.bringToFront();
                }
            }
        });
        animator.start();
    }

    /**
     * 发送评论
     */
    private void sendComment() {

        final String content = mEditText.getText().toString().trim();

        // The limit is checked on trimmed text, so exactly 500 characters is allowed.
        if (content.length() > 500) {
            showToast("评论和回复不能超过500字！");
            return;
        }

        addCaseComment(content);
    }

    // 提交评论
    private void addCaseComment(final String content) {

        // Uses the target fields stored by the last onReplay. The loading dialog is shown after
        // the request is started and is closed in onFinalizeResponse whether the request succeeds
        // or fails.
        TCaseAPI.addCaseComment(mCaseId, content, mToId, mToUid, new TResponseListener<TCaseComment>() {
            @Override
            public void onResponse(TBaseResult<TCaseComment> response) {
                showToast("回复成功！");
                // hideEditText does not save, so the draft removed here stays removed.
                removeInputText();
                hideEditText();
            }

            @Override
            public void onErrorResponse(TErrorEntity error) {
                // Auth-failed and relogin-required errors lead to relogin unless the activity is
                // finishing; any other error only shows its message.
                if (!isFinishing() && (error.getErrorCode() == ErrorCodes.ERROR_CODE_AUTH_FAILED || error.getErrorCode() == ErrorCodes.ERROR_CODE_RELOGIN_REQUIRED)) {
                    toRelogin(error.getErrorMsg());
                } else {
                    showToast(error.getErrorMsg());
                }
            }

            @Override
            public void onFinalizeResponse() {
                mDialog.hideDialog();
            }
        });
        mDialog.showLoadingDialog("提交中...");
    }

}
