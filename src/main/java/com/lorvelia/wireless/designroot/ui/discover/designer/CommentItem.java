/*
 * Shows one comment about a designer. createView caches the avatar, rating icon and text views.
 * onDataChanged fills them from the current TDesignerComment: it loads the avatar over a blank
 * head placeholder and maps the numeric rating to a label, text color and icon.
 */
package com.lorvelia.wireless.designroot.ui.discover.designer;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.designerbean.TDesignerComment;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class CommentItem extends BaseItemView<TDesignerComment> {

    private ImageView headImageView;
    private ImageView creditIconView;
    private TextView nickView;

    private TextView creditTextView;
    private TextView timeView;

    private TextView contentView;

    public CommentItem() {
        super();
    }

    /**
     * Views are looked up by id once here, so onDataChanged can fill them on every bind without
     * repeated lookups.
     */
    @Override
    public View createView() {
        View view = ToolUtil.inflate(R.layout.adapter_discover_designer_comment_item);
        headImageView = (ImageView) view.findViewById(R.id.adapter_discover_designer_comment_headphoto);
        creditIconView = (ImageView) view.findViewById(R.id.adapter_discover_designer_comment_icon);
        nickView = (TextView) view.findViewById(R.id.adapter_discover_designer_comment_nick);
        timeView = (TextView) view.findViewById(R.id.adapter_discover_designer_comment_time);
        creditTextView = (TextView) view.findViewById(R.id.adapter_discover_designer_comment_credit);
        contentView = (TextView) view.findViewById(R.id.adapter_discover_designer_comment_content);
        return view;
    }

    @Override
    public void onDataChanged() {
        TDesignerComment comment = getData();
        // The placeholder is set before any load, so a reused row never keeps the previous
        // commenter's avatar. The placeholder also stays when headphoto is empty or null.
        headImageView.setImageResource(R.mipmap.blank_head);
        if (!TextUtils.isEmpty(comment.headphoto)) {
            imageLoader.displayAvatar(comment.headphoto, headImageView);
        }
        nickView.setText(comment.nick);
        timeView.setText(comment.createTime);
        contentView.setText(comment.comment);
        // credits selects one of three label, color and icon combinations for the values 1, 2 and
        // 3. Any other value leaves the label and icon exactly as they were last set.
        switch (comment.credits) {
            case 1:
                creditTextView.setText("好评");
                creditTextView.setTextColor(0xFFDF3031);
                creditIconView.setBackgroundResource(R.mipmap.designer_well);
                break;
            case 2:
                creditTextView.setText("中评");
                creditTextView.setTextColor(0xFFFFC015);
                creditIconView.setBackgroundResource(R.mipmap.designer_mid);
                break;
            case 3:
                creditTextView.setText("差评");
                creditTextView.setTextColor(0xFF666666);
                creditIconView.setBackgroundResource(R.mipmap.designer_bad);
                break;
        }
    }
}
