/*
 * Edits or deletes the image group passed in the "imgroup" intent extra. onCreate prefills the
 * name field, and any options menu selection saves a non-empty name through submitEdt. The delete
 * text asks for confirmation before delete runs. Both requests show the shared progress dialog. On
 * success they update the locally kept groups through TUserApi, send the "deleteImg" broadcast and
 * finish; on error they dismiss the dialog and show a toast.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class TEdtImageGroupActivity extends TBaseActivity {

    EditText edtName;
    private MenuItem menuCompplete;
    private TextView txtDelete;
    /**
     * Group under edit; its name is overwritten before submitEdt, so the same object is both sent
     * and then stored locally.
     */
    TImageGroup imageGroup;
    /**
     * Shared by submitEdt and delete; shown before a request starts and dismissed in every
     * callback.
     */
    ProgressDialog progressDialog;

    @Override
    public void initView() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在提交");
        progressDialog.setCanceledOnTouchOutside(false);

        progressDialog.setCanceledOnTouchOutside(false);

        txtDelete = (TextView) findViewById(R.id.txt_delete);
        txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TDialogUtil dialogUtil = new TDialogUtil(context);
                dialogUtil.showTipDialog("", "确认要删除图集么？删除图集同时会删除图集内的所有图片", "取消", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Shown before delete so it covers the whole request; delete's callbacks
                        // dismiss it.
                        progressDialog.show();
                        delete();
                    }
                });
            }
        });
        edtName = (EditText) findViewById(R.id.edt_name);

        // 延迟弹出软键盘
        new Handler().postDelayed(new Runnable() {

            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtName, 2);
                inputManager.toggleSoftInput(2, 1);
            }
        }, 400);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imgroup_edt);

        imageGroup = (TImageGroup) getIntent().getSerializableExtra("imgroup");
        // Relies on edtName already being assigned by initView and on the "imgroup" extra being
        // present; if either is missing, this line throws a NullPointerException.
        edtName.setText(imageGroup.getName());
        // Puts the cursor after the last character of the prefilled name.
        edtName.setSelection(edtName.getText().length());


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_imgroup_edt, menu);
        menuCompplete = menu.findItem(R.id.action_deletegroupimg);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the menu's save item sends the rename; an empty name only shows a toast and sends
        // nothing.
        if (item.getItemId() != R.id.action_deletegroupimg) {
            return super.onOptionsItemSelected(item);
        }
        if(!TextUtils.isEmpty(edtName.getText().toString())){
            progressDialog.show();
            imageGroup.setName(edtName.getText().toString());

            submitEdt();
        }else{
            ToastUtils.show(this,"名称不能为空");
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Both the edit and the delete paths broadcast this same "deleteImg" action, so one receiver
     * for it hears either change.
     */
    public void sendUpdataBroadCast(){
        Intent intent=new Intent("deleteImg");
        sendBroadcast(intent);
    }

    public void submitEdt() {
        hideInputMethod();
        // The group id is sent as text by appending it to an empty string; the local copy is
        // updated through updateImageGroup only after the server accepts.
        TUserApi.edtUserImageGroupForNet(UserManager.getInstance().getUid(), imageGroup.getGroupId() + "", imageGroup.getName(), new TResponseListener() {
            @Override
            public void onResponse(TBaseResult result) {
                if (context != null) {
                    progressDialog.dismiss();
                    TUserApi.updateImageGroup(imageGroup);
                    sendUpdataBroadCast();
                    finish();
                }
            }

            @Override
            public void onErrorResponse(TErrorEntity entity) {
                if (context != null) {
                    progressDialog.dismiss();
                    // A checkNetwork result of 0 shows a network message; any other value shows
                    // the server's error text.
                    if(ToolUtil.checkNetwork(context)==0){
                        ToastUtils.show("网络不给力");
                    }else {
                        ToastUtils.show(entity.getErrorMsg());
                    }

                }
            }

            @Override
            public void onFinalizeResponse() {
                if (context != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    public void delete() {
        TUserApi.deleteUserImageGroupForNet(UserManager.getInstance().getUid(), imageGroup.getGroupId() + "", new TResponseListener() {
            @Override
            public void onResponse(TBaseResult result) {
                if (context != null) {
                    progressDialog.dismiss();
                    // Removes the group from the locally kept data for the current uid before the
                    // broadcast goes out.
                    TUserApi.deletImageGroup(imageGroup,UserManager.getInstance().getUid());
                    sendUpdataBroadCast();
                    finish();
                }
            }

            @Override
            public void onErrorResponse(TErrorEntity entity) {
                // Unlike submitEdt, the delete error path always shows the server message, without
                // checking the network.
                if (context != null) {
                    progressDialog.dismiss();
                    ToastUtils.show(TEdtImageGroupActivity.this, entity.getErrorMsg());
                }
            }

            @Override
            public void onFinalizeResponse() {
                if (context != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }


}
