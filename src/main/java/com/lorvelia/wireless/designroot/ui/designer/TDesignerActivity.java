/*
 * An Android screen that lists designers and lets the user filter them by city or province, by
 * space and by sort order, each chosen from its own drop-down popup under a filter bar. Every
 * choice writes into the shared request map and calls updataListView, which fetches page 1 and
 * puts a new DesignerAdapter on the list. That adapter then requests later pages with the same
 * map. initData depends on initView having run first, because it uses currentcity and sortAdapter,
 * which the popup builders create. Location results can arrive later and change the city filter
 * from a callback.
 */
package com.lorvelia.wireless.designroot.ui.designer;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvelia.location.LocationCallback;
import com.lorvelia.location.LocationClient;
import com.lorvelia.location.LocationInfo;
import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TDesigner;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.session.AppComponents;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.ui.discover.DesignerViewHolder;
import com.lorvelia.wireless.designroot.ui.discover.PagedListAdapter;
import com.lorvelia.wireless.designroot.ui.discover.TAllCityListActivity;
import com.lorvelia.wireless.designroot.ui.discover.TDesignerDetailActivity;
import com.lorvelia.wireless.designroot.ui.discover.adapter.DesignerFilterData;
import com.lorvelia.wireless.designroot.ui.discover.adapter.SortAdapter;
import com.lorvelia.wireless.designroot.ui.discover.adapter.TextListAdapter;
import com.lorvelia.wireless.designroot.utils.S;
import com.lorvelia.wireless.designroot.utils.TSPUtil;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TLoadLayout;
import com.lorvelia.wireless.designroot.view.TMGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick method serves the filter bar, the empty view and the views inside all three popups,
 * and it tells them apart only by view id.
 */
public class TDesignerActivity extends TBaseActivity implements View.OnClickListener {

    /**
     * Its adapter is replaced on every fresh load rather than updated in place.
     */
    ListView listview;
    /**
     * Request parameters sent with each designer query. Keys used here are "city", "shen",
     * "space", "orderBy" and "page". A key stays set until it is overwritten, so choosing a
     * province sets "city" to "0" and a named city then decides over the kept "shen".
     */
    Map<String, String> map = new HashMap<String, String>();
    /**
     * These labels show the current choice in each filter, or a default text when a filter is
     * cleared.
     */
    TextView textView_city, textView_space, textView_sort;
    private View empty_view;
    private TLoadLayout mLoadingImg;
    /**
     * The popups are built once in initView and reused; their dismiss listeners are attached
     * later, in initData.
     */
    private PopupWindow cityPop = null;
    private PopupWindow spacePop = null;
    private PopupWindow sortPop = null;

    /**
     * These lists come from Arrays.asList, so they are fixed-size views of the DesignerFilterData
     * arrays, and list positions match array indexes.
     */
    private List<String> space;

    private List<String> hotCity;
    private List<String> allprovince;
    /**
     * Holds the last cached or located city name; onActivityResult declares a local variable with
     * the same name that hides it.
     */
    private String city;

    /**
     * Found in the city popup's layout, not the activity's, and shows either a city name or a
     * location status text; the ll_location click reads it back.
     */
    private TextView currentcity;
    /**
     * When true, a cached or located city is applied as the filter; otherwise the map gets "0" for
     * "city".
     */
    private boolean islocation;
    private boolean hot;

    /**
     * The sort labels; the chosen label's index is sent as the "orderBy" value.
     */
    private String[] sort;
    private SortAdapter sortAdapter;
    private TextListAdapter cityadapter;
    private TextListAdapter allprovinceadapter;
    private ImageView iv_city, iv_space, iv_sort;
    /**
     * The three labels and three arrows of the filter bar, kept together so unSelected can clear
     * all six at once.
     */
    private List<View> titles = new ArrayList<View>();
    /**
     * DesignerAdapter.createHolder reads this each time it makes a holder, so it must be updated
     * before the list reloads.
     */
    private int sortPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById calls in initView need this layout to be set first.
        setContentView(R.layout.activity_designer);
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Both extras default to false when the starting intent does not carry them.
        islocation = intent.getBooleanExtra("islocation", false);
        hot = intent.getBooleanExtra("hot", false);
        hotCity = Arrays.asList(DesignerFilterData.HOT_CITIES);
        space = Arrays.asList(DesignerFilterData.SPACES);
        allprovince = Arrays.asList(DesignerFilterData.ALL_PROVINCES);
        sort = DesignerFilterData.SORTS;
        textView_city = (TextView) findViewById(R.id.textView_city);
        textView_space = (TextView) findViewById(R.id.textView_space);
        textView_sort = (TextView) findViewById(R.id.textView_sort);
        iv_city = (ImageView) findViewById(R.id.iv_city);
        iv_space = (ImageView) findViewById(R.id.iv_space);
        iv_sort = (ImageView) findViewById(R.id.iv_sort);
        // This must run after the six views above have been found, because it stores their
        // references; run earlier, it would add nulls.
        addtitles();
        mLoadingImg = (TLoadLayout) findViewById(R.id.designer_loading_view);
        mLoadingImg.setVisibility(View.VISIBLE);
        empty_view = findViewById(R.id.designer_empty_view);
        // A tap on the empty view retries the first-page load with the current filters.
        empty_view.setOnClickListener(this);
        findViewById(R.id.linearLayout_city).setOnClickListener(this);
        findViewById(R.id.linearLayout_space).setOnClickListener(this);
        findViewById(R.id.linearLayout_sort).setOnClickListener(this);

