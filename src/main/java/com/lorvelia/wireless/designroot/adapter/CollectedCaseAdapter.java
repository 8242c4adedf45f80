/*
 * Shows collected cases in a RecyclerView. onBindItem casts each item to TCaseCroup and fills the
 * cover, avatar, name and a slash-joined info line, built the same way as in the case list. Row
 * taps go to the CollectedCaseActionListener given through setListener, and avatar taps go to user
 * navigation. removeCollectedCase drops one entry from the list handed to the constructor and
 * notifies the view of that single removed row.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.design.netsdk.entity.user.TCaseCroup;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseRecyclerAdapter;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.utils.TLog;

import java.util.List;

/**
 * 收藏的集合
 */
public class CollectedCaseAdapter extends BaseRecyclerAdapter {
    private TIImageLoader imageLoader;
    /**
     * Package-private so the click listeners read it at click time. While it is null, row taps are
     * ignored.
     */
    CollectedCaseActionListener listener;

    @Override
    public void onBindItem(BaseViewHolder holder, int position, Object item) {
        // Items must be TCaseCroup and holders must be CollectedCaseViewHolder, or the casts
        // throw.
        bindCollectedView((CollectedCaseViewHolder) holder, position, (TCaseCroup) item);
    }

    @Override
    public BaseViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return createViewHolder(inflater, parent, viewType);
    }

    /**
     * The same list object the constructor received, kept so that removals find and drop an entry
     * in place.
     */
    private List<TCaseCroup> collectedCases;

    public CollectedCaseAdapter(List data) {
        super(data);
        collectedCases = data;
        imageLoader = ServiceManager.getInstance().getImageLoader();
    }

    public CollectedCaseViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false keeps the row's XML layout params
        // without adding the row to the RecyclerView, which attaches rows itself.
        View view = inflater.inflate(R.layout.collect_case_item, parent, false);
        return new CollectedCaseViewHolder(view);
    }

    public void bindCollectedView(CollectedCaseViewHolder holder, int position, TCaseCroup data) {
        holder.cover.setImageResource(R.drawable.icon_case2);
        if (!TextUtils.isEmpty(data.getImgUrl())) {
            imageLoader.displayRoundedImage(data.getImgUrl(), holder.cover, 0);
        }

        holder.avatar.setImageResource(R.mipmap.default_avatar);
        if (!TextUtils.isEmpty(data.getFacePic())) {
            imageLoader.displayCircleImage(data.getFacePic(), holder.avatar);
        }

        holder.nameText.setText(data.getName());

        String strArea = TextUtils.isEmpty(data.getAreaName()) ? "" : data.getAreaName();
        String strStyle = TextUtils.isEmpty(data.getStyleName()) ? "" : "/" + data.getStyleName();
        String strSpace = TextUtils.isEmpty(data.getSpaceName()) ? "" : "/" + data.getSpaceName();
        String strCount = TextUtils.isEmpty("" + data.getCounts()) ? "" : "/"+data.getCounts() + "图";
        holder.infoText.setText(strArea + strStyle + strSpace + strCount);
        // Fresh listeners on every bind capture this row's data, so a recycled row does not report
        // the item it showed before.
        holder.container.setOnClickListener(new CollectedCaseClickListener(this, data));
        holder.avatar.setOnClickListener(new CollectedCaseUserClickListener(this, data));
    }

    public void setListener(CollectedCaseActionListener listener) {
        this.listener = listener;
    }

    public void removeCollectedCase(TCaseCroup collectedCase) {
        // Null or unknown entries are ignored, so calling this again for a case already removed
        // does nothing.
        if (collectedCase != null && collectedCases.contains(collectedCase)) {
            TLog.e("sam--> 收藏 案例 adapter removeItem");
            // The index is read before removal, while the entry is still present. With duplicates,
            // indexOf and remove both act on the first equal element, so the reported index
            // matches the removed one.
            int posititon = collectedCases.indexOf(collectedCase);
            collectedCases.remove(collectedCase);
            notifyItemRemoved(posititon);
        }
    }
}
