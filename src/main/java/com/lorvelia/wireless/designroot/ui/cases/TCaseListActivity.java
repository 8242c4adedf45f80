/*
 * Shows case lists in two tabs, home cases and work cases, each with its own row of filter
 * selectors over a shared grid of filter options. initIntentData builds one option list per
 * selector from the global filter collection and resets each list to its first entry. initView
 * wires the views and listeners, and initData restores the last tab and registers this activity
 * with both fragments. The fragments report scrolling and pull ratios back here, which slide the
 * top bar and the refresh indicator together and drive the loading animation. Picking a grid
 * option marks it selected and asks the current tab's fragment to clear and re-filter.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.lorvelia.design.netsdk.entity.config.TFilterParameter;
import com.lorvelia.design.netsdk.entity.config.TFilterParameterCollection;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.FilterAdapter;
import com.lorvelia.wireless.designroot.anim.BottomViewAnimator;
import com.lorvelia.wireless.designroot.base.OnFragmentSelectedListener;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.utils.TGloablConfig;
import com.lorvelia.wireless.designroot.utils.TSPUtil;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TFragmentToggle;
import com.lorvelia.wireless.designroot.view.TGridView;
import com.lorvelia.wireless.designroot.view.TItemSelectLayout;
import com.lorvelia.wireless.designroot.view.TLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class TCaseListActivity extends TBaseActivity implements AdapterView.OnItemClickListener,
		OnFragmentSelectedListener, RatioListener,
		CaseScrollListener {

	/**
	 * Positions of the four home filter lists in mHomeParams, in the order initIntentData adds
	 * them; the work lists have no style entry, so work index 0 is space type.
	 */
	public static final int PARAM_TYPE_STYLE = 0;
	public static final int PARAM_TYPE_TYPE = 1;
	public static final int PARAM_TYPE_PRICE = 2;
	public static final int PARAM_TYPE_AREA = 3;

	private ListFilterPanelListener mItemClickImpl;
	CaseTabAdapter mHelper;

	private TFragmentToggle mToggle;
	private TItemSelectLayout mLeftSelect;
	private TItemSelectLayout mRightSelect;
	TItemSelectLayout mCurrentSelect;

	private View mTopView;

	private BottomViewAnimator mAnimationCompat;

	private CaseWorkFragment mWorkFragment;
	private CaseHomeFragment mHomeFragment;

	private float mTopViewHeight;

	RelativeLayout mFilterView;
	private TGridView mFilterGridView;

	/**
	 * One option list per selector position, four for the home tab and three for the work tab,
	 * indexed by the selector's getSelectPosition().
	 */
	List<List<TFilterParameter>> mHomeParams;
	List<List<TFilterParameter>> mWorkParams;

	List<TFilterParameter> mFilterList;

	FilterAdapter mFilterAdapter;

	private TFilterParameter mFilterParameter;

	/**
	 * Array sizes match the list counts in mHomeParams and mWorkParams.
	 */
	private String[] mLeftTitle = new String[4];
	private String[] mRightTitle = new String[3];

	private View mRefreshAnimateView;
	private BottomViewAnimator mAnimationRefresh;
	private TLoadLayout mTLoadLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actionBar.hide();
		setContentView(R.layout.activity_case_list);
	}

	@Override
	public void initIntentData() {
		super.initIntentData();
		TFilterParameterCollection dataCollection = TGloablConfig.instance().getFilterCollection(context);
		mHomeParams = new ArrayList<List<TFilterParameter>>();
		mHomeParams.add(dataCollection.getHomeCaseFilter().getStyle());
		mHomeParams.add(dataCollection.getHomeCaseFilter().getSpaceType());
		mHomeParams.add(dataCollection.getHomeCaseFilter().getPrice());
		mHomeParams.add(dataCollection.getHomeCaseFilter().getArea());

		mWorkParams = new ArrayList<List<TFilterParameter>>();
		mWorkParams.add(dataCollection.getPulbicCaseFilter().getSpaceType());
		mWorkParams.add(dataCollection.getPulbicCaseFilter().getPrice());
		mWorkParams.add(dataCollection.getPulbicCaseFilter().getArea());

		mFilterList = new ArrayList<>();
		mFilterAdapter = new FilterAdapter(mFilterList);
		mItemClickImpl = new ListFilterPanelListener(this);

		// Each title is the first option's name, and clearSelect then makes that first option the
		// only selected one, so every filter starts at its first entry.
		mLeftTitle[0] = mHomeParams.get(0).get(0).getName();
		clearSelect(mHomeParams.get(0));

		mLeftTitle[1] = mHomeParams.get(1).get(0).getName();
		clearSelect(mHomeParams.get(1));

		mLeftTitle[2] = mHomeParams.get(2).get(0).getName();
		clearSelect(mHomeParams.get(2));

		mLeftTitle[3] = mHomeParams.get(3).get(0).getName();
		clearSelect(mHomeParams.get(3));

		mRightTitle[0] = mWorkParams.get(0).get(0).getName();
		clearSelect(mWorkParams.get(0));
		mRightTitle[1] = mWorkParams.get(1).get(0).getName();
		clearSelect(mWorkParams.get(1));
		mRightTitle[2] = mWorkParams.get(2).get(0).getName();
		clearSelect(mWorkParams.get(2));
	}

	@Override
	public void initView() {
		mToggle = (TFragmentToggle) findView(R.id.id_toggle_pic);

		mHelper = new CaseTabAdapter(getSupportFragmentManager(), R.id.id_case_list_content);
		mToggle.setFragmentHelper(mHelper);


		mLeftSelect = (TItemSelectLayout) findView(R.id.id_case_left_select);
		mRightSelect = (TItemSelectLayout) findView(R.id.id_case_right_select);

		mTopView = findView(R.id.id_case_list_top);
		mAnimationCompat = new BottomViewAnimator(context, mTopView);
		// getDimension returns pixels; this is how far the top view may slide up, and it is the
		// lower bound of the clamp in onTopViewScroll.
		mTopViewHeight = getResources().getDimension(R.dimen.case_list_top_view_height);

		mFilterView = (RelativeLayout) findView(R.id.id_case_list_filter_view);
		mFilterGridView = (TGridView) findView(R.id.id_case_list_filter_grid_view);
		mFilterGridView.setAdapter(mFilterAdapter);
		mFilterGridView.setOnItemClickListener(this);

		mLeftSelect.setOnItemOnClickListener(mItemClickImpl);
		mRightSelect.setOnItemOnClickListener(mItemClickImpl);

		mFilterView.setOnClickListener(new FilterDismissClickListener(this));

		findView(R.id.id_case_list_back).setOnClickListener(new CloseClickListener(this));


		mRefreshAnimateView = findView(R.id.id_refresh_animation);
		mTLoadLayout = (TLoadLayout) mRefreshAnimateView.findViewById(R.id.id_load_layout);
		mAnimationRefresh = new BottomViewAnimator(context, mRefreshAnimateView);
	}

	@Override
	public void initData() {
		mLeftSelect.setTitle(mLeftTitle);
		mRightSelect.setTitle(mRightTitle);

		mToggle.setOnFragmentFetchListener(this);
		// The tab index is read under the same key that onFragmentSelected writes, defaulting to
		// 0, so the last chosen tab comes back.
		mHelper.setCurrentIndex(TSPUtil.getInt("TCaseListFragment", 0));
		int index = mHelper.getCurrentIndex();
		updateFragment(index);

		// Index 1 must be a CaseWorkFragment and 0 a CaseHomeFragment, or these casts fail.
		mWorkFragment = (CaseWorkFragment) mHelper.createFragment(1);
		mHomeFragment = (CaseHomeFragment) mHelper.createFragment(0);
		mWorkFragment.setTopViewListener(this);
		mWorkFragment.setRatioListener(this);
		mHomeFragment.setTopViewListener(this);
		mHomeFragment.setRatioListener(this);
	}

	@Override
	public void onFragmentSelected(int index) {
		TSPUtil.putInt("TCaseListFragment", index);
		updateFragment(index);
	}

	/**
	 * Index 0 shows the left selector and 1 the right, and the visible one becomes mCurrentSelect;
	 * any other index changes nothing and leaves mCurrentSelect as it was.
	 */
	private void updateFragment(int index) {
		switch (index) {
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

	/**
	 * Moves the top view up by duration pixels, clamped between -mTopViewHeight and 0, and gives
	 * the refresh view the same offset. With a height of 120 and a translation of -30, a duration
	 * of 50 gives -80, while a duration of -200 gives 0.
	 */
	@Override
	public void onTopViewScroll(int duration) {
		float delta = ViewCompat.getTranslationY(mTopView);
		float value = ToolUtil.clamp(delta - duration, -mTopViewHeight, 0);
		ViewCompat.setTranslationY(mTopView, value);
		ViewCompat.setTranslationY(mRefreshAnimateView, value);
		// An open filter panel is closed by simulating a click on it, which runs its click
		// listener.
		if (mFilterView.getVisibility() == View.VISIBLE) {
			mFilterView.performClick();
		}
	}

	@Override
	public void onTopViewStop(boolean ret) {
		float delta = ViewCompat.getTranslationY(mTopView);
		// A bar that is fully hidden or fully shown needs no settling animation.
		if (delta == -mTopViewHeight || delta == 0) {
			return;
		}

		// A bar more than half hidden settles to hidden unless ret is true. With a height of 120,
		// a translation of -70 is past -60 and hides, while -40 shows.
		boolean overHalf = delta < -mTopViewHeight / 2;

		if (!ret && overHalf) {
			mAnimationCompat.hide(true);
			mAnimationRefresh.hide(true);
		} else {
			mAnimationCompat.show();
			mAnimationRefresh.show();
		}
	}

	@Override
	public void onListViewScroll(int duration) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicking the option that is already selected only rewrites the selector text and does
		// not re-filter.
		if (mFilterList.get(position).isSelect()) {
			mCurrentSelect.setItemText(mFilterList.get(position).getName());
		} else {
			// position indexes both mFilterList and, in setItemSelect, the option list of the
			// current tab and selector, so both lists must hold the same options in the same
			// order.
			setItemSelect(position);
			mFilterParameter = mFilterList.get(position);

			// The current tab's fragment is emptied before the new filter is applied. The selector
			// position tells the fragment which filter changed.
			CaseListFragmentBase fragment = mHelper.createFragment(mHelper.getCurrentIndex());
			fragment.clearList();

			mCurrentSelect.setItemText(mFilterParameter.getName());
			fragment.applyFilter(mCurrentSelect.getSelectPosition(), mFilterParameter);
		}
	}

	public void shawProgressAnimation(boolean show) {
		if (show) {
			mTLoadLayout.startAnimation();
		} else {
			mTLoadLayout.stopAnimation();
		}
	}

	public void setRefreshStatus(float ratio, int duration) {
		mTLoadLayout.setTranslate(ratio);
	}

	@Override
	public void refresh() {
		shawProgressAnimation(true);
	}

	@Override
	public void stopRefresh() {
		shawProgressAnimation(false);
	}

	/**
	 * The refresh view follows moveY only while the top bar is fully shown. alpha, not ratio, is
	 * passed on as the load layout's translation value.
	 */
	@Override
	public void onRatioChange(float ratio, float alpha, int offsetY, float moveY) {
		if (ViewCompat.getTranslationY(mTopView) == 0) {
			mRefreshAnimateView.setTranslationY(moveY);
			setRefreshStatus(alpha, offsetY);
		}

	}

	/**
	 * Picks the home lists when the tab is 0 and the work lists for any other tab. It deselects
	 * every option in the list at the current selector position, then selects the one at position,
	 * so each list keeps exactly one selected option.
	 */
	private void setItemSelect(int position) {
		if (mHelper.getCurrentIndex() == 0) {
			for (TFilterParameter parameter : mHomeParams.get(mCurrentSelect.getSelectPosition())) {
				parameter.setSelect(false);
			}
			mHomeParams.get(mCurrentSelect.getSelectPosition()).get(position).setSelect(true);
		} else {
			for (TFilterParameter parameter : mWorkParams.get(mCurrentSelect.getSelectPosition())) {
				parameter.setSelect(false);
			}
			mWorkParams.get(mCurrentSelect.getSelectPosition()).get(position).setSelect(true);
		}
	}

	/**
	 * Deselects every option, then selects the first; an empty list is left with nothing selected.
	 */
	private void clearSelect(List<TFilterParameter> list) {
		for (TFilterParameter parameter : list) {
			parameter.setSelect(false);
		}
		if (list.size() > 0) {
			list.get(0).setSelect(true);
		}
	}

}