        // The popups must exist before initData runs, which sets sortAdapter's selection and
        // currentcity's text.
        initCityPopupWindow();
        initspacePopupWindow();
        initSortPopupWindow();
        listview = (ListView) findViewById(R.id.listview);
        // The position indexes the datas field, the list that was handed to the adapter at the
        // last first-page load.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Intent intent = new Intent(TDesignerActivity.this, TDesignerDetailActivity.class);
                // Concatenating with "" turns the uid into the string extra the detail screen
                // receives.
                intent.putExtra("uid", "" + datas.get(position).uid);
                startActivity(intent);
            }

        });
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
        // The value read here is the one the location callback stores with TSPUtil.putString after
        // a successful fix.
        city = TSPUtil.getString("city");
        if (!TextUtils.isEmpty(city)) {
            if (islocation) {
                textView_city.setText(city);
                // The cached city is used as the filter only when the screen was opened with
                // islocation.
                map.put("city", city);
            } else {
                // Without islocation, the city filter gets the same "0" that a province choice
                // writes.
                map.put("city", "0");
            }
            // The popup shows the cached city even when it is not applied, so the user can still
            // pick it through the ll_location row.
            currentcity.setText(city);
        } else {
            // With no cached city the request can go out before location returns, so the first
            // load may lack a "city" key. With islocation the callback updates the map and reloads.
            getLocation();
        }
        // opened for hot designers: preselect sort option 3
        if (hot) {
            // Index 3 is used for the label, the sort highlight, sortPosition and "orderBy" alike,
            // so all four stay in line with a later pick from the sort popup.
            textView_sort.setText(sort[3]);
            sortAdapter.setSelectedPosition(3);
            sortPosition = 3;
            map.put("orderBy", "3");
        }
        // The first load goes out right away, with whatever filters are set so far.
        updataListView();
        // Called after the popups exist, since it attaches listeners to all three.
        popDismissListener();
    }

    /**
     * Any dismiss, whether from an item choice, a shadow tap or a touch outside the focusable
     * popup, clears the filter bar highlight.
     */
    private void popDismissListener() {
        cityPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                unSelected();
            }
        });
        spacePop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                unSelected();
            }
        });
        sortPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                unSelected();
            }
        });
    }

    /**
     * Shows the status text, sets a callback on the location client from AppComponents and starts
     * it. It runs from initData when no city is cached, and from the popup's location button.
     */
    private void getLocation() {
        currentcity.setText("定位中");
        LocationClient locationImp = AppComponents.getInstance().getLocationClient();
        locationImp.setCallback(new LocationCallback() {
            @Override
            public void onLocated(LocationInfo data) {
                city = data.getCity();
                S.print("locationcity" + "  " + city);
                // Only with islocation does a fix change the label and reload the list; otherwise
                // it just writes "0" and records the city.
                if (islocation) {
                    textView_city.setText(city);
                    map.put("city", city);
                    updataListView();
                } else {
                    map.put("city", "0");
                }
                currentcity.setText(city);
                // Caching the city lets the next initData skip locating.
                TSPUtil.putString("city", city);
            }

            @Override
            public void onFailed(String s) {
                // A failure resets the bar label and writes "0" over any city filter already
                // chosen, but it does not reload the list.
                textView_city.setText("所在城市");
                currentcity.setText("定位失败");
                map.put("city", "0");
            }

        });
        locationImp.start(ToolUtil.getContext());
    }

    private void unSelected() {
        for (View view : titles) {
            view.setSelected(false);
        }
    }

    /**
     * All six views are cleared first, so only one filter shows as selected; an id not listed
     * leaves them all cleared.
     */
    private void slecttitle(int id) {
        unSelected();
        switch (id) {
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
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.designer_empty_view:
                updataListView();
                break;
            case R.id.linearLayout_city:
                slecttitle(R.id.linearLayout_city);
                // The popup opens just below the tapped bar cell, at a 0 x offset and 2 pixels
                // down.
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
            // Applies the city shown in the popup's location row as the filter.
            case R.id.ll_location:
                cityPop.dismiss();
                String currentcityName = currentcity.getText().toString().trim();
                // These must match the texts set in getLocation exactly. Otherwise a status
                // message itself would be sent as the city filter.
                if (!"定位失败".equals(currentcityName) && !"定位中".equals(currentcityName)) {
                    map.put("city", currentcityName);
                    textView_city.setText(currentcityName);
                    updataListView();
                    // Both grid highlights are cleared because the city did not come from either
                    // grid.
                    cityadapter.setSelectedPosition(-1);
                    allprovinceadapter.setSelectedPosition(-1);
                }
                break;
            case R.id.location:
                getLocation();
                break;
            // The city popup is closed before the full city list opens; its result comes back in
            // onActivityResult with request code 0.
            case R.id.all_city_textView:
                if (cityPop.isShowing()) {
                    cityPop.dismiss();
                }
                Intent intent = new Intent(TDesignerActivity.this, TAllCityListActivity.class);
                startActivityForResult(intent, 0);
                break;
            // The shadow views below each popup's content close that popup when tapped.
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

    /**
     * requestCode and resultCode are not checked; any non-null result intent is taken as a city
     * choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String city = data.getStringExtra("city");
            // Both grids lose their highlight, since the city came from the full list.
            allprovinceadapter.setSelectedPosition(-1);
            cityadapter.setSelectedPosition(-1);
            textView_city.setText(city);
            map.put("city", city);
            updataListView();
        }
    }

    /**
     * Builds the space popup as a grid over the space list. Picking "全部" sends "0" and restores
     * the default label, while any other entry sends its own text as the "space" value.
     */
    private void initspacePopupWindow() {
        View contentView = ToolUtil.inflate(R.layout.pop_space);
        GridView spaceGridView = (GridView) contentView.findViewById(R.id.gridView_space);
        contentView.findViewById(R.id.tv_space_shadow).setOnClickListener(this);
        spacePop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Animation style 0 turns off the popup animation, and ColorDrawable(0) gives a fully
        // transparent background.
        spacePop.setAnimationStyle(0);
        spacePop.setBackgroundDrawable(new ColorDrawable(0));

        // Declared final so the item listener below can use it.
        final TextListAdapter spaceAdapter = new TextListAdapter(space);
        spaceGridView.setAdapter(spaceAdapter);
        spaceGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                spaceAdapter.setSelectedPosition(position);
                spacePop.dismiss();
                String spaceString = space.get(position);
                if (spaceString.equals("全部")) {
                    map.put("space", "0");
                    textView_space.setText("擅长空间");
                } else {
                    map.put("space", spaceString);
                    textView_space.setText(space.get(position));
                }
                updataListView();
            }
        });
    }

    /**
     * Builds the sort popup. The picked row index is used as the "orderBy" value, so picking the
     * third row sends "2" and sets sortPosition to 2.
     */
    private void initSortPopupWindow() {
        View contentView = ToolUtil.inflate(R.layout.pop_sort);
        contentView.findViewById(R.id.tv_sort_shadow).setOnClickListener(this);
        ListView sortListView = (ListView) contentView.findViewById(R.id.sort_listView);
        sortPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sortPop.setAnimationStyle(0);
        sortPop.setBackgroundDrawable(new ColorDrawable(0));

        sortAdapter = new SortAdapter(sort);
        sortListView.setAdapter(sortAdapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // sortPosition is set before updataListView, so holders made for the new results
                // use the new mode.
                sortPosition = position;
                sortAdapter.setSelectedPosition(position);
                textView_sort.setText(sort[position]);
                sortPop.dismiss();
                map.put("orderBy", "" + position);
                updataListView();
            }
        });
    }

    /**
     * Builds the city popup: a hot-city grid, a province grid, the location row, the relocate
     * button and the link to the full city list. A choice in one grid clears the other grid's
     * highlight.
     */
    private void initCityPopupWindow() {
        View contentView = ToolUtil.inflate(R.layout.pop_city);
        cityPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        cityPop.setBackgroundDrawable(new ColorDrawable(0));
        cityPop.setAnimationStyle(0);

        // Kept as a field so getLocation, initData and the ll_location click can reach it after
        // the popup is built.
        currentcity = (TextView) contentView.findViewById(R.id.current_city_textView);
        contentView.findViewById(R.id.all_city_textView).setOnClickListener(this);
        contentView.findViewById(R.id.location).setOnClickListener(this);
        contentView.findViewById(R.id.ll_location).setOnClickListener(this);
        contentView.findViewById(R.id.tv_city_shadow).setOnClickListener(this);
        TMGridView hotCityGrid = (TMGridView) contentView.findViewById(R.id.gridView);
        TMGridView allProvinceGrid = (TMGridView) contentView.findViewById(R.id.gv_allprovince);
        cityadapter = new TextListAdapter(hotCity);
        allprovinceadapter = new TextListAdapter(allprovince);
        hotCityGrid.setAdapter(cityadapter);
        hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                allprovinceadapter.setSelectedPosition(-1);
                cityadapter.setSelectedPosition(position);
                // Entry 0 shows the generic "所在城市" label, but its own text is still sent as the
                // city value on the next line.
                if (position != 0) {
                    textView_city.setText(hotCity.get(position));
                } else {
                    textView_city.setText("所在城市");
                }
                // Hot-city and province choices write different keys. A named city decides over
                // a "shen" left from an earlier province choice.
                map.put("city", hotCity.get(position));
                cityPop.dismiss();
                updataListView();
            }
        });
        allProvinceGrid.setAdapter(allprovinceadapter);
        allProvinceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityadapter.setSelectedPosition(-1);
                allprovinceadapter.setSelectedPosition(position);
                textView_city.setText(allprovince.get(position));
                // A province writes "shen" and sets "city" to "0" together.
                map.put("shen", allprovince.get(position));
                map.put("city", "0");
                cityPop.dismiss();
                updataListView();
            }
        });
    }

    /**
     * Starts a fresh query on page 1 with the current map. Data replaces the adapter. A null or
     * empty list shows the empty view and clears the adapter. An error shows the empty view and a
     * toast but leaves the old adapter in place.
     */
    private void updataListView() {
        empty_view.setVisibility(View.GONE);
        mLoadingImg.setVisibility(View.VISIBLE);
        mLoadingImg.start();
        // requestPage leaves the last loaded page number in the shared map, so without this reset
        // a filter change would fetch a later page.
        map.put("page", "1");
        TDesignerAPI.getDesignerData(map, new TSimpleResponse<List<TDesigner>>() {

            @Override
            public void onResponse(TBaseResult<List<TDesigner>> response) {
                datas = response.getData();
                if (datas != null && datas.size() != 0) {
                    empty_view.setVisibility(View.GONE);
                    // A new adapter per load restarts pageIndex at 1, in step with the page just
                    // fetched.
                    DesignerAdapter adapter = new DesignerAdapter(datas);
                    listview.setAdapter(adapter);
                } else {
                    empty_view.setVisibility(View.VISIBLE);
                    listview.setAdapter(null);
                }
            }

            @Override
            public void onErrorResponse(TErrorEntity error) {
                empty_view.setVisibility(View.VISIBLE);
                ToastUtils.show(TDesignerActivity.this, "访问网络错误");
            }

            @Override
            public void onFinalizeResponse() {
                // INVISIBLE hides the loading view but keeps its layout space; this runs after
                // both the success and the error paths.
                mLoadingImg.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Filled by updataListView and read by the row click listener in initView.
     */
    List<TDesigner> datas;

    /**
     * Each fresh load gets its own instance. requestPage fetches the next page with the shared
     * filter map and passes the result to the base class's onPageLoaded.
     */
    class DesignerAdapter extends PagedListAdapter<TDesigner> {

        /**
         * Starts at 1 to match the first page that updataListView has already loaded.
         */
        int pageIndex = 1;

        public DesignerAdapter(List<TDesigner> list) {
            super(list);
        }

        @Override
        public BaseItemView createHolder() {
            DesignerViewHolder holder = new DesignerViewHolder();
            // The mode is set only for sort 0; holders made under any other sort keep their
            // default mode.
            if (sortPosition == 0) {
                holder.setMode(sortPosition);
            }
            return holder;
        }

        @Override
        protected void requestPage() {
            // Incremented before the request and rolled back on error, so a failed page is not
            // skipped.
            pageIndex++;
            // This writes into the shared map, so a later filter change would carry this page
            // number until updataListView resets it to 1.
            map.put("page", pageIndex + "");
            TDesignerAPI.getDesignerData(map, new TSimpleResponse<List<TDesigner>>() {

                @Override
                public void onResponse(TBaseResult<List<TDesigner>> response) {
                    // A successful response passes its data, which may be null or short, to the
                    // base class with the same 30 that the error path uses.
                    onPageLoaded(response.getData(), 30);
                }

                @Override
                public void onErrorResponse(TErrorEntity error) {
                    // After the rollback, the error path still calls onPageLoaded, with null data.
                    pageIndex--;
                    onPageLoaded(null, 30);
                }
            });
        }
    }


}
