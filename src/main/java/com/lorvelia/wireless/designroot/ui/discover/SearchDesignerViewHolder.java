/*
 * Binds a TSearchDesigner to a search-result row. createView caches the child views, and
 * onDataChanged fills them for each bound item. Unlike the designer list holder, it sets every
 * visibility unconditionally and always shows the full count line. It also resets the avatar to a
 * default before loading, so a reused row never shows the previous person's picture while the new
 * one loads.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.designerbean.TSearchDesigner;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class SearchDesignerViewHolder extends BaseItemView<TSearchDesigner> {

    ImageView avatarView;
    TextView nickView;
    TextView locationView;
    TextView orderCountView;
    TextView priceView;
    TextView badgeView;
    LinearLayout priceLayout;
    LinearLayout negotiableLayout;
    private ImageView levelIcon;
    private ImageView authIcon;

    @Override
    public View createView() {
        View root = ToolUtil.inflate(R.layout.item_searchdesigner_main);
        avatarView = (ImageView) root.findViewById(R.id.designer_avatar);
        nickView = (TextView) root.findViewById(R.id.designer_avatar_nick);
        locationView = (TextView) root.findViewById(R.id.designer_avatar_location);
        orderCountView = (TextView) root.findViewById(R.id.designer_order_count);
        priceView = (TextView) root.findViewById(R.id.designer_price);
        badgeView = (TextView) root.findViewById(R.id.designer_badge);
        levelIcon = (ImageView) root.findViewById(R.id.level);
        authIcon = (ImageView) root.findViewById(R.id.auth);
        priceLayout = (LinearLayout) root.findViewById(R.id.priceLayout);
        negotiableLayout = (LinearLayout) root.findViewById(R.id.negotiable);
        return root;
    }


    @Override
    public void onDataChanged() {
        TSearchDesigner data = getData();
        if (data != null) {

            // The default picture stays when facePic is null or empty.
            avatarView.setImageResource(R.mipmap.icon_user_default);
            if (!TextUtils.isEmpty(data.facePic)) {
                imageLoader.displayImage(data.facePic, avatarView);
            }
            // Appending an empty string turns nick into text before it is set.
            nickView.setText(data.nick + "");
            // Province and city are joined as they are, with no placeholder for missing parts.
            locationView.setText(data.shen + "  " + data.city);
            orderCountView.setText(data.yuyueNum + "预约  " + data.qiandanNum + "签单  " + data.appraiseNum + "评价");
            // The negotiable marker shows the negotiable block and hides the price block;
            // otherwise the reverse.
            if (data.priceRange.contains("面议")) {
                priceLayout.setVisibility(View.GONE);
                negotiableLayout.setVisibility(View.VISIBLE);
            } else {
                priceLayout.setVisibility(View.VISIBLE);
                negotiableLayout.setVisibility(View.GONE);
                priceView.setText(data.priceRange);
            }

            setLevelIcon(data.goodlevel);
            setAuthIcon(data.rz);
        }
    }

    /**
     * Made visible first; rank 0 hides the icon but keeps its space, 1 and 2 choose personal or
     * enterprise images, and other ranks keep the image already set.
     */
    private void setAuthIcon(int rank) {
        authIcon.setVisibility(View.VISIBLE);
        switch (rank) {
            case 0:
                authIcon.setVisibility(View.INVISIBLE);
                break;
            case 1:
                authIcon.setImageResource(R.mipmap.icon_personal);
                break;
            case 2:
                authIcon.setImageResource(R.mipmap.icon_enterprise);
                break;
        }
    }

    /**
     * Made visible first; level 0 removes the icon from layout, 2, 4 and 5 set their images, and
     * other levels keep the image already set.
     */
    private void setLevelIcon(int level) {
        levelIcon.setVisibility(View.VISIBLE);
        switch (level) {
            case 0:
                levelIcon.setVisibility(View.GONE);
                break;
            case 2:
                levelIcon.setImageResource(R.mipmap.icon_youshi_0);
                break;
            case 4:
                levelIcon.setImageResource(R.mipmap.icon_lianmeng);
                break;
            case 5:
                levelIcon.setImageResource(R.mipmap.icon_lianmeng_youshi);
                break;
        }
    }
}
