/*
 * Shows one user's profile, fetched by the uid passed in the intent, and lets the owner edit it.
 * onCreate triggers loadUserInfo, which needs the uid that initView reads from the intent. The
 * response is decrypted into the shared userInfo field and drawn by setItemData. Edits come back
 * through dialogs, the city picker, the image picker or the edit screen; they change userInfo and
 * are pushed with updateUserinfo or updateAvatar. Success is copied into the UserManager session
 * and broadcast to user-change listeners, which this screen also registers as, so it redraws
 * through onChangeListener.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.FacePic;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.design.netsdk.entity.user.TUserInfo;
import com.lorvelia.media.MediaPicker;
import com.lorvelia.media.selectpic.data.TPicFile;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.comm.Identity;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.session.UserChangeListener;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.ui.discover.TAllCityListActivity;
import com.lorvelia.wireless.designroot.utils.AESUtils;
import com.lorvelia.wireless.designroot.utils.TGloablConfig;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.view.TUserinfoItemView;

import java.util.List;

public class TUserInfoActivity extends TBaseNetActivity<TUserInfo> implements View.OnClickListener, UserChangeListener {

    private TUserinfoItemView nikeLayout;
    private TUserinfoItemView locationLayout;
    private TUserinfoItemView mobileLayout;
    private TUserinfoItemView qqLayout;
    TUserinfoItemView nowstepLayout;
    TUserinfoItemView lovestyleLayout;
    private ImageView imgChangeuserhead;
    private static final int SELECT_CITY_CODE = 101;
    private String uid;
    private TextView txtNick;

    /**
     * Working copy of the displayed profile, shared by every method below. Edits change it in
     * place before the update request is sent.
     */
    TUserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        onReLoad();
    }

    @Override
    public void onSuccessResponse(TBaseResult<TUserInfo> result) {
        userInfo = result.getData();
        try {
            // The AES key is the first 16 characters of the session's encrypt key. Decrypt is
            // called on the QQ and mobile fields only.
            String qq = AESUtils.Decrypt(userInfo.getQq(), UserManager.getInstance().getEncryptKey().substring(0, 16));
            String mobile = AESUtils.Decrypt(userInfo.getMobile(), UserManager.getInstance().getEncryptKey().substring(0, 16));

            // Decrypted text can carry NUL characters, so they are removed before display.
            if (qq != null) {
                qq = qq.replace("\000", "");
            }
            if (mobile != null) {
                mobile = mobile.replace("\000", "");
            }
            // Both setters run only after both decrypts succeed. If either decrypt throws, both
            // fields keep their server values and the screen is still drawn.
            userInfo.setQq(qq);
            userInfo.setMobile(mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the viewer's own profile is cached into the session user. Another user's data is
        // shown but never stored there.
        if (uid.equals(UserManager.getInstance().getUid())) {
            UserManager.getInstance().getUser().setUserInfo(userInfo);
        }
        setItemData();
        registeUserinfoListener();

    }

    @Override
    public void onFailResponse(TErrorEntity errorEntity) {

    }

    @Override
    public void initView() {

        // Without a uid there is nothing to load, so the screen shows a toast and closes.
        if (!getIntent().hasExtra("uid")) {
            ToastUtils.show(this, "请传入uid");
            finish();
        } else {
            this.uid = getIntent().getStringExtra("uid");
            imgChangeuserhead = (ImageView) findViewById(R.id.img_changeuserhead);
            findViewById(R.id.userimglayout).setOnClickListener(this);
            nikeLayout = (TUserinfoItemView) findViewById(R.id.nick_layout);
            locationLayout = (TUserinfoItemView) findViewById(R.id.location_layout);

            mobileLayout = (TUserinfoItemView) findViewById(R.id.mobile_layout);
            qqLayout = (TUserinfoItemView) findViewById(R.id.qq_layout);
            nowstepLayout = (TUserinfoItemView) findViewById(R.id.nowstep_layout);
            lovestyleLayout = (TUserinfoItemView) findViewById(R.id.lovestyle_layout);
            nikeLayout.setOnClickListener(this);
            locationLayout.setOnClickListener(this);
            mobileLayout.setOnClickListener(this);
            qqLayout.setOnClickListener(this);
            lovestyleLayout.setOnClickListener(this);
            nowstepLayout.setOnClickListener(this);

            // On the viewer's own profile, designers do not get the two preference rows. On anyone
            // else's profile, every row and the avatar are made unclickable and the avatar arrow
            // is hidden, so the screen is read-only.
            if (uid.equals(UserManager.getInstance().getUid())) {
                if (UserManager.getInstance().getUser() != null) {
                    if (UserManager.getInstance().getUser().getIdentity() == Identity.DESIGNER.value()) {
                        nowstepLayout.setVisibility(View.GONE);
                        lovestyleLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                nikeLayout.setClickable(false);
                locationLayout.setClickable(false);
                mobileLayout.setClickable(false);
                qqLayout.setClickable(false);
                nowstepLayout.setClickable(false);
                lovestyleLayout.setClickable(false);
                findViewById(R.id.userimglayout).setClickable(false);
                findViewById(R.id.userheadarrow).setVisibility(View.INVISIBLE);
            }

        }


    }

    @Override
    public void initData() {

    }

    @Override
    public void onReLoad() {
        super.onReLoad();
        // Runs from onCreate and on retry. It depends on uid, so it only works once initView has
        // set that field.
        loadUserInfo();
    }

    public void setItemData() {
        // This branch checks the logged-in user's identity, not the identity of the profile being
        // shown. Non-designers see labels looked up by index in the config arrays: loveStyle 2
        // shows getLoveStyle()[2].
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().getIdentity() == Identity.DESIGNER.value()) {
            nowstepLayout.setVisibility(View.GONE);
            lovestyleLayout.setVisibility(View.GONE);
        } else {
            lovestyleLayout.setLeftOfArrowTextViewText(TGloablConfig.instance().getFilterCollection(this).getLoveStyle()[userInfo.getLoveStyle()]);
            nowstepLayout.setLeftOfArrowTextViewText(TGloablConfig.instance().getFilterCollection(this).getNowStep()[userInfo.getNowStep()]);
        }
        mobileLayout.setLeftOfArrowTextViewText(userInfo.getMobile());
        qqLayout.setLeftOfArrowTextViewText(userInfo.getQq());
        // A null nick is shown as an empty string.
        nikeLayout.setLeftOfArrowTextViewText(userInfo.getNick() != null ? userInfo.getNick() : "");

        /**
         * 省市
         * shen
         * city
         */
        locationLayout.setLeftOfArrowTextViewText(userInfo.getShen() + " " + userInfo.getCity());
        imageLoader.loadImage(userInfo.getFacePic(), imgChangeuserhead);
    }

    public void loadUserInfo() {
        // This activity is passed as the response handler for the request.
        TUserApi.getUserInfo(this.uid, this);
    }

    public void registeUserinfoListener() {
        UserManager.getInstance().addUserChangeListener(this);
    }

    public void unregisteUserinfoListener() {
        UserManager.getInstance().removeUserChangeListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city picker returns the province and the city. The new location is shown at once,
        // then sent to the server.
        if (requestCode == SELECT_CITY_CODE && resultCode == RESULT_OK && data != null) {
            String city = data.getStringExtra("city");
            String province = data.getStringExtra("province");
            userInfo.setShen(province);
            userInfo.setCity(city);
            setItemData();
            updateUserinfo();
        }

        // Request code 1 holds the picked image list. The first picture is shown from local
        // storage right away, before the upload finishes.
        if (requestCode == 1 && data != null && resultCode == RESULT_OK) {

            List<TPicFile> selectedpics = (List<TPicFile>) data.getSerializableExtra("selectedpics");
            imageLoader.loadImage(selectedpics.get(0).getPath(), imgChangeuserhead, TIImageLoader.LoadType.LOADING_LOCAL);
            updateAvatar(selectedpics.get(0).getPath());

        }

    }

    /**
     * Uploads the new avatar for the logged-in user. The returned face picture URL is written to
     * three places: the session user, this screen's userInfo, and the session user's userInfo.
     * Then the session's listeners are notified.
     */
    public void updateAvatar(String path) {
        TUserApi.avatar(UserManager.getInstance().getUid(), path, new TResponseListener<FacePic>() {

            @Override
            public void onResponse(TBaseResult<FacePic> baseNetResponse) {
                UserManager.getInstance().getUser().setFacePic(baseNetResponse.getData().getFacepic());
                userInfo.setFacePic(baseNetResponse.getData().getFacepic());
                UserManager.getInstance().getUser().getUserInfo().setFacePic(baseNetResponse.getData().getFacepic());
                UserManager.getInstance().notifyUserChanged();
            }

            @Override
            public void onErrorResponse(TErrorEntity errorEntity) {

            }

            @Override
            public void onFinalizeResponse() {

            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering in finish() releases the listener as soon as the screen closes; onDestroy
        // covers an activity destroyed without finish().
        unregisteUserinfoListener();
    }

    @Override
    protected void onDestroy() {
        unregisteUserinfoListener();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the nick, mobile and QQ rows use this intent. Each passes a screen title, the whole
        // userInfo and the current value to the edit screen, which is started without waiting for
        // a result.
        Intent intent = new Intent(this, TEdtUserinfoItemActivity.class);
        switch (v.getId()) {
            case R.id.nowstep_layout:
                showNowStepItemDialog();
                break;
            case R.id.lovestyle_layout:
                showLoveStyleItemDialog();
                break;
            case R.id.userimglayout:
                MediaPicker.getInstance().pickImage(this, true);
                break;
            case R.id.nick_layout:
                intent.putExtra("TITLE", getResources().getString(R.string.edt_name));
                intent.putExtra("USERINFO", userInfo);
                intent.putExtra("VALUE", userInfo.getNick() != null ? userInfo.getNick() : "");
                startActivity(intent);
                break;
            case R.id.location_layout:
                // Started for a result so that onActivityResult can apply the chosen location.
                startActivityForResult(new Intent(this, TAllCityListActivity.class), SELECT_CITY_CODE);
                break;
            case R.id.mobile_layout:
                intent.putExtra("TITLE", getResources().getString(R.string.edt_mobile));
                intent.putExtra("USERINFO", userInfo);
                intent.putExtra("VALUE", userInfo.getMobile());
                startActivity(intent);
                break;
            case R.id.qq_layout:
                intent.putExtra("TITLE", getResources().getString(R.string.edt_qq));
                intent.putExtra("USERINFO", userInfo);
                intent.putExtra("VALUE", userInfo.getQq());
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onChangeListener(TUser user) {
        // A null user keeps the current userInfo, but the screen is still redrawn.
        if (user != null) {
            userInfo = user.getUserInfo();
        }
        setItemData();


    }

    /**
     * The dialog lists the same label array that setItemData uses. The chosen position is stored
     * as loveStyle, so it shows the same label on the next draw.
     */
    public void showLoveStyleItemDialog() {
        final String[] items = TGloablConfig.instance().getFilterCollection(context).getLoveStyle();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                lovestyleLayout.setLeftOfArrowTextViewText(items[which]);
                userInfo.setLoveStyle(which);
                // The session copy is updated before the server confirms the change. If the update
                // fails, updateUserinfo reloads from the server.
                UserManager.getInstance().getUser().setUserInfo(userInfo);
                updateUserinfo();
            }
        });
        builder.create().show();
    }

    /**
     * Works like showLoveStyleItemDialog, but for nowStep and its own label array.
     */
    public void showNowStepItemDialog() {
        final String[] items = TGloablConfig.instance().getFilterCollection(context).getNowStep();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(items, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                nowstepLayout.setLeftOfArrowTextViewText(items[which]);
                userInfo.setNowStep(which);
                UserManager.getInstance().getUser().setUserInfo(userInfo);
                updateUserinfo();
            }
        });
        builder.create().show();
    }

    /**
     * Sends the whole userInfo for the logged-in uid. On success the session is refreshed and
     * listeners are notified. On error the profile is fetched again, replacing local edits with
     * the server's data, but only while context is set.
     */
    public void updateUserinfo() {
        TUserApi.updateUserInfo(userInfo, UserManager.getInstance().getUid(), new TResponseListener<List<String>>() {

            @Override
            public void onResponse(TBaseResult response) {
                UserManager.getInstance().getUser().setUserInfo(userInfo);
                UserManager.getInstance().notifyUserChanged();
            }

            @Override
            public void onErrorResponse(TErrorEntity errorEntity) {
                if (context != null) {
                    loadUserInfo();
                }
            }

            @Override
            public void onFinalizeResponse() {
            }
        });
    }

}
