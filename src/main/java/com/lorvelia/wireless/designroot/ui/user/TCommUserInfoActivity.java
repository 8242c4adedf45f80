/*
 * Shows another user's profile read-only. onCreate binds the views and calls onReLoad. onReLoad
 * fetches the user named by the "uid" intent extra, with this activity as the listener.
 * onSuccessResponse then fills the avatar, nick, location and the two preference rows from the
 * result.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.user.TUserInfo;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.utils.TGloablConfig;
import com.lorvelia.wireless.designroot.view.TUserinfoItemView;

/**
 * 用户基础信息（只读展示）
 */
public class TCommUserInfoActivity extends TBaseNetActivity<TUserInfo> {

    private ImageView imgUserHead;
    private TextView txtUserName, txtLocation;
    private TUserinfoItemView nowstepLayout, lovestyleLayout;

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commuserinfo);
        imgUserHead = (ImageView) findViewById(R.id.imgUserhead);
        txtUserName = (TextView) findViewById(R.id.txtNick);
        txtLocation = (TextView) findViewById(R.id.txtLocation);
        nowstepLayout = (TUserinfoItemView) findViewById(R.id.nowstep_layout);
        lovestyleLayout = (TUserinfoItemView) findViewById(R.id.lovestyle_layout);


        // Starts the first request only after the views are bound, since onSuccessResponse writes
        // straight into them.
        onReLoad();

    }

    @Override
    public void onSuccessResponse(TBaseResult<TUserInfo> result) {
        TUserInfo info = result.getData();
        imageLoader.displayImage(info.getFacePic(), imgUserHead, 360);
        txtUserName.setText("" + info.getNick());
        txtLocation.setText(info.getShen() + " " + info.getCity());
        // Love style and current step arrive as ints used as indexes into the configured filter
        // arrays, so a value of 2 shows the third entry; an index outside the array throws.
        lovestyleLayout.setLeftOfArrowTextViewText(TGloablConfig.instance().getFilterCollection(this).getLoveStyle()[info.getLoveStyle()]);
        nowstepLayout.setLeftOfArrowTextViewText(TGloablConfig.instance().getFilterCollection(this).getNowStep()[info.getNowStep()]);
        // Disabling the rows after filling them keeps them display-only.
        nowstepLayout.setEnabled(false);
        lovestyleLayout.setEnabled(false);

    }

    @Override
    public void onFailResponse(TErrorEntity error) {

    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        loadUserinfo();
    }

    private void loadUserinfo() {
        // The result comes back through onSuccessResponse or onFailResponse because this activity
        // is passed as the listener.
        TUserApi.getYZUserInfo(getIntent().getStringExtra("uid"),this);

    }
}
