/*
 * Shows a paged list of questions under three tabs, each mapped to a keyword sent with
 * TAskAPI.getAskList. listState is the live model that the adapter, the pager and each request
 * read from. activeTabState, newTabState and waitTabState cache each tab's items, page, scroll
 * position and has-more flag; saveTabState and switchTabState copy between them when
 * AskTabSelectListener changes tab. AdapterPager drives paging through loadNext. A pull-zoom list
 * reports a progress from 0 to 1 through AskScrollListener, and applyPullProgress uses it to morph
 * the ask button from startRect to targetRect, slide the tab bar and fade in the title bar.
 */
package com.lorvelia.wireless.designroot;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.lorvelia.design.netsdk.api.TAskAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.ask.TAskItem;
import com.lorvelia.wireless.designroot.adapter.AskAdapter;
import com.lorvelia.wireless.designroot.base.BaseDataFragment;
import com.lorvelia.wireless.designroot.comm.paging.AdapterPager;
import com.lorvelia.wireless.designroot.comm.paging.PageLoader;
import com.lorvelia.wireless.designroot.comm.paging.PagingBase;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.ask.AskListModel;
import com.lorvelia.wireless.designroot.ui.ask.TAskQuestionActivity;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.CircleLayout;
import com.lorvelia.wireless.designroot.view.TPullZoomListView;
import com.lorvelia.wireless.designroot.view.TSmoothTab;

import java.util.List;

