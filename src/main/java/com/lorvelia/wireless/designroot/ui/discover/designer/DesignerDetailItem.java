/*
 * Shows a designer's profile header and handles its actions. createView inflates the layout and,
 * depending on selectable, wires either a single favorite button or the booking and call buttons
 * to onClick. onDataChanged stores the current data in detail and fills the avatar, location, fee,
 * counters and badge icons. onClick dispatches by view id to booking, calling or opening the user
 * profile. Booking and calling read detail, so they rely on onDataChanged having run. Login is
 * checked before booking or opening the profile, and the login screen opens instead when nobody is
 * logged in.
 */
package com.lorvelia.wireless.designroot.ui.discover.designer;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerDetailInf;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.ui.login.TLoginActivity;
import com.lorvelia.wireless.designroot.ui.user.TUserInfoActivity;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToastUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class DesignerDetailItem extends BaseItemView<TDesignerDetailInf> implements android.view.View.OnClickListener
{

    ImageView avatarView;
    private TextView nickView;
    private TextView cityView;
    private TextView feeView;
    private TextView yuyueCountView;
    private TextView qiandanCountView;
    private TextView appraiseCountView;
    /**
     * Holds the last bound data, which the click handlers and PhoneCallClickListener read.
     */
    TDesignerDetailInf detail;
    private ImageView levelIconView;
    private ImageView rzIconView;
    /**
     * openUserInfo passes this to the profile screen; booking uses detail.uid instead.
     */
    private String uid;

    public DesignerDetailItem(Activity activity, boolean selectable,String uid)
    {
        super(activity, selectable);
        this.uid = uid;
    }

    @Override
    public View createView()
    {
        View view = ToolUtil.inflate(R.layout.adapter_designer_detail_info_item);
        avatarView = (ImageView)view.findViewById(R.id.discover_adapter_designer_detail_avatar);
        nickView = (TextView)view.findViewById(R.id.discover_adapter_designer_detail_nick);
        cityView = (TextView)view.findViewById(R.id.discover_search_item_city);
        feeView = (TextView)view.findViewById(R.id.discover_adapter_designer_detail_fee);
        yuyueCountView = (TextView)view.findViewById(R.id.discover_adapter_designer_detail_yuyue_count);
        qiandanCountView = (TextView)view.findViewById(R.id.discover_adapter_designer_detail_qiandan_count);
        appraiseCountView = (TextView)view.findViewById(R.id.discover_adapter_designer_detail_appraise_count);
        levelIconView = (ImageView)view.findViewById(R.id.discover_adapter_designer_detail_level_icon);
        rzIconView = (ImageView)view.findViewById(R.id.discover_adapter_designer_detail_rz);
        TextView tvYuyue = (TextView)view.findViewById(R.id.adapter_designer_detail_info_yuyue);
        TextView tvCall = (TextView)view.findViewById(R.id.adapter_designer_detail_info_call);
        TextView tvFavorite = (TextView)view.findViewById(R.id.adapter_designer_detail_info_favorite);
        // In selectable mode the booking and call buttons are hidden and only the favorite button
        // reacts. Otherwise the favorite button keeps its layout visibility and gets no listener.
        if(selectable)
        {
            tvYuyue.setVisibility(View.GONE);
            tvCall.setVisibility(View.GONE);
            tvFavorite.setVisibility(View.VISIBLE);
            tvFavorite.setOnClickListener(this);
        } else
        {
            tvYuyue.setOnClickListener(this);
            tvCall.setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onDataChanged()
    {
        detail = getData();
        // The avatar is loaded only for a non-empty picture, so an empty one leaves whatever the
        // view showed before.
        if(!TextUtils.isEmpty(detail.facePic))
            imageLoader.displayAvatar(detail.facePic, avatarView);
        nickView.setText(detail.nick);
        String city = detail.city;
        // With a city, the text is the shen field, a space, then the city; for example, shen "X"
        // and city "Y" give "X Y". Without a city, a fixed fallback text is shown and shen is
        // ignored.
        if(!TextUtils.isEmpty(city))
            cityView.setText((new StringBuilder(String.valueOf(detail.shen))).append(" ").append(city).toString());
        else
            cityView.setText("\u6240\u5728\u5730\u672A\u77E5");
        feeView.setText((new StringBuilder("\u8BBE\u8BA1\u6536\u8D39  : ")).append(detail.feeRand).toString());
        // Counts are converted to strings so setText shows the numbers rather than treating them
        // as resource ids.
        yuyueCountView.setText((new StringBuilder(String.valueOf(detail.yuyueNum))).toString());
        qiandanCountView.setText((new StringBuilder(String.valueOf(detail.qiandanNum))).toString());
        appraiseCountView.setText((new StringBuilder(String.valueOf(detail.appraiseNum))).toString());
        updateLevelIcon(detail.goodlevel);
        updateRzIcon(detail.rz);
    }

    /**
     * Visibility is reset to visible first, because a previous bind may have hidden the badge. A
     * level of 0 hides it, 1 and 2 pick an icon, and any other value shows the view with its
     * existing image.
     */
    private void updateRzIcon(int level)
    {
        rzIconView.setVisibility(View.VISIBLE);
        switch(level)
        {
            case 0:
                rzIconView.setVisibility(View.INVISIBLE);
                break;

            case 1:
                rzIconView.setImageResource(R.mipmap.designer_detail_top_icon_gold);
                break;

            case 2:
                rzIconView.setImageResource(R.mipmap.designer_detail_top_icon_zhen);
                break;
        }
    }

    /**
     * Follows the same pattern as updateRzIcon: 0 hides the badge, 2, 4 and 5 have icons, and
     * other levels such as 1 or 3 keep the icon last set.
     */
    private void updateLevelIcon(int level)
    {
        levelIconView.setVisibility(View.VISIBLE);
        switch(level)
        {
            case 0:
                levelIconView.setVisibility(View.INVISIBLE);
                break;

            case 2:
                levelIconView.setImageResource(R.mipmap.bg_designer_level_two);
                break;

            case 4:
                levelIconView.setImageResource(R.mipmap.bg_designer_level_four);
                break;

            case 5:
                levelIconView.setImageResource(R.mipmap.bg_designer_level_five);
                break;
        }
    }

    @Override
    public void onClick(View v)
    {
        // Booking and call clicks first record a statistics event through the host activity, which
        // must therefore be a TBaseActivity.
        switch(v.getId()) {
            case R.id.adapter_designer_detail_info_yuyue:
                ((TBaseActivity)hostActivity).statistical
                        .onEvent(ToolUtil.getContext(), "design_index_yuyue");
                openYuyue();
                break;
            case R.id.adapter_designer_detail_info_call:
                ((TBaseActivity)hostActivity).statistical
                        .onEvent(ToolUtil.getContext(), "design_index_call");
                showCallDialog();
                break;

            case R.id.adapter_designer_detail_info_favorite:
                openUserInfo();
                break;
        }
    }

    /**
     * Only a logged-in user who is not a designer gets a booking page. The page is built from the
     * user's uid and token plus the designer's detail.uid and opened in TWebActivity. A designer
     * account gets a toast instead, and a logged-out user is sent to the login screen.
     */
    private void openYuyue()
    {
        if(UserManager.getInstance().isLoggedIn())
        {
            String index = TApiHost.url("https://www.appserver.example/mobile/index.php?module=sjs&action=yuyueH5");
            String uri = "";
            UserManager userManager = UserManager.getInstance();
            // identity "1" marks a designer account, which cannot book
            if("1".equals(userManager.getIdentity())) {
                ToastUtils.show("您是设计师，无法进行预约哦");
            } else {
                uri = index + "&uid=" + userManager.getUidString() + "&to8to_token=" + userManager.getToken()
                        + "&sjsId=" + detail.uid;
                TWebActivity.StartActivity(hostActivity,uri,"在线预约");
            }
        } else
        {
            Intent intent = new Intent(ToolUtil.getContext(), TLoginActivity.class);
            hostActivity.startActivity(intent);
        }
    }

    /**
     * When phoneNum400 is set, the dialog shows that number with its extension; otherwise it shows
     * a fixed default line. The dial action itself is handled by PhoneCallClickListener.
     */
    private void showCallDialog()
    {
        String message;
        if(detail.phoneNum400 != null)
            message = (new StringBuilder("拨打 ")).append(detail.phoneNum400).append(" 转 ").append(detail.extensionNum).toString();
        else
            message = "拨打 4000-100-200 转 9999";
        TDialogUtil dialog = new TDialogUtil(hostActivity);
        dialog.showTipDialog("电话预约",message, "取消", "拨打", new PhoneCallClickListener(this));
    }

    /**
     * Opens the profile for the uid given to the constructor, or the login screen when nobody is
     * logged in.
     */
    private void openUserInfo()
    {
        if(UserManager.getInstance().isLoggedIn())
        {
            Intent intent = new Intent(ToolUtil.getContext(), TUserInfoActivity.class);
            intent.putExtra("uid", uid);
            hostActivity.startActivity(intent);
        } else
        {
            Intent intent = new Intent(ToolUtil.getContext(), TLoginActivity.class);
            hostActivity.startActivity(intent);
        }
    }
}
