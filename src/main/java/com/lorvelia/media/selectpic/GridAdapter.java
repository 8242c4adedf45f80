/*
 * Binds the picker grid: the empty entry at position 0 of the all-pictures folder is a camera
 * tile, and every other position shows a picture thumbnail with a check box. Its activity,
 * picture list and selection list are static so that the click listeners created for each tile
 * can reach them; constructing an adapter replaces them, and the selection list becomes the media
 * cache's tag list at that moment. Check box taps go to SelectClickListener, image taps to
 * ThumbClickListener, and the camera tile to CameraClickListener.
 */
package com.lorvelia.media.selectpic;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorvelia.media.MediaManager;
import com.lorvelia.media.R;
import com.lorvelia.media.selectpic.loader.ImageDisplayer;
import com.lorvelia.media.selectpic.data.TPicFile;

import java.util.List;

/**
 * 网格适配器
 */
public class GridAdapter extends RecyclerView.Adapter {

    static TSelectPicActivity activity;
    private LayoutInflater inflater;
    private ImageDisplayer imageLoader;
    /**
     * Static and shared with the listeners; it holds the same list object the activity refills on
     * folder switches.
     */
    static List<TPicFile> pics;
    public OnSelectListener selectListener;
    public static int spacing;
    public int maxCount;
    public static List<TPicFile> selectedList;

    /**
     * The screen width divided into three columns, less 3 pixels; for example a width of 1080
     * gives 357.
     */
    public static int itemWidth;

    public GridAdapter(List<TPicFile> pics, Context context, OnSelectListener listener, int MaxSelectCount) {
        this.pics = pics;
        maxCount = MaxSelectCount;
        if (listener != null) {
            this.selectListener = listener;
        }
        inflater = LayoutInflater.from(context);
        // The context must be a TSelectPicActivity, or this cast throws.
        activity = (TSelectPicActivity) context;
        spacing = getSpacing();
        imageLoader = MediaManager.getInstance().getAdapter(context);
        itemWidth = getScreenWidth(context) / 3 - 3;
        Log.i("osmds", "间隔线：" + spacing + " " + itemWidth);
        selectedList = MediaManager.getInstance().getDataCache().tags;
    }

    public int getSpacing() {
        return activity.getResources().getDimensionPixelSize(R.dimen.gride_vertical_margin);
    }

    public int getScreenWidth(Context context) {
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        Log.i("osmds", "屏幕宽度：" + width);
        return width;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);

    }

    public PicViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_gride, parent, false);
        PicViewHolder holder = new PicViewHolder(v, viewType);
        holder.image = (ImageView) v.findViewById(R.id.img);
        Log.i("osmd", "i:" + viewType);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPicHolder((PicViewHolder) holder, position);
    }

    public void bindPicHolder(PicViewHolder holder, int position) {
        holder.setupImage(holder.image, position);
        Log.i("osmd", "onBindViewHolder:" + position);
        // The empty-path entry at position 0 (only in the all-pictures folder) is the camera tile.
        if (position == 0 && "".equals(pics.get(0).getPath())) {
            holder.transImage.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
            holder.image.setImageResource(R.drawable.ic_tianjiazhuangpian_p);
            holder.image.setOnClickListener(new CameraClickListener(this));
        } else {
            String path = pics.get(position).getThumpath();
            // Falls back to the full image when no thumbnail path is set.
            if (path == null) {
                path = pics.get(position).getPath();
            }

            // Single-pick with shouldCatting hides the check box, but a selected picture can still
            // show the overlay, because the selection branch below sets the overlay afterwards.
            if (TSelectPicActivity.MAXCOUNT == 1 && activity.getIntent().getBooleanExtra("shouldCatting", false)) {
                holder.transImage.setVisibility(View.GONE);
                holder.checkBox.setVisibility(View.GONE);
            } else {
                holder.transImage.setVisibility(View.VISIBLE);
                holder.checkBox.setVisibility(View.VISIBLE);
            }

            // Clears a recycled tile's old image before the loader fills it.
            holder.image.setImageBitmap(null);
            imageLoader.display(holder.image, path, 0);
            if (pics.get(position).haselected) {  //如果被选择的标记设定为true就显示选择效果
                holder.checkBox.setImageResource(R.drawable.pic_selected);
                holder.transImage.setVisibility(View.VISIBLE);
            } else { //反之显示未选择效果
                holder.checkBox.setImageResource(R.drawable.pic_selecte_normal);
                holder.transImage.setVisibility(View.GONE);
            }
            // Fresh listeners capture this bind's position, so they stay correct after the tile is
            // rebound to another position.
            holder.checkBox.setOnClickListener(new SelectClickListener(this, position));
            holder.image.setOnClickListener(new ThumbClickListener(this, position));
            holder.itemView.setTag(pics.get(position));
            holder.image.setTag(R.id.tag_url, path);
        }

    }

    /**
     * Rebinds only one tile after a selection toggle.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }
}
