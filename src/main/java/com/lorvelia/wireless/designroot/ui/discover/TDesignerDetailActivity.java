/*
 * Shows one designer's profile: a two-page swipeable header, a sticky tab bar, and three tabs of
 * cases, blog posts and reviews, all keyed by the uid extra. initLoading requests the profile, and
 * onSuccessResponse fills both header pages, sets the bar title and creates the more-menu popup.
 * The menu and share actions do nothing until that popup exists. Follow and unfollow go through
 * makeFriends, which asks the user to log in first if needed. The activity listens for login-user
 * changes from onCreate until onDestroy, and it fades the bar title in or out when the sticky
 * layout calls its animation callbacks.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerDetailInf;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.design.netsdk.entity.user.TUserInfo;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.base.TabFragment;
import com.lorvelia.wireless.designroot.manager.LoginManager;
import com.lorvelia.wireless.designroot.manager.UserChangeListener;
import com.lorvelia.wireless.designroot.ui.designer.view.TViewPagerIndicator;
import com.lorvelia.wireless.designroot.ui.discover.designerdetail.DesignerBlogFragment;
import com.lorvelia.wireless.designroot.ui.discover.designerdetail.DesignerCaseFragment;
import com.lorvelia.wireless.designroot.ui.discover.designerdetail.DesignerCommentFragment;
import com.lorvelia.wireless.designroot.ui.discover.designer.DesignerDetailItem;
import com.lorvelia.wireless.designroot.ui.discover.designer.DetailPagerItem;
import com.lorvelia.wireless.designroot.ui.discover.designer.QrCodeItem;
import com.lorvelia.wireless.designroot.ui.discover.view.TStickyNavLayout;
import com.lorvelia.wireless.designroot.ui.login.TLoginActivity;
import com.lorvelia.wireless.designroot.utils.S;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师详情页 activity
 */
public class TDesignerDetailActivity extends TBaseNetActivity<TDesignerDetailInf> implements View.OnClickListener, UserChangeListener, TStickyNavLayout.StickyNavAnimListener {
    /**
     * Tab titles for cases, blog posts and reviews, in the same order as the fragments array.
     */
    static final String[] mTabTitle = new String[]{"案例", "博文", "评价"};
    String uid;
    TDesignerDetailInf detailInf;
    /**
     * Passed on to the header holder and to every tab fragment, and it decides which options menu
     * is inflated.
     */
    boolean fromown;
    String mDesignerName;
    /**
     * Created only after the profile loads; while it is null, the follow state is unknown and the
     * menu and share actions are ignored.
     */
    TextInputPopup hintPopupWindow;
    // =============================
    TStickyNavLayout mLayout; //粘性滚动布局
    private TextView mBarTitle;// actionbar标题
    private TViewPagerIndicator mIndicator;// viewpager指示器
    private ViewPager mViewPager; // 切换案例，博文，评论的切换布局

    private DesignerDetailItem page1Holder;// 第一页内容布局
    private QrCodeItem page2Holder; // 第二页内容布局
    /**
     * The two header pages in swipe order, with info first and intro second.
     */
    List<View> pages = new ArrayList<>(); // pagerHeaderView 的 header数据
    private FragmentStatePagerAdapter mAdapter; // 案例，博文，评价的 viewpager Adapter

