/*
 * Keeps the logged-in user and token in memory, copies them into the network layer's public
 * parameters, and persists both to SharedPreferences so the constructor can restore them. Login
 * state is simply whether user is non-null. logout clears memory, public parameters and stored
 * preferences without notifying, while clear, clearUser and clearSession also notify listeners.
 * Among the persisting calls, only save notifies. Many methods are aliases that forward to one
 * implementation.
 */
package com.lorvelia.wireless.designroot.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lorvelia.design.netsdk.basenet.TNetPublicParamterUtil;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.application.TApplication;
import com.lorvelia.wireless.designroot.ui.login.TLoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录用户会话: 当前用户和token, 保存在SharedPreferences中, 下次启动时恢复.
 * session/core/user 包里的 UserManager、SessionManager、LoginManager 都指向这里.
 */
public class UserManager {
    private static final String PREFS = "user_session";
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";

    /**
     * Created lazily under the class lock. The first call restores the saved session; if
     * TApplication has no context yet, that restore is skipped and never retried.
     */
    private static UserManager instance;

    private TUser user;
    private String token;
    private final List<UserChangeListener> listeners = new ArrayList<>();

    private UserManager() {
        restore();
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        Context context = TApplication.getAppContext();
        // Returns null when the application context is not yet set; restore, saveUser and logout
        // then skip persistence.
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 启动时读取上次保存的用户和token */
    private void restore() {
        SharedPreferences sp = prefs();
        if (sp == null) return;
        String json = sp.getString(KEY_USER, null);
        if (!TextUtils.isEmpty(json)) {
            // Goes through setUser and setToken, so a restored session also sets the uid and token
            // public parameters for requests.
            setUser(new Gson().fromJson(json, TUser.class));
        }
        String t = sp.getString(KEY_TOKEN, null);
        if (!TextUtils.isEmpty(t)) {
            setToken(t);
        }
    }

    // ---------------- user ----------------

    public TUser getUser() {
        return user;
    }

    public TUser getLoginInfo() {
        return user;
    }

    public TUser getUserInfo() {
        return user;
    }

    public void setUser(TUser user) {
        this.user = user;
        // A null user leaves any previous uid parameter in place; only logout removes the user
        // parameters.
        if (user != null) {
            TNetPublicParamterUtil.addPublicParamter(TNetPublicParamterUtil.KEY_UID, String.valueOf(user.getUid()));
        }
    }

    public boolean isLoggedIn() {
        return user != null;
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public String getUid() {
        // Returns an empty string, not null, when logged out.
        return user == null ? "" : String.valueOf(user.getUid());
    }

    public String getUidString() {
        return getUid();
    }

    public String getUserId() {
        return getUid();
    }

    /** 用户身份, 如 "1" */
    public String getIdentity() {
        return user == null ? "" : String.valueOf(user.getIdentity());
    }

    // ---------------- token ----------------

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        if (token != null) {
            TNetPublicParamterUtil.addPublicParamter(TNetPublicParamterUtil.KEY_TOKEN, token);
        }
    }

    /** 手机号等加密字段的密钥(token前16位作AES key) */
    public String getEncryptKey() {
        // Returns the token exactly as getToken and getSecret do.
        return token;
    }

    public String getSecret() {
        return token;
    }

    // ---------------- persist ----------------

    /** 保存当前用户和token, 下次启动时恢复 */
    public void saveUser() {
        SharedPreferences sp = prefs();
        if (sp == null) return;
        // Per SharedPreferences, putString with null removes the key, so saving with no user or
        // token clears those entries; apply writes asynchronously.
        sp.edit()
                .putString(KEY_USER, user == null ? null : new Gson().toJson(user))
                .putString(KEY_TOKEN, token)
                .apply();
    }

    public void saveUser(TUser user) {
        setUser(user);
        saveUser();
    }

    /** 保存并通知监听者(资料、金币、新单数改动后各页面重画) */
    public void save() {
        saveUser();
        notifyListeners();
    }

    public void persist() {
        saveUser();
    }

    public void createUserSession() {
        saveUser();
    }

    /** 图片咨询的未读数变化后保存 */
    public void syncImgAskNum() {
        saveUser();
    }

    /** 没有IM SDK: 只把新用户通知给监听者 */
    public void initUserImInfo() {
        notifyListeners();
    }

    // ---------------- login / logout ----------------

    /**
     * 已登录返回true; 否则打开登录页, 结果回到activity的onActivityResult(requestCode)
     */
    public boolean checkLogin(Activity activity, int requestCode) {
        // When not logged in, the login screen is started and false is returned, so callers should
        // continue from the result in onActivityResult.
        if (isLoggedIn()) return true;
        login(activity, requestCode);
        return false;
    }

    public boolean requireLogin(Activity activity, int requestCode) {
        return checkLogin(activity, requestCode);
    }

    /** 结果回到fragment的onActivityResult */
    public boolean requireLogin(Fragment fragment, int requestCode) {
        if (isLoggedIn()) return true;
        // Started from the fragment so the result reaches the fragment's onActivityResult rather
        // than the activity's.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), TLoginActivity.class), requestCode);
        return false;
    }

    public void login(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, TLoginActivity.class), requestCode);
    }

    /** 退出登录: 清除用户、token和保存的会话(监听者由调用方通知) */
    public void logout() {
        user = null;
        token = null;
        TNetPublicParamterUtil.removeAboutUserParam();
        SharedPreferences sp = prefs();
        if (sp != null) {
            // Clears the whole preferences file, not just the user and token keys.
            sp.edit().clear().apply();
        }
    }

    /** 退出登录并通知监听者 */
    public void clear() {
        logout();
        notifyListeners();
    }

    public void clearUser() {
        clear();
    }

    public void clearSession() {
        clear();
    }

    // ---------------- listeners ----------------

    public void addListener(UserChangeListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called at most
        // once per notification.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(UserChangeListener listener) {
        listeners.remove(listener);
    }

    public void addUserChangeListener(UserChangeListener listener) {
        addListener(listener);
    }

    public void removeUserChangeListener(UserChangeListener listener) {
        removeListener(listener);
    }

    public void notifyListeners() {
        // Iterates over a copy, so a listener may add or remove listeners during its callback
        // without a ConcurrentModificationException. Each listener receives the current user,
        // which is null after logout.
        for (UserChangeListener l : new ArrayList<>(listeners)) {
            l.onChangeListener(user);
        }
    }

    public void notifyUserChanged() {
        notifyListeners();
    }

    public void notifyLoginChanged() {
        notifyListeners();
    }
}
