/*
 * Binds a list of TCases into list rows. createHolder inflates a row and wraps it in
 * CaseListViewHolder, and bindHolder casts the raw holder and item and fills the cover, avatar, name
 * and a slash-joined info line. Image URLs go to the shared loader only when present, after a
 * local placeholder is set. A tap on the avatar starts navigation with the case's uid.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lorvelia.design.netsdk.entity.casebean.TCases;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.HolderAdapter;
import com.lorvelia.wireless.designroot.base.ViewHolder;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;

import java.util.List;

public class CaseListAdapter extends HolderAdapter {
    private TIImageLoader imageLoader;

    @Override
    public ViewHolder createHolder(LayoutInflater inflater, int position) {
        return createCaseViewHolder(inflater, position);
    }

    @Override
    public void bindHolder(ViewHolder holder, int position, Object data) {
        // The casts assume every item in the constructor's list is a TCases and every holder came
        // from createHolder. Anything else throws ClassCastException.
        bindCaseView((CaseListViewHolder) holder, position, (TCases) data);
    }

    public CaseListAdapter(List data) {
        super(data);
        imageLoader = ServiceManager.getInstance().getImageLoader();
    }

    public CaseListViewHolder createCaseViewHolder(LayoutInflater inflater, int position) {
        // Inflated with no parent, so the row root's layout params from XML are dropped.
        View view = inflater.inflate(R.layout.case_item2, null);
        return new CaseListViewHolder(this, view);
    }

    public void bindCaseView(CaseListViewHolder holder, int position, TCases data) {
        holder.cover.setImageResource(R.drawable.icon_case2);
        // Placeholder first, then a load only for a non-empty URL. A row whose case has no URL
        // therefore shows the placeholder instead of the image left from its previous binding.
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            imageLoader.displayRoundedImage(data.getImgUrl(), holder.cover, 0);
        }

        holder.avatar.setImageResource(R.mipmap.default_avatar);
        if (!TextUtils.isEmpty(data.getFacePic())) {
            imageLoader.displayCircleImage(data.getFacePic(), holder.avatar);
        }

        holder.nameText.setText(data.getName());

        // Every segment after the area carries its own leading slash, so an empty part drops out
        // together with its separator. If the area is empty but the style is not, the line starts
        // with "/".
        String strArea = TextUtils.isEmpty(data.getAreaName()) ? "" : data.getAreaName();
        String strStyle = TextUtils.isEmpty(data.getStyleName()) ? "" : "/" + data.getStyleName();
        String strSpace = TextUtils.isEmpty(data.getSpaceName()) ? "" : "/" + data.getSpaceName();
        String strCount = TextUtils.isEmpty("" + data.getCounts()) ? "" : "/"+data.getCounts() + "图";
        // Example: area "A", no style, space "B" and counts 12 give "A/B/12图".
        holder.infoText.setText(strArea + strStyle + strSpace + strCount);
        holder.avatar.setOnClickListener(new CaseUserClickListener(this, data));
    }
}
