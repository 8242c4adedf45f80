/*
 * Lists a designer's customer comments in a paged ListView. initView reads the "tag" and "uid"
 * extras. initData sets the title and calls initLoading, which requests page "1" with this
 * activity as listener. onSuccessResponse wraps that first page in a CommentListAdapter, whose
 * requestPage fetches the later pages for the same uid.
 */
package com.lorvelia.wireless.designroot.ui.designer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerComment;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.ui.discover.BaseItemView;
import com.lorvelia.wireless.designroot.ui.discover.PagedListAdapter;
import com.lorvelia.wireless.designroot.ui.discover.designer.CommentItem;
import com.lorvelia.wireless.designroot.utils.ToastUtils;

import java.util.List;

public class CommentDetailActivity extends TBaseNetActivity<List<TDesignerComment>> {

    /**
     * Only the value "comment" changes the action bar title.
     */
    String tag;
    /**
     * Designer id sent with every page request, including the adapter's.
     */
    String uid;
    private View empty_view;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
    }

    @Override
    public void onSuccessResponse(TBaseResult<List<TDesignerComment>> listTBaseResult) {
        List<TDesignerComment> data = listTBaseResult.getData();
        // A null or empty first page shows the empty view and sets no adapter, so no further pages
        // are requested through it.
        if (data != null && data.size() > 0) {
            CommentListAdapter commentAdapter = new CommentListAdapter(data);
            listView.setAdapter(commentAdapter);

        } else {
            empty_view.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFailResponse(TErrorEntity errorEntity) {

    }

    @Override
    public void initLoading() {
        super.initLoading();
        // The page number goes as a string, here the first page.
        TDesignerAPI.getDesignerCommentData(uid, "1", this);
    }

    @Override
    public void initView() {
        listView = (ListView) findView(R.id.listView);
        empty_view = findView(R.id.empty_view);
        Intent intent = getIntent();
        // Read in initView so initData can already use them.
        tag = intent.getStringExtra("tag");
        uid = intent.getStringExtra("uid");
    }

    @Override
    public void initData() {
        // The null check comes first so equals is never called on a missing extra.
        if (tag != null && tag.equals("comment")) {
            actionBar.setTitle("全部客户评价");
        }

        initLoading();

    }

    private void showComment() {

        TDesignerAPI.getDesignerCommentData(uid, "1", new TSimpleResponse<List<TDesignerComment>>() {
            @Override
            public void onResponse(TBaseResult<List<TDesignerComment>> listTBaseResult) {
                List<TDesignerComment> data = listTBaseResult.getData();
                if (data != null && data.size() > 0) {
                    CommentListAdapter commentAdapter = new CommentListAdapter(data);
                    listView.setAdapter(commentAdapter);

                } else {
                    empty_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onErrorResponse(TErrorEntity errorEntity) {
                ToastUtils.show(CommentDetailActivity.this, "访问网络出错");
            }
        });


    }

    /**
     * Inner (non-static) class, so each page request reads the activity's current uid.
     */
    class CommentListAdapter extends PagedListAdapter<TDesignerComment> {

        /**
         * Starts at 1 because the first page arrives with the adapter's construction; each
         * requestPage moves on one page.
         */
        int pageIndex = 1;

        public CommentListAdapter(List<TDesignerComment> listData) {
            super(listData);
        }

        @Override
        public BaseItemView createHolder() {
            return new CommentItem();
        }

        @Override
        protected void requestPage() {
            // Increments before the request; a failed request rolls it back.
            pageIndex++;
            // After the first requestPage this sends "2", then "3", and so on. A failed page sends
            // the same number again next time, because of the rollback.
            TDesignerAPI.getDesignerCommentData(uid, pageIndex + "", new TSimpleResponse<List<TDesignerComment>>() {
                @Override
                public void onResponse(TBaseResult<List<TDesignerComment>> listTBaseResult) {
                    onPageLoaded(listTBaseResult.getData(), 30);
                }

                @Override
                public void onErrorResponse(TErrorEntity errorEntity) {
                    pageIndex--;
                    // The same 30 is passed on success and failure. Null data is handed over after
                    // the index is restored.
                    onPageLoaded(null, 30);
                }
            });
        }
    }
}
