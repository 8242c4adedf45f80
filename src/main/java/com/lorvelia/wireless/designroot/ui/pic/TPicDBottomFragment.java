/*
 * Bottom panel of the picture detail: the user's albums. Tapping an album collects the current
 * picture into it (PicSubmitCallback); "新建" masks the list and asks the host to open the
 * create-album panel; "取消" closes the panel.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.entity.picbean.TPicDetailColList;
import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.GroupAdapter;
import com.lorvelia.wireless.designroot.session.UserManager;

import java.util.ArrayList;
import java.util.List;

public class TPicDBottomFragment extends BaseBottomFragment {
    /**
     * The adapter is built on this list object, so loadImageGroups refills it in place instead of
     * replacing it.
     */
    public List<TImageGroup> imageGroups = new ArrayList<>();
    private GroupAdapter adapter;
    private ListView groupList;
    /** 新建图集时盖住列表的遮罩 */
    public View hoverViewBottom;
    /**
     * Alias of hoverViewBottom, set in initView.
     */
    View bottomView;
    /** 最近一次收藏的结果 */
    TPicDetailColList colList;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ parameters from XML are not applied.
        return inflater.inflate(R.layout.fragment_pic_detail_bottom, null);
    }

    @Override
    public void initView() {
        groupList = (ListView) findView(R.id.list_pic_bottom_group);
        hoverViewBottom = findView(R.id.view_pic_bottom_hover);
        bottomView = hoverViewBottom;
        adapter = new GroupAdapter(imageGroups);
        // Album taps are handled by PicSubmitCallback, which gets this fragment.
        adapter.setListener(new PicSubmitCallback(this));
        groupList.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // "Add" has its own listener, while cancel and the mask both come to onClick.
        findView(R.id.txt_pic_bottom_add).setOnClickListener(new PicBottomClickListener(this));
        findView(R.id.txt_pic_bottom_cancel).setOnClickListener(this);
        hoverViewBottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_pic_bottom_cancel:
                // A tap on the mask matches no case, so it is swallowed without any effect.
                if (toggleListener != null) {
                    toggleListener.onToggle(v);
                }
                break;
        }
    }

    /** 从本地库读取用户的图集 */
    public void loadImageGroups() {
        // Reads the current user's albums; a null result leaves the list empty. The adapter is not
        // notified here, so whoever calls this must refresh it through getAdapter.
        List<TImageGroup> groups = TUserApi.findAllImageGroup(UserManager.getInstance().getUserId());
        imageGroups.clear();
        if (groups != null) {
            imageGroups.addAll(groups);
        }
    }

    public List<TImageGroup> getImageGroups() {
        return imageGroups;
    }

    public GroupAdapter getAdapter() {
        return adapter;
    }

    public View getHoverViewBottom() {
        return hoverViewBottom;
    }
}
