/*
 * The answer list of the ask detail screen: AnswerAdapter's rows, whose reply, like and picture
 * views carry the ids the screen's AnswerClickListener tells apart (id_ask_detail_replay,
 * id_ask_detail_ding_btn, id_ask_detail_answer_img).
 */
package com.lorvelia.wireless.designroot.adapter;

import android.view.LayoutInflater;

import com.lorvelia.wireless.designroot.R;

import java.util.List;

public class AnswerListAdapter extends AnswerAdapter {

    public interface AnswerClickListener extends AskDetailClickCallback {
    }

    public AnswerListAdapter(List items) {
        super(items);
    }

    public void setAnswerClickListener(AnswerClickListener listener) {
        setListener(listener);
    }

    @Override
    public AskDetailViewHolder createAnswerViewHolder(LayoutInflater inflater, int position) {
        AskDetailViewHolder holder = super.createAnswerViewHolder(inflater, position);
        holder.content.setId(R.id.id_ask_detail_replay);
        holder.divider.setId(R.id.id_ask_detail_ding_btn);
        holder.image.setId(R.id.id_ask_detail_answer_img);
        return holder;
    }
}