public class AskListFragment extends BaseDataFragment<List<TAskItem>> implements View.OnClickListener,
                                                                                 PageLoader<TAskItem> {

    /**
     * Labels for tab positions 0, 1 and 2, matching the keywords active, new and wait used in
     * switchTabState and saveTabState.
     */
    private static final String[] TAB_TITLES = {"最近活跃", "最新提问", "等待回答"};

    /**
     * 点 问
     */
    TextView askButton;
    /**
     * 提 问
     */
    private TextView headerAskButton;
    Button titleButton;
    /**
     * CircleLayout
     */
    CircleLayout circleLayout;
    private RelativeLayout titleBar;
    private TextView titleText;
    private View headerView;
    private TSmoothTab headerTabBar;
    private ImageView emptyImage;
    private TextView emptyText;

    /**
     * tab_height rounded to the nearest pixel (48.6 becomes 49); it sets the footer height and the
     * negative list offset.
     */
    private int headerOffset;
    int pageOffsetPx;
    private TSmoothTab tabBar;
    AskListModel listState;
    private AskListModel activeTabState;
    private AskListModel newTabState;
    private AskListModel waitTabState;
    /**
     * Both are -1 until onViewCreated sets them to tab 0; lastTab is the tab whose state is saved
     * on the next switch.
     */
    int currentTab = -1;
    int lastTab = -1;
    /**
     * Tab that issued the latest page request; onDataLoaded compares it with currentTab to detect
     * results that arrive after a tab change.
     */
    private int lastLoadedTab = -1;
    /**
     * True while a show or pull refresh waits for its first page to finish.
     */
    boolean pendingRefresh;
    PagingBase listController;
    TPullZoomListView listView;
    View emptyView;
    /**
     * Last pull progress, from 0 to 1, as reported by AskScrollListener; it is the only value
     * saved across state loss.
     */
    float pageOffset;
    /**
     * Bounds of titleButton, the end point of the ask button morph, measured in a pre-draw
     * listener.
     */
    RectF targetRect;
    /**
     * Bounds of askButton at rest, the start point of the morph.
     */
    RectF startRect;
    AskAdapter listAdapter;
    private View footerView;
    private AskTabSelectListener tabSelectListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startRect = new RectF();
        targetRect = new RectF();
        listState = new AskListModel();
        activeTabState = new AskListModel();
        newTabState = new AskListModel();
        waitTabState = new AskListModel();
        tabSelectListener = new AskTabSelectListener(this);

        headerOffset = (int) (getResources().getDimension(R.dimen.tab_height) + .5f);
        listController = new AdapterPager(this, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setStateEnabled(false);
        circleLayout = (CircleLayout) findView(R.id.meteollite);
        listView = (TPullZoomListView) findView(R.id.list);
        askButton = (TextView) findView(R.id.ask_btn);
        askButton.setOnClickListener(this);
        titleBar = (RelativeLayout) findView(R.id.title_bar);
        tabBar = (TSmoothTab) findView(R.id.tab);
        titleBar.setBackgroundColor(Color.WHITE);
        // The title bar starts transparent and only becomes visible once pull progress passes 0.5.
        titleBar.setAlpha(0);

        footerView = new FrameLayout(activity);
        AbsListView.LayoutParams layoutParams =
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, headerOffset);
        footerView.setLayoutParams(layoutParams);
        footerView.setBackgroundColor(Color.WHITE);

        emptyView = findView(R.id.empty);
        emptyImage = (ImageView) emptyView.findViewById(R.id.know_more_fail);
        emptyText = (TextView) emptyView.findViewById(R.id.more_info);

        titleButton = (Button) titleBar.findViewById(R.id.left);
        titleText = (TextView) titleBar.findViewById(R.id.title);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("问答");
        titleText.setTextColor(Color.BLACK);

        addTitlePreDrawListener();

        // Starts on tab 0: listState takes the active tab's page and items, and the adapter and
        // pager both receive the item list read from listState.
        lastTab = currentTab = 0;
        listState.setCurrentPage(activeTabState.getCurrentPage());
        listState.setItems(activeTabState.getItems());
        listState.setKeyword("active");
        listAdapter = new AskAdapter(listState.getItems());
        listController.setItems(listState.getItems());
        listController.bindAdapter(listAdapter);

        tabBar.setOnItemClickListener(tabSelectListener);
        tabBar.setTitle(TAB_TITLES);

        headerView = activity.getLayoutInflater().inflate(R.layout.layout_header_ask_list, null);
        headerAskButton = (TextView) headerView.findViewById(R.id.header_ask_btn);
        headerTabBar = (TSmoothTab) headerView.findViewById(R.id.header_tab);
        headerTabBar.setOnItemClickListener(tabSelectListener);
        headerTabBar.setTitle(TAB_TITLES);
        headerAskButton.setOnClickListener(this);

        listView.addFooterView(footerView);
        listView.setAdapter(listAdapter);
        listView.setOffset(-headerOffset);
        listView.setStop(false);
        listView.getHeaderImageView().setImageResource(R.drawable.question_bg);
        listView.addViewToHeader(headerView);
        listView.setCircleLayout(circleLayout);
        // The pager's scroll listener must be an AbsListView.OnScrollListener, or this cast fails.
        listView.setOnScrollListener((AbsListView.OnScrollListener) listController.createScrollListener());
        listView.setOnHeaderViewListener(new AskScrollListener(this));
        listView.setOnItemClickListener(new AskItemClickListener(this));
        listView.setOnRefreshListener(new AskRefreshListener(this));
    }

    private void addTitlePreDrawListener() {
        titleButton.getViewTreeObserver().addOnPreDrawListener(new AskTabPreDrawListener(this));
    }

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_ask, null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshOnShow();

    }

    /**
     * Hides the empty view and starts the title animation; AskAnimationEndListener then loads the
     * first page, and pendingRefresh lets onFinalizeResponse close the refresh afterwards.
     */
    final void refreshOnShow() {
        emptyView.setVisibility(View.GONE);
        animateTitleScale();
        // The expression always yields true.
        pendingRefresh = false || true;
    }

    private void animateTitleScale() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(this, "scale", 1f, 1.2f);
        anim.setDuration(200);
        anim.start();
        anim.addListener(new AskAnimationEndListener(this));
    }

    @Override
    public void showLoading() {
        listState.setCurrentPage(1);
        // The page is first forced to 1 and then raised by one, so every call leaves listState on
        // page 2.
        listState.setCurrentPage(listState.getCurrentPage() + 1);
    }

    @Override
    public void onDataLoaded(TBaseResult<List<TAskItem>> result) {
        // If the tab changed between loadNext and this result, paging is stopped with
        // setNoMore(true). The empty-state image and text are prepared here but only made visible
        // by onFinalizeResponse.
        if (lastLoadedTab != currentTab) {
            listController.setNoMore(true);
        }
        emptyImage.setImageResource(R.drawable.go_wrong_moon);
        emptyText.setText(getResources().getString(R.string.no_ask_item));
    }

    @Override
    public void onDataError(TErrorEntity errorEntity) {
        // Only swaps in the failure image and message; visibility is still decided in
        // onFinalizeResponse.
        emptyImage.setImageResource(R.drawable.oss_failed_moon);
        emptyText.setText("网络不给力\n请检查网络，下拉刷新重试");
    }

    @Override
    public void onFinalizeResponse() {
        super.onFinalizeResponse();
        // Runs only for the first page (0 or 1): it ends a pending refresh, shows the empty view
        // when the list holds no items, and clears pendingRefresh. Later pages leave all of this
        // untouched.
        if (listController.getPage() == 1 || listController.getPage() == 0) {
            if (pendingRefresh) {
                listView.onRefreshComplete();
                circleLayout.stopProgress();
            }
            // 加载完毕，无数据显示无数据背景
            if (listController.getItems().isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            }
            pendingRefresh = false;
        }
    }


    private void requestAskList(int page, TResponseListener<TAskItem> listener) {
        // The keyword set by the current tab decides which list the server returns.
        TAskAPI.getAskList(listState.getKeyword(), page, listener);
    }

    void updateAskButtonText(boolean collapsed) {
        // Collapsed puts the long label on both buttons; otherwise both get the short label.
        if (!collapsed) {
            askButton.setText("提 问");
            headerAskButton.setText("提 问");
        } else {
            askButton.setText("我要提问");
            headerAskButton.setText("我要提问");
        }
    }

    /**
     * Interpolates the ask button between startRect at 0 and targetRect at 1. For example, a start
     * width of 200, a target width of 80 and progress 0.5 give 200 + (80 - 200) * 0.5 = 140. The
     * ask button is visible at any progress above 0, the floating tab bar only at exactly 1.
     */
    void applyPullProgress(float progress) {
        if (progress > 0) {
            askButton.setVisibility(View.VISIBLE);
        } else {
            askButton.setVisibility(View.INVISIBLE);
        }
        if (progress == 1) {
            tabBar.setVisibility(View.VISIBLE);
        } else {
            tabBar.setVisibility(View.INVISIBLE);
        }
        int width = (int) (startRect.width() + (targetRect.width() - startRect.width()) * progress);
        int height = (int) (startRect.height() + (targetRect.height() - startRect.height()) * progress);
        float translationY = progress * (targetRect.top - startRect.top);
        // The horizontal shift adds half the width change to the left-edge distance. At progress 1
        // this equals targetRect.left minus the left edge that a target-width button centred on
        // startRect would have.
        float translationX =
                progress * (targetRect.left - startRect.left + (targetRect.width() - startRect.width()) / 2);

        float tabY = progress * (titleBar.getBottom() - tabBar.getTop());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) askButton.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        askButton.setLayoutParams(layoutParams);
        // The header button gets the same LayoutParams object, so both share one size; its
        // vertical shift also adds pageOffsetPx.
        headerAskButton.setLayoutParams(layoutParams);
        askButton.setAlpha(progress);
        ViewHelper.setTranslationY(askButton, translationY);
        ViewHelper.setTranslationY(headerAskButton, pageOffsetPx + translationY);
        ViewHelper.setTranslationX(askButton, translationX);
        ViewHelper.setTranslationX(headerAskButton, translationX);
        ViewHelper.setTranslationY(tabBar, tabY);
        // The title bar fades in over the second half only: progress 0.5 gives alpha 0, 0.75 gives
        // 0.5 and 1 gives 1.
        float pageAlpha = ToolUtil.clamp(progress * 2 - 1, 0, 1);
        titleBar.setAlpha(pageAlpha);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putFloat("positionOffset", pageOffset);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            pageOffset = savedInstanceState.getFloat("positionOffset");
            // The rects depend on layout, so a one-shot pre-draw listener reapplies progress from
            // pageOffset once the list is laid out again.
            listView.getViewTreeObserver().addOnPreDrawListener(new AskPreDrawRestoreListener(this));
        }
    }

    RectF measureViewRect(RectF rect, View view) {
        // Uses parent-relative bounds and returns the same rect it was given.
        rect.set(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return rect;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.header_ask_btn:
            case R.id.ask_btn:
                dataCenter.onEvent(activity, "ask_ask_question_btn");
                // Request code 32 links this call to onActivityResult, which opens the question
                // screen when a result with that code comes back RESULT_OK.
                if (UserManager.getInstance().requireLogin(this, 32)) {
                    startActivity(new Intent(activity, TAskQuestionActivity.class));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 32 && resultCode == Activity.RESULT_OK) {
            startActivity(new Intent(activity, TAskQuestionActivity.class));
        }
    }

    @Override
    public void loadNext(int nextPage, TResponseListener<TAskItem> responseListener) {
        // Records the requesting tab for onDataLoaded and clears noMore before each request.
        lastLoadedTab = currentTab;
        listController.setNoMore(false);
        requestAskList(nextPage, responseListener);
    }

    boolean switchTabState(int tabIndex) {
        boolean applied = true;
        // Copies the cached items, keyword, scroll data and has-more flag, but the page always
        // restarts at 1. Here pageCount and total carry the first child's top and the first
        // visible position stored by saveTabState. Returns false when the cached list is empty,
        // which tells the caller to reload. An unknown index changes only the page.
        listState.setCurrentPage(1);
        switch (tabIndex) {
            case 0:
                listState.setItems(activeTabState.getItems());
                listState.setKeyword("active");
                listState.setPageCount(activeTabState.getPageCount());
                listState.setTotal(activeTabState.getTotal());
                listState.setHasMore(activeTabState.isHasMore());
                break;
            case 1:
                listState.setItems(newTabState.getItems());
                listState.setKeyword("new");
                listState.setPageCount(newTabState.getPageCount());
                listState.setTotal(newTabState.getTotal());
                listState.setHasMore(newTabState.isHasMore());
                break;
            case 2:
                listState.setItems(waitTabState.getItems());
                listState.setKeyword("wait");
                listState.setPageCount(waitTabState.getPageCount());
                listState.setTotal(waitTabState.getTotal());
                listState.setHasMore(waitTabState.isHasMore());
                break;
        }
        if (listState.getItems().size() <= 0) {
            applied = false;
        }
        return applied;
    }

    final void saveTabState(int tabPosition) {
        switch (tabPosition) {
            case 0:
                activeTabState.setItems(listState.getItems());
                activeTabState.setKeyword("active");
                activeTabState.setCurrentPage(listState.getCurrentPage());
                // pageCount and total hold the first child's top offset and the first visible
                // position, which restoreScrollPosition reads back; indexes outside 0 to 2 save
                // nothing.
                activeTabState.setPageCount(firstChildTop());
                activeTabState.setTotal(firstVisiblePosition());
                activeTabState.setHasMore(listController.isHasMoreData());
                break;
            case 1:
                newTabState.setItems(listState.getItems());
                newTabState.setKeyword("new");
                newTabState.setCurrentPage(listState.getCurrentPage());
                newTabState.setPageCount(firstChildTop());
                newTabState.setTotal(firstVisiblePosition());
                newTabState.setHasMore(listController.isHasMoreData());
                break;
            case 2:
                waitTabState.setItems(listState.getItems());
                waitTabState.setKeyword("wait");
                waitTabState.setCurrentPage(listState.getCurrentPage());
                waitTabState.setPageCount(firstChildTop());
                waitTabState.setTotal(firstVisiblePosition());
                waitTabState.setHasMore(listController.isHasMoreData());
                break;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final void restoreScrollPosition() {
        // Below full progress the new tab starts at the top. Otherwise the saved position and
        // offset are used; if both are 0, the offset becomes minus the list's scroll height,
        // placing row 0 that far above the top instead of flush.
        if (pageOffset < 1) {
            listView.setSelectionFromTop(0, 0);
        } else {
            int marginTop = listState.getPageCount();
            int selection = listState.getTotal();
            if (selection == 0 && marginTop == 0) {
                marginTop = -listView.getScrollHeight();
            }
            listView.setSelectionFromTop(selection, marginTop);
        }
    }

    private int firstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }

    private int firstChildTop() {
        // An empty list has no child, so 0 is stored as the offset.
        if (listView.getChildCount() > 0) {
            return listView.getChildAt(0).getTop();
        } else {
            return 0;
        }
    }

    final void setTabSelection(int tabPosition) {
        // Keeps the floating tab bar and the tab strip in the list header on the same selection.
        tabBar.setItemSelect(tabPosition);
        headerTabBar.setItemSelect(tabPosition);
    }

}