    private DesignerCaseFragment caseFragment;
    private DesignerBlogFragment blogFragment;
    private DesignerCommentFragment commentFragment;
    TabFragment[] fragments;
    private SharePopupWindow sharepopupWindow; // 分享的popupWindow

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default action bar is hidden because the layout supplies its own back and share
        // buttons.
        actionBar.hide();
        setContentView(R.layout.activity_tdesigner_detail2);
        // Paired with the removal in onDestroy, so the manager stops holding this activity once it
        // is gone.
        LoginManager.getInstance().addUserChangeListener(this);
        actionBar.setHomeAsUpIndicator(R.mipmap.ic_ab_back_black);
    }
    @Override
    public void initView() {
        mBarTitle = (TextView) findView(R.id.txt_bar_title);
        findView(R.id.id_bar_back).setOnClickListener(this);
        findView(R.id.id_bar_share).setOnClickListener(this);
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        fromown = intent.getBooleanExtra("fromown", false);
        S.print("当前设计师uid为 " + uid + "fromown" + fromown);
        mLayout = (TStickyNavLayout) findView(R.id.id_parent_layout);
        mIndicator = (TViewPagerIndicator) findView(R.id.id_stickynavlayout_indicator);
        mViewPager = (ViewPager) findView(R.id.id_stickynavlayout_viewpager);
        inittop();
        initFragment();
        mLayout.setOnAnimListener(this);
        // The bar title starts invisible and is faded in by showAnim.
        mBarTitle.setAlpha(0);
    }

    private void initFragment() {
        caseFragment = DesignerCaseFragment.newInstance(uid, fromown);
        blogFragment = DesignerBlogFragment.newInstance(uid, fromown);
        commentFragment = DesignerCommentFragment.newInstance(uid, fromown);
        // Same order as mTabTitle: cases, blog, comments.
        fragments = new TabFragment[]{caseFragment, blogFragment, commentFragment};
        mAdapter = new DetailPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The indicator is bound only after the pager already has its adapter.
        mIndicator.setViewPager(mViewPager);
    }

    private void inittop() {
        FrameLayout topViewContainer = (FrameLayout) findView(R.id.id_stickynavlayout_topview);
        DetailPagerItem pagerHeaderView = new DetailPagerItem(this);
        // The info holder receives fromown and uid now, while the intro holder gets its content
        // only later through bindData.
        page1Holder = new DesignerDetailItem(this, fromown, uid);
        page2Holder = new QrCodeItem(this);
        pages.add(page1Holder.getItemView());
        pages.add(page2Holder.getItemView());
        pagerHeaderView.setImages(pages);
        topViewContainer.addView(pagerHeaderView.getItemView());
    }

    @Override
    public void initData() {
        initLoading();
    }

    @Override
    public void initLoading() {
        super.initLoading();
        // Without a uid there is nothing to load, so a toast is shown and the screen closes;
        // otherwise this activity receives the response.
        if (!TextUtils.isEmpty(uid)) {
            TDesignerAPI.getDesignerIndexData(uid, this);
        } else {
            showToast("该设计师信息不存在");
            finish();
        }
    }

    @Override
    public void onSuccessResponse(TBaseResult<TDesignerDetailInf> result) {
        // A null payload leaves the screen unchanged and the popup uncreated, so the menu actions
        // stay inert.
        this.detailInf = result.getData();
        if (detailInf != null) {
            setFocus();
            initHeadData(detailInf);
            mBarTitle.setText(detailInf.nick);
            mDesignerName = detailInf.nick;
        }
    }

    @Override
    public void onFailResponse(TErrorEntity error) {

    }

    private void setFocus() {
        hintPopupWindow = new TextInputPopup();
        // An isFocus of 0 means not followed, so the menu offers 关注; any other value offers 取消关注.
        if (detailInf.isFocus == 0) {
            hintPopupWindow.setFocusText("关注");
        } else {
            hintPopupWindow.setFocusText("取消关注");
        }
    }

    private void initHeadData(TDesignerDetailInf t) {
        // Both header pages are rebound from the same profile object.
        page1Holder.setData(t);
        page2Holder.setData(t);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (fromown) {
            getMenuInflater().inflate(R.menu.menu_tdesigner_index, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_tdesigner_detail, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case R.id.menu_more:
                // Ignored until the profile has loaded and the popup exists.
                if (hintPopupWindow != null)
                    morepop();
                break;
            case R.id.item_share:
                if (hintPopupWindow != null)
                    sharepop();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void morepop() {
        hintPopupWindow.showPopup(mViewPager);
        hintPopupWindow.setOnMenuClickListener(new DetailActionListener(this));
    }

    final void makeFriends() {
        // The popup's current text stands for the follow state: 取消关注 sends an unfollow and
        // anything else sends a follow. A user who is not logged in is sent to login with request
        // code 1.
        if (LoginManager.getInstance().isLogin()) {
            String userId = LoginManager.getInstance().getUid();
            if ("取消关注".equals(hintPopupWindow.getFocusText())) {
                postNomakeFriends(userId);
            } else {
                postmakeFriends(userId);
            }
        } else
            startActivityForResult(new Intent(this, TLoginActivity.class), 1);
    }

    void postNomakeFriends(String userId) {
        // Action code 2 unfollows the designer uid for the given user, while postmakeFriends sends
        // 1 to follow.
        // UnfollowResponse puts the label back to 关注.
        TDesignerAPI.makeFriends(userId, uid, 2, new UnfollowResponse(this));
    }

    void postmakeFriends(String userId) {
        // FollowResponse sets the label to 取消关注.
        TDesignerAPI.makeFriends(userId, uid, 1, new FollowResponse(this));

    }

    final void sharepop() {
        // A new share popup is made on every call, and the field keeps the latest one so
        // onActivityResult can reach its share task.
        sharepopupWindow = new SharePopupWindow(this);
        sharepopupWindow.showPopup(mViewPager);
        sharepopupWindow.setOnShareListener(new DesignerShareProvider(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded only when a share task exists, its platform needs authorization
        // and data is present, so that platform's authorization can complete.
        if (sharepopupWindow != null && data != null) {
            sharepopupWindow.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    public void onChangeListener(TUser user) {
        // Refreshes the header only when the new user info and the loaded profile exist and the
        // profile is the logged-in user's own; it copies face picture, nick, shen and city into
        // detailInf in place, then rebinds page one.
        if (user != null) {
            TUserInfo userInfo = user.getUserInfo();
            if (userInfo != null && detailInf != null
                    && uid.equals(LoginManager.getInstance().getUid())) {
                TDesignerDetailInf i = detailInf;
                i.facePic = userInfo.getFacePic();
                i.nick = userInfo.getNick();
                i.shen = userInfo.getShen();
                i.city = userInfo.getCity();
                page1Holder.setData(i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        LoginManager.getInstance().removeUserChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onStartShowAnim() {
        showAnim(mBarTitle);
    }

    @Override
    public void onStartHidAnim() {
        hidAnim(mBarTitle);
    }

    @Override
    public void onClick(View view) {
        //回退
        switch (view.getId()) {
            case R.id.id_bar_back:
                finish();
                break;
            case R.id.id_bar_share:
                // The bar share button opens the more menu, and it does nothing before the profile
                // loads.
                if (hintPopupWindow != null)
                    morepop();
                break;
        }
    }

    /**
     * 标题栏渐显动画
     *
     * @param view
     */
    public void showAnim(final View view) {

        // The flag is raised before the fade starts and cleared in ShowAnimListener, so the layout
        // can tell an animation is still running.
        mLayout.setShowAnimIng(true);

        // Fades alpha from 0 to 1 over 50 ms.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        oa.setDuration(50);
        oa.start();
        oa.addListener(new ShowAnimListener());
    }

    /**
     * 标题栏渐隐动画
     *
     * @param view
     */
    public void hidAnim(View view) {

        // Raised here and cleared in HideAnimListener once the 50 ms fade-out ends.
        mLayout.setHidAnimImg(true);

        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        oa.setDuration(50);
        oa.start();
        oa.addListener(new HideAnimListener());
    }

    public class ShowAnimListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Records the final shown state before clearing the running flag.
            mLayout.setStatus(TStickyNavLayout.Status.SHOW);
            mLayout.setShowAnimIng(false);
        }
    }

    public class HideAnimListener extends AnimatorListenerAdapter {
        @Override
        public void onAnimationEnd(Animator animation) {
            // Records the final hidden state before clearing the running flag.
            mLayout.setStatus(TStickyNavLayout.Status.HID);
            mLayout.setHidAnimImg(false);
        }
    }
}
