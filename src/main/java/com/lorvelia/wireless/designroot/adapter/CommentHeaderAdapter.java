/*
 * Presents a designer's comment and trade summary through a single-row list adapter whose one row
 * is a view inflated in the constructor. The constructor fills the counts, shows the first
 * customer comment if there is one, and starts a request for page one of the trade list.
 * TradeListResponse later gives the nested list view its adapter, and TradeListAdapter reads
 * designerUid to fetch further pages. Tapping the look-all label opens CommentDetailActivity for
 * the comments.
 */
package com.lorvelia.wireless.designroot.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerTradeComment;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.ui.discover.CommentDetailActivity;
import com.lorvelia.wireless.designroot.ui.discover.designer.CommentItem;
import com.lorvelia.wireless.designroot.ui.discover.view.CustomListView;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class CommentHeaderAdapter extends BaseAdapter implements View.OnClickListener {

    private TDesignerTradeComment comment;
    private Activity activity;
    ListView listView;

    public CommentHeaderAdapter(Activity activity, String designerUid, TDesignerTradeComment comment) {
        this.comment = comment;
        this.activity = activity;
        this.designerUid = designerUid;
        // rootView must exist before the init methods run, because each of them looks up views
        // inside it.
        rootView = ToolUtil.inflate(R.layout.comment_header_layout);
        initCountViews();
        initCommentView();
        initTradeView();
    }

    /**
     * Read by TradeListAdapter when it requests later pages.
     */
    String designerUid;

    private void initCountViews() {

        ((TextView) rootView.findViewById(R.id.qiandan_num_text)).setText("" + comment.qiandanNum);
        ((TextView) rootView.findViewById(R.id.comment_num_text)).setText("" + comment.appraiseNum);
        ((TextView) rootView.findViewById(R.id.haopinlv_text)).setText("" + comment.goodAppraise);
        ((TextView) rootView.findViewById(R.id.haopingdu_text)).setText("" + comment.haopinglv);

    }

    private void initCommentView() {

        // A zero count shows a fixed empty label; otherwise the label includes the count in
        // parentheses, so 5 gives "客户评价(5)".
        if (comment.appraiseNum == 0) {
            ((TextView) rootView.findViewById(R.id.comment_number_label)).setText("暂无客户评价");
        } else {
            ((TextView) rootView.findViewById(R.id.comment_number_label)).setText("客户评价(" + comment.appraiseNum + ")");
        }

        FrameLayout commentContainer = (FrameLayout) rootView.findViewById(R.id.comment_item_container);
        CommentItem commentItem = new CommentItem();

        // Only the first comment is shown, and the look-all click is wired only when at least one
        // comment exists.
        if (comment.commentList != null && comment.commentList.size() > 0) {
            rootView.findViewById(R.id.comment_container).setVisibility(View.VISIBLE);
            commentContainer.addView(commentItem.createView());
            commentItem.setData(comment.commentList.get(0));
            rootView.findViewById(R.id.look_all_label).setOnClickListener(this);
        }
    }

    private void initTradeView() {

        if (comment.tradeNum == 0) {
            ((TextView) rootView.findViewById(R.id.deal_number_label)).setText("暂无交易记录");
        } else {
            ((TextView) rootView.findViewById(R.id.deal_number_label)).setText("交易记录(" + comment.tradeNum + ")");
        }

         // Kept in a field because the async trade response sets its adapter later; if the list
         // comes back empty, it gets no adapter.
         listView = (CustomListView) rootView.findViewById(R.id.deal_list_view);
        // Page one is requested here, and TradeListAdapter continues from page two.
        TDesignerAPI.getDesignertradeList(designerUid, "1", new TradeListResponse(this));


    }

    private View rootView;

    @Override
    public int getCount() {
        // The whole header is one row, so every position returns the same rootView.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return rootView;
    }


    @Override
    public void onClick(View v) {
        // Only the look-all label registers this listener, and it is the only case that starts the
        // activity.
        Intent intent = new Intent(ToolUtil.getContext(), CommentDetailActivity.class);
        intent.putExtra("uid", designerUid);
        switch (v.getId()) {
            case R.id.look_all_label:
                intent.putExtra("tag", "comment");
                activity.startActivity(intent);
                break;

        }
    }
}
