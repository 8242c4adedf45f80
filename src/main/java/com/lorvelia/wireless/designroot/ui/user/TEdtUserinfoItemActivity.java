/*
 * Edits one text field of the user's profile, chosen by the "TITLE" extra. The title is compared
 * with the nick, mobile and QQ resource strings to pick the keyboard type, the check on submit and
 * the TUserInfo setter. updateUserinfo copies the input into the "USERINFO" object through
 * changeUserinfo and sends it. On success it stores the object in UserManager's current user and
 * saves before finishing. The callbacks come from an explicit listener, so the inherited
 * onSuccessResponse and onFailResponse stay empty.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TUserInfo;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.utils.TInputFilter;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.List;

public class TEdtUserinfoItemActivity extends TBaseNetActivity<List<String>> {
    String title, VALUE;
    EditText edtItem;
    /**
     * Profile read from the "USERINFO" extra; changeUserinfo mutates it before each request.
     */
    TUserInfo userInfo;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edtuserinfoitem);
        edtItem = (EditText) findViewById(R.id.edt_item);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交...");

        Intent intent = getIntent();

        // Both required extras are checked before anything reads title, since setInputMethod and
        // the click handler dereference it; a missing extra toasts, finishes and returns early.
        if(!intent.hasExtra("USERINFO")){
        	ToastUtils.show(this, "请传入TUserInfo");
        	this.finish();
        	return;
        }else if(!intent.hasExtra("TITLE")){
        	ToastUtils.show(this, "请传入TITLE");
        	this.finish();
        	return;
        }
        // VALUE is optional and only prefills the field.
        if(intent.hasExtra("VALUE")){
        	edtItem.setText(intent.getStringExtra("VALUE"));
        }

        title = intent.getStringExtra("TITLE");
        this.setTitle(title);
        userInfo = (TUserInfo) intent.getSerializableExtra("USERINFO");




        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input is refused for every field before any field-specific check.
                if(TextUtils.isEmpty(edtItem.getText())){
                    ToastUtils.show(TEdtUserinfoItemActivity.this,"请输入内容");
                }else{
                    if(title.equals(getResources().getString(R.string.edt_mobile))){
                        if(ToolUtil.isMobileNO(edtItem.getText().toString())){
                            updateUserinfo();
                        }else{
                            ToastUtils.show("请输入正确的手机号码");
                        }

                    }else if(title.equals(getResources().getString(R.string.edt_name))){
                        String name = edtItem.getText().toString().trim();
                        if (name.matches("[\\u4e00-\\u9fa5\\w\\-\\_]+")) {
                            updateUserinfo();
                        } else  {
                            ToastUtils.show("用户昵称只能包含中文 英文 数字 - _ 不允许有空格");
                        }
                    }else{
                        // Other titles, QQ included, are sent without a format check.
                        updateUserinfo();
                    }

                }

            }
        });

        setInputMethod();
        InputMethodManager inputManager = (InputMethodManager)
                getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(edtItem, 2);
        inputManager.toggleSoftInput(2, 1);
        // Puts the cursor after any prefilled VALUE text.
        edtItem.setSelection(edtItem.length());
    }

    /**
     * A title matching none of the three resources keeps the layout's own input type and filters.
     */
    public void setInputMethod(){
        if(title.equals(getResources().getString(R.string.edt_mobile))){
            edtItem.setInputType(InputType.TYPE_CLASS_PHONE);
        }else if(title.equals(getResources().getString(R.string.edt_qq))){
            edtItem.setInputType(InputType.TYPE_CLASS_NUMBER);
        }else if(title.equals(getResources().getString(R.string.edt_name))){
            edtItem.setInputType(InputType.TYPE_CLASS_TEXT);
            // Only the nick gets a TInputFilter, constructed with 30.
            edtItem.setFilters(new InputFilter[]{new TInputFilter(30)});
        }

    }

    @Override
    public void onSuccessResponse(TBaseResult<List<String>> result) {

    }

    @Override
    public void onFailResponse(TErrorEntity error) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }


    public void updateUserinfo() {
        // userInfo is changed before the request, so a failed request still leaves the new value
        // in this object, while UserManager is updated only on success.
        changeUserinfo();
        progressDialog.show();
        TUserApi.updateUserInfo(userInfo, UserManager.getInstance().getUid(), new TResponseListener<List<String>>() {
            @Override
            public void onResponse(TBaseResult result) {
                if (context != null) {
                    progressDialog.dismiss();
                    // The nick is also set separately on the stored user, besides the whole
                    // TUserInfo, before save is called.
                    UserManager.getInstance().getUser().setUserInfo(userInfo);
                    UserManager.getInstance().getUser().setNick(userInfo.getNick());
                    UserManager.getInstance().save();
                    finish();
                }
            }

            @Override
            public void onErrorResponse(TErrorEntity entity) {
                if (context != null) {
                    progressDialog.dismiss();
                    ToastUtils.show(""+entity.getErrorMsg());
                }
            }

            // Left empty because both other callbacks dismiss the dialog themselves.
            @Override
            public void onFinalizeResponse() {

            }
        });
    }

    public void changeUserinfo() {

        // Only the nick, mobile and QQ titles write a field; any other title sends userInfo
        // unchanged.
        if (title.equals(getResources().getString(R.string.edt_name))) {
            userInfo.setNick(edtItem.getText().toString().trim());

        } else if (title.equals(getResources().getString(R.string.edt_mobile))) {
            userInfo.setMobile(edtItem.getText().toString());

        } else if (title.equals(getResources().getString(R.string.edt_qq))) {
            userInfo.setQq(edtItem.getText().toString());
        } else if (title.equals(getResources().getString(R.string.edt_name))) {

        }

    }
}
