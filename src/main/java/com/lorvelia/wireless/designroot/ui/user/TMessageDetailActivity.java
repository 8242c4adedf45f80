/*
 * Shows one message. With the "frompush" extra true, it fetches the message by the "id" extra and
 * fills the screen in onSuccessResponse. Otherwise it renders the TMessage passed in the "msg"
 * extra with no request. Both paths end in setdata.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.user.TMessage;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.session.UserManager;

public class TMessageDetailActivity extends TBaseNetActivity<TMessage> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagedetail);

    }

    @Override
    public void onSuccessResponse(TBaseResult<TMessage> result) {
        setdata(result.getData());

    }

    @Override
    public void onFailResponse(TErrorEntity error) {

    }

    @Override
    public void initView() {

    }

    /**
     * The base loading setup runs before the detail request is started.
     */
    @Override
    public void initLoading() {
        super.initLoading();
        loadMsgDetail();
    }

    @Override
    public void initData() {

        // Defaults to false, so a missing extra takes the local "msg" path.
        if(getIntent().getBooleanExtra("frompush",false)){
            initLoading();
        }else{
            TMessage msg= (TMessage) getIntent().getSerializableExtra("msg");
            setdata(msg);
        }
    }

    public void loadMsgDetail(){
        TUserApi.getUserMessageDetail(UserManager.getInstance().getUid(), getIntent().getStringExtra("id"), this);

    }

    public void setdata(TMessage msg){
        // Views are looked up on each call, so setdata works whichever path reaches it.
        TextView txtTitle= (TextView) findViewById(R.id.txt_title);
        TextView txtDate= (TextView) findViewById(R.id.txt_date);
        TextView txtCon= (TextView) findViewById(R.id.txt_content);
        txtTitle.setText(msg.getTitle());
        txtDate.setText(msg.getCreateTime());

        // Content is parsed as HTML, so its markup shows as styled text rather than raw tags.
        txtCon.setText(Html.fromHtml(msg.getContent()));
    }
}
