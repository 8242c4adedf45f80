/*
 * Displays one designer blog entry in a list. createView inflates the row and caches its four text
 * views. onDataChanged then reads getData() and copies the title, description, creation time and
 * hit count into those views, so createView must run first.
 */
package com.lorvelia.wireless.designroot.ui.discover.designer;

import android.view.View;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.designerbean.TDesignerBolg;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class BlogItem extends BaseItemView<TDesignerBolg>{

    private TextView titleView;
    private TextView descView;
    private TextView timeView;
    private TextView hitsView;

    @Override
    public View createView() {
        View view = ToolUtil.inflate(R.layout.adapter_discover_designer_blog_item);
        titleView = (TextView) view.findViewById(R.id.adapter_discover_designer_blog_title);
        descView = (TextView) view.findViewById(R.id.discover_adapter_case_item_detail);
        timeView = (TextView) view.findViewById(R.id.adapter_discover_designer_blog_time);
        hitsView = (TextView) view.findViewById(R.id.adapter_discover_designer_blog_hits);
        return view;
    }

    @Override
    public void onDataChanged() {
        TDesignerBolg blog = getData();
        titleView.setText(blog.title);
        descView.setText(blog.desc);
        timeView.setText(blog.createTime);
        // Concatenating with an empty string turns the hit count into text. Passing the int alone
        // would select the setText overload that takes a string resource id.
        hitsView.setText(blog.hits+"");
    }
}
