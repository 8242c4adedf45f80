/*
 * Shows one case. It reads the case id from the launching intent or from a link, loads the detail
 * through TCaseAPI with itself as the callback, then fills a header, a pull-zoom image list and a
 * bottom bar from the result. The loaded TCaseDetail in mCaseDetail is shared state: the menu,
 * share, collect, call and designer actions wait until it is non-null. Actions that need login ask
 * LoginManager first and resume in onActivityResult, matched by request code, after a successful
 * login. Comment counts returned by the comment screen redraw the toolbar badge by invalidating
 * the options menu.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TCaseAPI;
import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.casebean.TCaseDetail;
import com.lorvelia.design.netsdk.entity.casebean.TDetailItem;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.CaseDetailAdapter;
import com.lorvelia.wireless.designroot.anim.BottomViewAnimator;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.manager.LoginManager;
import com.lorvelia.wireless.designroot.ui.discover.SharePopupWindow;
import com.lorvelia.wireless.designroot.ui.discover.TDesignerDetailActivity;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TPullZoomListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 案例详情
 */
public class TCaseDetailActivity
        extends TBaseNetActivity<TCaseDetail>
        implements View.OnClickListener, TPullZoomListView.ShowHideListener {

    private TPullZoomListView mListView;
    private View mHeaderView;
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mDesigner;
    private TextView mCast;
    private TextView mInfo;

    View mBottomView;
    ImageView mBottomIcon;
    private LinearLayout mOnLineBtn;
    private LinearLayout mTellBtn;
    private TDialogUtil mDialogUtil;
    private View mCallBtn;

    /**
     * Holds 0 when no id was found in the intent extra or the link.
     */
    private int mCaseId;
    /**
     * These request codes must stay distinct, because onActivityResult chooses the follow-up
     * action by request code alone.
     */
    private final int ONLINE_REQUEST = 0x201;
    private final int LOGIN_COLLECT_REQUEST = 0x202;
    private final int LOGIN_COMMENT_REQUEST = 0x203;
    private final int NUM_COMMENT_REQUEST = 0x204;

    private CaseDetailAdapter mAdapter;
    /**
     * Null until the first successful response, so every user action checks it before use.
     */
    TCaseDetail mCaseDetail;
    /**
     * Backs mAdapter directly. Position 0 holds the comment item and the images follow it.
     */
    private List<TDetailItem> mItemList;
    MenuItem mCollectMenu;
    private MenuItem mCommentMenu;

    private BottomViewAnimator mAnimationCompat;
    /**
     * Last visibility the list reported, so that repeated identical reports do not restart the
     * bottom-bar animation.
     */
    private boolean mIsShaw;
    private SharePopupWindow sharePopupWindow;
    /**
     * When true, finish() reports RESULT_OK to the calling screen.
     */
    boolean mResultOK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail);
    }

    /**
     * Requests the detail for mCaseId. The answer comes back to this activity through
     * onSuccessResponse or onFailResponse.
     */
    @Override
    public void initLoading() {
        super.initLoading();
        TCaseAPI.getCaseDetail(mCaseId, this);

    }

    /**
     * Stores the detail before anything else, since updateHeader and the click handlers read
     * mCaseDetail.
     */
    @Override
    public void onSuccessResponse(TBaseResult<TCaseDetail> mResponse) {
        mCaseDetail = mResponse.getData();
        updateHeader();
        mItemList.addAll(mCaseDetail.getImgList());
        // The comment text goes into its own TDetailItem, inserted at index 0 after the images are
        // appended. With three images the list reads: comment, image 1, image 2, image 3.
        TDetailItem item = new TDetailItem();
        item.setComment(mCaseDetail.getComment());
        mItemList.add(0, item);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailResponse(TErrorEntity tErrorEntity) {

    }

    /**
     * Must run before initView, because the adapter built there wraps the mItemList created here.
     */
    @Override
    public void initIntentData() {
        super.initIntentData();
        mCaseId = getIntent().getIntExtra("detailId", 0);
        // An int extra of 0 counts as missing, so the id is read from the link's query instead. A
        // missing or non-numeric detailId makes parseInt throw NumberFormatException, which is
        // caught and leaves mCaseId at 0.
        if (mCaseId == 0) {
            Uri data = getIntent().getData();
            if (data != null) {
                try {
                    mCaseId = Integer.parseInt(data.getQueryParameter("detailId"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_bg_gradient));
        mItemList = new ArrayList<>();

    }

    @Override
    public void initView() {

        mHeaderView = getLayoutInflater().inflate(R.layout.case_detail_header_view, null);
        mTitle = (TextView) mHeaderView.findViewById(R.id.id_case_detail_title);
        mInfo = (TextView) mHeaderView.findViewById(R.id.id_case_detail_header_info);
        mDesigner = (TextView) mHeaderView.findViewById(R.id.id_case_detail_designer_name);
        mCast = (TextView) mHeaderView.findViewById(R.id.id_case_detail_design_cast);
        mIcon = (ImageView) mHeaderView.findViewById(R.id.id_case_detail_icon);
        mIcon.setOnClickListener(this);
        mCallBtn = mHeaderView.findViewById(R.id.id_case_detail_call);
        mCallBtn.setOnClickListener(this);

        mListView = (TPullZoomListView) findView(R.id.id_case_detail_view);

        // A blank white footer whose height comes from the bottom-view dimension leaves room at
        // the end of the list for the bottom bar.
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new AbsListView.LayoutParams(-1, (int) getResources().getDimension(R.dimen.case_detail_bottom_view_height)));
        view.setBackgroundColor(Color.WHITE);

        mListView.addFooterView(view);

        mListView.setHeaderView(mHeaderView);

        mAdapter = new CaseDetailAdapter(mItemList);
        mListView.setAdapter(mAdapter);

        // The list reports show and hide changes to onStatueChange, which animates the bottom bar.
        mListView.setOnShawHideListener(this);

        mBottomView = findView(R.id.id_case_detail_bottom_view);

        mBottomIcon = (ImageView) findView(R.id.id_case_detail_bottom_icon);
        mOnLineBtn = (LinearLayout) findView(R.id.id_case_detail_onLine_btn);
        mTellBtn = (LinearLayout) findView(R.id.id_case_detail_tel_btn);

        mOnLineBtn.setOnClickListener(this);
        mBottomIcon.setOnClickListener(this);
        mTellBtn.setOnClickListener(this);

        mBottomView.getViewTreeObserver().addOnPreDrawListener(new DetailBottomPreDrawListener(this));
        mAnimationCompat = new BottomViewAnimator(context, mBottomView);


    }


    @Override
    public void initData() {
        sharePopupWindow = new SharePopupWindow(context);
        initLoading();
    }

    @Override
    public void finish() {
        if(mResultOK){
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * Fills the header, the bottom avatar and the toolbar icons from mCaseDetail, so callers must
     * have set it first.
     */
    private void updateHeader() {

        mTitle.setText(mCaseDetail.getName());
        mDesigner.setText(mCaseDetail.getNick());
        mCast.setText(mCaseDetail.getFeeRand());
        // Empty parts are dropped and each later part gets a two-space prefix. For example, area
        // A, no space and style S give "A  S".
        StringBuffer sb = new StringBuffer()
                .append(TextUtils.isEmpty(mCaseDetail.getAreaName()) ? "" : mCaseDetail.getAreaName())
                .append(TextUtils.isEmpty(mCaseDetail.getSpaceName()) ? "" : ("  " + mCaseDetail.getSpaceName()))
                .append(TextUtils.isEmpty(mCaseDetail.getStyleName()) ? "" : ("  " + mCaseDetail.getStyleName()));
        mInfo.setText(sb.toString());

        // Placeholders are set first, so with no face picture the default portrait stays.
        mIcon.setImageResource(R.mipmap.default_portrait);
        mBottomIcon.setImageResource(R.mipmap.default_portrait);

        mListView.getHeaderImageView().setImageResource(R.drawable.default_pic);

        if (!TextUtils.isEmpty(mCaseDetail.getFacePic())) {
            imageLoader.displayCircleImage(mCaseDetail.getFacePic(), mIcon);
            imageLoader.displayCircleImage(mCaseDetail.getFacePic(), mBottomIcon);
        }

        imageLoader.displayImage(mCaseDetail.getImgUrl(), mListView.getHeaderImageView());

        //修改收藏icon
        if (mCaseDetail.getIsCollect() == 1 && mCollectMenu != null) {
            mCollectMenu.setIcon(R.mipmap.ic_shoucang_full);
        }

        // Counts above 99 use a fixed large icon, and 1 to 99 get an icon drawn with the number;
        // for example, 12 gives a badge reading 12. Zero leaves the icon as inflated. mCommentMenu
        // is still null if the menu is not yet created, and onPrepareOptionsMenu covers that case.
        if (mCaseDetail.getCommentNum() > 0 && !isFinishing()) {

            Drawable drawable;
            if (mCaseDetail.getCommentNum() > 99) {
                drawable = ContextCompat.getDrawable(this, R.mipmap.ic_comment_big);
            } else {
                drawable = ToolUtil.generatorCountIcon(this, R.mipmap.ic_comment_num, mCaseDetail.getCommentNum() + "");
            }

            if (drawable != null && mCommentMenu != null) {
                mCommentMenu.setIcon(drawable);
            }
        }


    }

    /**
     * Invalidating the menu makes the framework call onPrepareOptionsMenu again, which draws the
     * badge from the updated count.
     */
    private void updateCommentIcon() {
        if (mCaseDetail.getCommentNum() > 0 && !isFinishing()) {
            //重新绘制menu
            supportInvalidateOptionsMenu();
        }
    }

    /**
     * Keeps the collect and comment items so that updateHeader can change their icons later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        getMenuInflater().inflate(R.menu.share_white_menu, menu);
        mCollectMenu = menu.findItem(R.id.id_menu_collect);
        mCommentMenu = menu.findItem(R.id.id_menu_comment);
        // 详情可能先于菜单到达
        if (mCaseDetail != null && mCaseDetail.getIsCollect() == 1) {
            mCollectMenu.setIcon(R.mipmap.ic_shoucang_full);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;


        switch (item.getItemId()) {
            case R.id.id_menu_share:
                share();
                break;
            case R.id.id_menu_collect:
                collect();
                break;
            case R.id.id_menu_comment:
                doComment();
                break;

            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    /**
     * If checkLogin lets the call through, the comment screen opens now. Otherwise a successful
     * result under LOGIN_COMMENT_REQUEST opens it from onActivityResult.
     */
    private void comment() {
        if (LoginManager.getInstance().checkLogin(this, LOGIN_COMMENT_REQUEST)) {
            doComment();
        }
    }

    /**
     * Started for a result so the comment screen can return how many comments were added.
     */
    private void doComment() {
        Intent intent = new Intent(this, TCaseCommentActivity.class);
        intent.putExtra("detailId", mCaseId);
        startActivityForResult(intent, NUM_COMMENT_REQUEST);
    }

    private void collect() {

        if (LoginManager.getInstance().checkLogin(this, LOGIN_COLLECT_REQUEST)) {
            doCollect();
        }
    }

    /**
     * Sends the opposite of the current state: isCollect 0 asks for 1 and 1 asks for 0. Any other
     * value also sends 0. CollectResponseListener handles the reply.
     */
    private void doCollect() {

        if (mCaseDetail != null) {
            TCaseAPI.collectCase(mCaseId, mCaseDetail.getIsCollect() == 0 ? 1 : 0, new CollectResponseListener(this));
        }
    }

    @Override
    public void onClick(View v) {


        Intent intent;
        switch (v.getId()) {
            case R.id.id_case_detail_call:
            case R.id.id_case_detail_tel_btn:
                // The dialog shows a fixed fallback text when the case has no 400 number, and
                // otherwise the case's number and extension. The statistics event tells the header
                // call button from the bottom one by comparing the clicked view with mCallBtn.
                if (mCaseDetail != null) {
                    mDialogUtil = new TDialogUtil(context);
                    mDialogUtil.showTipDialog(
                            "电话预约",
                            TextUtils.isEmpty(mCaseDetail.getPhoneNum400()) ? "拨打 400123456 转 100" : "拨打 " + mCaseDetail.getPhoneNum400() + " 转 " + mCaseDetail.getExtensionNum(),
                            "取消",
                            "呼叫",
                            new CallPhoneClickListener(this)
                    );

                    statistical.onEvent(context,
                            v == mCallBtn ? "case_detail_top_tel_btn" : "case_detail_bottom_tel_btn"
                    );

                }
                break;

            case R.id.id_case_detail_onLine_btn:

                // The event is logged before the login check, so it counts taps even when login is
                // needed first.
                statistical.onEvent(context, "case_detail_bottom_online_btn");

                if (LoginManager.getInstance().checkLogin(this, ONLINE_REQUEST)) {
                    onLine();
                }
                break;

            case R.id.id_case_detail_bottom_icon:
            case R.id.id_case_detail_icon:
                if (mCaseDetail != null) {
                    intent = new Intent(v.getContext(), TDesignerDetailActivity.class);
                    intent.putExtra("uid", mCaseDetail.getUid() + "");
                    v.getContext().startActivity(intent);
                }
                break;
        }
    }


    /**
     * Acts only when the state changes. The running animation is cancelled first so that show and
     * hide do not overlap. Showing animates through show(), and hiding goes through
     * setShown(false).
     */
    @Override
    public void onStatueChange(boolean isShaw) {
        if (mIsShaw != isShaw) {
            mIsShaw = isShaw;
            mAnimationCompat.cancel();
            if (mIsShaw) {
                mAnimationCompat.show();
            } else {
                mAnimationCompat.setShown(false);
            }
        }

    }

    /**
     * The popup opens only once the detail is loaded, and its listener is attached after it is
     * shown.
     */
    private void share() {
        if (mCaseDetail != null) {
            sharePopupWindow.show(mListView);
            sharePopupWindow.setShareListener(new CaseShareHandler(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ONLINE_REQUEST && resultCode == Activity.RESULT_OK) {
            onLine();
        } else if (requestCode == LOGIN_COLLECT_REQUEST && resultCode == Activity.RESULT_OK) {
            doCollect();
        } else if (requestCode == LOGIN_COMMENT_REQUEST && resultCode == Activity.RESULT_OK) {
            doComment();
        } else if (requestCode == NUM_COMMENT_REQUEST && resultCode == Activity.RESULT_OK) {


            // A missing result intent counts as 0, and only a positive difference updates the
            // stored count. For example, 7 comments plus a comment_dif of 2 becomes 9, and then
            // the badge is redrawn.
            int dif = data != null ? data.getIntExtra("comment_dif", 0) : 0;

            if (dif > 0 && mCaseDetail != null) {
                int num = mCaseDetail.getCommentNum() + dif;
                mCaseDetail.setCommentNum(num);
                updateCommentIcon();

            }
        }
        // Every result that carries data also goes to the share popup, including results already
        // handled above.
        if (sharePopupWindow != null && data != null) {
            sharePopupWindow.authorizeCallBack(requestCode, resultCode, data);
        }
    }


    /**
     * Before the detail loads, the menu stays as inflated. After that, the comment badge is
     * rebuilt by the same rule as updateHeader, except that a count of 0 is also drawn as a number
     * badge.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        if (mCaseDetail == null) {
            return super.onPrepareOptionsMenu(menu);
        }

        Drawable drawable;
        if (mCaseDetail.getCommentNum() > 99) {
            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_comment_big);
        } else {
            drawable = ToolUtil.generatorCountIcon(this, R.mipmap.ic_comment_num, mCaseDetail.getCommentNum() + "");
        }

        if (drawable != null) {
            MenuItem commentItem = menu.findItem(R.id.id_menu_comment);
            commentItem.setIcon(drawable);
            return true;
        } else {
            return super.onPrepareOptionsMenu(menu);
        }

    }

    /**
     * Needs the detail for the author's uid, the same uid the avatar opens in
     * TDesignerDetailActivity. The booking page address is filled with the login uid, the token
     * and that author uid through TApiHost.url. A user whose identity is 1 gets a toast instead of
     * the page.
     */
    private void onLine() {
        if (mCaseDetail == null) {
            return;
        }
        String url = String.format(TApiHost.url("https://www.homedesign.example/mobile/index.php?module=sjs&action=yuyueH5&uid=%s&to8to_token=%s&sjsId=%d"),
                LoginManager.getInstance().getUid(),
                LoginManager.getInstance().getToken(),
                mCaseDetail.getUid()
        );
        if (LoginManager.getInstance().getUserInfo().getIdentity() == 1) {
            showToast("您是设计师，无法进行预约哦");
        } else {
            TWebActivity.StartActivity(context, url, "在线预约");
        }
    }
}
