/*
 * Shows a paged, pull-to-refreshable list of ask items whose kind comes from the "ask_type"
 * argument. The order is: onCreate reads the type, createContentView builds the list and a
 * ListDataLoader backed by AskPageRequest, and onActivityCreated starts the first load through
 * onReLoad. The loader fetches pages and reports back through onDataLoaded or onDataError. Those
 * switch the fragment between content, empty and error states. The adapter class is chosen by type
 * ("imgAsk", "ask" or any other value), and every adapter renders the loader's own item list.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.ask.TAskItem;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.AskAdapter;
import com.lorvelia.wireless.designroot.adapter.ImageAskHighlightAdapter;
import com.lorvelia.wireless.designroot.adapter.NewAskAdapter;
import com.lorvelia.wireless.designroot.base.BaseDataFragment;
import com.lorvelia.wireless.designroot.comm.paging.ListDataLoader;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor is private, so instances are made only through newInstance.
 */
@SuppressLint("ValidFragment")
public class AskListFragment extends BaseDataFragment<List<TAskItem>> {

    private TRefreshView refreshView;
    private ListView listView;
    private int page = 1;
    private List<TAskItem> items;
    AskAdapter adapter;
    ListDataLoader loader;
    /**
     * Page size used by the paging request.
     */
    int pageSize = 10;
    /**
     * Null when the fragment was created without arguments.
     */
    String askType;

    @Override
    public View createContentView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_ask_list, null);
        listView = (ListView) view.findViewById(R.id.ask_list);

        // Must run after listView is assigned, because it installs the loader's scroll listener on
        // it.
        setupLoadMore();

        items = new ArrayList<>();
        // Every adapter variant wraps loader.getItems(), so rows follow whatever the loader holds.
        adapter = new AskAdapter(loader.getItems());

        if ("imgAsk".equals(askType)) {
            adapter = new ImageAskHighlightAdapter(loader.getItems(),false);
        }

        if ("ask".equals(askType)) {
            adapter = new NewAskAdapter(loader.getItems());
        }

        refreshView = (TRefreshView) view.findViewById(R.id.askRefresh);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.viewtime, null);
        // The header is added as not selectable. ListView item positions then count the header, so
        // click positions are offset by one.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(adapter);
        refreshView.setOnRefreshLister(new AskRefreshListener(this));

        listView.setOnItemClickListener(new AskItemClickListener(this));

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setStateEnabled(true);
        onReLoad();

    }

    private AskListFragment() {
    }

    /**
     * Stores the type in the arguments bundle, where onCreate reads it back.
     */
    public static final AskListFragment newInstance(String type) {
        AskListFragment askFragment = new AskListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ask_type", type);
        askFragment.setArguments(bundle);
        return askFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            askType = bundle.getString("ask_type");
            Log.e("alex", "type-->" + askType);
        }

    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The loader is created lazily if the view setup has not made one yet. A refresh then
        // reloads from the start.
        if (loader == null) {
            setupLoadMore();
        }
        loader.refresh();
    }

    public void setupLoadMore() {
        loader = new ListDataLoader<>(new AskPageRequest(this), this);
        loader.setAdapter(adapter);
        listView.setOnScrollListener(loader.scrollListener());
    }

    @Override
    public void onDataLoaded(TBaseResult<List<TAskItem>> result) {
        items.addAll(result.getData());
        adapter.notifyDataSetChanged();
        refreshView.stopRefresh();
        // The empty state is shown only when the loader holds zero items. With no network
        // (checkNetwork returns 0) the error state is shown. Otherwise the message depends on
        // type: "ask" says no questions were submitted, "answer" says none were answered, and any
        // other type says nobody has asked about the user's images.
        if (loader.getItems() != null && loader.getItems().size() == 0) {
            int netWorkState = ToolUtil.checkNetwork(getActivity());
            if (netWorkState == 0) {
                showErrorState();
            } else {
                if (askType.equals("ask")) {
                    showEmptyWithMessage("你还没有提交过问题哦");
                } else if (askType.equals("answer")) {
                    showEmptyWithMessage("你还没有回答过问题哦 ");
                } else {
                    showEmptyWithMessage("还没有人对你的图片提过问哦");
                }
            }
        }
    }

    @Override
    public void onDataError(TErrorEntity errorEntity) {
        // Skips the callback when the fragment is no longer attached to an activity.
        if (getActivity() == null) {
            return;
        }
        refreshView.stopRefresh();
        // Items already loaded stay visible. The empty state appears only when nothing was loaded.
        if (loader.getItems().size() == 0) {
            showEmpty();
        }
    }
}
