/*
 * Lists TCases in a recycler list where position 0 is a single header row and every other position
 * is a case card. A new header holder is inflated whenever type 0 is requested, and cards are
 * likewise inflated per holder. Binding fills the
 * cover, designer avatar, name and a slash-joined info line, and a tap on the avatar opens the
 * designer detail screen.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.design.netsdk.entity.casebean.TCases;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseRecyclerAdapter;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;

import java.util.List;

public class CaseAdapter extends BaseRecyclerAdapter<BaseViewHolder, TCases> {

    /**
     * Built once in the constructor; it has no bindable data.
     */
    private HeaderViewHolder headerHolder;
    private TIImageLoader imageLoader;

    public CaseAdapter(Context context, List<TCases> items) {
        super(items);
        imageLoader = ServiceManager.getInstance().getImageLoader();
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_header_view, null);
        headerHolder = new HeaderViewHolder(this, view);
    }

    @Override
    public BaseViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Type 0 builds a new header; type 1 and any other type build a new case card.
        BaseViewHolder holder;
        switch (viewType) {
            case 0:
                //header
                holder = new HeaderViewHolder(this, inflater.inflate(R.layout.adapter_header_view, null));
                break;
            case 1:
                //item
                View view = inflater.inflate(R.layout.adapter_case_item, parent, false);
                holder = new CaseViewHolder(this, view);
                break;
            default:
                View cv = inflater.inflate(R.layout.adapter_case_item, parent, false);
                holder = new CaseViewHolder(this, cv);
        }
        return holder;
    }

    @Override
    public void onBindItem(BaseViewHolder holder, int position, TCases item) {
        // The header row is skipped because it has nothing to bind and is not a CaseViewHolder.
        if (position != 0) {
            CaseViewHolder caseHolder = (CaseViewHolder) holder;
            caseHolder.coverImage.setImageResource(R.drawable.image_default);
            if (!TextUtils.isEmpty(item.getImgUrl())) {
                imageLoader.displayImage(item.getImgUrl(), caseHolder.coverImage);
            }
            caseHolder.avatarImage.setImageResource(R.mipmap.avatar_default_circle);
            if (!TextUtils.isEmpty(item.getFacePic())) {
                imageLoader.displayCircleImage(item.getFacePic(), caseHolder.avatarImage);
            }
            caseHolder.nameView.setText(item.getName());
            // Empty parts are left out along with their slash; for example area "A", no style,
            // space "S" and 12 images give "A/S/12图".
            String areaName = TextUtils.isEmpty(item.getAreaName()) ? "" : item.getAreaName();
            String styleName = TextUtils.isEmpty(item.getStyleName()) ? "" : "/" + item.getStyleName();
            String spaceName = TextUtils.isEmpty(item.getSpaceName()) ? "" : "/" + item.getSpaceName();
            String imgNum = TextUtils.isEmpty(item.getCounts() + "") ? "" : "/" + item.getCounts() + "图";
            caseHolder.infoView.setText(areaName + styleName + spaceName + imgNum);
            // A fresh listener is created on each bind, so the tap always refers to the item now
            // in this row.
            caseHolder.avatarImage.setOnClickListener(new CaseClickListener(this, item));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }
}
