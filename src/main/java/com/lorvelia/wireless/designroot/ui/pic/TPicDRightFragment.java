/*
 * Bottom panel for creating a named picture collection. The OK button trims the entered name,
 * rejects empty names or names longer than 20 characters, and sends TPicAPI.createCol with the
 * current user id. On success it builds a TImageGroup from the returned id and calls its save,
 * then broadcasts the "deleteImg" action, calls the success listener and closes the popup. The
 * cancel button forwards the click to the listener and clears the input. load runs initView then
 * initListener, which needs the views found by initView.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TPicAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.picbean.TPicCreateCol;
import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ErrorCodes;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class TPicDRightFragment extends BaseBottomFragment implements View.OnClickListener {
    private ImageView cancelView;
    private ImageView okView;
    public EditText inputEdit;//输入框
    /**
     * Assigned the same EditText as inputEdit in initView, so both fields name one widget.
     */
    public EditText inputText;//同一输入框
    private TextView titleView;//标题
    /**
     * Set through setListener; the cancel button forwards its click here when it is not null.
     */
    private BaseBottomFragment.ClickListener listener;

    @Override
    public void setListener(BaseBottomFragment.ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pic_detail_right, null);
    }

    @Override
    public void initView() {
        // The dialog is shown while a create request is in flight.
        progressDialog.setMessage("正在保存");
        cancelView=(ImageView)findView(R.id.img_pic_map_cancel);
        okView=(ImageView)findView(R.id.img_pic_map_ok);
        titleView=(TextView)findView(R.id.txt_pic_map_title);
        inputEdit=(EditText)findView(R.id.edit_add_map_pic);
        inputText = inputEdit;
    }

    @Override
    public void initListener() {
        okView.setVisibility(View.VISIBLE);
        titleView.setText("添加图集");
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_pic_map_cancel:
                if(listener!=null){
                    listener.onClick(v);
                }
                clearInput();
                break;
            case R.id.img_pic_map_ok:
                // Trimming first means "  abc  " counts as the three-character name "abc", and
                // all-space input counts as empty.
                final String name = inputEdit.getText().toString().trim();
                if (name.isEmpty()) {
                    ToolUtil.show("请输入图集名称");
                } else if (name.length() > 20) {
                    ToolUtil.show("图集名称不能多于20个字哦");
                } else {
                    progressDialog.show();
                    TPicAPI.createCol(UserManager.getInstance().getUserId(), name, new TResponseListener<TPicCreateCol>() {
                        @Override
                        public void onResponse(TBaseResult<TPicCreateCol> result) {
                            TImageGroup group = new TImageGroup();
                            group.setName(name);
                            // The group id is the colId returned by the server; name and uid come
                            // from this side.
                            group.setGroupId(result.getData().getColId());
                            group.setUid(UserManager.getInstance().getUserId());
                            group.save();
                            ToolUtil.show("添加成功");
                            Intent intent = new Intent();
                            // Receivers registered for the "deleteImg" action get this, with the
                            // same text in the "msg" extra; no broadcast is sent when the fragment
                            // has no activity.
                            intent.putExtra("msg", "deleteImg");
                            intent.setAction("deleteImg");
                            Context context = getActivity();
                            if (context != null) {
                                context.sendBroadcast(intent);
                            }
                            if (successListener != null)
                                successListener.onSuccess();
                            if (popupWindow != null) {
                                popupWindow.Close();
                            }
                        }

                        @Override
                        public void onErrorResponse(TErrorEntity error) {
                            // Auth or relogin errors while attached show the error and dismiss the
                            // dialog; every other error is shown as a toast.
                            if (!isDetached() && (error.getErrorCode() == ErrorCodes.ERROR_CODE_AUTH_FAILED
                                    || error.getErrorCode() == ErrorCodes.ERROR_CODE_RELOGIN_REQUIRED)) {
                                showError(error.getErrorMsg());
                                progressDialog.dismiss();
                                return;
                            }
                           ToolUtil.show(error.getErrorMsg());
                        }

                        @Override
                        public void onFinalizeResponse() {
                            // Runs after success or failure, so the dialog is dismissed either
                            // way.
                            progressDialog.dismiss();
                        }
                    });
                    // The input is cleared right after sending, without waiting for the reply; the
                    // request already holds the name in a final local.
                    clearInput();
                }
                break;
        }
    }

    public void load() {
        initView();
        initListener();
    }

    public void clearInput(){
        // Empties the field and hides the soft keyboard through the activity's input method
        // service.
        inputEdit.setText("");
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }
}
