/*
 * Shows a designer's trade comments. The uid and own-profile flag travel through the arguments as
 * in the blog and case fragments. onCreateView stores the host activity as a
 * TDesignerDetailActivity and requests the comments once, with no page number.
 * DesignerCommentCallback later reads detailActivity, designerUid, listView and fromOwn directly.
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
import com.lorvelia.wireless.designroot.ui.discover.TDesignerDetailActivity;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class DesignerCommentFragment extends TabFragment {


    /**
     * Set from the "uid" argument in onCreate and read by the callback for CommentHeaderAdapter.
     */
    String designerUid;
    ListView listView;

    /**
     * True when the profile belongs to the viewer; it selects the empty-state wording in the
     * callback.
     */
    boolean fromOwn;

    public static DesignerCommentFragment newInstance(String uid, boolean isMine) {
        DesignerCommentFragment fragment = new DesignerCommentFragment();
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
        // The cast throws ClassCastException under any other host activity. detailActivity must be set
        // before the request is sent, because the callback hands it to CommentHeaderAdapter.
        detailActivity = (TDesignerDetailActivity) activity;
        View contentView = inflater.inflate(R.layout.fragment_case_list, container, false);
        listView = (ListView) contentView.findViewById(R.id.list_view);
        // The footer goes in before the callback sets an adapter, as older ListView versions
        // require.
        listView.addFooterView(ToolUtil.inflate(R.layout.list_footer));
        // Unlike the blog and case requests, this call takes no page argument.
        TDesignerAPI.getDesignerTradeComment(designerUid, new DesignerCommentCallback(this));
        return contentView;
    }

    @Override
    public void onDestroyView() {


        super.onDestroyView();
    }

    /**
     * Typed reference to the host activity, assigned in onCreateView.
     */
    TDesignerDetailActivity detailActivity;
}
