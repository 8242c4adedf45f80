/*
 * Shows the personal center: a header with avatar, ID and coins, badge rows, and a block whose
 * layout depends on the user's identity. The fragment registers with UserManager when attached.
 * Every user change then arrives through onChangeListener and is drawn by bindUser. A user fetch
 * goes through TUserApi.getUser with this fragment as the listener; onDataLoaded stores the result
 * in UserManager and notifies listeners, so the screen is redrawn. Taps on protected rows send a
 * logged-out user to the login screen for a result.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseDataFragment;
import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.manager.UserChangeListener;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.discover.TDesignerActivity;
import com.lorvelia.wireless.designroot.ui.discover.TDesignerDetailActivity;
import com.lorvelia.wireless.designroot.ui.login.TLoginActivity;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;
import com.lorvelia.wireless.designroot.utils.TDensityUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TUserinfoItemView;

/**
 * 个人中心
 */
public class UserFragment extends BaseDataFragment<TUser> implements
        View.OnClickListener, UserChangeListener {
    /**
     * These menu rows receive their badge counts and visibility from bindUser.
     */
    public TUserinfoItemView appointmentItem, ordersItem, friendsItem, askItem, collectItem, coinItem;
    /**
     * loginRequestCode is used for every login launch. onActivityResult checks only the result
     * code, never the request code.
     */
    private static int loginRequestCode = 1;
    private static int mycoinRequestCode = 2;
    private ImageView facePicView, signIcon, levelIcon, messageView;
    private ImageView authIcon;
    private TextView badgeText;

    // 签到
    private View signView;
    private TextView signText;

    /**
     * Left package-visible because SignCallback rewrites it after a successful sign-in.
     */
    TextView idText;
    private TextView actionText, nickText, orderBadge;

    private LinearLayout contentLayout;
    private ProgressDialog progressDialog;

    @Override
    public View createContentView(LayoutInflater inflater) {
        // imageLoader must be set before bindUser can show the avatar.
        imageLoader = ServiceManager.getInstance().getImageLoader();
        View view = inflater.inflate(R.layout.fragment_userinfo, null);

        contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        askItem = (TUserinfoItemView) view.findViewById(R.id.ask);
        appointmentItem = (TUserinfoItemView) view.findViewById(R.id.appointment);
        collectItem = (TUserinfoItemView) view.findViewById(R.id.collect);
        ordersItem = (TUserinfoItemView) view.findViewById(R.id.orders);
        coinItem = (TUserinfoItemView) view.findViewById(R.id.coin);
        // The settings row is only needed here, to attach the click listener and hide its start
        // icon.
        TUserinfoItemView userinfoItemView = (TUserinfoItemView) view.findViewById(R.id.settings);
        userinfoItemView.setOnClickListener(this);
        userinfoItemView.startIcon.setVisibility(View.GONE);
        coinItem.setOnClickListener(this);

        friendsItem = (TUserinfoItemView) view.findViewById(R.id.friends);
        friendsItem.setOnClickListener(this);
        appointmentItem.setOnClickListener(this);
        askItem.setOnClickListener(this);
        collectItem.setOnClickListener(this);

        idText = (TextView) view.findViewById(R.id.id);
        nickText = (TextView) view.findViewById(R.id.nick);
        actionText = (TextView) view.findViewById(R.id.action);
        actionText.setOnClickListener(this);
        facePicView = (ImageView) view.findViewById(R.id.face_pic);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在加载...");

        // 签到
        signView = view.findViewById(R.id.sign);
        signView.setOnClickListener(this);
        signText = (TextView) view.findViewById(R.id.sign_text);
        signIcon = (ImageView) view.findViewById(R.id.sign_action_icon);

        authIcon = (ImageView) view.findViewById(R.id.design_auth);
        levelIcon = (ImageView) view.findViewById(R.id.design_level);
        badgeText = (TextView) view.findViewById(R.id.badgeText);
        messageView = (ImageView) view.findViewById(R.id.message);
        messageView.setOnClickListener(this);
        ordersItem.setOnClickListener(this);
        orderBadge = (TextView) view.findViewById(R.id.orderBadge);

        // A fetch is started while views are still being created; the reply later goes through
        // onDataLoaded.
        if (UserManager.getInstance().isLoggedIn()) {
            loadUser();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showContent();
        // Notifying listeners calls back into onChangeListener, so the screen is drawn from the
        // cached user right away, before any fetch finishes.
        UserManager.getInstance().notifyListeners();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registering here means user changes can reach this fragment before its views exist;
        // onChangeListener checks getActivity first.
        UserManager.getInstance().addListener(this);
    }

    @Override
    public void onDetach() {
        UserManager.getInstance().removeListener(this);
        super.onDetach();
    }

    @Override
    public void onDataLoaded(TBaseResult<TUser> data) {
        // The fetched user replaces the cached one, and the notification that follows redraws this
        // fragment through bindUser.
        UserManager.getInstance().setUser(data.getData());
        UserManager.getInstance().notifyListeners();
        showContent();
    }

    @Override
    public void onDataError(TErrorEntity errorEntity) {
        if (getActivity() != null) {
            // Both results of the network check lead to the same showContent call, so a failed
            // fetch always leaves the cached content on screen.
            if (ToolUtil.checkNetwork(getActivity()) == 0) {
                showContent();
            } else {
                showContent();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Settings and the web page below open without a login; every other id needs a logged-in
        // user.
        if (v.getId() == R.id.settings) {
            startActivity(new Intent(getActivity(), TSettingActivity.class));
        }
        else if(v.getId() == R.id.webappzb){
            dataCenter.onEvent(getActivity(), "own_sbmitproject");
            Intent intent = new Intent(getActivity(), TWebActivity.class);
            // The page URL carries the current uid as a query parameter.
            intent.putExtra("url", TApiHost.url("http://m.designapp.example/appZb?uid=")+ UserManager.getInstance().getUser().getUid());
            intent.putExtra("title", getResources().getString(R.string.h5_zb_activity_title));
            startActivity(intent);
        }
        else if (isLoggedIn()) {
            if (v.getId() == R.id.ask) {
                if(isLoggedIn()){
                    Intent intent = new Intent(getActivity(), TMyAskActivity.class);
                    intent.putExtra("newImageAskNumber", UserManager.getInstance().getUser().getNewImgAskNum());
                    intent.putExtra("newAskNumber", UserManager.getInstance().getUser().getNewAskNum());
                    startActivity(intent);
                }
            } else if (v.getId() == R.id.sign) {
                signIn();
            }
            else if(v.getId() == R.id.webordercenter){
                dataCenter.onEvent(getActivity(), "own_ordercenter");
                Intent intent = new Intent(getActivity(), TWebActivity.class);
                // This URL carries both the uid and the session token as query parameters.
                intent.putExtra("url", TApiHost.url("https://www.designapp.example/mobile/index.php?module=orderLobby&action=index&uid=")+ UserManager.getInstance().getUser().getUid() + "&to8to_token="+UserManager.getInstance().getToken());
                intent.putExtra("title", getResources().getString(R.string.h5_order_activity_title));
                startActivity(intent);
            }
            else if (v.getId() == R.id.collect) {
                Intent intent = new Intent(getActivity(), TMyCollectsActivity.class);
                startActivity(intent);
            } else if (v.getId() == R.id.coin) {
                Intent intent = new Intent(getActivity(), TMycoinActivity.class);
                // Started for a result so that returning from the coin page with RESULT_OK goes
                // through onActivityResult and rebinds.
                startActivityForResult(intent, mycoinRequestCode);
            } else if (v.getId() == R.id.friends) {
                Intent intent = new Intent(getActivity(), TMyFriendsActivity.class);
                intent.putExtra("newNumber", UserManager.getInstance().getUser().getNewFansNum());
                startActivity(intent);
            } else if (v.getId() == R.id.appointment) {
                Intent intent = new Intent(getActivity(), TMyAppointmentActivity.class);
                startActivity(intent);
            } else if (v.getId() == R.id.orders) {
                Intent intent = new Intent(getActivity(), TOrdersActivity.class);
                startActivity(intent);
            } else if (v.getId() == R.id.message) {
                startActivity(new Intent(getActivity(), TMyMessageActivity.class));
            } else if (v.getId() == R.id.action) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), TLoginActivity.class);
                    startActivityForResult(intent, loginRequestCode);
                } else {
                    // Identity 0 opens the profile editor for the own uid, and identity 1 opens
                    // the own designer page with "fromown" set. Any other identity does nothing.
                    if (UserManager.getInstance().getUser().getIdentity() == 0) {
                        Intent intent = new Intent(getActivity(), TUserInfoActivity.class);
                        intent.putExtra("uid", UserManager.getInstance().getUidString());
                        startActivity(intent);
                    } else if (UserManager.getInstance().getUser().getIdentity() == 1) {
                        if (getActivity() != null) {
                            Intent intent = new Intent(getActivity(), TDesignerDetailActivity.class);
                            intent.putExtra("uid", UserManager.getInstance().getUser().getUid() + "");
                            intent.putExtra("fromown", true);
                            startActivity(intent);
                        }
                    }
                }
            } else if (v.getId() == R.id.lookother) {
                // 找设计师
                dataCenter.onEvent(getActivity(), "own_finddesigner");
                Intent intent = new Intent(getActivity(), TDesignerActivity.class);
                startActivity(intent);
            }

        } else {
            Intent intent = new Intent(getActivity(), TLoginActivity.class);
            startActivityForResult(intent, loginRequestCode);
        }
    }

    public boolean isLoggedIn() {
        return UserManager.getInstance().isLoggedIn();
    }

    @Override
    public void onReLoad() {
        super.onReLoad();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // A reload fetches the user again when logged in, and otherwise simply shows the
        // logged-out content.
        if (UserManager.getInstance().isLoggedIn()) {
            loadUser();
        } else {
            showContent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful return, whether from login or from the coin page, is handled the same
        // way.
        if (resultCode == Activity.RESULT_OK) {
            // If there is a uid but no logged-in state, the user is fetched again and drawn once
            // the reply arrives.
            if (!UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUidString() != null) {
                loadUser();
            }
            if (UserManager.getInstance().isLoggedIn()) {
                bindUser();
            }
        }
    }

    public void loadUser() {
        new TUserApi();
        // The uid comes from UserManager, and the result arrives at this fragment's onDataLoaded
        // or onDataError.
        TUserApi.getUser(UserManager.getInstance().getUidString(), this);
    }

    /**
     * 更具身份拼凑个人中心界面
     *
     * @param identity 身份
     */
    public View createIdentityView(int identity) {
        View view;
        // Identity 1 gets the layout with the order-center link. Every other value gets the
        // default layout with the find-designer and web-page links, whose taps onClick handles.
        if (identity == 1) {
            view = ToolUtil.inflate(R.layout.fragment_designer_userinfo);
            view.findViewById(R.id.webordercenter).setOnClickListener(this);
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.view_default_userinfo, null);
            view.findViewById(R.id.lookother).setOnClickListener(this);
            view.findViewById(R.id.webappzb).setOnClickListener(this);
        }
        return view;
    }

    /**
     * 绑定数据
     */
    public void bindUser() {
        // bindUser is the single place that turns the cached user into screen state. A missing
        // user counts as logged out.
        if (UserManager.getInstance().getUser() != null) {
            setCompactHeader(true);
            idText.setText("已经登录了");
            TUser user = UserManager.getInstance().getUser();
            // Only identity 1 shows appointments, orders, the auth and level icons, and the view
            // looked up by id below.
            if (user.getIdentity() == 1) {
                actionText.setText("查看主页");
                appointmentItem.setVisibility(View.VISIBLE);
                findView(R.id.designer_items_gap).setVisibility(View.VISIBLE);
                authIcon.setImageResource(R.drawable.ic_auth);
                // A zero rz value hides the auth icon; any other value shows it.
                if (user.getRz() == 0) {
                    authIcon.setVisibility(View.GONE);
                } else {
                    authIcon.setVisibility(View.VISIBLE);
                }
                // Good level 0 hides the icon, and levels 2, 4 and 5 set their own drawable. Any
                // other nonzero level shows the icon with whatever drawable it already had.
                if (user.getGoodlevel() == 0) {
                    levelIcon.setVisibility(View.GONE);
                } else {
                    levelIcon.setVisibility(View.VISIBLE);
                    if (user.getGoodlevel() == 2) {
                        levelIcon.setImageResource(R.drawable.ic_level2);
                    } else if (user.getGoodlevel() == 4) {
                        levelIcon.setImageResource(R.drawable.ic_level4);
                    } else if (user.getGoodlevel() == 5) {
                        levelIcon.setImageResource(R.drawable.ic_level5);
                    }
                }
                ordersItem.setVisibility(View.VISIBLE);
                nickText.setText(user.getNick());
            } else {
                actionText.setText("修改资料");
                appointmentItem.setVisibility(View.GONE);
                authIcon.setVisibility(View.INVISIBLE);
                levelIcon.setVisibility(View.INVISIBLE);
                nickText.setText(user.getNick());
                ordersItem.setVisibility(View.GONE);
                findView(R.id.designer_items_gap).setVisibility(View.GONE);
            }

            // A null face URL leaves the previous avatar in place and does not reset it to the
            // default.
            if (user.getFacePic() != null) {
                imageLoader.displayImage(user.getFacePic(), facePicView);
            }
            nickText.setText(user.getNick() + "");
            // Example: uid 123 with 50 coins gives "ID123   |   金币50". With 0 coins the text is
            // just "ID123".
            idText.setText("ID" + user.getUid() + (user.getCoin() > 0 ? "   |   金币" + user.getCoin() : ""));
            // The identity block is rebuilt on every bind, so it follows identity changes.
            showIdentityView(UserManager.getInstance().getUser().getIdentity());

            // The badge shows new messages plus new comments; for example, 2 and 3 show "5".
            if (user.getNewMsgNum() + user.getNewComNum() > 0) {
                badgeText.setText(user.getNewMsgNum() + user.getNewComNum() + "");
                badgeText.setVisibility(View.VISIBLE);
            } else {
                badgeText.setVisibility(View.GONE);
            }

            // 新粉丝
            if (UserManager.getInstance().getUser().getNewFansNum() > 0) {
                friendsItem.setLeftOfArrowTextViewBackground(R.drawable.circle_badge);
                friendsItem.setLeftOfArrowTextViewText(UserManager.getInstance().getUser().getNewFansNum() + "");
                friendsItem.setLeftOfArrowTextColor(getResources().getColor(
                        R.color.tt_color_white));
            } else {
                // 没有，去掉小红点
                friendsItem.setLeftOfArrowTextViewBackground(0);
            }

            // 新预约
            if (UserManager.getInstance().getUser().getNewYuyueNum() > 0) {
                appointmentItem.setLeftOfArrowTextViewBackground(R.drawable.circle_badge);
                appointmentItem.setLeftOfArrowTextViewText(UserManager.getInstance().getUser().getNewYuyueNum() + "");
                appointmentItem.setLeftOfArrowTextColor(getResources().getColor(
                        R.color.tt_color_white));
            } else {
                // 没有，去掉小红点
                appointmentItem.setLeftOfArrowTextViewBackground(0);
            }

            // 新订单
            if (user.getNewOrderNum() + user.getNewOrdRecNum() > 0) {
                orderBadge.setVisibility(View.VISIBLE);
            } else {
                orderBadge.setVisibility(View.GONE);
            }

            // Either count being positive shows the badge, and the text is their sum.
            if (UserManager.getInstance().getUser().getNewAskNum() > 0 || UserManager.getInstance().getUser().getNewImgAskNum() > 0) {
                askItem.setLeftOfArrowTextViewBackground(R.drawable.circle_badge);
                askItem.setLeftOfArrowTextViewText((UserManager.getInstance().getUser().getNewAskNum() + UserManager.getInstance().getUser().getNewImgAskNum()) + "");
                askItem.setLeftOfArrowTextColor(getResources().getColor(
                        R.color.tt_color_white));
            } else {
                // 没有，去掉小红点
                askItem.setLeftOfArrowTextViewBackground(0);
            }
        } else {
            // The logged-out branch clears the identity block and every badge, so nothing from the
            // previous user stays on screen.
            setCompactHeader(false);
            idText.setText("登录示例发现更多精彩");

            // 没有登录， 什么都不显示
            contentLayout.removeAllViews();

            appointmentItem.setVisibility(View.GONE);
            askItem.setLeftOfArrowTextViewText("");
            friendsItem.setLeftOfArrowTextViewText("");
            friendsItem.setLeftOfArrowTextViewBackground(0);
            appointmentItem.setLeftOfArrowTextViewBackground(0);
            askItem.setLeftOfArrowTextViewBackground(0);
            nickText.setText("");
            actionText.setText("点击登录");
            facePicView.setImageResource(R.drawable.ic_default_face);
            badgeText.setVisibility(View.GONE);
            authIcon.setVisibility(View.INVISIBLE);
            levelIcon.setVisibility(View.INVISIBLE);
            ordersItem.setVisibility(View.GONE);
            findView(R.id.designer_items_gap).setVisibility(View.GONE);
        }

        // Runs in both branches; with no user it shows the clickable "签到" state.
        updateSignState();

    }

    /**
     * 根据身份，增加身份View
     *
     * @param identity 身份
     */
    public void showIdentityView(int identity) {
        // The block is emptied first so that repeated binds replace the identity view instead of
        // stacking copies.
        contentLayout.removeAllViews();
        contentLayout.addView(createIdentityView(identity));
    }

    /**
     * 更新签到状态
     */
    public void updateSignState() {
        // Only isSign equal to 1 counts as signed in. A signed view is made not clickable, so no
        // second request can be sent.
        if (UserManager.getInstance().getUser() != null && UserManager.getInstance().getUser().getIsSign() == 1) {
            signText.setText("已签到");
            signIcon.setVisibility(View.GONE);
            signView.setClickable(false);
        } else {
            signText.setText("签到");
            signIcon.setVisibility(View.VISIBLE);
            signView.setClickable(true);
        }
    }

    /**
     * 签到
     */
    public void signIn() {
        // 执行签到动作
        TUserApi.sign(UserManager.getInstance().getUidString(), new SignCallback(this));
    }

    @Override
    public void onChangeListener(TUser user) {
        // Skips binding when the fragment has no activity, since the notification can arrive while
        // it is detached.
        if (getActivity() != null) {
            bindUser();
        }
    }

    /**
     * Logged-in users get the compact header: 4dp top margin, 12sp ID text and a visible nickname.
     * Logged-out users get 16dp, 16sp and no nickname.
     */
    public void setCompactHeader(boolean compact) {
        // Both guards let this run safely before the views are inflated.
        if (idText != null) {
            LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) idText
                    .getLayoutParams();
            if (params != null) {
                if (compact) {
                    params.topMargin = TDensityUtils.dp2px(getActivity(), 4);
                    idText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                    nickText.setVisibility(View.VISIBLE);
                } else {
                    params.topMargin = TDensityUtils.dp2px(getActivity(), 16);
                    idText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
                    nickText.setVisibility(View.GONE);
                }
                idText.setLayoutParams(params);
            }
        }
    }
}
