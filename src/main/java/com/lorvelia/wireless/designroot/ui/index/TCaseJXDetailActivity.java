/*
 * Shows one JX case. The case id comes from the "JXDetailId" int extra or, when that is 0, from
 * the jxDetailId query parameter of the launching URI. The id is then requested through TCaseAPI
 * with this activity as the callback. On success, the header (cover image, member portrait, title,
 * nick) is filled, and the adapter list gets a comment row followed by the case images. The loaded
 * TCaseJXDetail is shared state read by the share menu, the portrait click and the share
 * providers, and each of these does nothing while it is still null.
 */
package com.lorvelia.wireless.designroot.ui.index;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TCaseAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.casebean.TCaseJXDetail;
import com.lorvelia.design.netsdk.entity.casebean.TDetailItem;
import com.lorvelia.social.share.ShareContent;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.CaseDetailAdapter;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.comm.Identity;
import com.lorvelia.wireless.designroot.comm.IdentityNavigator;
import com.lorvelia.wireless.designroot.ui.discover.ShareDataProvider;
import com.lorvelia.wireless.designroot.ui.discover.SharePopupWindow;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;
import com.lorvelia.wireless.designroot.view.TPullZoomListView;

import java.util.ArrayList;
import java.util.List;

public class TCaseJXDetailActivity extends TBaseNetActivity<TCaseJXDetail> implements View.OnClickListener {

    private ImageView mIcon;
    private TextView  mTitle;
    private TextView  mNick;
    private int       mJXDetailId;
    /**
     * Null until onSuccessResponse stores the server result; share() and onClick check it before
     * reading it.
     */
    private TCaseJXDetail mCaseJXDetail;
    private CaseDetailAdapter mAdapter;

    /**
     * Backing list given to CaseDetailAdapter, so it is changed in place and the adapter notified
     * instead of being replaced.
     */
    private List<TDetailItem> mItemList;

    private View mHeaderView;
    private TPullZoomListView mListView;

    private View mPublish;

