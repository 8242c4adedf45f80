/*
 * Shows a designer's blog posts in a list. newInstance packs the uid and an own-profile flag into
 * the arguments, onCreate reads them back, and onCreateView inflates the list and requests page 1
 * of blog data. The reply goes to DesignerBlogCallback, which reads listView, designerUid and
 * fromOwn directly, so these package-private fields are the state this fragment shares with its
 * callback and adapter.
 */
package com.lorvelia.wireless.designroot.ui.discover.designerdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TabFragment;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class DesignerBlogFragment extends TabFragment {

    /**
     * The "uid" and "fromown" keys must match the ones read back in onCreate.
     */
    public static DesignerBlogFragment newInstance(String uid, boolean isMine) {
        DesignerBlogFragment fragment = new DesignerBlogFragment();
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_case_list, container, false);
        listView = (ListView) contentView.findViewById(R.id.list_view);
        // The footer is added before any adapter is set, which older Android versions require of
        // ListView footers.
        // It is not selectable, so a tap on it reaches no item listener.
        listView.addFooterView(ToolUtil.inflate(R.layout.list_footer), null, false);
        // The request is sent only after listView is assigned, because the callback sets its
        // adapter. The page goes as the string "1", and DesignerBlogAdapter also starts its
        // counter at 1.
        TDesignerAPI.getDesignerBlogData(designerUid, "1", new DesignerBlogCallback(this));
        return contentView;
    }

    String designerUid;
    ListView listView;
    boolean fromOwn;


}
