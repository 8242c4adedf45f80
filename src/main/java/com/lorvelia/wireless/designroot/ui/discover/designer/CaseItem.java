/*
 * Renders a designer case row. createView inflates the layout and keeps its cover, name and detail
 * views. onDataChanged loads the cover image with an empty-case placeholder, sets the name, and
 * builds a slash-separated detail line from area, style, space and picture count.
 */
package com.lorvelia.wireless.designroot.ui.discover.designer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.designerbean.TDesignerCase;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class CaseItem extends BaseItemView<TDesignerCase> {

    private ImageView coverView;
    private TextView nameView;
    private TextView detailView;

    public CaseItem() {
        super();
    }

    @Override
    public View createView() {
        View view = ToolUtil.inflate(R.layout.adapater_discover_designer_case_item);
        coverView = (ImageView) view.findViewById(R.id.discover_adapter_case_item_cover);
        nameView = (TextView) view.findViewById(R.id.discover_adapter_case_item_name);
        detailView = (TextView) view.findViewById(R.id.discover_adapter_case_item_detail);
        return view;
    }

    @Override
    public void onDataChanged() {
        TDesignerCase designerCase = getData();
        glideLoader.loadWithPlaceholder(designerCase.imgUrl,coverView,R.drawable.bg_vr_case_empty);
        nameView.setText(designerCase.name);
        // Each later part is appended after a slash only when it is present, so the line grows
        // left to right. For area "A", style "B", an empty space and 12 pictures, it reads
        // "A/B/12图".
        detailView.setText("");
        if (!TextUtils.isEmpty(designerCase.areaName)) {
            detailView.setText(designerCase.areaName);
        }
        if (!TextUtils.isEmpty(designerCase.styleName)) {
            detailView.append("/") ;
            detailView.append(designerCase.styleName);
        }
        if (!TextUtils.isEmpty(designerCase.spaceName)) {
            detailView.append("/") ;
            detailView.append(designerCase.spaceName);
        }
        // A zero count is treated as absent and adds nothing to the line.
        if (designerCase.counts != 0) {
            detailView.append("/") ;
            detailView.append(designerCase.counts+"图");
        }
    }
}
