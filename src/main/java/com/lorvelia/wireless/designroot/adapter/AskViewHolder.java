/*
 * Holds the views of one ask row: container, icon, title, time, area, status, count text and
 * badge. All are looked up once in the constructor through findView. Subclasses of AskAdapter,
 * such as ImageAskHighlightAdapter, cast their holder to this type to reach fields like the badge. The
 * constructor is protected, so only this package and subclasses can create it.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;

public class AskViewHolder extends ViewHolder{

    final AskAdapter adapter;

    public RelativeLayout container;
    public ImageView icon;
    public TextView title;
    public TextView time;
    public TextView area;
    public TextView status;
    public TextView countText;
    public View badge;

    protected AskViewHolder(AskAdapter adapter,View itemView) {
        super(itemView);
        this.adapter = adapter;
        container = (RelativeLayout) findView(R.id.btn_order_container);
        icon = (ImageView)findView(R.id.imageView_icon);
        title = (TextView)findView(R.id.textView_title);
        time = (TextView)findView(R.id.textView_time);
        area = (TextView)findView(R.id.textView_area);
        status = (TextView)findView(R.id.textView_status);
        countText = (TextView)findView(R.id.textView_counttext);
        badge = findView(R.id.badgeview);
    }
}
