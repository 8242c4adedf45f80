/*
 * Shows one JX case. It takes the id from the intent extra or from the link's jxDetailId
 * parameter, loads it through TCaseAPI, then fills a pull-zoom list whose header carries the cover
 * image, the title and the member's avatar and nickname. The loaded TCaseJXDetail in mCaseJXDetail
 * is shared by the header, the share action and the avatar click, and each of them waits until it
 * is loaded. The bottom button opens a web page for a custom design request. The avatar opens a
 * screen chosen by the member's identity.
 */
package com.lorvelia.wireless.designroot.ui.cases;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TCaseAPI;
import com.lorvelia.design.netsdk.basenet.TApiHost;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.casebean.TCaseJXDetail;
import com.lorvelia.design.netsdk.entity.casebean.TDetailItem;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.CaseDetailAdapter;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.comm.Identity;
import com.lorvelia.wireless.designroot.comm.IdentityNavigator;
import com.lorvelia.wireless.designroot.ui.discover.SharePopupWindow;
import com.lorvelia.wireless.designroot.ui.web.TWebActivity;
import com.lorvelia.wireless.designroot.view.TPullZoomListView;

import java.util.ArrayList;
import java.util.List;

public class TCaseJXDetailActivity extends TBaseNetActivity<TCaseJXDetail> implements View.OnClickListener {


    private View mHeaderView;
    private ImageView mIcon;
    private TextView mTitle;
    private TextView mNick;
    private CaseDetailAdapter mAdapter;
    private List<TDetailItem> mItemList;
    private TPullZoomListView mListView;
    private View mPublish;


    private SharePopupWindow sharePopupWindow;
    /**
     * Holds 0 when neither the extra nor the link gave an id.
     */
    private int mJXDetailId;

    TCaseJXDetail mCaseJXDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_jx_detail);
    }

    /**
     * The adapter is built here over mItemList, so this must run before initView attaches it to
     * the list.
     */
    @Override
    public void initIntentData() {
        super.initIntentData();

        mJXDetailId = getIntent().getIntExtra("JXDetailId", 0);
        // The extra key is JXDetailId, but the link parameter is jxDetailId. A missing or
        // non-numeric parameter makes parseInt throw NumberFormatException, which is caught and
        // leaves the id at 0.
        if (mJXDetailId == 0) {
            Uri data = getIntent().getData();
            if (data != null) {
                try {
                    mJXDetailId = Integer.parseInt(data.getQueryParameter("jxDetailId"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.actionbar_bg_gradient));
        mItemList = new ArrayList<>();
        mAdapter = new CaseDetailAdapter(mItemList);
    }

    @Override
    public void initView() {

        mHeaderView = inflater.inflate(R.layout.case_jx_detail_header_view, null);
        mIcon = (ImageView) mHeaderView.findViewById(R.id.id_jx_case_detail_icon);
        mTitle = (TextView) mHeaderView.findViewById(R.id.id_case_jx_title);
        mNick = (TextView) mHeaderView.findViewById(R.id.id_jx_detail_nick);

        mPublish = findView(R.id.id_case_jx_detail_bottom_btn);
        mPublish.setOnClickListener(this);
        mIcon.setOnClickListener(this);

        mListView = (TPullZoomListView) findView(R.id.id_case_jx_detail_view);
        mListView.setHeaderView(mHeaderView);

        // A blank footer with the bottom_view_height_160 height leaves space at the end of the
        // list.
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(new AbsListView.LayoutParams(-1, (int) getResources().getDimension(R.dimen.bottom_view_height_160)));

        mListView.addFooterView(view);
        mAdapter.setShowHeader(true);
        mListView.setAdapter(mAdapter);

    }

    /**
     * Placeholders are set first, so an absent face picture leaves the default portrait. The
     * nickname keeps its layout text when there is no member info.
     */
    private void updateHeader() {
        mListView.getHeaderImageView().setImageResource(R.drawable.default_pic);
        mIcon.setImageResource(R.mipmap.default_portrait);
        imageLoader.displayImage(mCaseJXDetail.getImgUrl(), mListView.getHeaderImageView());
        // Member details are only shown when getMemberInfo() is non-null, as onClick also checks.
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
        TCaseAPI.getCaseJXDetail(mJXDetailId, this);
    }

    /**
     * Builds the list the same way as the case screen: the images are appended, then the comment
     * item is inserted at index 0 ahead of them.
     */
    @Override
    public void onSuccessResponse(TBaseResult<TCaseJXDetail> mResponse) {
        mCaseJXDetail = mResponse.getData();

        updateHeader();
        mItemList.addAll(mCaseJXDetail.getImgList());
        TDetailItem item = new TDetailItem();
        item.setComment(mCaseJXDetail.getComment());
        mItemList.add(0, item);
        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void onFailResponse(TErrorEntity tErrorEntity) {

    }

    /**
     * Inflates only the share menu. onOptionsItemSelected handles its share item and passes any
     * other item to the superclass.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_jx_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;

        switch (item.getItemId()) {
            case R.id.id_menu_share:
                share();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the web screen first and then logs the statistics event.
            case R.id.id_case_jx_detail_bottom_btn:
                TWebActivity.StartActivity(this, TApiHost.url("http://m.homedesign.example/appZb"), "申请定制设计");
                statistical.onEvent(context, "case_jx_detail_design_btn");
                break;
            case R.id.id_jx_case_detail_icon:
                // The member's identity, converted by Identity.valueOf, decides which screen
                // IdentityNavigator opens for that uid.
                if (mCaseJXDetail != null && mCaseJXDetail.getMemberInfo() != null) {
                    IdentityNavigator.startByIdentity(
                            context,
                            Identity.valueOf(mCaseJXDetail.getMemberInfo().getIdentity()),
                            mCaseJXDetail.getMemberInfo().getUid());
                }
                break;
        }
    }

    /**
     * Shows the popup only once the detail is loaded, and attaches the share listener after it is
     * shown.
     */
    private void share() {
        if (mCaseJXDetail != null) {
            sharePopupWindow.show(mListView);
            sharePopupWindow.setShareListener(new CaseJXShareHandler(this));
        }
    }

    /**
     * Passes every result that carries data on to the share popup's authorizeCallBack.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (sharePopupWindow != null && data != null) {
            sharePopupWindow.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
