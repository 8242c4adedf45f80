/*
 * Shows the results for one keyword in four tabs: cases, pictures, asks and designers. Cases, asks
 * and designers share one ListView, and pictures use a GridView. Each tab's list field stays null
 * until its search callback stores what the server returned. Selecting a tab reuses the stored
 * list and adapter when the list is non-empty; otherwise it sends a page-1 request, and the
 * callback stores the list, builds the adapter and hides the empty view. Taps on list rows go to
 * SearchResultClickListener and taps on grid cells go to PicItemClickListener.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerCase;
import com.lorvelia.design.netsdk.entity.designerbean.TSearchAsk;
import com.lorvelia.design.netsdk.entity.designerbean.TSearchDesigner;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseFragment;
import com.lorvelia.wireless.designroot.ui.discover.tag.EmptyAdapter;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private TextView caseTab,picTab,askTab,designerTab;
    /**
     * Holds the four tabs so that selectTab can clear every tab except the chosen one; initTabs
     * fills it after the views are found.
     */
    List<TextView> tabViews = new ArrayList<>();

    ListView listView;
    GridView gridView;
    /**
     * Made visible while a request is pending and made invisible once results, an empty result or
     * an error arrive.
     */
    View emptyView;

    /**
     * Read from the arguments in onAttach and sent with every search request, including the later
     * pages that the adapters request.
     */
    String keywords;

    /**
     * Results stored per tab. A tab's list is null until its callback runs, and a null or empty
     * list makes the next selection of that tab send a new request.
     */
    List<TDesignerCase> cases;
    List<TPicData> pics;
    List<TSearchAsk> asks;
    List<TSearchDesigner> designers;

    CaseAdapter caseAdapter;
    PicAdapter picAdapter;
    AskAdapter askAdapter;
    DesignerAdapter designerAdapter;
    EmptyAdapter emptyAdapter;

    /**
     * The keywords go into the argument bundle, and onAttach reads them back from there.
     */
    public static SearchResultFragment newInstance(String keywords){
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keywords);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the keywords are set before showCases sends the
        // first request.
        keywords = getArguments().getString("keywords");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = ToolUtil.inflate(R.layout.t_search_result_view);

        caseTab = (TextView) rootView.findViewById(R.id.t_search_case_tab);
        picTab = (TextView) rootView.findViewById(R.id.t_search_pic_tab);
        askTab = (TextView) rootView.findViewById(R.id.t_search_ask_tab);
        designerTab = (TextView) rootView.findViewById(R.id.t_search_designer_tab);

        emptyView = rootView.findViewById(R.id.t_empty_view);

        // This must run after the four tabs are found; otherwise tabViews would hold nulls.
        initTabs();

        caseTab.setOnClickListener(this);
        picTab.setOnClickListener(this);
        askTab.setOnClickListener(this);
        designerTab.setOnClickListener(this);

        // Cases is the tab selected at start, which matches the showCases call below.
        caseTab.setSelected(true);

        listView = (ListView) rootView.findViewById(R.id.t_list_view);
        gridView = (GridView) rootView.findViewById(R.id.t_grid_view);

        // Created before showCases because the callback sets it on the list when the result is
        // empty or the request fails.
        emptyAdapter = new EmptyAdapter();

        showCases();

        listView.setOnItemClickListener(new SearchResultClickListener(this));
        gridView.setOnItemClickListener(new PicItemClickListener(this));

        return rootView;
    }

    private void initTabs(){
        tabViews.add(caseTab);
        tabViews.add(picTab);
        tabViews.add(askTab);
        tabViews.add(designerTab);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.t_search_case_tab:
                selectTab(R.id.t_search_case_tab);
                showCases();
                break;
            case R.id.t_search_pic_tab:
                selectTab(R.id.t_search_pic_tab);
                showImages();
                break;
            case R.id.t_search_ask_tab:
                selectTab(R.id.t_search_ask_tab);
                showAsks();
                break;
            case R.id.t_search_designer_tab:
                selectTab(R.id.t_search_designer_tab);
                // initFields is the loader for the designer tab and is laid out the same way as
                // showCases.
                initFields();
                break;
            default:
                break;
        }
    }

    /**
     * Matches by view id, so selectTab(R.id.t_search_pic_tab) selects only picTab and deselects
     * the other three.
     */
    private void selectTab(int id){
        for(TextView tab : tabViews){
            if(tab.getId() == id){
                tab.setSelected(true);
            }else{
                tab.setSelected(false);
            }
        }
    }

    private void initFields(){
        // The empty view is shown first as the loading state; it is hidden only when stored data
        // is reused or when the callback runs.
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        if(designers != null && designers.size() > 0){
            emptyView.setVisibility(View.INVISIBLE);
            listView.setAdapter(designerAdapter);
        }else{
            // With no stored designers, or an empty stored list, page 1 is fetched;
            // DesignerSearchCallback stores the list and sets the adapter.
            TDesignerAPI.getSearchdesigner(keywords, 1, new DesignerSearchCallback(this));
        }
    }

    private void showAsks(){
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        if(asks != null && asks.size() > 0){
            emptyView.setVisibility(View.INVISIBLE);
            listView.setAdapter(askAdapter);
        }else{
            TDesignerAPI.getSearchask(keywords, 1, new AskSearchCallback(this));
        }
    }

    /**
     * Switches from the list to the grid. The grid's column count is set by PicSearchCallback, not
     * here.
     */
    private void showImages(){
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        if(pics != null && pics.size() > 0){
            emptyView.setVisibility(View.INVISIBLE);
            gridView.setAdapter(picAdapter);
        }else{
            TDesignerAPI.getSearchimages(keywords, 1, new PicSearchCallback(this));
        }
    }

    private void showCases(){
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        if(cases != null && cases.size() > 0){
            emptyView.setVisibility(View.INVISIBLE);
            listView.setAdapter(caseAdapter);
        }else{
            TDesignerAPI.getSearchcases(keywords, 1, new CaseSearchCallback(this));
        }
    }

}
