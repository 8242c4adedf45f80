/*
 * Shows the signed-in user's system messages in a paged list whose row 0 is a header that links to
 * the comments screen and shows the unread-comment count. A DefaultPageController owns the list.
 * It is shared with MessageAdapter, receives the list's scroll events, and calls loadNext for each
 * page, which asks TUserApi for messages. Results come back through the onSuccessResponse and
 * onFinalizeResponse callbacks. The activity registers with UserManager while it exists so user
 * changes redraw the list. initData needs recyclerView from initView, and initLoading needs the
 * controller from initData.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.user.TMessage;
import com.lorvelia.design.netsdk.entity.user.TUser;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseListAdapter;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.comm.paging.DefaultPageController;
import com.lorvelia.wireless.designroot.comm.paging.PageLoader;
import com.lorvelia.wireless.designroot.divider.ListDividerDecoration;
import com.lorvelia.wireless.designroot.session.UserChangeListener;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;
import com.lorvelia.wireless.designroot.utils.TDensityUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.TUserinfoItemView;

import java.io.Serializable;
import java.util.List;

public class TMyMessageActivity extends TBaseNetActivity<List<TMessage>> implements PageLoader<TMessage>, UserChangeListener {


    private RecyclerView recyclerView;

    private int page = 1;

    private boolean isloading;

    MessageAdapter messageAdapter;
    /**
     * Holds the message list that the adapter also reads, so both always see the same entries.
     */
    DefaultPageController recyclerViewPageResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initLoading();
        // Registers so onChangeListener can redraw the header count; the matching removal is in
        // onDestroy.
        UserManager.getInstance().addUserChangeListener(this);

    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity is torn down, so UserManager stops calling back into it.
        UserManager.getInstance().removeUserChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void initLoading() {
        super.initLoading();
        // Hands the first load to the page controller, which must already exist from initData.
        recyclerViewPageResponse.refresh();

    }

    @Override
    public void onSuccessResponse(TBaseResult<List<TMessage>> response) {

        // After the first page arrives, a blank TMessage is put at index 0 again, so position 0
        // stays the header row that getItemViewType and bindMessage treat specially.
        if (recyclerViewPageResponse.getPage() == 1) {
            recyclerViewPageResponse.getData().add(0, new TMessage());
            messageAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onFinalizeResponse() {
        super.onFinalizeResponse();
        // The header placeholder counts as an entry, so the error or empty view only appears when
        // the list holds nothing at all.
        if (recyclerViewPageResponse.getData() != null && recyclerViewPageResponse.getData().size() > 0) {
            messageAdapter.notifyDataSetChanged();
        } else {
            // A checkNetwork result of 0 shows the error view; any other result shows the
            // empty-message text instead.
            if (ToolUtil.checkNetwork(context) == 0) {
                mHelper.showError();
            } else {
                showEmptyView("你还没有收到过系统消息哦");
            }
        }
    }

    @Override
    public void onFailResponse(TErrorEntity error) {

    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findView(R.id.msglist);


    }

    @Override
    public void initData() {


        recyclerViewPageResponse = new DefaultPageController(this, this);
        // This blank message is the header placeholder: the adapter renders position 0 as the
        // comments row and ignores its fields.
        recyclerViewPageResponse.getData().add(0, new TMessage());

        // The adapter gets the controller's own list rather than a copy, so the controller's
        // changes appear after notifyDataSetChanged.
        messageAdapter = new MessageAdapter(recyclerViewPageResponse.getData());
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        ListDividerDecoration decoration = new ListDividerDecoration(this, 1);

        // The gap between rows is 10dp, converted to pixels for the screen density.
        decoration.setDividerSize(TDensityUtils.dp2px(this, 10));
        //间距颜色
        decoration.setDividerColor(getResources().getColor(R.color.main_bg_onlytext));
        recyclerView.addItemDecoration(decoration);
        // Wiring the adapter and scroll listener lets the controller refresh the list and decide
        // when to request more pages through loadNext.
        recyclerViewPageResponse.setAdapter(messageAdapter);
        recyclerView.setOnScrollListener(recyclerViewPageResponse.getOnScrollListener());
    }

    @Override
    public void loadNext(int page, TResponseListener<TMessage> listener) {

        // The page number and listener come from the controller; the page size is the controller's
        // pageSize field.
        TUserApi.getUserMessage(UserManager.getInstance().getUserId(), page, recyclerViewPageResponse.pageSize, listener);
    }

    @Override
    public void onChangeListener(TUser newUser) {
        // Redraws so the header picks up the new user's unread-comment count.
        if (newUser != null)
            messageAdapter.notifyDataSetChanged();
    }

    class MessageAdapter extends BaseListAdapter<TMessage> {

        /**
         * Only position 0 gets this type; every other row falls back to the base adapter's type.
         */
        private final int headerViewType = 1;

        public MessageAdapter(List<TMessage> list) {
            super(list);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0)
                return headerViewType;
            else
                return super.getItemViewType(position);
        }

        @Override
        public BaseViewHolder createViewHolder(LayoutInflater mInflater, ViewGroup parent, int viewType) {
            return createMessageHolder(mInflater, parent, viewType);
        }

        @Override
        public void bindViewHolder(BaseViewHolder holder, int position, TMessage data) {
            bindMessage((MessageViewHolder) holder, position, data);
        }

        /**
         * Header and message rows inflate the same item_message layout; bindMessage shows one part
         * of it and hides the other.
         */
        public MessageViewHolder createMessageHolder(LayoutInflater mInflater, ViewGroup parent, int viewType) {
            return new MessageViewHolder(mInflater.inflate(R.layout.item_message, parent, false));
        }

        /**
         * Because holders are recycled between the header and message rows, each branch sets the
         * visibility of both commentLayout and itemView.
         */
        public void bindMessage(final MessageViewHolder holder, final int position, final TMessage data) {

            if (position == 0) {
                holder.commentItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TMyMessageActivity.this.context, TMyCommentActivity.class);
                        TMyMessageActivity.this.context.startActivity(intent);
                    }
                });

                holder.commentLayout.setVisibility(View.VISIBLE);
                // This hides only the holder's inner R.id.item view, not the whole row.
                holder.itemView.setVisibility(View.GONE);

                // With a count above zero the number is shown in a red circle, for example 3 shows
                // "3". Otherwise the text is cleared and the background is set to resource 0.
                if (UserManager.getInstance().getUser().getNewComNum() > 0) {
                    holder.commentItem.setLeftOfArrowTextViewBackground(R.drawable.circle_red);
                    holder.commentItem.setLeftOfArrowTextViewText(UserManager.getInstance().getUser().getNewComNum() + "");
                    holder.commentItem.setLeftOfArrowTextColor(getResources().getColor(R.color.white));
                } else {
                    holder.commentItem.setLeftOfArrowTextViewText("");
                    holder.commentItem.setLeftOfArrowTextViewBackground(0);
                }

            } else {

                holder.commentLayout.setVisibility(View.GONE);
                holder.itemView.setVisibility(View.VISIBLE);

                holder.contentText.setText(data.getContent());
                holder.titleText.setText(data.getTitle());
                holder.dateText.setText(data.getCreateTime());
                // Status 2 is drawn as read: grey "see" text and no dot. Any other status gets the
                // highlight colour and a visible dot.
                if (data.getStatus() == 2) {
                    holder.seeText.setTextColor(getResources().getColor(R.color.main_color_3));
                    holder.circleImage.setVisibility(View.INVISIBLE);
                } else {
                    holder.seeText.setTextColor(getResources().getColor(R.color.main_color_2));
                    holder.circleImage.setVisibility(View.VISIBLE);
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The message is looked up by the position captured when the row was
                        // bound.
                        TMessage msg = (TMessage) recyclerViewPageResponse.getData().get(position);
                        Intent intent = new Intent(TMyMessageActivity.this.context, TWebActivity.class);
                        intent.putExtra("msg", (Serializable) recyclerViewPageResponse.getData().get(position));
                        // The detail page URL carries the user's uid, the session token and the
                        // message id.
                        intent.putExtra("url", TApiHost.url("https://www.homedesign.example/mobile/index.php?module=my&action=msgDetail&uid=") + UserManager.getInstance().getUser().getUid() + "&to8to_token=" + UserManager.getInstance().getToken() + "&id=" + msg.getId());
                        intent.putExtra("title", "消息详情");
                        // Status 1 is handled as unread. The user's newMsgNum drops by one (for
                        // example 5 to 4) and is saved. The message becomes status 2, and the
                        // detail screen also gets frompush and id extras.
                        if (msg.getStatus() == 1) {

                            TUser user = UserManager.getInstance().getUser();
                            user.setNewMsgNum(UserManager.getInstance().getUser().getNewMsgNum() - 1);
                            UserManager.getInstance().setUser(user);
                            UserManager.getInstance().saveUser();
                            msg.setStatus(2);
                            intent.putExtra("frompush", true);
                            intent.putExtra("id", msg.getId()+"");

                            // Rebinding hides the dot and greys the text of the message just read.
                            messageAdapter.notifyDataSetChanged();

                        }

                        startActivity(intent);


                    }
                });

            }
        }


        public class MessageViewHolder extends BaseViewHolder {

            private TextView titleText;
            private TextView dateText;
            private TextView contentText;
            private TextView seeText;
            /**
             * Points at the R.id.item child, not the row root that is passed to super.
             */
            private View itemView;
            private ImageView circleImage;
            private View commentLayout;
            private TUserinfoItemView commentItem;

            public MessageViewHolder(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.txt_title);
                dateText = (TextView) itemView.findViewById(R.id.txt_date);
                contentText = (TextView) itemView.findViewById(R.id.txt_content);
                seeText = (TextView) itemView.findViewById(R.id.see);
                this.itemView = itemView.findViewById(R.id.item);
                circleImage = (ImageView) itemView.findViewById(R.id.imgcircle);
                commentLayout = itemView.findViewById(R.id.commentlayout);
                commentItem = ((TUserinfoItemView) itemView.findViewById(R.id.comment));
            }
        }


    }

}