    /**
     * Created in initData; besides showing share targets it also receives authorization results
     * forwarded from onActivityResult.
     */
    private SharePopupWindow sharePopupWindow;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_case_jx_detail);
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // 0 doubles as the "no id" marker: a missing extra yields 0, which sends control to the
        // URI fallback below.
        mJXDetailId = getIntent().getIntExtra("JXDetailId", 0);
        if (mJXDetailId == 0) {   //如果是从外链进入得到该案例Id
            Uri uri = getIntent().getData();

            if (uri != null) {
                // If the query has no jxDetailId, getQueryParameter returns null and
                // Integer.parseInt(null) throws NumberFormatException, so the id stays 0; a
                // non-numeric value ends the same way, while "jxDetailId=57" gives 57.
                try {
                    String id = uri.getQueryParameter("jxDetailId");
                    mJXDetailId = Integer.parseInt(id);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_bg_gradient));
        // The list and adapter are built here because initView passes mAdapter to the list view,
        // so this method has to run before initView.
        mItemList = new ArrayList<>();
        mAdapter = new CaseDetailAdapter(mItemList);
    }

    @Override
    public void initView() {
        // Inflated with no parent, so its child views are looked up on mHeaderView itself rather
        // than through the activity's findView.
        mHeaderView = inflater.inflate(R.layout.case_jx_detail_header_view, null);
        mIcon = (ImageView)mHeaderView.findViewById(R.id.id_jx_case_detail_icon);
        mTitle = (TextView)mHeaderView.findViewById(R.id.id_case_jx_title);
        mNick = (TextView)mHeaderView.findViewById(R.id.id_jx_detail_nick);
        mPublish = findView(R.id.id_case_jx_detail_bottom_btn);
        mPublish.setOnClickListener(this);
        mIcon.setOnClickListener(this);
        mListView = (TPullZoomListView)findView(R.id.id_case_jx_detail_view);
        mListView.addBottomView(mHeaderView);
        // A blank FrameLayout footer of bottom_view_height_160 adds empty space after the last row
        // of the list.
        View footerView = new FrameLayout(context);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)getResources().getDimension(R.dimen.bottom_view_height_160)));
        mListView.addFooterView(footerView);
        mAdapter.setShowHeader(true);
        mListView.setAdapter(mAdapter);
    }

    private void updateHeader() {
        // Placeholders are set first so the header shows defaults until the loader delivers, and
        // the portrait keeps its default when there is no face picture.
        mListView.getHeaderImageView().setImageResource(R.drawable.default_pic);
        mIcon.setImageResource(R.mipmap.default_portrait);
        imageLoader.displayImage(mCaseJXDetail.getImgUrl(), mListView.getHeaderImageView());
        // Member details are only shown when getMemberInfo() is non-null, as the click handler
        // also checks.
        if (mCaseJXDetail.getMemberInfo() != null && !TextUtils.isEmpty(mCaseJXDetail.getMemberInfo().getFacePic())) {
            imageLoader.displayCircleImage(mCaseJXDetail.getMemberInfo().getFacePic(), mIcon);
        }
        mTitle.setText(mCaseJXDetail.getName());
        if (mCaseJXDetail.getMemberInfo() != null) {
            mNick.setText(mCaseJXDetail.getMemberInfo().getNick());
        }
    }

    @Override
    public void initData() {
        sharePopupWindow = new SharePopupWindow(context);
        initLoading();
    }

    @Override
    public void initLoading() {
        super.initLoading();
        // Sends whatever id initIntentData resolved, including 0 when neither the extra nor the
        // URI supplied one.
        TCaseAPI.getCaseJXDetail(mJXDetailId, this);
    }

    @Override
    public void onSuccessResponse(TBaseResult<TCaseJXDetail> result) {
        // The header is updated before the rows so the header views reflect the same detail object
        // that the rows come from.
        mCaseJXDetail = result.getData();
        updateHeader();
        mItemList.addAll(mCaseJXDetail.getImgList());
        TDetailItem item = new TDetailItem();
        item.setComment(mCaseJXDetail.getComment());
        // Inserting at index 0 after addAll puts the comment-only item first: with three images
        // the list becomes [comment, img1, img2, img3].
        mItemList.add(0, item);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailResponse(TErrorEntity entity) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_jx_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item always reports handled (true), even when share() finds nothing loaded;
        // any other item goes to the superclass.
        boolean res = true;
        switch (item.getItemId()) {
            case R.id.id_menu_share:
                share();
                break;
            default:
                res = super.onOptionsItemSelected(item);
        }
        return res;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_case_jx_detail_bottom_btn:
                // Opens the custom-design page in TWebActivity via TApiHost.url, then records the
                // "case_jx_detail_design_btn" statistics event.
                TWebActivity.StartActivity(this, com.lorvelia.design.netsdk.basenet.TApiHost.url("http://m.designsite.example/appZb"), "申请定制设计");
                statistical.onEvent(context, "case_jx_detail_design_btn");
                break;
            case R.id.id_jx_case_detail_icon:
                // Guards against taps before the response arrives or when the case has no member;
                // the member's identity string picks the screen IdentityNavigator opens.
                if (mCaseJXDetail != null && mCaseJXDetail.getMemberInfo() != null)
                    IdentityNavigator.startByIdentity(context, Identity.valueOf(mCaseJXDetail.getMemberInfo().getIdentity()), mCaseJXDetail.getMemberInfo().getUid());
                break;
        }
    }

    private void share() {
       // Before a successful response, choosing share does nothing.
       if(mCaseJXDetail != null) {
           sharePopupWindow.show(mListView);
           // Each provider method builds a fresh ShareContent from mCaseJXDetail; the variants
           // differ only in the text and image they carry.
           sharePopupWindow.setProvider(new ShareDataProvider() {
               @Override
               public ShareContent getPersonalShareInfo() {
                   ShareContent content = new ShareContent();
                   content.setTitle(mCaseJXDetail.getName());
                   content.setContent(mCaseJXDetail.getComment());
                   content.setImageUrl(mCaseJXDetail.getImgUrl());
                   content.setUrl(mCaseJXDetail.getShareUrl());
                   return content;
               }

               @Override
               public ShareContent getShortShareInfo() {
                   // The short variant puts the share URL itself in the text content as well as in
                   // the url field.
                   ShareContent content = new ShareContent();
                   content.setTitle(mCaseJXDetail.getName());
                   content.setContent(mCaseJXDetail.getShareUrl());
                   content.setImageUrl(mCaseJXDetail.getImgUrl());
                   content.setUrl(mCaseJXDetail.getShareUrl());
                   return content;
               }

               @Override
               public ShareContent getHashtagShareInfo() {
                   ShareContent content = new ShareContent();
                   content.setTitle("新浪分享");
                   content.setContent("推荐#灵感屋#设计案例："+mCaseJXDetail.getName()+"，你也来看看吧~");
                   content.setUrl(mCaseJXDetail.getShareUrl());
                   Log.v("dbg","=========mCaseJXDetail.getImgUrl()=========="+mCaseJXDetail.getImgUrl());
                   // Falls back to a fixed image URL when the case has no image, so this variant
                   // always carries an image.
                   if(TextUtils.isEmpty(mCaseJXDetail.getImgUrl())){
                       content.setImageUrl("http://pic.designsite.example/hot/393_6438.png");
                   }else{
                       content.setImageUrl(mCaseJXDetail.getImgUrl());
                   }
                   return content;
               }

               @Override
               public void copyLink() {
                   // Puts the share URL on the system clipboard as plain text with no label, then
                   // confirms with a toast.
                   ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                   clip.setPrimaryClip(ClipData.newPlainText(null, mCaseJXDetail.getShareUrl()));
                   showToast("链接已复制");
               }
           });
       }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the share popup only when an Intent came back; results without
        // data are not passed on.
        if (sharePopupWindow != null && data != null) {
            sharePopupWindow.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
