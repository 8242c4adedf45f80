/*
 * Shows one design case. It takes the case id from the intent extra or a URI query parameter,
 * fetches the case detail, then fills a header (title, designer, fee, area/space/style line,
 * avatar and cover image) and a list whose first row holds the case comment, followed by the case
 * images. Menu items share, toggle collection and open comments; header and bottom-bar buttons
 * open a call dialog, the designer page or an online booking web page. Login-gated actions pass a
 * request code to UserManager.checkLogin, and onActivityResult resumes the action on RESULT_OK.
 * mCaseDetail is shared by every handler, and most of them do nothing while it is still null.
 */
package com.lorvelia.wireless.designroot.ui.index;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TCaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.casebean.TCaseDetail;
import com.lorvelia.design.netsdk.entity.casebean.TCollect;
import com.lorvelia.design.netsdk.entity.casebean.TDetailItem;
import com.lorvelia.social.share.ShareContent;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.CaseDetailAdapter;
import com.lorvelia.wireless.designroot.anim.AnimationCompat;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.discover.ShareDataProvider;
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
public class TCaseDetailActivity extends TBaseNetActivity<TCaseDetail> implements View.OnClickListener, TPullZoomListView.ShowHideListener {

    /**
     * Key for the case id in intent extras and in the URI query; it is also passed on to the
     * comment screen.
     */
    public static final String DETAIL_ID = "detailId";

    /**
     * These four distinct request codes let onActivityResult tell the returns apart: three resume
     * an action after login, and NUM_COMMENT_REQUEST brings back a change in the comment count.
     */
    private final int ONLINE_REQUEST = 0x201;
    private final int LOGIN_COLLECT_REQUEST = 0x202;
    private final int LOGIN_COMMENT_REQUEST = 0x203;
    private final int NUM_COMMENT_REQUEST = 0x204;

