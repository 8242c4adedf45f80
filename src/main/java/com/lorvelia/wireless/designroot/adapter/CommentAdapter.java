/*
 * Binds comment entries into recycler rows: each row shows the commenter's avatar, nickname and
 * time, the comment text, an optional nested child comment and a card for the case the comment
 * belongs to. The constructor fetches the shared image loader once from ServiceManager, and every
 * bind reuses it. Clicks are handled by small listener objects created on each bind. These read
 * the adapter's listener field only when tapped, so a listener set after binding still receives
 * clicks.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.design.netsdk.entity.user.TMyComment;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseRecyclerAdapter;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;

import java.util.List;

public class CommentAdapter extends BaseRecyclerAdapter<CommentViewHolder, TMyComment> {

    private TIImageLoader imageLoader;
    /**
     * Package-visible so the click listener classes can read it at tap time; while it is null
     * their taps do nothing.
     */
    CommentActionListener listener;

    public CommentAdapter(List<TMyComment> list) {
        super(list);
        imageLoader = ServiceManager.getInstance().getImageLoader();
    }

    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public CommentViewHolder createItemView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.itemview_comment, parent, false);
        return new CommentViewHolder(this,view);
    }

    @Override
    public void onBindItem(CommentViewHolder holder, final int position, final TMyComment comment) {
        // Reset to a fixed resource before any load, because a recycled holder would otherwise
        // keep the previous row's avatar while loading or when this comment has no face URL.
        holder.avatar.setImageResource(R.mipmap.default_avatar);
        if(!TextUtils.isEmpty(comment.getFacePic())){
            imageLoader.displayCircleImage(comment.getFacePic(),holder.avatar);
        }
        if(!TextUtils.isEmpty(comment.getNick())){
            // The marker is stripped from the name and re-appended as grey "(作者)" text, e.g.
            // "Lee#(作者)#" shows "Lee" followed by a grey "(作者)".
            if(comment.getNick().contains("#(作者)#")){
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                String noTag = comment.getNick().replace("#(作者)#", "");
                spannableStringBuilder.append(noTag);

                SpannableString spSpan = new SpannableString("(作者)");
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff999999);
                spSpan.setSpan(colorSpan, 0, spSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(spSpan);
                holder.nick.setText(spannableStringBuilder);

            }else{
                holder.nick.setText(comment.getNick());
            }
        }else{
            holder.nick.setText("");
        }
        holder.time.setText(comment.getCreateTime());

        SpannableStringBuilder nickBuilder = new SpannableStringBuilder();
        // A non-zero toUid marks a reply: the header "回复 toNick : " is coloured grey over its full
        // length and the content follows in the default colour. Any marker inside toNick is turned
        // into plain "(作者)" text rather than removed.
        if(comment.getToUid() != 0){
            String nick = "回复 " + comment.getToNick() + " : ";
            nick = nick.replace("#(作者)#", "(作者)");
            SpannableString spSpan = new SpannableString(nick);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(0xff999999);
            spSpan.setSpan(colorSpan, 0, spSpan.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nickBuilder.append(spSpan);

        }
        nickBuilder.append(comment.getContent());
        holder.content.setText(nickBuilder);

        //如果是子评论就显示子评论内容，如果不是就隐藏子评论控件
        if(comment.getSon() != null){
            holder.sonContent.setVisibility(View.VISIBLE);
            // Backgrounds swap between the two states: with a child comment the case card is grey
            // and the child block white, and without one it is the reverse.
            holder.caseLayout.setBackgroundColor(0xfff6f6f6);
            holder.sonLayout.setBackgroundColor(0xffffffff);
            SpannableStringBuilder nickBuilderSon = new SpannableStringBuilder();
            String nickSon;
            // The child header is "nick 回复 toNick : " when the child answers someone and "nick : "
            // otherwise. The whole header is grey, and the child's content follows uncoloured.
            if(comment.getSon().getToUid() != 0){
                nickSon = comment.getSon().getNick() + " 回复 " + comment.getSon().getToNick() + " : ";
            }else{
                nickSon = comment.getSon().getNick() + " : ";
            }
            nickSon = nickSon.replace("#(作者)#", "(作者)");
            SpannableString spSpanSon = new SpannableString(nickSon);
            ForegroundColorSpan colorSpanSon = new ForegroundColorSpan(0xff999999);
            spSpanSon.setSpan(colorSpanSon, 0, spSpanSon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nickBuilderSon.append(spSpanSon).append(comment.getSon().getContent());
            holder.sonContent.setText(nickBuilderSon);
        }else{
            holder.sonContent.setVisibility(View.GONE);
            holder.caseLayout.setBackgroundColor(0xffffffff);
            holder.sonLayout.setBackgroundColor(0xfff6f6f6);
        }

        holder.caseName.setText(comment.getCaseBean().getName());
        // Reset to the placeholder first for the same recycling reason as the avatar; the case
        // image only loads when a URL is present.
        holder.caseImage.setImageResource(R.drawable.pace_holder);
        if(!TextUtils.isEmpty(comment.getCaseBean().getImgUrl())){
            //设置图片
            imageLoader.displayImage(comment.getCaseBean().getImgUrl(),holder.caseImage);
        }

        // Present parts are joined with slashes, and every part after the area carries its own
        // leading slash. For example, area "A", no style, space "B" and count 12 give "A/B/12图".
        // The count is turned into a string before the emptiness test, so its segment is always
        // appended.
        String areaName = TextUtils.isEmpty(comment.getCaseBean().getAreaName()) ? "" : comment.getCaseBean().getAreaName();
        String styleName = TextUtils.isEmpty(comment.getCaseBean().getStyleName()) ? "" : "/" + comment.getCaseBean().getStyleName();
        String spaceName = TextUtils.isEmpty(comment.getCaseBean().getSpaceName()) ? "" : "/" + comment.getCaseBean().getSpaceName();
        String counts = TextUtils.isEmpty(comment.getCaseBean().getCounts()+"") ? "" : "/" + comment.getCaseBean().getCounts()+"图";
        holder.caseInfo.setText(areaName + styleName + spaceName + counts);

        // New listeners are built on every bind so they capture this row's comment and position.
        // The holder is passed so the reply listener can measure the content view when tapped.
        holder.replyButton.setOnClickListener(new CommentReplyClickListener(this,holder,comment,position));
        holder.caseLayout.setOnClickListener(new CommentCaseClickListener(this,comment));
    }



}
