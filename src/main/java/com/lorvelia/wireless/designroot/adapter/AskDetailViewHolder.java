/*
 * Caches the image, text and divider views of one answer row shown by AnswerAdapter. Every lookup
 * happens once in the constructor, so binding code only has to set values on these fields.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.ViewHolder;

/**
 * The type Ask detail view holder.
 */
public class AskDetailViewHolder extends ViewHolder {

    /**
     * The Avatar.
     */
    public ImageView avatar,

    /**
     * The Level icon.
     */
    levelIcon,

    /**
     * The Image.
     */
    image;

    /**
     * The Name.
     */
    public TextView name,

    /**
     * The Title.
     */
    title,

    /**
     * The Content.
     */
    content,

    /**
     * The Reply count.
     */
    replyCount,

    /**
     * The Time.
     */
    time;
    /**
     * The Divider.
     */
    public View divider;
    /**
     * The Owner.
     */
    final AnswerAdapter owner;

    /**
     * Instantiates a new Ask detail view holder.
     *
     * @param owner the adapter
     * @param root  the root
     */
    protected AskDetailViewHolder(AnswerAdapter owner, View root) {
        super(root);
        // The owning adapter is stored on the holder, but nothing in this class reads it.
        this.owner = owner;
        // Each result is cast to the widget type its id is expected to have. If the layout holds a
        // view of another type under one of these ids, construction fails here with
        // ClassCastException.
        avatar = (ImageView) findView(R.id.ask_avatar);
        name = (TextView) findView(R.id.ask_name);
        levelIcon = (ImageView) findView(R.id.levelicon);
        title = (TextView) findView(R.id.title);
        content = (TextView) findView(R.id.content);
        replyCount = (TextView) findView(R.id.replycount);
        time = (TextView) findView(R.id.time);
        image = (ImageView) findView(R.id.image);
        divider = findView(R.id.divider);
    }
}
