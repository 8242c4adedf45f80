/*
 * Entry page of links: each tappable area logs an analytics event and then opens search, the
 * designer list in one of three modes, a web form, or a call dialog.
 */
package com.lorvelia.wireless.designroot;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.wireless.designroot.base.BaseFragment;
import com.lorvelia.wireless.designroot.ui.discover.SearchActivity;
import com.lorvelia.wireless.designroot.ui.discover.TDesignerActivity;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class DiscoverFragment extends BaseFragment implements View.OnClickListener {

    View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated through ToolUtil without the container, and kept as the fragment's view.
        rootView= ToolUtil.inflate( R.layout.activity_discover);
        rootView.findViewById(R.id.btn_search_1).setOnClickListener(this);
        rootView.findViewById(R.id.layout_find_designer_1).setOnClickListener(this);
        rootView.findViewById(R.id.layout_send_demand_1).setOnClickListener(this);
        rootView.findViewById(R.id.layout_local_designer_1).setOnClickListener(this);
        rootView.findViewById(R.id.layout_really_place_1).setOnClickListener(this);
        rootView.findViewById(R.id.layout_phone_1).setOnClickListener(this);
        return rootView;
    }



    @Override
    public void onClick(View v) {
        // One designer-list intent is built for every click; the plain, "islocation" and "hot"
        // entries share it with different extras, and other entries ignore it.
        Intent intent = new Intent(activity, TDesignerActivity.class);
        switch (v.getId()){
            case R.id.btn_search_1:
                dataCenter.onEvent(ToolUtil.getContext(), "discover_search");
                startActivity(new Intent(activity, SearchActivity.class));
                break;
            case R.id.layout_find_designer_1:
                dataCenter.onEvent(ToolUtil.getContext(), "discover_find_designer");
                startActivity(intent);
                break;
            case R.id.layout_local_designer_1:
                dataCenter.onEvent(ToolUtil.getContext(), "discover_same_city");
                intent.putExtra("islocation",true);
                startActivity(intent);
                break;
            case R.id.layout_send_demand_1:
                dataCenter.onEvent(ToolUtil.getContext(), "discover_submit");
                // Opens the request form page in a web screen with its own title.
                TWebActivity.StartActivity(activity, TApiHost.url("http://m.design.example/appZb"), "申请定制设计");
                break;
            case R.id.layout_really_place_1:
                dataCenter.onEvent(ToolUtil.getContext(), "discover_hot_designer");
                intent.putExtra("hot",true);
                startActivity(intent);
                break;
            case R.id.layout_phone_1:
                dataCenter.onEvent(ToolUtil.getContext(), "discover_call_design");
                showCallDialog();
                break;
        }
    }

    private void showCallDialog() {
        // Confirmation dialog; its dial action is handled by CallDialogListener.
        new TDialogUtil(activity).showTipDialog("电话咨询设计顾问", "拨打 4000-000-000 转 0000", "取消", "拨打", new CallDialogListener(this));
    }


}
