/*
 * Shows two case lists selected by a TFragmentToggle. Index 0 is CaseHomeFragment, with a
 * four-column filter bar (mLeftSelect); index 1 is CaseWorkFragment, with a three-column bar
 * (mRightSelect). Filter options come from the global filter configuration. Opening a column fills
 * a shared grid overlay with that column's options. Picking one marks it selected, empties the
 * current fragment's list and applies the filter. Both fragments report scroll and pull ratios
 * back here. The top bar slides with the list, snaps shown or hidden when scrolling stops, and
 * carries the refresh animation view with it.
 */
package com.lorvelia.wireless.designroot.ui.index;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.lorvelia.design.netsdk.entity.config.TFilterParameter;
import com.lorvelia.design.netsdk.entity.config.TFilterParameterCollection;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.FilterAdapter;
import com.lorvelia.wireless.designroot.anim.AnimationCompat;
import com.lorvelia.wireless.designroot.base.OnFragmentSelectedListener;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.ui.cases.CaseHomeFragment;
import com.lorvelia.wireless.designroot.ui.cases.CaseListFragmentBase;
import com.lorvelia.wireless.designroot.ui.cases.CaseScrollListener;
import com.lorvelia.wireless.designroot.ui.cases.CaseTabAdapter;
import com.lorvelia.wireless.designroot.ui.cases.CaseWorkFragment;
import com.lorvelia.wireless.designroot.ui.cases.RatioListener;
import com.lorvelia.wireless.designroot.utils.TGloablConfig;
import com.lorvelia.wireless.designroot.utils.TSPUtil;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TFragmentToggle;
import com.lorvelia.wireless.designroot.view.TGridView;
import com.lorvelia.wireless.designroot.view.TItemSelectLayout;
import com.lorvelia.wireless.designroot.view.TLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class TCaseListActivity extends TBaseActivity implements AdapterView.OnItemClickListener, OnFragmentSelectedListener, CaseScrollListener, RatioListener {

    /**
     * Indexes into mHomeParams in the order style, space type, price, area; mWorkParams has no
     * style list, so its index 0 is space type.
     */
    public final static int PARAM_TYPE_STYLE  = 0;
    public final static int PARAM_TYPE_TYPE   = 1;
    public final static int PARAM_TYPE_PRICE  = 2;
    public final static int PARAM_TYPE_AREA   = 3;

    private TFragmentToggle mToggle;

    private CaseTabAdapter mHelper;

    private CaseHomeFragment mHomeFragment;
    private CaseWorkFragment mWorkFragment;

    private TItemSelectLayout mLeftSelect;
    private TItemSelectLayout mRightSelect;
    private TItemSelectLayout mCurrentSelect;

    /**
     * Sizes match the column counts: four home filter columns and three work filter columns.
     */
    private String[] mLeftTitle  = new String[4];
    private String[] mRightTitle = new String[3];

    /**
     * Option most recently applied; only written when a new, not-yet-selected option is picked.
     */
    private TFilterParameter mFilterParameter;

    /**
     * Refilled from one column's list each time a column opens. addAll copies references, so the
     * select flags set through mHomeParams/mWorkParams are the ones the grid shows.
     */
    private List<TFilterParameter> mFilterList;
    private FilterAdapter   mFilterAdapter;

    private FilterSelectListener mItemClickImpl;

    private View mTopView;
    /**
     * Slide range of the top bar: its translationY is kept between -mTopViewHeight (hidden) and 0
     * (shown).
     */
    private float mTopViewHeight;
    private RelativeLayout mFilterView;
    private TGridView mFilterGridView;

    private AnimationCompat mAnimationCompat;

    private View            mRefreshAnimateView;
    private TLoadLayout     mTLoadLayout;
    private AnimationCompat mAnimationRefresh;


    /**
     * Each inner list holds one column's options; the first option gives the column's starting
     * title and is the one selected by default.
     */
    private List<List<TFilterParameter>> mHomeParams;
    private List<List<TFilterParameter>> mWorkParams;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        actionBar.hide();
        setContentView(R.layout.activity_case_list);
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        TFilterParameterCollection config = TGloablConfig.instance().getFilterCollection(context);
        mHomeParams = new ArrayList<>();
        mHomeParams.add(config.getHomeCaseFilter().getStyle());
        mHomeParams.add(config.getHomeCaseFilter().getSpaceType());
        mHomeParams.add(config.getHomeCaseFilter().getPrice());
        mHomeParams.add(config.getHomeCaseFilter().getArea());

        mWorkParams = new ArrayList<>();
        mWorkParams.add(config.getPulbicCaseFilter().getSpaceType());
        mWorkParams.add(config.getPulbicCaseFilter().getPrice());
        mWorkParams.add(config.getPulbicCaseFilter().getArea());

        mFilterList = new ArrayList<>();
        mFilterAdapter = new FilterAdapter(mFilterList);
        mItemClickImpl = new FilterSelectListener();
        // Each column list needs at least one option, since get(0) is read for the title before
        // clearSelect runs.
        mLeftTitle[0] = mHomeParams.get(PARAM_TYPE_STYLE).get(0).getName();
        clearSelect(mHomeParams.get(PARAM_TYPE_STYLE));
        mLeftTitle[1] = mHomeParams.get(PARAM_TYPE_TYPE).get(0).getName();
        clearSelect(mHomeParams.get(PARAM_TYPE_TYPE));
        mLeftTitle[2] = mHomeParams.get(PARAM_TYPE_PRICE).get(0).getName();
        clearSelect(mHomeParams.get(PARAM_TYPE_PRICE));
        mLeftTitle[3] = mHomeParams.get(PARAM_TYPE_AREA).get(0).getName();
        clearSelect(mHomeParams.get(PARAM_TYPE_AREA));
        mRightTitle[0] = mWorkParams.get(0).get(0).getName();
        clearSelect(mWorkParams.get(0));
        mRightTitle[1] = mWorkParams.get(1).get(0).getName();
        clearSelect(mWorkParams.get(1));
        mRightTitle[2] = mWorkParams.get(2).get(0).getName();
        clearSelect(mWorkParams.get(2));
    }

    @Override
    public void initView() {
        mToggle = (TFragmentToggle)findView(R.id.id_toggle_pic);
        mHelper = new CaseTabAdapter(getSupportFragmentManager(), R.id.id_case_list_content);
        mToggle.setFragmentHelper(mHelper);
        mLeftSelect = (TItemSelectLayout)findView(R.id.id_case_left_select);
        mRightSelect = (TItemSelectLayout)findView(R.id.id_case_right_select);
        mTopView = findView(R.id.id_case_list_top);
        mAnimationCompat = new AnimationCompat(context, mTopView);
        mTopViewHeight = getResources(). getDimension(R.dimen.case_list_top_view_height);
        mFilterView = (RelativeLayout)findView(R.id.id_case_list_filter_view);
        mFilterGridView = (TGridView)findView(R.id.id_case_list_filter_grid_view);

        mFilterGridView.setAdapter(mFilterAdapter);
        mFilterGridView.setOnItemClickListener(this);
        mLeftSelect.setOnItemOnClickListener(mItemClickImpl);
        mRightSelect.setOnItemOnClickListener(mItemClickImpl);
        // Tapping the dimmed area hides the overlay and clears the open column in the current bar;
        // mCurrentSelect must already be set by updateFragment.
        mFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setVisibility(View.GONE);
                mCurrentSelect.clearSelection();
            }
        });
        findView(R.id.id_case_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The refresh animation view moves with the top bar in onTopViewScroll and with the pull
        // in onRatioChange.
        mRefreshAnimateView = findView(R.id.id_refresh_animation);
        mTLoadLayout = (TLoadLayout)mRefreshAnimateView.findViewById(R.id.id_load_layout);
        mAnimationRefresh = new AnimationCompat(context, mRefreshAnimateView);
    }

    @Override
    public void initData() {
        mLeftSelect.setTitle(mLeftTitle);
        mRightSelect.setTitle(mRightTitle);
        mToggle.setOnFragmentFetchListener(this);
        // Restores the last tab from the "TCaseListFragment" preference, default 0;
        // onFragmentSelected writes the same key.
        mHelper.setCurrentIndex(TSPUtil.getInt("TCaseListFragment", 0));
        updateFragment(mHelper.getCurrentIndex());
        // The casts rely on index 1 being the work fragment and index 0 the home fragment; both
        // get this activity as their ratio and top-view listener.
        mWorkFragment = (CaseWorkFragment)mHelper.createFragment(1);
        mHomeFragment = (CaseHomeFragment)mHelper.createFragment(0);
        mWorkFragment.setRatioListener(this);
        mWorkFragment.setTopViewListener(this);
        mHomeFragment.setRatioListener(this);
        mHomeFragment.setTopViewListener(this);
    }

    @Override
    public void onFragmentSelected(int i) {
        TSPUtil.putInt("TCaseListFragment", i);
        updateFragment(i);
    }

    private void updateFragment(int position) {
        // Only 0 and 1 are handled; any other index leaves both bars and mCurrentSelect unchanged.
        // INVISIBLE keeps the hidden bar's layout space.
        switch (position) {
            case 0:
                mLeftSelect.setVisibility(View.VISIBLE);
                mRightSelect.setVisibility(View.INVISIBLE);
                mCurrentSelect = mLeftSelect;
                break;
            case 1:
                mLeftSelect.setVisibility(View.INVISIBLE);
                mRightSelect.setVisibility(View.VISIBLE);
                mCurrentSelect = mRightSelect;
                break;
        }
    }

    @Override
    public void onTopViewScroll(int dis) {
        // Moves the bar by the scroll distance, then clamps it. With a height of 120 and a current
        // value of -30: dis 50 gives -80, dis 200 clamps to -120, and dis -50 clamps to 0.
        float translationY = ViewCompat.getTranslationY(mTopView) - dis;
        translationY = ToolUtil.clamp(translationY, -mTopViewHeight, 0.0F);
        ViewCompat.setTranslationY(mTopView, translationY);
        ViewCompat.setTranslationY(mRefreshAnimateView, translationY);
        // performClick runs the overlay's own listener, so scrolling closes an open filter the
        // same way a tap on the dimmed area does.
        if (mFilterView.getVisibility() == View.VISIBLE) {
            mFilterView.performClick();
        }
    }

    @Override
    public void onTopViewStop(boolean fling) {
        float transY = ViewCompat.getTranslationY(mTopView);
        // Only a bar left partway gets animated. With a height of 120, -40 is at or above -60 and
        // snaps shown, while -90 snaps hidden unless the gesture was a fling, which always shows
        // it.
        if (transY != -mTopViewHeight && transY != 0) {
            if (fling || transY >= -mTopViewHeight / 2) {
                mAnimationCompat.animateShow();
                mAnimationRefresh.animateShow();
            } else {
                mAnimationCompat.animateHide(true);
                mAnimationRefresh.animateHide(true);
            }
        }
    }

    @Override
    public void onListViewScroll(int dis) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Picking the option that is already selected only rewrites the column title; no refetch
        // happens.
        if (mFilterList.get(i).isSelect()) {
            mCurrentSelect.setItemText(mFilterList.get(i).getName());
        } else {
            // Order matters: flags are switched, the list is emptied, and the title set before
            // applyFilter is given the column index and the new option.
            setItemSelect(i);
            mFilterParameter = mFilterList.get(i);
            CaseListFragmentBase currentFragment = mHelper.createFragment(mHelper.getCurrentIndex());
            currentFragment.clearList();
            mCurrentSelect.setItemText(mFilterParameter.getName());
            currentFragment.applyFilter(mCurrentSelect.getSelectPosition(), mFilterParameter);
        }
    }

    public void shawProgressAnimation(boolean syn) {
        // true starts the TLoadLayout animation and false stops it; refresh and stopRefresh map
        // onto these two calls.
        if(syn) mTLoadLayout.start();
        else mTLoadLayout.stop();
    }

    public void setRefreshStatus( float rotation , int currentState ) {
        // Passes the sticky ratio from onRatioChange to TLoadLayout as its translate value.
        mTLoadLayout.setTranslate(rotation);
    }

    @Override
    public void refresh() {
        shawProgressAnimation(true);
    }

    @Override
    public void stopRefresh() {
        shawProgressAnimation(false);
    }

    @Override
    public void onRatioChange(float dragRatio, float stickyRatio, int currentState, float y) {
        // The pull is followed only while the top bar is fully shown (translation 0); otherwise
        // the refresh view stays where the bar left it.
        if(ViewCompat.getTranslationY(mTopView) == 0) {
            mRefreshAnimateView.setTranslationY(y);
            setRefreshStatus(stickyRatio,currentState);
        }
    }

    private class FilterSelectListener implements TItemSelectLayout.ItemSelectListener {
        @Override
        public void onItemSelected(boolean isClick, int position) {
            // Opening a column (isClick) shows the overlay, and closing it hides the overlay. The
            // column position indexes the home or work lists according to the current tab, so for
            // the work tab position 0 means space type.
            mFilterView.setVisibility(isClick ? View.VISIBLE : View.GONE);
            if (isClick) {
                mFilterList.clear();
                if (mHelper.getCurrentIndex() == 0) {
                    mFilterList.addAll(mHomeParams.get(position));
                }else {
                    mFilterList.addAll(mWorkParams.get(position));
                }
                mFilterAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setItemSelect(int newPosition) {
        if (mHelper.getCurrentIndex() == 0) {
            // Clears every flag in the open column, then sets the picked one. newPosition comes
            // from the grid, and it lines up because mFilterList was filled from this same list in
            // the same order.
            for (TFilterParameter param : mHomeParams.get(mCurrentSelect.getSelectPosition())) {
                param.setSelect(false);
            }
            mHomeParams.get(mCurrentSelect.getSelectPosition()).get(newPosition).setSelect(true);
        }else {
            for (TFilterParameter param : mWorkParams.get(mCurrentSelect.getSelectPosition())) {
                param.setSelect(false);
            }
            mWorkParams.get(mCurrentSelect.getSelectPosition()).get(newPosition).setSelect(true);
        }
    }

    /**
     * Resets a column to its first option; an empty list is left with nothing selected.
     */
    private void clearSelect(List<TFilterParameter> parameters) {
        for (TFilterParameter param : parameters) {
            param.setSelect(false);
        }
        if (parameters.size() > 0)
            parameters.get(0).setSelect(true);
    }
}
