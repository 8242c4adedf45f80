/*
 * Shows one trade record row with a name, creation time and status label. The label is colored by
 * the numeric status before its text is set from statusCN.
 */
package com.lorvelia.wireless.designroot.ui.discover.designer;

import android.view.View;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.designerbean.TDesignerTradeList;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class TradeListItem extends BaseItemView<TDesignerTradeList> {

    TextView statusView;
    TextView nameView;
    TextView timeView;

    @Override
    public View createView() {
        View view = ToolUtil.inflate(R.layout.adapter_discover_designer_trade_status_item);
        statusView = (TextView) view.findViewById(R.id.adapter_discover_designer_trade_status);
        nameView = (TextView) view.findViewById(R.id.adapter_discover_designer_trade_name);
        timeView = (TextView) view.findViewById(R.id.adapter_discover_designer_comment_time);
        return view;
    }

    @Override
    public void onDataChanged() {
        TDesignerTradeList item = getData();
        nameView.setText(item.name);
        timeView.setText(item.createTime);
        // Status 2 gets its own color, and every other value, including unknown ones, falls back
        // to the default. Both branches set a color, so a reused row never keeps the previous one.
        switch (item.status) {
            case 2:
                statusView.setTextColor(0xFF5DC9B6);
                break;
            default:
                statusView.setTextColor(0xFF333333);
                break;
        }
        statusView.setText(item.statusCN);
    }
}
