/*
 * Binds the rows of the picker's folder list: a thumbnail from the folder's first picture, the
 * name, the picture count and a check mark on the selected folder. Each created holder gets the
 * click listener passed in, which TSelectPicActivity uses to switch folders.
 */
package com.lorvelia.media.selectpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lorvelia.media.MediaManager;
import com.lorvelia.media.R;
import com.lorvelia.media.selectpic.loader.ImageDisplayer;
import com.lorvelia.media.selectpic.data.PicFolder;
import com.lorvelia.media.selectpic.data.TPicFile;

import java.util.List;

/**
 * 目录列表适配器
 */
public class FolderListAdapter extends BaseListAdapter<PicFolder, FolderViewHolder> {
    private LayoutInflater inflater;
    private ImageDisplayer imageLoader;
    private ItemClickListener listener;

    protected FolderListAdapter(final List<PicFolder> items, Context context, ItemClickListener listener) {
        super(items);
        this.listener=listener;
        imageLoader = MediaManager.getInstance().getAdapter(context);
        inflater = LayoutInflater.from(context);
    }

    public void bindFolder(final FolderViewHolder holder, final PicFolder item, final int position) {
        // Needs at least one picture per folder; the first picture's path, past the camera tile's
        // empty entry, is passed as both display arguments.
        TPicFile cover = item.getPics().get(0);
        if ("".equals(cover.getPath()) && item.getPics().size() > 1) {
            cover = item.getPics().get(1);
        }
        imageLoader.display(holder.thumbView, cover.getPath(), cover.getPath(), 0);
        holder.nameText.setText(item.getName());
        holder.countText.setText(item.getCount() + "张");
        if (item.isSelected()) {
            holder.checkView.setImageResource(R.drawable.picselect);
        } else {
            // Clearing the bitmap removes a check mark left over from a recycled row.
            holder.checkView.setImageBitmap(null);
        }
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFolderHolder(parent, viewType);
    }

    @Override
    public void bindItem(FolderViewHolder holder, PicFolder item, int position) {
        bindFolder(holder, item, position);
    }

    public FolderViewHolder createFolderHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so FolderViewHolder supplies the layout params itself.
        return new FolderViewHolder(inflater.inflate(R.layout.item_folder_list, null),listener);
    }

}
