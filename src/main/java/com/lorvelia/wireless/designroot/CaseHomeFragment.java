/*
 * Builds the case home screen: a list whose header holds an auto-scrolling banner with its
 * indicator and a horizontal list of featured items, with a footer that leads to all cases.
 * onCreate makes one TCaseHome holding empty lists, and all three adapters are bound to those same
 * lists, so onDataLoaded updates the screen by clearing and refilling them in place and then
 * notifying. Loading starts from onActivityCreated through showLoading, which also pins a separate
 * sticky title bar; pull-to-refresh calls loadCaseData again, and onFinalizeResponse ends both
 * spinners. Scroll distances from the list slide the title bar and are forwarded to the shared
 * static tab listener.
 */
package com.lorvelia.wireless.designroot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelia.design.netsdk.api.TCaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.casebean.TCaseBanner;
import com.lorvelia.design.netsdk.entity.casebean.TCaseHome;
import com.lorvelia.design.netsdk.entity.casebean.TCaseHot;
import com.lorvelia.design.netsdk.entity.casebean.TCases;
import com.lorvelia.wireless.designroot.adapter.BannerAdapter;
import com.lorvelia.wireless.designroot.adapter.CaseListAdapter;
import com.lorvelia.wireless.designroot.adapter.HotCaseAdapter;
import com.lorvelia.wireless.designroot.adapter.OnBannerClickListener;
import com.lorvelia.wireless.designroot.base.BaseDataFragment;
import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.slide.ScrollSlider;
import com.lorvelia.wireless.designroot.ui.cases.TCaseListActivity;
import com.lorvelia.wireless.designroot.ui.discover.SearchActivity;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.view.TAutoScrollViewPager;
import com.lorvelia.wireless.designroot.view.TIndicatorView;
import com.lorvelia.wireless.designroot.view.TLoadLayout;
import com.lorvelia.wireless.designroot.view.TRefreshView;
import com.lorvelia.wireless.designroot.view.TRevealLayout;
import com.lorvelia.wireless.designroot.view.TScrollListView;

import java.util.ArrayList;

