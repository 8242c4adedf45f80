/*
 * Displays a single picture. createView inflates a layout holding one image view, and
 * onDataChanged passes the data's image URL and that view to glideLoader.
 */
package com.lorvelia.wireless.designroot.ui.discover.designer;

import android.view.View;
import android.widget.ImageView;

import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class PicItem extends BaseItemView<TPicData> {

    private ImageView imageView;

    public PicItem() {
        super();
    }

    @Override
    public View createView() {
        View view = ToolUtil.inflate(R.layout.adapter_pic_image_view_item);
        imageView = (ImageView) view.findViewById(R.id.imageview);
        return view;
    }

    @Override
    public void onDataChanged() {
        TPicData picData = getData();
        glideLoader.load(picData.getImgUrl(), imageView);
    }
}
