/*
 * Shows a question entry with its title, time, comment count and hit count. The cover image is
 * loaded from imgUrl over an empty-picture placeholder.
 */
package com.lorvelia.wireless.designroot.ui.discover.designer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.designerbean.TSearchAsk;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class AskItem extends BaseItemView<TSearchAsk>{

    public ImageView coverView;
    public TextView titleView;
    public TextView timeView;
    public TextView commentsView;
    public TextView hitsView;

    @Override
    public View createView() {
        View view = ToolUtil.inflate(R.layout.adapter_discover_designer_tutors_ask_item);
        coverView = (ImageView) view.findViewById(R.id.adapter_discover_designer_tutors_ask_cover);
        titleView = (TextView) view.findViewById(R.id.adapter_discover_designer_tutors_ask_title);
        timeView = (TextView) view.findViewById(R.id.adapter_discover_designer_tutors_ask_time);
        commentsView = (TextView) view.findViewById(R.id.adapter_discover_designer_tutors_ask_comments);
        hitsView = (TextView) view.findViewById(R.id.adapter_discover_designer_tutors_ask_hits);
        return view;
    }

    @Override
    public void onDataChanged() {
        TSearchAsk item = getData();
        titleView.setText(item.title);
        timeView.setText(item.createTime);
        // Counts are joined with an empty string to become text, which avoids the setText overload
        // that reads an int as a string resource id.
        commentsView.setText(item.comments+"");
        hitsView.setText(item.hits+"");
        // Setting the placeholder first means a reused row shows it, not the old cover, when
        // imgUrl is empty or null.
        coverView.setImageResource(R.drawable.add_pic_empty);
        if (!TextUtils.isEmpty(item.imgUrl)) {
            imageLoader.displayImage(item.imgUrl, coverView);
        }
    }
}
