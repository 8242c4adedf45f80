/*
 * Drives a four-column RecyclerView of thumbnails for attaching pictures. imagePaths is shared
 * with the adapter and changed directly by ImageSourceClickListener and PhotoDeleteClickListener,
 * so each change must be followed by notifyDataSetChanged. The "btn_img" entry is the add cell and
 * opens a gallery or camera chooser. A local image opens TBigImageActivity for result 2185 with
 * deletion allowed, while a "net_img" entry opens it for viewing only. A long press offers
 * deletion only for local images.
 */
package com.lorvelia.wireless.designroot.ui.ask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvelia.wireless.designroot.adapter.ImageTypeAdapter;
import com.lorvelia.wireless.designroot.base.OnItemClickListener;
import com.lorvelia.wireless.designroot.base.OnItemLongClickListener;
import com.lorvelia.wireless.designroot.ui.pic.TBigImageActivity;
import com.lorvelia.wireless.designroot.ui.pic.store.PicSettings;
import com.lorvelia.wireless.designroot.ui.pic.store.PicStore;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageGridController implements OnItemClickListener, OnItemLongClickListener {
    ImageTypeAdapter adapter;
    Context context;
    TDialogUtil dialogUtil;
    // "btn_img" marks the add-image cell; entries prefixed with "net_img" are remote images
    List<String> imagePaths;
    int maxCount = 5;
    int pickCount;
    private RecyclerView recyclerView;

    public ImageGridController(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.imagePaths = new ArrayList();
        // The grid starts with the add cell alone.
        this.imagePaths.add("btn_img");
        this.adapter = new ImageTypeAdapter(this.imagePaths);
        this.adapter.setOnItemClickListener((OnItemClickListener) this);
        this.adapter.setOnItemLongClickListener((OnItemLongClickListener) this);
        recyclerView.setAdapter(this.adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        this.dialogUtil = new TDialogUtil(context);
    }

    public void setSpanCount(int spanCount) {
        ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanCount);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public void onItemClick(View view, int position, long id) {
        if ("btn_img".equals(this.imagePaths.get(position))) {
            this.dialogUtil.showSelectDialog(new String[]{"相册", "相机"}, new ImageSourceClickListener(this));
            return;
        }
        // The add cell is left out of the copy handed to the image viewer, so the viewer receives
        // only real paths while the grid keeps it.
        List<String> images = new ArrayList<String>(this.imagePaths);
        images.remove("btn_img");
        Intent intent = new Intent(this.context, TBigImageActivity.class);
        if (this.imagePaths.get(position).startsWith("net_img")) {
            // The "net_img" prefix is stripped to get the remote path, and only that one image is
            // shown, without the CAN_DELETE flag.
            PicStore.getInstance().getSelection().setImage(this.imagePaths.get(position).replace("net_img", ""));
            this.context.startActivity(intent);
            return;
        }
        PicStore.getInstance().getSelection().setImages(images);
        intent.putExtra("CAN_DELETE", true);
        // The clicked position is passed to the viewer through PicSettings.setTotal.
        PicSettings.getInstance().setTotal(position);
        ((Activity) this.context).startActivityForResult(intent, 2185);
    }

    /**
     * Replaces everything, the add cell included, with one remote image, so afterwards the grid
     * has no add cell.
     */
    public void setNetImage(String path) {
        this.imagePaths.clear();
        this.imagePaths.add("net_img" + path);
        this.adapter.notifyDataSetChanged();
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths.clear();
        this.imagePaths.addAll(imagePaths);
        // With maxCount 5, a list of 5 or more paths loses the add cell, and a list of 3 gets it
        // appended. A list of exactly 4 keeps the add cell only if the input already contained it.
        if (this.imagePaths.size() >= this.maxCount) {
            if (this.imagePaths.contains("btn_img")) {
                this.imagePaths.remove("btn_img");
            }
        } else if (this.imagePaths.size() < this.maxCount - 1 && !this.imagePaths.contains("btn_img")) {
            this.imagePaths.add("btn_img");
        }
        this.adapter.notifyDataSetChanged();
    }

    public List<String> getImagePaths() {
        return this.imagePaths;
    }

    @Override
    public boolean onItemLongClick(View view, int position, long id) {
        // Returning false leaves the add cell and remote images to normal click handling, without
        // a delete dialog.
        if ("btn_img".equals(this.imagePaths.get(position)) || this.imagePaths.get(position).startsWith("net_img")) {
            return false;
        }
        this.dialogUtil.showSelectDialog(new String[]{"删除", "取消"}, new PhotoDeleteClickListener(this, position));
        return true;
    }
}
