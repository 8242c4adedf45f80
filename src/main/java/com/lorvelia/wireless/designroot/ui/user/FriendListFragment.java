/*
 * Shows a paged list of followed users or of fans, chosen by the type string given to the
 * constructor; "fans" selects fans. A ListDataLoader pairs FriendPageRequester, which fetches
 * pages, with this fragment. The loader's items back a FriendAdapter, and its scroll listener is
 * attached to the ListView. onActivityCreated calls onReLoad, and showLoading refreshes the
 * loader. For fans, the count of new fans read at view creation lets the adapter highlight the
 * first rows.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.user.TFriend;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseDataFragment;
import com.lorvelia.wireless.designroot.comm.paging.ListDataLoader;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.List;

@SuppressLint({"ValidFragment"})
public class FriendListFragment extends BaseDataFragment<List<TFriend>> {

    // The number of leading rows the adapter highlights. It stays zero for the followed list, and
    // FriendItemClickListener resets it to zero on any click.
    int newFansCount;
    FriendAdapter adapter;
    // Holds the loaded friends; the adapter, the click listener and the empty-state checks all
    // read its items.
    ListDataLoader pageDataRequest;
    // Decoded when the view is created, and shown in a row while its real avatar loads.
    Bitmap defaultAvatar;
    private ListView listView;
    String type;
    private int pageNo = 1;
    private int pageSize = 10;

    // The type comes through a constructor rather than an arguments bundle, which is why the
    // ValidFragment lint check is suppressed.
    public FriendListFragment(String type) {
        this.type = type;
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater) {
        // This is a snapshot taken at view creation; fans added later are not highlighted until
        // the view is created again.
        if (this.type.equals("fans"))
            newFansCount = UserManager.getInstance().getUser().getNewFansNum();

        View view = layoutInflater.inflate(R.layout.frg_friendlist, null);

        listView = (ListView) view.findViewById(R.id.mListView);
        LayoutInflater from = LayoutInflater.from(getActivity());
        View headInfo = from.inflate(R.layout.head_friend_layout, null);
        // The header is not selectable, and it shifts item positions by one, which the click
        // listener accounts for.
        listView.addHeaderView(headInfo, null, false);

        // This must run after listView is found, because it sets the list's scroll listener, and
        // before the adapter is built from the loader's items.
        initPageManager();
        adapter = new FriendAdapter(this, pageDataRequest.getItems());

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FriendItemClickListener(this));
        defaultAvatar = BitmapFactory.decodeResource(getResources(), R.drawable.default_avatar);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onReLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initPageManager() {
        pageDataRequest = new ListDataLoader<TFriend>(new FriendPageRequester(this),
                this);
        pageDataRequest.setAdapter(adapter);
        listView.setOnScrollListener(pageDataRequest.scrollListener());
    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (pageDataRequest == null) {
            initPageManager();
        }

        pageDataRequest.refresh();
    }

    @Override
    public void onDataLoaded(TBaseResult<List<TFriend>> data) {
        adapter.notifyDataSetChanged();

        // An empty result with no network shows the error state; with a network it shows the empty
        // message that matches the list type.
        if (pageDataRequest.getItems() != null && pageDataRequest.getItems().size() == 0) {
            if (ToolUtil.checkNetwork(getActivity()) == 0) {
                showErrorState();
            } else {
                if (!type.equals("fans")) {
                    showEmptyWithMessage("你还没有关注过其他用户哦");
                } else {
                    showEmptyWithMessage("你还没有粉丝哦");
                }
            }

        }
    }

    @Override
    public void onDataError(TErrorEntity error) {
        // Errors are reported only when nothing has been loaded yet, using the same network/empty
        // choice as onDataLoaded; rows already shown stay visible.
        if (pageDataRequest.getItems().size() == 0) {
            if (ToolUtil.checkNetwork(getActivity()) == 0) {
                showErrorState();
            } else {
                if (!type.equals("fans")) {
                    showEmptyWithMessage("你还没有关注过其他用户哦");
                } else {
                    showEmptyWithMessage("你还没有粉丝哦");
                }
            }
        }
    }
}
