/*
 * Shows one page of contracts as one-line rows, loaded through TCompactApi with this fragment as
 * the response listener. onActivityCreated makes the first request using the state from the
 * arguments, and refresh can be called again later with another type or state. onResponse replaces
 * the compacts list and rebuilds the adapter rows in the same order, so a tapped row's position
 * indexes compacts directly when the detail screen is opened. The empty view's text switches
 * between the no-contracts and load-failed messages depending on which callback ran last.
 */
package com.lorvelia.wireless.designroot.ui.user.compact;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TCompactApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TCompact;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseFragment;
import com.lorvelia.wireless.designroot.manager.SessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同列表的一页：按合同类型和签署状态(1 待签署, 2 已签署, 0 全部)从 my/contractList 取第一页。
 */
public class CompactFragment extends BaseFragment implements TResponseListener<List<TCompact>> {
    /**
     * Argument key under which newInstance stores the signing state.
     */
    private static final String STATE = "state";

    /**
     * Kept in the same order as the adapter's rows; the click handler depends on this to map a
     * position to a contract.
     */
    private final List<TCompact> compacts = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;
    private int contractType;
    private int state;

    /**
     * The state goes into the arguments bundle, so the fragment manager can restore it when it
     * re-creates the fragment.
     */
    public static CompactFragment newInstance(int state) {
        CompactFragment fragment = new CompactFragment();
        Bundle args = new Bundle();
        args.putInt(STATE, state);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compact, container, false);
        ListView listView = (ListView) view.findViewById(R.id.compact_list);
        emptyView = (TextView) view.findViewById(R.id.compact_empty);
        // Starts with no rows; onResponse fills it.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // The list shows the empty view while the adapter has no rows, both before the first
        // response and after an empty or failed one.
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // 待签署的合同带签署/拒签按钮(act "1")
                TCompact compact = compacts.get(position);
                Intent intent = new Intent(getActivity(), TContractDetailActivity.class);
                // Example: signed 0 and rejected 0 gives "1"; signed 1, or rejected 1, gives "0".
                intent.putExtra("act", compact.getSigned() == 0 && compact.getRejected() == 0 ? "1" : "0");
                intent.putExtra("code", compact.getContractCode());
                intent.putExtra("id", compact.getId());
                // Started through the host activity, so the result with request code 200 is
                // delivered to the activity's onActivityResult.
                getActivity().startActivityForResult(intent, 200);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments the state falls back to 0; the first load always uses contract type 0.
        refresh(0, getArguments() == null ? 0 : getArguments().getInt(STATE));
    }

    /**
     * 按合同类型和状态重新加载第一页。
     */
    public void refresh(int contractType, int state) {
        this.contractType = contractType;
        this.state = state;
        // Page 1 is always requested, so each response replaces the list rather than adding to it.
        TCompactApi.getCompactList(1, contractType, state, SessionManager.getInstance().getUserId(), this);
    }

    @Override
    public void onResponse(TBaseResult<List<TCompact>> result) {
        // Cleared even when the result or its data is null, so such a response leaves the list
        // empty.
        compacts.clear();
        if (result != null && result.getData() != null) {
            compacts.addAll(result.getData());
        }
        // Before onCreateView there are no rows to update; the loaded data is still kept in
        // compacts.
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (int i = 0; i < compacts.size(); i++) {
            // Signed takes precedence over rejected. Example: code C1 with signed 0 and rejected 1
            // gives "合同 C1 已拒签"; signed 1 gives 已签署 whatever rejected is; anything else gives 待签署.
            adapter.add("合同 " + compacts.get(i).getContractCode() + (compacts.get(i).getSigned() == 1 ? " 已签署" : compacts.get(i).getRejected() == 1 ? " 已拒签" : " 待签署"));
        }
        // Set on every successful response, so text left by an earlier failure is replaced.
        emptyView.setText("暂无合同");
    }

    @Override
    public void onErrorResponse(TErrorEntity error) {
        // The error can arrive before onCreateView has created the empty view.
        if (emptyView != null) {
            emptyView.setText("加载失败");
        }
    }

    @Override
    public void onFinalizeResponse() {
    }
}