    /**
     * Stays 0 when neither the extra nor the URI gives a usable id.
     */
    private int mCaseId;
    private TPullZoomListView mListView;
    private View mHeaderView;
    private TCaseDetail mCaseDetail;
    private TextView mTitle;
    private TextView mInfo;
    private TextView mDesigner;
    private TextView mCast;
    private View mBottomView;
    private LinearLayout mOnLineBtn;
    private LinearLayout mTellBtn;
    private View mCallBtn;
    private ImageView mIcon;
    private ImageView mBottomIcon;
    private AnimationCompat mAnimationCompat;
    /**
     * Last visibility reported by the list, so onStatueChange only animates when the state
     * actually flips.
     */
    private boolean mIsShaw;
    private MenuItem mCollectMenu;
    private MenuItem mCommentMenu;
    private CaseDetailAdapter mAdapter;
    private List<TDetailItem> mItemList;
    private TDialogUtil mDialogUtil;
    /**
     * Set to true when the case is removed from the collection and false when it is collected;
     * finish reports RESULT_OK only while it is true.
     */
    private boolean mResultOK;
    private SharePopupWindow sharePopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_detail);
    }

    @Override
    public void initLoading() {
        super.initLoading();

        // This activity is the callback, so the answer arrives in onSuccessResponse or
        // onFailResponse.
        TCaseAPI.getCaseDetail(mCaseId, this);
    }

    @Override
    public void onSuccessResponse(TBaseResult<TCaseDetail> result) {
        // The header is filled before the list, and both read the same mCaseDetail.
        mCaseDetail = result.getData();
        updateHeader();

        // The images are appended first and then a comment-only item is inserted at index 0, so
        // adapter position 0 is always the comment. For example, 3 images give 4 rows: row 0 is
        // the comment and rows 1–3 are the images.
        mItemList.addAll(mCaseDetail.getImgList());
        TDetailItem item = new TDetailItem();
        item.setComment(mCaseDetail.getComment());
        mItemList.add(0, item);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailResponse(TErrorEntity error) {

    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // The extra takes priority; the URI is read only when the extra is absent or 0.
        mCaseId = getIntent().getIntExtra(DETAIL_ID, 0);
        if (mCaseId == 0) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                try {
                    // A missing parameter makes parseInt(null) throw NumberFormatException too, so
                    // in both cases mCaseId stays 0.
                    mCaseId = Integer.parseInt(uri.getQueryParameter(DETAIL_ID));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_bg_gradient));
        // Created here because initView hands this same list to the adapter, so initIntentData
        // must run before initView.
        mItemList = new ArrayList<>();
    }

    @Override
    public void initView() {
        // Inflated without a parent, because the custom list adds it through addBottomView rather
        // than as a normal header view.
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

        // The footer is a plain white block whose height comes from the bottom-bar height
        // dimension, adding that much blank space at the end of the list.
        View footerView = new FrameLayout(context);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.case_detail_bottom_view_height)));
        footerView.setBackgroundColor(Color.WHITE);
        mListView.addFooterView(footerView);
        mListView.addBottomView(mHeaderView);
        mAdapter = new CaseDetailAdapter(mItemList);
        mListView.setAdapter(mAdapter);
        mListView.setOnShawHideListener(this);

        mBottomView = findView(R.id.id_case_detail_bottom_view);
        mBottomIcon = (ImageView) findView(R.id.id_case_detail_bottom_icon);
        mOnLineBtn = (LinearLayout) findView(R.id.id_case_detail_onLine_btn);
        mTellBtn = (LinearLayout) findView(R.id.id_case_detail_tel_btn);

        mOnLineBtn.setOnClickListener(this);
        mBottomIcon.setOnClickListener(this);
        mTellBtn.setOnClickListener(this);

        // 首次绘制前把底部栏移出屏幕
        mBottomView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mBottomIcon.getViewTreeObserver().removeOnPreDrawListener(this);
                // Shifts the bar down by its own measured height so it starts hidden;
                // AnimationCompat later slides it in and out.
                ViewCompat.setTranslationY(mBottomView, mBottomView.getMeasuredHeight());
                // Returning false cancels this draw pass, so the bar is never drawn once in its
                // untranslated position.
                return false;
            }
        });

        mAnimationCompat = new AnimationCompat(context, mBottomView);

    }

    @Override
    public void initData() {
        // Created before loading starts, because onActivityResult forwards share authorization
        // results to it.
        sharePopupWindow = new SharePopupWindow(context);
        initLoading();
    }

    @Override
    public void finish() {
        if (mResultOK) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    private void updateHeader() {
        mTitle.setText(mCaseDetail.getName());
        mDesigner.setText(mCaseDetail.getNick());
        mCast.setText(mCaseDetail.getFeeRand());
        // Each non-empty part is added, and the space and style parts get a two-space prefix. For
        // example, area "A", empty space and style "S" give "A  S"; an empty area with space "B"
        // gives "  B".
        StringBuffer info = new StringBuffer();
        info.append(TextUtils.isEmpty(mCaseDetail.getAreaName()) ? "" : mCaseDetail.getAreaName())
                .append(TextUtils.isEmpty(mCaseDetail.getSpaceName()) ? "" : "  " + mCaseDetail.getSpaceName())
                .append(TextUtils.isEmpty(mCaseDetail.getStyleName()) ? "" : "  " + mCaseDetail.getStyleName());
        mInfo.setText(info.toString());

        // Placeholders are set first, so they stay in place when the avatar or cover URL is empty.
        mIcon.setImageResource(R.mipmap.default_portrait);
        mBottomIcon.setImageResource(R.mipmap.default_portrait);
        mListView.getHeaderImageView().setImageResource(R.drawable.default_pic);

        if (!TextUtils.isEmpty(mCaseDetail.getFacePic())) {
            imageLoader.displayCircleImage(mCaseDetail.getFacePic(), mIcon);
            imageLoader.displayCircleImage(mCaseDetail.getFacePic(), mBottomIcon);
        }

        imageLoader.displayImage(mCaseDetail.getImgUrl(), mListView.getHeaderImageView());

        // The menu may not exist yet when the detail arrives; onCreateOptionsMenu handles the
        // opposite order.
        if (mCaseDetail.getIsCollect() == 1 && mCollectMenu != null) {
            mCollectMenu.setIcon(R.mipmap.ic_shoucang_full);
        }

        // A count above 99 uses a fixed icon, and 1 to 99 draws the number onto an icon; for
        // example, 42 shows "42" and 150 shows the big icon. A count of 0 keeps the menu's default
        // icon.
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
     * Invalidating the menu makes onPrepareOptionsMenu rebuild the comment icon from the updated
     * count.
     */
    private void updateCommentIcon() {
        if (mCaseDetail.getCommentNum() > 0 && !isFinishing()) {
            supportInvalidateOptionsMenu();
        }
    }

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
        // Stays true for the three items handled here; other items take the superclass result.
        boolean flag = true;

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
                flag = super.onOptionsItemSelected(item);
                break;
        }

        return flag;
    }


    private void comment() {
        // If the user is already logged in, the comment screen opens now; otherwise the
        // LOGIN_COMMENT_REQUEST branch of onActivityResult calls doComment later.
        if (UserManager.getInstance().checkLogin(this, LOGIN_COMMENT_REQUEST)) {
            doComment();
        }
    }

    private void doComment() {
        Intent intent = new Intent(this, TCaseCommentActivity.class);
        intent.putExtra(DETAIL_ID, mCaseId);
        // Started for a result so the comment screen can return how many comments were added.
        startActivityForResult(intent, NUM_COMMENT_REQUEST);
    }

    private void collect() {
        if (UserManager.getInstance().checkLogin(this, LOGIN_COLLECT_REQUEST)) {
            doCollect();
        }
    }

    private void doCollect() {
        if (mCaseDetail != null) {
            // Requests the opposite of the current state: 0 asks to collect (1) and 1 asks to
            // uncollect (0).
            TCaseAPI.collectCase(mCaseId, mCaseDetail.getIsCollect() == 0 ? 1 : 0, new TSimpleResponse<TCollect>() {
                @Override
                public void onResponse(TBaseResult<TCollect> result) {
                    super.onResponse(result);
                    // The icon, mCaseDetail and mResultOK follow the state the server returns, not
                    // the state that was requested.
                    if (result.getData().getIsCollect() == 1) {
                        showToast("收藏成功！");
                        mCollectMenu.setIcon(R.mipmap.ic_shoucang_full);
                        mCaseDetail.setIsCollect(1);
                        mResultOK = false;
                    } else {
                        showToast("取消收藏成功！");
                        mCollectMenu.setIcon(R.mipmap.ic_shoucang_normal);
                        mCaseDetail.setIsCollect(0);
                        mResultOK = true;
                    }
                }

                @Override
                public void onErrorResponse(TErrorEntity error) {
                    super.onErrorResponse(error);
                    // mCaseDetail still holds the old state here, so a stored 1 means the failed
                    // request was an uncollect.
                    showToast(mCaseDetail.getIsCollect() == 1 ? "取消收藏失败！" : "收藏失败！");
                }

                @Override
                public void onFinalizeResponse() {
                    super.onFinalizeResponse();
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_case_detail_call:
            case R.id.id_case_detail_tel_btn:
                if (mCaseDetail != null) {
                    mDialogUtil = new TDialogUtil(context);
                    // Without a 400 number, a fixed number is shown; otherwise the text shows the
                    // case's number and its extension.
                    mDialogUtil.showTipDialog("电话预约",
                            TextUtils.isEmpty(mCaseDetail.getPhoneNum400()) ? "拨打 400000000 转 999" : "拨打 " + mCaseDetail.getPhoneNum400() + " 转 " + mCaseDetail.getExtensionNum(),
                            "取消", "呼叫", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Only the main number is passed to the dialer; the extension
                                    // appears only in the dialog text.
                                    ToolUtil.call((Activity) context, TextUtils.isEmpty(mCaseDetail.getPhoneNum400()) ? "400000000" : mCaseDetail.getPhoneNum400());
                                }
                            });
                    // Both buttons share this branch, so comparing v with mCallBtn picks the event
                    // name for the header button or the bottom-bar button.
                    statistical.onEvent(context, v == mCallBtn ? "case_detail_top_tel_btn" : "case_detail_bottom_tel_btn");
                }
                break;

            case R.id.id_case_detail_icon:
            case R.id.id_case_detail_bottom_icon:
                if (mCaseDetail != null) {
                    Intent intent = new Intent(v.getContext(), TDesignerDetailActivity.class);
                    // The designer uid is passed as a string extra.
                    intent.putExtra("uid", mCaseDetail.getUid() + "");
                    v.getContext().startActivity(intent);
                }
                break;

            case R.id.id_case_detail_onLine_btn:
                statistical.onEvent(context, "case_detail_bottom_online_btn");
                // Booking opens at once only for a logged-in user; otherwise the ONLINE_REQUEST
                // result calls onLine after login.
                if (UserManager.getInstance().checkLogin(this, ONLINE_REQUEST)) {
                    onLine();
                }
                break;
        }
    }

    @Override
    public void onStatueChange(boolean isShaw) {
        // Repeated reports of the same state are ignored, and any running animation is cancelled
        // before the opposite one starts.
        if (mIsShaw != isShaw) {
            mIsShaw = isShaw;
            mAnimationCompat.cancel();
            if (mIsShaw) {
                mAnimationCompat.show();
            } else {
                mAnimationCompat.hide(false);
            }
        }
    }

    private void share() {
        if (mCaseDetail == null) return;
        sharePopupWindow.show(mListView);
        // The provider reads mCaseDetail only when a share target asks for content, so the popup
        // can be shown before the provider is set.
        sharePopupWindow.setProvider(new ShareDataProvider() {
            @Override
            public ShareContent getPersonalShareInfo() {
                ShareContent content = new ShareContent();
                content.setTitle(mCaseDetail.getName());
                content.setText(mCaseDetail.getComment());
                content.setImageUrl(mCaseDetail.getImgUrl());
                content.setUrl(mCaseDetail.getShareUrl());
                return content;
            }

            @Override
            public ShareContent getShortShareInfo() {
                ShareContent content = new ShareContent();
                content.setTitle(mCaseDetail.getName());
                content.setText(mCaseDetail.getShareUrl());
                content.setImageUrl(mCaseDetail.getImgUrl());
                content.setUrl(mCaseDetail.getShareUrl());
                return content;
            }

            @Override
            public ShareContent getHashtagShareInfo() {
                ShareContent content = new ShareContent();
                content.setTitle("新浪分享");
                // The case name is placed inside a fixed promotional sentence with hashtags.
                content.setText("推荐#案例集#设计案例：" + mCaseDetail.getName() + "，你也来看看吧~");
                content.setUrl(mCaseDetail.getShareUrl());
                // A fixed fallback image is used when the case has no cover image.
                if (TextUtils.isEmpty(mCaseDetail.getImgUrl())) {
                    content.setImageUrl("http://pic.casebook.example/hot_sjb/393_6438.png");
                } else {
                    content.setImageUrl(mCaseDetail.getImgUrl());
                }
                return content;
            }

            @Override
            public void copyLink() {
                ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip has a null label, and its text is only the share URL.
                ClipData data = ClipData.newPlainText(null, mCaseDetail.getShareUrl());
                clip.setPrimaryClip(data);
                showToast("链接已复制");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == ONLINE_REQUEST && resultCode == RESULT_OK) {
            onLine();
        } else if (requestCode == LOGIN_COLLECT_REQUEST && resultCode == RESULT_OK) {
            doCollect();
        } else if (requestCode == LOGIN_COMMENT_REQUEST && resultCode == RESULT_OK) {
            doComment();
        } else if (requestCode == NUM_COMMENT_REQUEST && resultCode == RESULT_OK) {
            // Only positive deltas are applied; for example, a count of 5 and a dif of 2 become 7,
            // and the menu icon is rebuilt.
            int dif = data.getIntExtra("comment_dif", 0);
            if (dif > 0 && mCaseDetail != null) {
                int newNum = mCaseDetail.getCommentNum() + dif;
                mCaseDetail.setCommentNum(newNum);

                updateCommentIcon();
            }
        }
        // 用于分享授权回调
        if (sharePopupWindow != null && data != null) {
            sharePopupWindow.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Before the detail loads, the menu keeps its inflated icons.
        if (mCaseDetail == null) {
            return super.onPrepareOptionsMenu(menu);
        }
        Drawable drawable;
        if (mCaseDetail.getCommentNum() > 99) {
            drawable = ContextCompat.getDrawable(this, R.mipmap.ic_comment_big);
        } else {
            drawable = ToolUtil.generatorCountIcon(this, R.mipmap.ic_comment_num, mCaseDetail.getCommentNum() + "");
        }
        // If no icon could be built, the superclass decides, and the item keeps its current icon.
        if (drawable != null) {
            menu.findItem(R.id.id_menu_comment).setIcon(drawable);
            return true;
        } else {
            return super.onPrepareOptionsMenu(menu);
        }

    }

    private void onLine() {
        if (mCaseDetail == null) {
            return;
        }
        // The template is passed through TApiHost.url and then formatted with the user uid, the
        // token and the designer uid; %d needs getUid to return an integral value.
        String link = com.lorvelia.design.netsdk.basenet.TApiHost.url("https://www.casebook.example/mobile/index.php?module=sjs&action=yuyueH5&uid=%s&to8to_token=%s&sjsId=%d");
        link = String.format(link,
                UserManager.getInstance().getUid(),
                UserManager.getInstance().getToken(),
                mCaseDetail.getUid());

        // A logged-in identity of 1 gets a toast instead of the booking page.
        if (UserManager.getInstance().getLoginInfo().getIdentity() == 1) {
            showToast("您是设计师，无法进行预约哦");
        } else {
            TWebActivity.StartActivity(context, link, "在线预约");
        }
    }
}