public class CaseHomeFragment extends BaseDataFragment<TCaseHome> implements
        View.OnClickListener, OnBannerClickListener {

    /**
     * 案例列表.
     */
    private TScrollListView caseListView;
    /**
     * 案例banner的header。
     */
    private View headerView;
    /***
     * banner.
     */
    private TAutoScrollViewPager bannerPager;
    /***
     * 案例精华。
     */
    private RecyclerView jiexiList;
    /**
     * banner轮播指示器。
     */
    private TIndicatorView bannerIndicator;

    /**
     * 下拉刷新。
     */
    private TRefreshView refreshView;

    /**
     * 一堆数据的集合。
     */
    TCaseHome caseHome;
    /**
     * 查看全部案例按钮.
     */
    private View allCaseView;
    /***
     * 案例列表适配器。
     */
    private CaseListAdapter caseAdapter;
    /**
     * banner适配器。
     */
    private BannerAdapter bannerAdapter;
    /**
     * 案例精华适配器。
     */
    private HotCaseAdapter jiexiAdapter;

    /**
     * 案例界面右上角的图标和文字。
     */
    private View topBar;
    /**
     * 吸顶悬停时的导航栏。
     */
    private View stickyBar;

    /**
     * Search button in the top bar; its clicks reach onClick under R.id.btn_search.
     */
    private TRevealLayout searchLayout;

    /**
     * 吸顶悬停时需要平移的导航栏。
     */
    RelativeLayout titleBar;
    /**
     * Title bar height in pixels, read from a dimension; the title bar's translation is kept
     * between -titleHeight (fully slid up) and 0.
     */
    int titleHeight;
    /**
     * Animates titleBar; ScrollDiffListener stops it before setting the translation directly, so
     * the two never fight.
     */
    ScrollSlider titleHelper;

    /**
     * Static, so one listener is shared by every instance of this fragment; set by setTabListener,
     * read directly by ScrollDiffListener, and null-checked before each use.
     */
    static TabScrollListener tabListener;

    /**
     * Lives inside the list header, not the fragment root; driven by setLoading and by
     * RefreshListener's drag translation.
     */
    TLoadLayout loadLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists are created before any view exists because the adapters built in onViewCreated
        // keep these exact list references; replacing a list instead of refilling it would leave
        // its adapter showing old data.
        caseHome = new TCaseHome();
        caseHome.setBanner(new ArrayList<TCaseBanner>());
        caseHome.setJiexi(new ArrayList<TCaseHot>());
        caseHome.setCases(new ArrayList<TCases>());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBar = findView(R.id.status_bar_1);
        ImageView logo = (ImageView) topBar.findViewById(R.id.logo);
        logo.setVisibility(View.VISIBLE);
        View icon = topBar.findViewById(R.id.icon);
        searchLayout = (TRevealLayout) topBar.findViewById(R.id.btn_search);
        searchLayout.setOnClickListener(this);
        icon.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.VISIBLE);
        topBar.findViewById(R.id.title2). setVisibility(View.INVISIBLE);

        // Inflated without a parent because it is attached later as the list header.
        headerView = activity.getLayoutInflater().inflate(
                R.layout.fragment_case_list_header, null);
        loadLayout=(TLoadLayout)headerView.findViewById(R.id.loadLayout);
        // Same view as topBar (same id), held as a RelativeLayout so its translation can be slid.
        titleBar = (RelativeLayout) findView(R.id.status_bar_1);
        titleBar.setBackgroundColor(Color.parseColor("#df3031"));
        titleHeight = (int) activity.getResources().getDimension(R.dimen.home_title_bar_height);
        titleHelper = new ScrollSlider(activity, titleBar);


        // A second, unattached copy of the title bar: showLoading adds it to the root view and
        // showContent removes it, so a title bar stays visible over the loading state.
        stickyBar = getActivity().getLayoutInflater().inflate(R.layout.status_bar_1, null);
        stickyBar.setBackgroundColor(Color.parseColor("#df3031"));
        // Fixed to titleHeight so it matches the height of the bar it stands in for.
        ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,titleHeight);
        stickyBar.setLayoutParams(params);
        stickyBar.findViewById(R.id.logo).setVisibility(View.VISIBLE);
        View stickyBarSearchBtn = stickyBar.findViewById(R.id.icon);
        stickyBarSearchBtn.setOnClickListener(this);
        stickyBarSearchBtn.setVisibility(View.VISIBLE);
        stickyBar.findViewById(R.id.title2). setVisibility(View.INVISIBLE);

        /**
         * 查看全部案例.
         */
        allCaseView = headerView.findViewById(R.id.switch_1);
        allCaseView.setOnClickListener(this);
        /**
         * 获取控件.
         */
        bannerPager = (TAutoScrollViewPager) headerView
                .findViewById(R.id.vp_home_ad);
        bannerAdapter = new BannerAdapter(caseHome.getBanner());
        bannerAdapter.setOnBannerClickListener(this);
        bannerIndicator = (TIndicatorView) headerView
                .findViewById(R.id.tiv_home_ad);
        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(bannerPager);
        jiexiList = (RecyclerView) headerView.findViewById(R.id.list);
        jiexiList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        jiexiAdapter = new HotCaseAdapter(caseHome.getJiexi());
        jiexiList.setAdapter(jiexiAdapter);
        jiexiAdapter.setOnItemClickListener(new JiexiItemClickListener(this));
        // 找到案例展示
        caseListView = (TScrollListView) findView(R.id.list_present);
        // Header and footer are added before setAdapter, so list positions are header at 0, cases
        // at 1..n and footer at n+1, which CaseItemClickListener relies on.
        caseListView.addHeaderView(headerView);
        View footerView = layoutInflater.inflate(
                R.layout.fragment_case_list_footer, null);
        footerView.findViewById(R.id.ll_next).setOnClickListener(this);
        caseListView.addFooterView(footerView);
        caseAdapter = new CaseListAdapter(caseHome.getCases());
        caseListView.setAdapter(caseAdapter);
        caseListView.setOnItemClickListener(new CaseItemClickListener(this));
        // Scroll deltas from the list drive the title bar translation and the tab listener.
        caseListView.setDiffYListener(new ScrollDiffListener(this));

        refreshView = (TRefreshView) findView(R.id.refresh_view);
        refreshView.setHideAnim(true);
        // The refresh listener moves the header load layout during the drag and reloads data on
        // release.
        refreshView.setOnRefreshLister(new RefreshListener(this));
    }

    /**
     * Shows or stops the header spinner: true from RefreshListener once a pull completes, false
     * from onFinalizeResponse.
     */
    void setLoading(boolean isLoad){
        if(isLoad){
            loadLayout.startLoading();
        }else{
            loadLayout.stopLoading();
        }
    }


    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_case_home, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only hiding is reported, passing true to the tab listener; becoming visible reports
        // nothing.
        if (hidden && tabListener != null)
            tabListener.onTabStatueChange(true);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Removing the bar first when it already has a parent keeps addView from throwing for a
        // child that is already attached.
        ViewGroup group = (ViewGroup) getView();
        if(stickyBar.getParent()!=null){
            group.removeView(stickyBar);
        }
        group.addView(stickyBar);
        // Every showLoading also starts a new request.
        loadCaseData();

    }

    @Override
    public void onDataLoaded(TBaseResult<TCaseHome> result) {
        // The local caseHome shadows the field; the this. prefix marks the shared lists the
        // adapters display.
        TCaseHome caseHome = result.getData();
        // A network result always replaces the lists; a cached result is applied only while no
        // banners are shown yet, so a cache arriving after a network result with 3 banners is
        // ignored. A null list in the result leaves the current list unchanged.
        if (!result.isCache() || this.caseHome.getBanner().size() <= 0) {
            if (caseHome.getBanner() != null) {
                this.caseHome.getBanner().clear();
                this.caseHome.getBanner().addAll(caseHome.getBanner());
            }
            if (caseHome.getJiexi() != null) {
                this.caseHome.getJiexi().clear();
                this.caseHome.getJiexi().addAll(caseHome.getJiexi());
            }
            if (caseHome.getCases() != null) {
                this.caseHome.getCases().clear();
                this.caseHome.getCases().addAll(caseHome.getCases());
            }
            // The indicator is notified after the pager's adapter so its page count matches, and
            // auto-scroll restarts with the new banners.
            bannerAdapter.notifyDataSetChanged();
            jiexiAdapter.notifyDataSetChanged();
            caseAdapter.notifyDataSetChanged();
            bannerIndicator.notifyDataSetChanged();
            bannerPager.startAutoScroll();
        }
    }

    @Override
    public void showContent() {
        super.showContent();
        ViewGroup group = (ViewGroup) getView();
        // getView() can be null here, so the sticky bar is only removed while the root view still
        // exists.
        if(group!=null&&stickyBar.getParent()!=null){
            group.removeView(stickyBar);
        }
    }

    @Override
    public void onDataError(TErrorEntity result) {
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        ToastUtils.show(getActivity(), error.getErrorMsg());
        // The toast always shows; the base class error handling runs only when no banners have
        // been loaded, so a failed refresh keeps the content already shown.
        if (this.caseHome.getBanner().size() <= 0)
            super.onErrorResponse(error);
    }

    @Override
    public void onFinalizeResponse() {
        super.onFinalizeResponse();
        // Runs after both success and failure, ending the pull-to-refresh and the header spinner.
        refreshView.finishRefresh();
        setLoading(false);

    }

    /**
     * Writes the static field, so the last caller sets the listener for every instance.
     */
    public void setTabListener(TabScrollListener tabListener) {
        CaseHomeFragment.tabListener = tabListener;
    }

    /**
     * Acts only when the title bar is partly slid: with titleHeight 120 and translation -50,
     * status false with willChangeTab true calls slide(true), any other pair calls slideBack; at 0 or -120
     * nothing happens.
     */
    public void updateStickyState(boolean status, boolean willChangeTab) {
        if (titleBar != null && titleBar.getTranslationY() != 0 && titleBar.getTranslationY() != -titleHeight) {
            if (!status && willChangeTab)
                titleHelper.slide(true);
            else
                titleHelper.slideBack();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, when getView() already exists and stickyBar was created in
        // onViewCreated, both of which showLoading needs.
        showLoading();
    }

    /**
     * 请求接口，获取数据.
     */
    final void loadCaseData() {
        // Passes this fragment as the callback, so the result arrives at the response methods
        // above.
        TCaseAPI.getCaseIndexData(this);
    }

    /**
     * Pairs the login request made in onBannerClick with the check in onActivityResult.
     */
    private final int loginRequestCode = 1312;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_1:
            case R.id.ll_next:
                startActivity(new Intent(activity, TCaseListActivity.class));
                // Both ids open the same case list; the event name is picked by whether the
                // clicked view is allCaseView.
                dataCenter.onEvent(activity, v == allCaseView ? "case_all_case_btn" : "case_all_design_btn");
                break;
            case R.id.btn_search:
            case R.id.icon:
                dataCenter.onEvent(getActivity(), "case_search_btn");
                startActivity(new Intent(activity, SearchActivity.class));
                break;

        }
    }

    /**
     * Banner held until the login screen returns, then opened by onActivityResult.
     */
    private TCaseBanner pendingBanner;

    @Override
    public void onBannerClick(View v, int position, TCaseBanner item) {
        // A banner with needLogin 1 opens at once when requireLogin returns true, otherwise it is
        // kept in pendingBanner for the login result; any other value opens directly.
        if (item.getNeedLogin() == 1) {
            if (UserManager.getInstance().requireLogin(this, loginRequestCode)){
                ServiceManager.getInstance().getCaseController().openBanner(activity, item);
            }
            pendingBanner=item;
        } else {
            ServiceManager.getInstance().getCaseController().openBanner(activity, item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pending banner opens only for this request code with RESULT_OK.
        if (requestCode == loginRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                if (pendingBanner != null) {
                    ServiceManager.getInstance().getCaseController().openBanner(activity, pendingBanner);
                }
            }
        }
    }
}
