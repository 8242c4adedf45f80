/*
 * Shows a list of designer comments fetched over the network for the uid passed in the intent.
 * initView reads the "tag" and "uid" extras and finds the views. initData sets the title and
 * starts the request through initLoading, and onSuccessResponse fills the list or reveals the
 * empty view.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorvelia.design.netsdk.api.TDesignerAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.designerbean.TDesignerComment;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;

import java.util.List;

public class CommentDetailActivity extends TBaseNetActivity<List<TDesignerComment>> {
    ListView listView;
    String tag, uid;
    View empty_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);

    }


    @Override
    public void onSuccessResponse(TBaseResult<List<TDesignerComment>> tBaseResult) {
        List<TDesignerComment> commentBeen = tBaseResult.getData();
        // A null or empty result shows the empty view and leaves the list without an adapter.
        if (commentBeen == null || commentBeen.size() <= 0) {
            empty_view.setVisibility(View.VISIBLE);
        } else {
            CommentListAdapter adapter = new CommentListAdapter(this, commentBeen);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onFailResponse(TErrorEntity tErrorEntity) {

    }

    @Override
    public void initLoading() {
        super.initLoading();
        // uid is the intent extra read in initView and is null when that extra is absent.
        TDesignerAPI.getDesignerCommentData(uid, "1", this);
    }

    @Override
    public void initView() {
        listView = (ListView) findView(R.id.listView);
        empty_view = findView(R.id.empty_view);
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        uid = intent.getStringExtra("uid");
    }

    @Override
    public void initData() {
        if (tag != null) {
            // The title changes only when tag is exactly "comment"; any other tag, or none, keeps
            // the default title.
            if (tag.equals("comment")) {
                actionBar.setTitle("全部客户评价");
            }
        }

        initLoading();
    }
}
