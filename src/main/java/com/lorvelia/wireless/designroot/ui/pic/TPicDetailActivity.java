/*
 * Shows a picture detail screen built from three fragments: a content pager, a bottom panel of the
 * user's image groups and a right-hand panel. The bottom panel slides up while the content shrinks
 * and a translucent overlay covers it, and the right panel slides in from the side. Two flags
 * record which panels are open, and the overlay tap, the toggle callbacks and the back key read
 * and flip them. Image groups come from the local store when present, or else from the network,
 * which then rewrites that local copy. Results from other activities add a new question to the
 * current page or reopen the bottom panel after login.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.picbean.TPicDetailAskList;
import com.lorvelia.design.netsdk.entity.picbean.TPicDetailColList;
import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.TMainActivity;
import com.lorvelia.wireless.designroot.base.ErrorCodes;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.slide.ScrollSlider;
import com.lorvelia.wireless.designroot.ui.pic.BaseBottomFragment.OnToggleListener;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.List;

import org.litepal.crud.DataSupport;

public class TPicDetailActivity extends TBaseActivity implements View.OnClickListener {
    /**
     * True while the bottom panel is hidden; each path that opens or closes that panel flips it.
     */
    boolean mIsMove = true;
    /**
     * True while the right panel is hidden; openSelector, backUp and onBackPressed flip it.
     */
    private boolean mIsMoveRight = true;

    View mBottomView;
    ScrollSlider mAnimationCompat;
    View mHoverView;
    private View mContentView;
    View mRightView;
    private SwipeScroller mAnim2Right;
    TPicDContentFragment mContentFragment;
    TPicDBottomFragment mBottomFragment;
    private TPicDRightFragment mRightFragment;

    /**
     * Shown only when loadImageGroup finds no local groups, and dismissed in onFinalizeResponse of
     * the network call.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_detail_index);
        actionBar.hide();
    }

    @Override
    public void initView() {


        // Must run first: the fragment fields are used below, both for mContentView and for every
        // listener assignment.
        initFragment();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载");
        progressDialog.setCanceledOnTouchOutside(false);

        mHoverView = findView(R.id.id_hover_view);
        mHoverView.setVisibility(View.INVISIBLE);

        mBottomView = findView(R.id.id_bottom_view);
        mRightView = findView(R.id.id_right_view);
        // The content fragment's root view is what setFragmentMove and setFragmentBack scale.
        mContentView = mContentFragment.getView();

        mOnToggleClick = new ToggleClickListener();
        mOnOpenRight = new OpenRightListener();
        mOnAnimatorImpl = new AnimatorEndListener();
        mContentFragment.setOnToggleListener(mOnToggleClick);

        mBottomFragment.setOnToggleListener(mOnToggleClick);

        // ScrollSlider moves the bottom panel and SwipeScroller moves the right panel; both wrap
        // the views just found.
        mAnimationCompat = new ScrollSlider(this, mBottomView);
        mAnim2Right = new SwipeScroller(this, mRightView);

        //初始化动画的方向,从fragment中移出去的
        mBottomView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself makes this run once, on the first draw after layout, when
                // measured sizes are known. Shifting each panel by its full height or width puts
                // it off-screen, and returning false cancels this draw pass so the panels are
                // never drawn in place.
                mBottomView.getViewTreeObserver().removeOnPreDrawListener(this);
                mBottomView.setTranslationY(mBottomView.getMeasuredHeight());
                mRightView.setTranslationX(mRightView.getMeasuredWidth());
                return false;
            }
        });
        mBottomFragment.setClickListener(mOnOpenRight);
        mRightFragment.setListener(mOnOpenRight);

        mBottomFragment.setOnCollectListener(new BaseBottomFragment.OnCollectListener() {
            @Override
            public void onCollect(TPicDetailColList colList, ProgressDialog pd) {
                // Refetches the groups from the server, so the bottom list matches the server
                // after collecting.
                loadingImageGroup();
                pd.dismiss();
                // Picks the page fragment that is on screen, using the pager's current position as
                // the adapter index.
                PicDetailFragment picItem = mContentFragment.getAdapter().getFragment(mContentFragment.getPager().getCurrentItem());
                picItem.getColList().add(0, colList);

                picItem.getColAdapter().notifyDataSetChanged();
                // Switches that page to tab 1 and binds its list to the collection adapter, so the
                // new entry at the top is visible.
                picItem.getTab().setItemSelect(1);
                picItem.getListView().setAdapter(picItem.getColAdapter());
                ToolUtil.show("收藏成功");
            }
        });

        mRightFragment.setListener(new BaseBottomFragment.OnAddGroupListener() {
            @Override
            public void onAddGroup() {
                // Puts the most recently stored TImageGroup row at the top of the bottom list.
                // openSelector then toggles the right panel, closing it if it is open.
                mBottomFragment.imageGroups.add(0, DataSupport.findLast(TImageGroup.class));
                mBottomFragment.getAdapter().notifyDataSetChanged();
                openSelector();
            }
        });


    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        mContentFragment = ((TPicDContentFragment) fm.findFragmentById(R.id.fragment_content));
        mBottomFragment = ((TPicDBottomFragment) fm.findFragmentById(R.id.fragment_bottom));
        mRightFragment = (TPicDRightFragment) fm.findFragmentById(R.id.fragment_right);
    }

    void loadingImageGroup() {
        TUserApi.getUserImageGroup(UserManager.getInstance().getUserId(), 1, new TResponseListener<List<TImageGroup>>() {

            @Override
            public void onResponse(TBaseResult<List<TImageGroup>> response) {
                // A null or empty response leaves the current list and the local store untouched.
                // Otherwise the list is replaced and the stored copy is deleted, then saved again
                // for this user.
                if (response.getData() != null && response.getData().size() > 0) {
                    mBottomFragment.getImageGroups().clear();
                    mBottomFragment.getImageGroups().addAll(response.getData());
                    mBottomFragment.getAdapter().notifyDataSetChanged();
                    TUserApi.deletAllImageGroup(UserManager.getInstance().getUserId());
                    TUserApi.saveImageGroup2db(response.getData(), UserManager.getInstance().getUserId());
                }
            }

            @Override
            public void onErrorResponse(TErrorEntity error) {
                // Only the two session error codes lead to the relogin dialog, and only while the
                // activity is not finishing. Every other error is shown as a toast.
                if (!isFinishing() && (error.getErrorCode() == ErrorCodes.LOGIN_EXPIRED || error.getErrorCode() == ErrorCodes.RELOGIN)) {
                    toRelogin(error.getErrorMsg());
                } else {
                    ToolUtil.show(error.getErrorMsg());
                }
            }

            @Override
            public void onFinalizeResponse() {
                // Runs whether the call succeeded or failed, so the loading dialog never stays up.
                progressDialog.dismiss();
            }
        });
    }

    @Override
    public void initData() {
        mHoverView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_hover_view:
                backUp();
                break;
        }
    }

    /**
     * Closes only one panel per tap: the right panel first if it is open, otherwise the bottom
     * panel together with the reverse content animation.
     */
    private void backUp() {
        if (!mIsMoveRight) {
            mAnim2Right.slide(false);
            mBottomFragment.hoverViewBottom.setVisibility(View.GONE);
            mIsMoveRight = !mIsMoveRight;
            return;
        }
        if (!mIsMove) {
            setFragmentBack();
            mAnimationCompat.slide(false);
            mIsMove = !mIsMove;
        }
    }

    /**
     * Plays three animations together over 350 ms: the overlay fades to half opacity while the
     * content shrinks to 90% width and 93% height. setFragmentBack uses the same values in
     * reverse, so the two must be kept in step.
     */
    void setFragmentMove() {
        mHoverView.setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mHoverView, "alpha", 0.0F, 0.5F);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mContentView, "scaleX", 1.0f, 0.9f);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mContentView, "scaleY", 1.0f, 0.93f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, objectAnimator1, objectAnimator2);
        animatorSet.setDuration(350L);
        animatorSet.start();
    }

    void setFragmentBack() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mHoverView, "alpha", 0.5F, 0.0F);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(mContentView, "scaleX", 0.9f, 1.0f);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(mContentView, "scaleY", 0.93f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, objectAnimator1, objectAnimator2);
        animatorSet.setDuration(350L);
        animatorSet.start();
        // When the overlay's fade-out ends, mOnAnimatorImpl hides it again, so it stops catching
        // taps.
        objectAnimator.addListener(mOnAnimatorImpl);
    }

    @Override
    public void onBackPressed() {
        // Same order as backUp: close the right panel, else the bottom panel. Only when both are
        // already closed does the default back action run.
        if (!mIsMoveRight) {
            mAnim2Right.slide(false);
            mIsMoveRight = !mIsMoveRight;
            mBottomFragment.getHoverViewBottom().setVisibility(View.GONE);
            return;
        } else if (!mIsMove) {
            setFragmentBack();
            mAnimationCompat.slide(false);
            mIsMove = !mIsMove;
            return;
        }
        super.onBackPressed();
    }


    //用来加载收藏夹数据
    private ToggleClickListener mOnToggleClick;
    //滑出右侧控制器
    private OpenRightListener mOnOpenRight;
    //动画结束时隐藏遮罩
    private AnimatorEndListener mOnAnimatorImpl;

    public static final int REQUEST_OK = 0;
    public static final int REQUEST_LOGIN_STAR = 1;
    public static final int REQUEST_LOGIN_QUES = 2;

    private QuestionStartListener mOnStartQuestionListener;


    public boolean isNull() {
        // Returns true when the local store has no image groups for the current user. The store is
        // queried up to twice.
        return TUserApi.findAllImageGroup(UserManager.getInstance().getUserId()) == null || TUserApi.findAllImageGroup(UserManager.getInstance().getUserId()).size() <= 0;
    }

    /**
     * Opens the bottom panel and animates the content, then fills the list from local groups or
     * shows the dialog and fetches them. It does not touch mIsMove; each caller sets that flag.
     */
    void loadImageGroup() {
        mAnimationCompat.slideBack();
        setFragmentMove();
        if (!isNull()) {
            mBottomFragment.loadImageGroups();
            mBottomFragment.getAdapter().notifyDataSetChanged();
        } else {
            progressDialog.show();
            loadingImageGroup();
        }
    }

    void openSelector() {
        // When the panel is hidden, reset() is called on the scroller. When it is open, the panel
        // slides back and the bottom fragment's overlay is hidden. Either way the flag is flipped.
        if (mIsMoveRight) {
            mAnim2Right.reset();
        } else {
            mAnim2Right.slide(false);
            mBottomFragment.getHoverViewBottom().setVisibility(View.GONE);
        }
        mIsMoveRight = !mIsMoveRight;
    }


    /**
     * Shared by the content and bottom fragments. It opens the panel when it is hidden and closes
     * it otherwise, then flips mIsMove once.
     */
    private class ToggleClickListener implements OnToggleListener {
        @Override
        public void onToggle(View toggleView) {

            if (mIsMove) {
                loadImageGroup();
            } else {
                mAnimationCompat.slide(false);
                setFragmentBack();
            }
            mIsMove = !mIsMove;
        }
    }

    private class AnimatorEndListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            mHoverView.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case REQUEST_OK:
                    if (mOnStartQuestionListener != null) {
                        mOnStartQuestionListener.onQuestionStart();
                    }
                    break;
                case REQUEST_LOGIN_STAR:
                    // After login the panel is opened 500 ms later. mIsMove is set to false first
                    // because loadImageGroup shows the panel without changing the flag.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsMove = false;
                            loadImageGroup();
                        }
                    }, 500);
                    break;
                case REQUEST_LOGIN_QUES:
                    // Missing extras fall back to an id of 0 and a null title. The nick and
                    // picture come from the logged-in user, and the entry is put at the top of the
                    // current page's question list on tab 0.
                    int id = data.getIntExtra("QUESTION_ID", 0);
                    String content = data.getStringExtra("QUESTION_CONTENT");
                    TPicDetailAskList picDetailAskList = new TPicDetailAskList();
                    picDetailAskList.setId(id);
                    picDetailAskList.setTitle(content);
                    picDetailAskList.setNick(UserManager.getInstance().getUser().getNick());
                    picDetailAskList.setFacePic(UserManager.getInstance().getUser().getFacePic());
                    PicDetailFragment picItem = mContentFragment.getAdapter().getFragment(mContentFragment.getPager().getCurrentItem());
                    picItem.getAskList().add(0, picDetailAskList);

                    picItem.getAskAdapter().notifyDataSetChanged();
                    picItem.getTab().setItemSelect(0);
                    picItem.getListView().setAdapter(picItem.getAskAdapter());
                    break;

            }

        }


    }

    /**
     * Holds a single listener; each call replaces the previous one, and null clears it.
     */
    public void setOnStartQuestionListener(QuestionStartListener listener) {
        mOnStartQuestionListener = listener;

    }

    public interface QuestionStartListener {
        void onQuestionStart();
    }


    private class OpenRightListener implements BaseBottomFragment.ClickListener {
        @Override
        public void onClick(View toggleView) {
            openSelector();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent to this instance reloads the content and right fragments rather than
        // building a new screen.
        mContentFragment.load();
        mRightFragment.load();
    }

    @Override
    public void toRelogin(String msg) {
        // Shows the error message with a confirm button. On confirm, any user is logged out and
        // cleared, the main activity is started with CLEAR_TOP and a relogin flag set to true, and
        // this activity finishes.
        new TDialogUtil(this).showDialog(msg, this, "我知道了", new TDialogUtil.onDialogClickListener() {
            @Override
            public void clickOk() {
                Intent homeIntent = new Intent(context, TMainActivity.class);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.putExtra("relogin", true);
                if (UserManager.getInstance().getUser() != null) {
                    UserManager.getInstance().logout();
                    UserManager.getInstance().clearUser();
                }
                startActivity(homeIntent);
                finish();
            }
        });
    }
}
