/*
 * Shows one question with a header (title, description, author, time, counts, image pager) above a
 * paged list of answers loaded from TAskAPI.getAskDetail, and this activity receives the
 * responses. initLoading requests page 1, and scrolling near the list end calls loadNext.
 * mIsLoading and mIsEnd guard load-more, and onSuccessResponse appends answers, advances the page
 * and compares the list size with the server's total row count. Taps on an answer reply to it,
 * praise it once per answer as recorded in TSPUtil, or open its image. Answering and replying
 * launch TAnswerActivity with request code 8, whose result inserts the new answer at the top.
 * Login request codes let a launch blocked by checkLogin be repeated once login returns RESULT_OK.
 */
package com.lorvelia.wireless.designroot.ui.ask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TAskAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TSimpleResponse;
import com.lorvelia.design.netsdk.entity.ask.TAsk;
import com.lorvelia.design.netsdk.entity.ask.TAskDetail;
import com.lorvelia.design.netsdk.entity.ask.TAskItem;
import com.lorvelia.design.netsdk.entity.ask.TPraise;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.AnswerAdapter;
import com.lorvelia.wireless.designroot.adapter.AskDetailClickCallback;
import com.lorvelia.wireless.designroot.adapter.ImageListAdapter;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.ui.discover.SharePopupWindow;
import com.lorvelia.wireless.designroot.ui.pic.TBigImageActivity;
import com.lorvelia.wireless.designroot.ui.pic.data.PicDataManager;
import com.lorvelia.wireless.designroot.utils.TSPUtil;
import com.lorvelia.wireless.designroot.view.TIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class TAskDetailActivity extends TBaseNetActivity<TAsk>  implements View.OnClickListener,AbsListView.OnScrollListener,AskDetailClickCallback{


    /*说明
        该页面没有下拉刷新功能,只有一个加载更多功能.
    */
    private static final int REPLAY_LOGIN_REQUEST=33;
    /**
     * Separate login codes tell onActivityResult which launch to repeat after login: a reply to
     * mClickItem or an answer to the question.
     */
    private static final int ANSWER_LOGIN_REQUEST=34;

    /**
     * Intent extra holding the question id. When it is absent, initIntentData falls back to the
     * askId query parameter of the intent's data URI.
     */
    public final static String ASK_ID="ASK_ID";

    private TextView mNick,mAskTime,mComment,mHit,mReplayNum,mTitle,mDetail;
    private ViewPager mHeaderViewPager;
    private TIndicatorView mIndicatorView;
    private RelativeLayout mViewPagerView;

    private SharePopupWindow mSharePopupWindow;


    /**
     * 回答ListView
     */
    private ListView mAskListView;
    /**
     * 回答HeaderView
     */
    private View mHeaderView;
    /**
     * 回答按钮
     */
    private View mAnswerBtn;
    /**
     * 回答适配器
     */
    private AnswerAdapter mAdapter;
    /**
     * 回答数据
     */
    private List<TAskDetail> mAnswerList;
    /**
     * 数据请求是否是最后一条
     */
    private boolean mIsEnd;
    /**
     * 数据当前页数
     */
    private int mCurrentPage;
    /**
     * 点击列表项
     */
    private TAskDetail mClickItem;

    private ImageListAdapter mPageAdapter;

    private List<String> listImg;

    /**
     * ListView滚动状态
     * 0==静止
     */
    private int mScrollStatue=0;

    /**
     * Stays 0 when neither the extra nor a parsable askId query parameter is present.
     */
    private int mAskId;

    /**
     * Starts as the server's total row count, is incremented locally when a new answer is
     * returned, and is compared with mAnswerList size to set mIsEnd.
     */
    private int mCommentNum;
    /**
     * Null until the first response carrying ask info, and the answer button, share and the error
     * display all check it.
     */
    TAskItem mAskItem;

    /**
     * True only while a load-more request is in flight. onFinalizeResponse clears it on every
     * outcome, so a failed page can be retried by scrolling again.
     */
    private boolean mIsLoading=false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_detail);

    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        mAskId=getIntent().getIntExtra(ASK_ID,0);
        if(mAskId==0){
            Uri uri=getIntent().getData();
            if(uri!=null){
                try{
                    // Integer.parseInt throws NumberFormatException for a missing or non-numeric
                    // parameter, and the catch leaves mAskId at 0.
                    mAskId=Integer.parseInt(uri.getQueryParameter("askId"));
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
            }
        }

        mAnswerList=new ArrayList<TAskDetail>();
        listImg=new ArrayList<>();
        // The adapter shares listImg, so populateHeader only has to append to the list and notify
        // the adapter.
        mPageAdapter=new ImageListAdapter(listImg);
    }

    @Override
    public void initView() {
        mAskListView= (ListView) findView(R.id.id_ask_detail_answer_list);
        mAnswerBtn=findView(R.id.id_ask_detail_answer_btn);
        mAnswerBtn.setOnClickListener(this);
        mHeaderView=getLayoutInflater().inflate(R.layout.ask_detail_header_view,null);
        mTitle= (TextView) mHeaderView.findViewById(R.id.id_ask_title);
        mDetail= (TextView) mHeaderView.findViewById(R.id.id_ask_detail_detail);
        mHeaderViewPager= (ViewPager) mHeaderView.findViewById(R.id.id_ask_detail_view_pager);
        mHeaderViewPager.setAdapter(mPageAdapter);
        mNick= (TextView) mHeaderView.findViewById(R.id.id_ask_detail_nick);
        mAskTime= (TextView) mHeaderView.findViewById(R.id.id_ask_detail_time);
        mComment= (TextView) mHeaderView.findViewById(R.id.id_ask_detail_comment);
        mHit= (TextView) mHeaderView.findViewById(R.id.id_ask_detail_hit);
        mReplayNum= (TextView) mHeaderView.findViewById(R.id.id_ask_detail_answer_num);
        mViewPagerView= (RelativeLayout) mHeaderView.findViewById(R.id.id_ask_view_page_view);
        mIndicatorView= (TIndicatorView) mHeaderView.findViewById(R.id.id_ask_detail_header_indicator);

        // A blank footer as tall as the answer button, with a background of -1 (opaque white),
        // adds space of that height after the last answer.
        FrameLayout placeHolderView=new FrameLayout(context);
        placeHolderView.setLayoutParams(new ListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.ask_detail_answer_btn_height)));
        placeHolderView.setBackgroundColor(-1);
        mAskListView.addFooterView(placeHolderView);

        // The header becomes list position 0, which is why onActivityResult selects position 1 to
        // show the first answer.
        mAskListView.addHeaderView(mHeaderView);
        mAdapter=new AnswerAdapter(mAnswerList);
        mAdapter.setListener(this);
        mAskListView.setAdapter(mAdapter);
        mAskListView.setOnScrollListener(this);
    }

    @Override
    public void initData() {
        mSharePopupWindow=new SharePopupWindow(context);
        initLoading();
    }

    private void populateHeader(final TAskItem askItem){
        mAskItem=askItem;
        mTitle.setText(askItem.getTitle());
        mDetail.setText(askItem.getDesc());
        mDetail.setVisibility(View.VISIBLE);
        // The description view is hidden when the description is null or empty.
        if(TextUtils.isEmpty(askItem.getDesc())){
            mDetail.setVisibility(View.GONE);
        }
        mNick.setText(askItem.getNick());
        mAskTime.setText(askItem.getTimestamp());
        mComment.setText(""+askItem.getComments());
        mHit.setText(""+askItem.getHits());

        // Without pictures the whole pager container is hidden; otherwise the indicator is bound
        // after the adapter has been notified of the new pages.
        if(askItem.getPics()!=null&&askItem.getPics().size()!=0){
            listImg.addAll(askItem.getPics());
            mPageAdapter.notifyDataSetChanged();
            mIndicatorView.setViewPager(mHeaderViewPager);
        }else{
            mViewPagerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initLoading() {
        super.initLoading();
        // Reset to page 1 so a fresh load starts from the beginning, while loadNext requests
        // mCurrentPage+1.
        mCurrentPage=1;
        loadData(mCurrentPage);
    }

    @Override
    public void onSuccessResponse(TBaseResult<TAsk> tBaseResult) {
        // Only load-more responses advance the page. For example, after page 1 loads, loadNext
        // requests page 2, and its success sets mCurrentPage to 2. The initial load leaves it at
        // 1.
        mCommentNum=tBaseResult.getAllRow();
        if(mIsLoading){
            mCurrentPage+=1;
        }

        if(tBaseResult.getData().getCommentList()!=null){
            mAnswerList.addAll(tBaseResult.getData().getCommentList());
            mAdapter.notifyDataSetChanged();
        }

        // The answer count and the header are refreshed only when the response carries ask info.
        if(tBaseResult.getData().getAskInfo()!=null){
            mReplayNum.setText(mCommentNum+"条回答");
            populateHeader(tBaseResult.getData().getAskInfo());
        }
        // For example, with a total of 25 the list is not at its end after 20 answers, and it is
        // at its end after 25. Locally inserted answers raise both the list size and mCommentNum.
        if(mAnswerList.size()>=mCommentNum){
            mIsEnd=true;
        }else{
            mIsEnd=false;
        }
    }

    @Override
    public void onFailResponse(TErrorEntity tErrorEntity) {

    }

    @Override
    public void onErrorResponse(TErrorEntity tErrorEntity) {
        // The base error handling runs only while no question has loaded, so later load-more
        // errors leave the shown content untouched.
        if(mAskItem==null){
            super.onErrorResponse(tErrorEntity);
        }
    }

    @Override
    public void onFinalizeResponse() {
        super.onFinalizeResponse();
        mIsLoading=false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_drack_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret=true;
        switch (item.getItemId()){
            case R.id.id_menu_share:
                share();
                break;
            default:
                ret=super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }


    private void praiseAnswer(int ansId){

        // The praise request is sent to the server, and AskPraiseCallback receives the response.
        TAskAPI.praiseAnswer(ansId, new AskPraiseCallback(this));

    }

    @Override
    public void onClick(View v) {
        if(v==mAnswerBtn){
            // Requires the question header to be loaded. If checkLogin returns false, the same
            // launch is repeated from onActivityResult when ANSWER_LOGIN_REQUEST returns
            // RESULT_OK.
            if(mAskItem!=null&& UserManager.getInstance().checkLogin(this,ANSWER_LOGIN_REQUEST)){
                Intent intent=new Intent();
                intent.putExtra(TAnswerActivity.TO_UID,mAskItem.getUid());
                intent.putExtra(TAnswerActivity.QUESTION_ID, mAskItem.getId());
                intent.setClass(this, TAnswerActivity.class);
                startActivityForResult(intent, 8);
            }
        }
    }

    @Override
    public void onViewClicked(View view, TAskDetail item) {
        switch (view.getId()){
            case R.id.content:
                // Kept in a field so the reply can be launched from onActivityResult once login
                // returns.
                mClickItem=item;
                if(UserManager.getInstance().checkLogin(this,REPLAY_LOGIN_REQUEST)){
                    Intent intent=new Intent();
                    intent.putExtra(TAnswerActivity.TO_UID,mClickItem.getUid());
                    intent.putExtra(TAnswerActivity.QUESTION_ID,mAskItem.getId());
                    intent.putExtra(TAnswerActivity.ANSWER_ID, mClickItem.getAnswerId());
                    intent.putExtra(TAnswerActivity.ANSWER_NAME, mClickItem.getNick());
                    intent.setClass(this,TAnswerActivity.class);
                    startActivityForResult(intent,8);
                }
                break;
            case R.id.divider:
                // Each answer is marked under the key "DIAN_ZAN" plus its answer id, with the id
                // itself stored as the value, so a zero value means it has not been praised here
                // yet. The count is raised locally without waiting for the server.
                if(TSPUtil.getInt("DIAN_ZAN"+item.getAnswerId())==0){
                    praiseAnswer(item.getAnswerId());
                    showToast("点赞成功");
                    item.setPraiseNum(item.getPraiseNum() + 1);

                    TSPUtil.putInt("DIAN_ZAN"+ item.getAnswerId(), item.getAnswerId());

                    mAdapter.notifyDataSetChanged();
                }else{
                    showToast("您已经赞过了");
                }
                break;
            case R.id.image:
                // Places the single image path in the shared PicDataManager before starting
                // TBigImageActivity.
                List<String> paths=new ArrayList<>();
                paths.add(item.getImgUrl());
                PicDataManager.getInstance().getPicData().setPics(paths);
                Intent intent=new Intent(context, TBigImageActivity.class);
                context.startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned TAskDetail is inserted at the top, and selecting position 1 skips the
        // header so the new answer is shown.
        if(requestCode==8&&resultCode== Activity.RESULT_OK){
            TAskDetail detail= (TAskDetail) data.getSerializableExtra(TAnswerActivity.TASK_DETAIL);
            mAnswerList.add(0, detail);
            mAdapter.notifyDataSetChanged();
            mAskListView.setSelection(1);
            mCommentNum++;
            mReplayNum.setText(mCommentNum+"条回答");
        }else if(requestCode==REPLAY_LOGIN_REQUEST&&resultCode==Activity.RESULT_OK){
            // Rebuilds the same reply intent that onViewClicked would have launched, using the
            // stored mClickItem.
            Intent intent=new Intent();
            intent.putExtra(TAnswerActivity.TO_UID,mClickItem.getUid());
            intent.putExtra(TAnswerActivity.QUESTION_ID, mAskItem.getId());
            intent.putExtra(TAnswerActivity.ANSWER_ID, mClickItem.getAnswerId());
            intent.putExtra(TAnswerActivity.ANSWER_NAME, mClickItem.getNick());
            intent.setClass(this,TAnswerActivity.class);
            startActivityForResult(intent,8);
        }else if(requestCode==ANSWER_LOGIN_REQUEST&&resultCode==Activity.RESULT_OK){
            Intent intent=new Intent();
            intent.putExtra(TAnswerActivity.TO_UID,mAskItem.getUid());
            intent.putExtra(TAnswerActivity.QUESTION_ID, mAskItem.getId());
            intent.setClass(this,TAnswerActivity.class);
            startActivityForResult(intent,8);
        }
    }

    protected void loadNext(){
        // Skips the request while one is in flight or when every answer has already been loaded.
        if(!mIsEnd&&!mIsLoading){
            mIsLoading=true;
            loadData(mCurrentPage+1);
        }
    }

    private void loadData(final int page){

        // Responses arrive at onSuccessResponse, onFailResponse or onErrorResponse, followed by
        // onFinalizeResponse.
        TAskAPI.getAskDetail(mAskId, page, this);


    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Zero is the idle scroll state, and onScroll only triggers loading while this is nonzero.
        mScrollStatue=scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible item is exactly 15 before the end or at the end, but only
        // while the user is scrolling. For example, with 40 items, first 20 and 5 visible, 25+15
        // equals 40 and loading starts.
        if((firstVisibleItem+visibleItemCount+15==totalItemCount||firstVisibleItem+visibleItemCount==totalItemCount)&&mScrollStatue!=0){
            loadNext();
        }
    }
    private void share(){
            // Sharing waits until the question has loaded, and the content provider is set just
            // after the popup is shown.
            if(mAskItem!=null) {
                mSharePopupWindow.show(mAskListView);
                mSharePopupWindow.setProvider(new ShareContentProvider(this));
            }
    }
}
