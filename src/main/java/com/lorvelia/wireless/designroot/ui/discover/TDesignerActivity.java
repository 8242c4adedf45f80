/*
 * Lists designers filtered by city, space size and sort order, and lets the user change those
 * filters from three drop-down popups under a tab bar. All filters live in the shared request map.
 * Click handlers, popup listeners and activity results write into that map and then call
 * updataListView, which resets the page to 1 and requests fresh data. The paged adapter reuses the
 * same map to fetch further pages. initView must run before initData, because initData writes to
 * the city label, the sort adapter and the popups that initView builds, and the city comes from
 * stored preferences or, when none is stored, from a location request.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvelia.location.LocationClient;
import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.entity.designerbean.TDesigner;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.manager.LocationHelper;
import com.lorvelia.wireless.designroot.ui.discover.adapter.DesignerFilterData;
import com.lorvelia.wireless.designroot.ui.discover.adapter.SortAdapter;
import com.lorvelia.wireless.designroot.ui.discover.adapter.TextListAdapter;
import com.lorvelia.wireless.designroot.utils.TSPUtil;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TLoadLayout;
import com.lorvelia.wireless.designroot.view.TMGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//寻找设计师
public class TDesignerActivity extends TBaseActivity implements
		View.OnClickListener {
	ListView listview;
	List<TDesigner> datas;
	/**
	 * Request parameters sent with every designer query, such as city, orderBy and page; entries
	 * persist between requests, so changing one filter keeps the others.
	 */
	Map<String, String> map = new HashMap<String, String>();// 请求体参数
	// 城市选择栏
	PopupWindow cityPop = null;
	/**
	 * Current-location label inside the city popup; it is assigned in initCityPopupWindow, so it
	 * is null until initView has run.
	 */
	TextView currentcity;
	// 大小栏选择栏
	PopupWindow spacePop = null;
	PopupWindow sortPop = null;
	View empty_view;
	TLoadLayout mLoadingImg;
	/**
	 * Tab labels and arrow icons together; unSelected clears all of them, so at most one tab
	 * appears highlighted.
	 */
	private List<View> titles = new ArrayList<>();
	List<String> hotCity;
	TextListAdapter cityadapter;
	TextListAdapter allprovinceadapter;
	List<String> allprovince;
	List<String> space;
	TextView textView_city;
	TextView textView_space;
	TextView textView_sort;

	private ImageView iv_city;
	private ImageView iv_space;
	private ImageView iv_sort;
	SortAdapter sortAdapter;
	String[] sort;

	/**
	 * Index into sort of the chosen order; it is 0 by default and 3 when the screen is started
	 * with the hot flag.
	 */
	int sortPosition = 0;
	/**
	 * When false, a stored city is only shown in the popup and the request is sent with the city
	 * value "0".
	 */
	boolean islocation;
	String city;
	private boolean hot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_designer);
	}

	@Override
	public void initView() {
		Intent intent = getIntent();
		islocation = intent.getBooleanExtra("islocation", false);
		hot = intent.getBooleanExtra("hot", false);
		hotCity = Arrays.asList(DesignerFilterData.HOT_CITIES);
		space = Arrays.asList(DesignerFilterData.SPACES);
		allprovince = Arrays.asList(DesignerFilterData.PROVINCES);
		sort = DesignerFilterData.SORTS;
		textView_city = (TextView) findViewById(R.id.textView_city);
		textView_space = (TextView) findViewById(R.id.textView_space);
		textView_sort = (TextView) findViewById(R.id.textView_sort);
		iv_city = (ImageView) findViewById(R.id.iv_city);
		iv_space = (ImageView) findViewById(R.id.iv_space);
		iv_sort = (ImageView) findViewById(R.id.iv_sort);
		// Must follow the six findViewById calls, since it stores whatever those fields hold at
		// this moment.
		addtitles();
		mLoadingImg = (TLoadLayout) findViewById(R.id.designer_loading_view);
		mLoadingImg.setVisibility(View.VISIBLE);
		empty_view = findViewById(R.id.designer_empty_view);
		empty_view.setOnClickListener(this);
		findViewById(R.id.linearLayout_city).setOnClickListener(this);
		findViewById(R.id.linearLayout_space).setOnClickListener(this);
		findViewById(R.id.linearLayout_sort).setOnClickListener(this);
		// Popups are built here, before initData, which then sets their dismiss listeners and
		// selection state.
		initCityPopupWindow();
		initspacePopupWindow();
		initSortPopupWindow();
		listview = (ListView) findViewById(R.id.listview);
		listview.setOnItemClickListener(new DesignerItemClickListener(this));
	}

	private void addtitles() {
		titles.add(textView_city);
		titles.add(textView_space);
		titles.add(textView_sort);

		titles.add(iv_city);
		titles.add(iv_space);
		titles.add(iv_sort);
	}

	@Override
	public void initData() {
		city = TSPUtil.getString("city");
		// With a stored city, it is shown in the popup, and also in the tab and the request only
		// when islocation is set; without one, locating starts instead.
		if (!TextUtils.isEmpty(city)) {
			if (islocation) {
				textView_city.setText(city);
				map.put("city", city);
			} else {
				map.put("city", "0");
			}
			currentcity.setText(city);
		} else {
			getLocation();
		}
		// Hot mode preselects the fourth sort entry in the label, the adapter and the request, so
		// orderBy becomes "3".
		if (hot) {
			textView_sort.setText(sort[3]);
			sortAdapter.setSelectedPosition(3);
			sortPosition = 3;
			map.put("orderBy", "3");
		}
		// Issued once all the initial filters are in the map.
		updataListView();
		popDismissListener();
	}

	private void popDismissListener() {
		cityPop.setOnDismissListener(new DismissUnselectListener(this));
		spacePop.setOnDismissListener(new SpacePopDismissListener(this));
		sortPop.setOnDismissListener(new SortPopDismissListener(this));
	}

	private void getLocation() {
		// Placeholder shown in the popup while the location request runs.
		currentcity.setText("定位中");
		LocationClient request = LocationHelper.getInstance().getLocationClient();
		request.setLocationListener(new LocationCallback(this));
		request.startLocation(ToolUtil.getContext());
	}

	final void unSelected() {
		for (View v : titles) {
			v.setSelected(false);
		}
	}

	/**
	 * Clears every tab and then highlights the text and arrow of the tab whose container id is
	 * given; an unknown id leaves every tab cleared.
	 */
	private void slecttitle(int resource) {
		unSelected();
		switch (resource) {
		case R.id.linearLayout_city:
			textView_city.setSelected(true);
			iv_city.setSelected(true);
			break;
		case R.id.linearLayout_space:
			textView_space.setSelected(true);
			iv_space.setSelected(true);
			break;
		case R.id.linearLayout_sort:
			textView_sort.setSelected(true);
			iv_sort.setSelected(true);
			break;
		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the empty view retries the current query with the same filters.
		case R.id.designer_empty_view:
			updataListView();
			break;
		case R.id.linearLayout_city:
			slecttitle(R.id.linearLayout_city);
			// Drops the popup 2 pixels below the tapped tab.
			cityPop.showAsDropDown(v, 0, 2);
			break;
		case R.id.linearLayout_space:
			slecttitle(R.id.linearLayout_space);
			spacePop.showAsDropDown(v, 0, 2);
			break;
		case R.id.linearLayout_sort:
			slecttitle(R.id.linearLayout_sort);
			sortPop.showAsDropDown(v, 0, 2);
			break;
		case R.id.ll_location: {
			cityPop.dismiss();
			// Applies the location label's city to the filter unless the label shows the failure
			// text or the locating placeholder; the hot-city and province grids lose their
			// highlight because neither of them chose this city.
			String city = currentcity.getText().toString().trim();
			if (!"定位失败".equals(city) && !"定位中".equals(city)) {
				map.put("city", city);
				textView_city.setText(city);
				updataListView();
				cityadapter.setSelectedPosition(-1);
				allprovinceadapter.setSelectedPosition(-1);
			}
		}
			break;
		case R.id.location:
			getLocation();
			break;
		case R.id.all_city_textView:
			if (cityPop.isShowing())
				cityPop.dismiss();
			// The full city list opens with request code 0, and its pick arrives in
			// onActivityResult.
			startActivityForResult(new Intent(this, TAllCityListActivity.class), 0);
			break;
		case R.id.tv_city_shadow:
			cityPop.dismiss();
			break;
		case R.id.tv_sort_shadow:
			sortPop.dismiss();
			break;
		case R.id.tv_space_shadow:
			spacePop.dismiss();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned intent is treated as a city pick, whatever the request or result code; grid
		// highlights are cleared because the city came from the full list.
		if (data != null) {
			String str = data.getStringExtra("city");
			allprovinceadapter.setSelectedPosition(-1);
			cityadapter.setSelectedPosition(-1);
			textView_city.setText(str);
			map.put("city", str);
			updataListView();
		}
	}

	// =====union popu=====
	private void initspacePopupWindow() {
		View contentView = ToolUtil.inflate(R.layout.pop_space);
		GridView gridview = (GridView) contentView
				.findViewById(R.id.gridView_space);
		contentView.findViewById(R.id.tv_space_shadow).setOnClickListener(this);
		// The final true makes the popup focusable, so it takes key and touch focus while shown.
		spacePop = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		// Animation style 0 turns off the show and hide animations.
		spacePop.setAnimationStyle(0);
		spacePop.setBackgroundDrawable(new ColorDrawable(0));
		TextListAdapter adapter = new TextListAdapter(space);
		gridview.setAdapter(adapter);
		// The listener receives the adapter as well as the activity.
		gridview.setOnItemClickListener(new SpaceItemClickListener(this,
				adapter));
	}

	private void initSortPopupWindow() {
		View contentView = ToolUtil.inflate(R.layout.pop_sort);
		contentView.findViewById(R.id.tv_sort_shadow).setOnClickListener(this);
		ListView listView = (ListView) contentView
				.findViewById(R.id.sort_listView);
		sortPop = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		sortPop.setAnimationStyle(0);
		sortPop.setBackgroundDrawable(new ColorDrawable(0));
		// Kept as a field so initData can preselect an entry when the screen starts in hot mode.
		sortAdapter = new SortAdapter(sort);
		listView.setAdapter(sortAdapter);
		listView.setOnItemClickListener(new SortItemClickListener(this));
	}

	private void initCityPopupWindow() {
		View contentView = ToolUtil.inflate(R.layout.pop_city);
		cityPop = new PopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		cityPop.setBackgroundDrawable(new ColorDrawable(0));
		cityPop.setAnimationStyle(0);

		currentcity = (TextView) contentView
				.findViewById(R.id.current_city_textView);
		contentView.findViewById(R.id.all_city_textView).setOnClickListener(
				this);
		contentView.findViewById(R.id.location).setOnClickListener(this);
		contentView.findViewById(R.id.ll_location).setOnClickListener(this);
		contentView.findViewById(R.id.tv_city_shadow).setOnClickListener(this);
		TMGridView mTIHGrid = (TMGridView) contentView
				.findViewById(R.id.gridView);
		TMGridView all_province = (TMGridView) contentView
				.findViewById(R.id.gv_allprovince);
		// Both adapters are fields because picking a city elsewhere must reset their selection to
		// -1.
		cityadapter = new TextListAdapter(hotCity);
		allprovinceadapter = new TextListAdapter(allprovince);
		mTIHGrid.setAdapter(cityadapter);
		mTIHGrid.setOnItemClickListener(new HotCityClickListener(this));
		all_province.setAdapter(allprovinceadapter);
		all_province.setOnItemClickListener(new ProvinceClickListener(this));
	}

	final void updataListView() {
		// Hides the empty view and shows the spinner before a fresh first-page request; every
		// filter change goes through here.
		empty_view.setVisibility(View.GONE);
		mLoadingImg.setVisibility(View.VISIBLE);
		mLoadingImg.startLoading();
		map.put("page", "1");
		TDesignerAPI.getDesignerData(map, new DesignerListResponse(this));
	}

}
