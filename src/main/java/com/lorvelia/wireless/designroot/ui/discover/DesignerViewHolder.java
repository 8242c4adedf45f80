/*
 * Binds one TDesigner to a list row. createView inflates the row once and caches its child views;
 * onDataChanged then fills them from getData each time new data is bound. Rows are reused for
 * other designers, so every branch restores any visibility an earlier designer changed. The mode
 * field chooses between the short and the full count line.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.designerbean.TDesigner;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class DesignerViewHolder extends BaseItemView<TDesigner> {

    ImageView avatarView;
    TextView nickView;
    TextView locationView;
    TextView orderCountView;
    TextView priceView;
    LinearLayout priceLayout;
    LinearLayout negotiableLayout;
    private ImageView levelIcon;
    private ImageView authIcon;
    /**
     * Defaults to -1; only 0 selects the short count text, and any other value selects the full
     * text.
     */
    private int mode = -1;

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public View createView() {
        View root = ToolUtil.inflate(R.layout.item_designer_main);
        avatarView = (ImageView) root.findViewById(R.id.designer_avatar);
        nickView = (TextView) root.findViewById(R.id.designer_avatar_nick);
        locationView = (TextView) root.findViewById(R.id.designer_avatar_location);
        orderCountView = (TextView) root.findViewById(R.id.designer_order_count);
        priceView = (TextView) root.findViewById(R.id.designer_price);
        levelIcon = (ImageView) root.findViewById(R.id.level);
        authIcon = (ImageView) root.findViewById(R.id.auth);
        priceLayout = (LinearLayout) root.findViewById(R.id.priceLayout);
        negotiableLayout = (LinearLayout) root.findViewById(R.id.negotiable);
        return root;
    }


    @Override
    public void onDataChanged() {
        TDesigner data = getData();
        if (data != null) {
            nickView.setText(data.nick);
            // If either province or city is empty, a placeholder is shown instead of a half-filled
            // location.
            if (TextUtils.isEmpty(data.shen) || TextUtils.isEmpty(data.city)) {
                locationView.setText("所在地未知");
            } else {
                locationView.setText(data.shen + "\t" + data.city);
            }
            // Example: yuyueNum 12 in mode 0 shows "12预约"; any other mode appends the signing and
            // review counts.
            if (mode == 0) {
                orderCountView.setText(data.yuyueNum + "预约");
            } else {
                orderCountView.setText(data.yuyueNum + "预约   " + data.qiandanNum + "签单  " + data.appraiseNum + "评价");
            }
            // A price range containing the negotiable marker hides the numeric price block and
            // shows the negotiable block; otherwise the reverse, so a reused row never shows both.
            if (data.priceRange.contains("面议")) {
                if (priceLayout.getVisibility() == View.VISIBLE) {
                    priceLayout.setVisibility(View.GONE);
                }
                negotiableLayout.setVisibility(View.VISIBLE);
            } else {
                if (negotiableLayout.getVisibility() == View.VISIBLE) {
                    negotiableLayout.setVisibility(View.GONE);
                }
                if (priceLayout.getVisibility() == View.GONE) {
                    priceLayout.setVisibility(View.VISIBLE);
                }
                priceView.setText(data.priceRange);
            }
            setLevelIcon(data.goodlevel);
            setAuthIcon(data.rz);
            // Compares by reference with the URL tagged after the last load, so rebinding the same
            // String instance skips the reload; a different but equal string still loads again.
            if (data.facePic != avatarView.getTag(R.id.discovery_bottom_view)) {
                glideLoader.loadImage(data.facePic, avatarView);
                avatarView.setTag(R.id.discovery_bottom_view, data.facePic);
            }
        }

    }

    /**
     * Restores visibility first, because a previous designer may have hidden the icon. Rank 0
     * hides it with INVISIBLE, which keeps its space; 1 and 2 choose personal or enterprise
     * images; any other rank stays visible with the image already set.
     */
    private void setAuthIcon(int rank) {
        if (authIcon.getVisibility() == View.INVISIBLE) {
            authIcon.setVisibility(View.VISIBLE);
        }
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
     * Restores visibility first, then level 0 hides the icon with GONE, so it takes no space;
     * levels 2, 4 and 5 set their images; other levels stay visible with the image already set.
     */
    private void setLevelIcon(int level) {
        if (levelIcon.getVisibility() == View.GONE) {
            levelIcon.setVisibility(View.VISIBLE);
        }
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
