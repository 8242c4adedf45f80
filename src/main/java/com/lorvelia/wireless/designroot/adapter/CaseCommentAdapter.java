/*
 * Renders case comments and their replies in a RecyclerView. Each bind fills the comment's avatar,
 * nick, time and text, then rebuilds the reply area from scratch, with one styled TextView per
 * child comment in the form "nick 回复 toNick: content". Taps on a reply line and on the reply
 * button report to the CommentReplyCallback given through setReplyListener, passing a y offset
 * computed from the row's layout. A "#(作者)#" marker in any nick is removed and replaced by a grey
 * "(作者)" suffix.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.entity.casebean.TCaseComment;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseRecyclerAdapter;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;

import java.util.List;

public class CaseCommentAdapter extends BaseRecyclerAdapter {
    /**
     * Package-private so the click listeners read it when tapped. While it is null, reply taps are
     * ignored.
     */
    CommentReplyCallback replyListener;

    @Override
    public void onBindItem(BaseViewHolder holder, int position, Object item) {
        // The casts require TCaseComment items and CaseCommentViewHolder holders.
        bindCommentView((CaseCommentViewHolder) holder, position, (TCaseComment) item);
    }

    @Override
    public BaseViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return createViewHolder(inflater, parent, viewType);
    }

    private TIImageLoader imageLoader;

    public CaseCommentAdapter(List data) {
        super(data);
        imageLoader = ServiceManager.getInstance().getImageLoader();
    }

    public void setReplyListener(CommentReplyCallback listener) {
        this.replyListener = listener;
    }

    public CaseCommentViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.case_comment_item2, parent, false);
        return new CaseCommentViewHolder(this, view);
    }

    public void bindCommentView(CaseCommentViewHolder holder, int position, TCaseComment data) {

        // comment
        holder.avatar.setImageResource(R.mipmap.default_avatar);
        if (!TextUtils.isEmpty(data.getFacePic())) {
            imageLoader.displayCircleImage(data.getFacePic(), holder.avatar);
        }
        // A new listener on each bind keeps the avatar tied to the comment currently shown.
        holder.avatar.setOnClickListener(new CommentUserClickListener(this, data));
        holder.nameText.setText("");
        if (!TextUtils.isEmpty(data.getNick())) {
            // Example: nick "abc#(作者)#" shows as "abc(作者)" with only "(作者)" in grey. The marker
            // may sit anywhere, since replace removes every occurrence and the suffix always goes
            // at the end.
            if (data.getNick().contains("#(作者)#")) {
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                spannableString.append(data.getNick().replace("#(作者)#", ""));
                SpannableString authorBlock = new SpannableString("(作者)");
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps the grey from spreading onto text inserted later
                // at either edge of the span.
                authorBlock.setSpan(new ForegroundColorSpan(0xff999999), 0, authorBlock.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(authorBlock);
                holder.nameText.setText(spannableString);
            } else {
                holder.nameText.setText(data.getNick());
            }
        }
        holder.timeText.setText(data.getCreateTime());
        holder.contentText.setText(data.getContent());

        // reply
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.contentText.getLayoutParams();
        // Clearing first is needed because rows are recycled. Without it, the replies of the
        // comment bound earlier would stay and the new ones would be added after them.
        holder.replyContainer.removeAllViews();
        // A null child list means no replies, and the container is left empty.
        if (data.getSon() != null) {
            for (TCaseComment reply : data.getSon()) {
                // A new TextView is built for every reply on every bind, so the cost of binding
                // grows with the number of replies.
                TextView replyText = new TextView(holder.avatar.getContext());
                SpannableStringBuilder spannableString = new SpannableStringBuilder();
                // Example: nick "a#(作者)#", toNick "b" and content "hi" give "a(作者) 回复 b: hi", with
                // "(作者)", " 回复 " and ": " in grey and the rest in 0xff666666. Missing nicks leave
                // only the grey connectors around the content.
                if (!TextUtils.isEmpty(reply.getNick())) {
                    spannableString.append(
                        reply.getNick().replace("#(作者)#", ""));
                    if (reply.getNick().contains("#(作者)#")) {
                        SpannableString authorBlock = new SpannableString("(作者)");
                        authorBlock.setSpan(new ForegroundColorSpan(0xff999999), 0, authorBlock.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(authorBlock);
                    }
                }
                SpannableString replyTag = new SpannableString(" 回复 ");
                replyTag.setSpan(new ForegroundColorSpan(0xff999999), 0, replyTag.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(replyTag);
                if (!TextUtils.isEmpty(reply.getToNick())) {
                    spannableString.append(
                        reply.getToNick().replace("#(作者)#", ""));
                    if (reply.getToNick().contains("#(作者)#")) {
                        SpannableString authorBlock = new SpannableString("(作者)");
                        authorBlock.setSpan(new ForegroundColorSpan(0xff999999), 0, authorBlock.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(authorBlock);
                    }
                }
                SpannableString colon = new SpannableString(": ");
                colon.setSpan(new ForegroundColorSpan(0xff999999), 0, colon.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(colon);
                spannableString.append(reply.getContent());
                // The base colour applies wherever no span overrides it, which here means the
                // nicks and the content.
                replyText.setTextColor(0xff666666);
                replyText.setText(spannableString);
                replyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // The comment text's layout params object is shared by every reply line, so the
                // replies take the comment's width and margins. This relies on contentText sitting
                // in a LinearLayout, or the cast above throws.
                replyText.setLayoutParams(lp);
                replyText.setBackgroundResource(R.drawable.reply_bg2);
                // The reply goes in as the replyTo argument and data as the parent comment,
                // matching the constructor order of CaseCommentReplyLineClickListener.
                replyText.setOnClickListener(new CaseCommentReplyLineClickListener(this, holder, reply, data, position));
                holder.replyContainer.addView(replyText);
            }
        }
        // The reply button always targets the top-level comment itself, never one of its replies.
        holder.replyButton.setOnClickListener(new CommentClickListener(this, holder, data, position));
    }
}
