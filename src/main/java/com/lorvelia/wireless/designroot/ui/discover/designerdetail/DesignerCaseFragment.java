/*
 * Lists a designer's cases in the same way as the blog fragment. The arguments carry the uid and
 * an own-profile flag, and onCreateView requests page 1 through getDesignerCaseData. The reply
 * goes to DesignerCaseCallback, which reads listView, designerUid and fromOwn directly from this
 * fragment.
 */
package com.lorvelia.wireless.designroot.ui.discover.designerdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TabFragment;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class DesignerCaseFragment extends TabFragment {

    /**
     * The "uid" and "fromown" keys must match the ones read back in onCreate.
     */
    public static DesignerCaseFragment newInstance(String uid, boolean isMine) {
        DesignerCaseFragment fragment = new DesignerCaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putBoolean("fromown", isMine);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.designerUid = getArguments().getString("uid");
            this.fromOwn = getArguments().getBoolean("fromown");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_case_list, container, false);
        listView = (ListView) contentView.findViewById(R.id.list_view);
        // The footer is added before the callback sets an adapter, which older Android versions
        // require of ListView footers.
        // It is not selectable, so a tap on it reaches no item listener.
        listView.addFooterView(ToolUtil.inflate(R.layout.list_footer), null, false);
        // listView must already be assigned here, since the callback sets the adapter on it. The
        // page goes as the string "1", matching the starting value of DesignerCaseAdapter.page.
        TDesignerAPI.getDesignerCaseData(designerUid, "1", new DesignerCaseCallback(this));
        return contentView;
    }

    String designerUid;
    ListView listView;
    boolean fromOwn;

}
