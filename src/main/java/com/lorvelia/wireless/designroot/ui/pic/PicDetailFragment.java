/*
 * Shows one picture's details: the image header, a designer card, a collapsible comment, and two
 * tabs, questions and collections, that share one list view by swapping its adapter.
 * onViewCreated() runs initViews(), which finds the views and sends the detail request for the
 * "id" argument. It then runs initFields(), which attaches the header, adapters and listeners.
 * onResponse() fills the header and the first entries of both lists. Scrolling near the end pages
 * both lists through AskListResponseListener and ColListResponseListener, which update the
 * package-private lists, page counters and flags here.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TPicAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.picbean.TPicDetailAskList;
import com.lorvelia.design.netsdk.entity.picbean.TPicDetailColList;
import com.lorvelia.design.netsdk.entity.picbean.TPicDetailData;
import com.lorvelia.design.netsdk.entity.picbean.TPicDetailMemberInfo;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.AskEmptyAdapter;
import com.lorvelia.wireless.designroot.adapter.AskItemListener;
import com.lorvelia.wireless.designroot.adapter.AskListAdapter;
import com.lorvelia.wireless.designroot.adapter.ColEmptyAdapter;
import com.lorvelia.wireless.designroot.adapter.ColItemListener;
import com.lorvelia.wireless.designroot.adapter.ColListAdapter;
import com.lorvelia.wireless.designroot.base.BaseFragment;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.ask.TAskDetailActivity;
import com.lorvelia.wireless.designroot.ui.ask.TAskQuestionActivity;
import com.lorvelia.wireless.designroot.ui.discover.TDesignerDetailActivity;
import com.lorvelia.wireless.designroot.ui.user.TSingleImageGroupActivity;
import com.lorvelia.wireless.designroot.utils.StatUtil;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.ToolUtil;
import com.lorvelia.wireless.designroot.view.SmoothTabSelectListener;
import com.lorvelia.wireless.designroot.view.TLoadLayout;
import com.lorvelia.wireless.designroot.view.TPicPullZoomListView;
import com.lorvelia.wireless.designroot.view.TRevealRelaLayout;
import com.lorvelia.wireless.designroot.view.TSmoothTab;

import java.util.ArrayList;
import java.util.List;

public class PicDetailFragment extends BaseFragment implements
                View.OnClickListener, AbsListView.OnScrollListener,
                TResponseListener<TPicDetailData>, AskItemListener,
                ColItemListener, SmoothTabSelectListener {

        // 顶部区域
        private TIImageLoader imageLoader;
        private TLoadLayout loadLayout;
        private TPicPullZoomListView listView;
        // 头图
        private View headerView;
        ImageView headerImage;
        private RelativeLayout placeholderLayout;
        /**
         * True from initViews() until a response arrives with a non-empty image URL; read through
         * isLoaded().
         */
        private boolean loaded;
        
        /**
         * Picture id from the "id" argument, used for the detail, list and question requests.
         */
        private int picId;

        // 设计师简介
        private View designerInfoView;
        private ImageView avatar;
        private TextView designerName, feeText;

        // 评论折叠展开
        private View commentLayout;
        private ImageView expandIcon;
        private TextView commentText;

        private TSmoothTab tab;// 顶部

        private TRevealRelaLayout callLayout;// 呼叫
        private String[] tabTitles = { "问答", "收藏" };// 标题

        // 网络请求，获取列表信息
        private TPicDetailData detailData;
        /**
         * Package-private so that the response listeners can clear and extend it. askAdapter is
         * built from this list and is notified after each change.
         */
        List<TPicDetailAskList> askList;
        List<TPicDetailColList> colList;
        /**
         * The empty adapters replace a list adapter whenever that list has no entries.
         */
        private ColEmptyAdapter colEmptyAdapter;
        private AskEmptyAdapter askEmptyAdapter;
        ColListAdapter colAdapter;
        AskListAdapter askAdapter;

        /**
         * Replaced by the response's member info, which the code treats as possibly null.
         */
        private TPicDetailMemberInfo memberInfo;


        // 页码
        int colPage = 0, askPage = 0;
        // 是否正在加载更多
        boolean isColLoading, isAskLoading;
        // 是否已经加载完所有内容
        boolean isColEnd, isAskEnd;

        /**
         * commentExpanded tracks the expand toggle; commentShort turns the toggle off for comments
         * under 21 characters.
         */
        private boolean commentExpanded = false;
        private boolean commentShort = false;

        private Intent intent;

        private String shareUrl;
        private String picName;
        private TDialogUtil dialogUtil;
        // 联系电话
        String phoneNum400;
        /**
         * phoneNum400 and extensionNum are set only from member info and stay null when it is
         * missing. phoneNum400 is package-private so that CallDialogClickListener can read it.
         */
        private String extensionNum;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

        }

        @Override
        public View onCreateView(LayoutInflater inflater,
                        @Nullable ViewGroup container,
                        @Nullable Bundle savedInstanceState) {
                return inflater.inflate(R.layout.fragment_pic_detail_layout,
                                null);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
                super.onViewCreated(view, savedInstanceState);
                imageLoader = ServiceManager.getInstance().getImageLoader();
                // initViews() must run first, because initFields() uses the views and adapters it
                // creates.
                initViews();
                initFields();

        }

        public void initViews() {
                placeholderLayout = (RelativeLayout) findView(R.id.placeholder_layout);
                // The placeholder and loading spinner stay up until a response carries an image
                // URL.
                placeholderLayout.setVisibility(View.VISIBLE);
                loadLayout = (TLoadLayout) findView(R.id.loading_view);
                loadLayout.startLoading();
                loaded = true;
                picId = getArguments().getInt("id");

                // 初始化列表
                detailData = new TPicDetailData();
                // Placeholders keep these fields non-null until onResponse() replaces them. The
                // detail request goes out right after, with this fragment as its listener.
                memberInfo = new TPicDetailMemberInfo();
                askList = new ArrayList<>();
                colList = new ArrayList<>();
                // 获取数据
                TPicAPI.getPicDetail(picId, this);

                askAdapter = new AskListAdapter(askList);
                colAdapter = new ColListAdapter(colList);
                colEmptyAdapter = new ColEmptyAdapter(getActivity());
                askEmptyAdapter = new AskEmptyAdapter(getActivity());

                listView = (TPicPullZoomListView) findView(R.id.pupspull_listview);
                listView.setDivider(new ColorDrawable(0xFFFFFFFF));
                // The header image comes from the pull-zoom list view. headerView is a separately
                // inflated header holding the designer, comment, question and tab areas.
                headerImage = listView.getHeaderImageView();

                // layoutInflater is inherited from BaseFragment. The view is inflated with no
                // parent and stays detached until initFields() adds it as a list header.
                headerView = layoutInflater.inflate(
                                R.layout.header_pic_detail_layout, null);
                designerInfoView = headerView
                                .findViewById(R.id.designer_info_layout);// 设计师信息
                commentLayout = headerView.findViewById(R.id.comment_layout);// 备注

                headerView.findViewById(R.id.question_layout).setOnClickListener(
                                this);

                avatar = (ImageView) headerView.findViewById(R.id.avatarImg);
                expandIcon = (ImageView) headerView
                                .findViewById(R.id.expandIcon);
                commentText = (TextView) headerView
                                .findViewById(R.id.commentText);

                designerName = (TextView) headerView
                                .findViewById(R.id.designer_name_text);
                feeText = (TextView) headerView.findViewById(R.id.fee);

                tab = (TSmoothTab) headerView.findViewById(R.id.tab);
                callLayout = (TRevealRelaLayout) headerView
                                .findViewById(R.id.call_layout);

        }

        public void initFields() {
                tab.setTitle(tabTitles);
                // The header is added before setAdapter() because ListView on older Android
                // versions rejects addHeaderView() once an adapter is set.
                listView.addHeaderView(headerView);
                // The questions adapter is attached first, matching tab position 0.
                listView.setAdapter(askAdapter);
                listView.setOnScrollListener(this);
                tab.setOnItemClickListener(this);
                // ItemClick
                askAdapter.setListener(this);
                // Item taps come back through onAskSelected() and onColSelected().
                colAdapter.setListener(this);

                commentLayout.setOnClickListener(this);
                callLayout.setOnClickListener(this);
                avatar.setOnClickListener(this);

                dialogUtil = new TDialogUtil(getActivity());

                // Default images stay in place until the response supplies the real ones.
                headerImage.setImageResource(R.drawable.base_big_bg);
                avatar.setImageResource(R.mipmap.ic_avatar_default);

        }

        @Override
        public void onTabSelected(View view, int position) {
                // Each tab swaps the list adapter and uses the empty adapter when its list has no
                // entries. For example, with no collections, position 1 shows colEmptyAdapter.
                switch (position) {
                case 0:// 问答
                        listView.setAdapter(askList.size() > 0 ? askAdapter
                                        : askEmptyAdapter);
                        askAdapter.notifyDataSetChanged();
                        break;

                case 1:// 收藏
                        listView.setAdapter(colList.size() > 0 ? colAdapter
                                        : colEmptyAdapter);
                        colAdapter.notifyDataSetChanged();
                        break;
                }
        }

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Counts include the header. Loading starts when the last visible position reaches 4
                // or the end of the list: first 1 with 3 visible gives 4. Both lists page together,
                // whichever tab is shown.
                if ((firstVisibleItem + visibleItemCount == 4 || firstVisibleItem + visibleItemCount == totalItemCount)) {
                        // The loading flag blocks repeat requests from the many scroll events
                        // until the listener's finalize callback clears it. The end flag stops
                        // paging once the server total is reached. The page is incremented before
                        // the request, so the first request asks for page 1, and the listener
                        // decrements the page on error.
                        if (!isAskEnd && !isAskLoading) { // 问答
                                isAskLoading = true;
                                askPage++;
                                TPicAPI.getAskList(picId, askPage,
                                                new AskListResponseListener(this));

                        }

                        // Collections page the same way, with their own page counter and flags.
                        if (!isColEnd && !isColLoading) { // 收藏
                                isColLoading = true;
                                colPage++;
                                TPicAPI.getCollectList(picId, colPage,
                                                new ColListResponseListener(
                                                                this));
                        }
                }
        }

        @Override
        public void onAskSelected(int id) {
                intent = new Intent(getActivity(), TAskDetailActivity.class);
                intent.putExtra("ASK_ID", id);
                getActivity().startActivity(intent);
        }

        /**
         * Opens the collection's image group; colID is passed as a string and deleting is switched
         * off.
         */
        @Override
        public void onColSelected(int id, int colID, String colName) { // 跳转到图集
                intent = new Intent(getActivity(),
                                TSingleImageGroupActivity.class);
                intent.putExtra("colID", colID + "");
                intent.putExtra("colName", colName);
                intent.putExtra("isDelete", false);
                getActivity().startActivity(intent);
        }

        @Override
        public void onClick(View v) {
                // 事件点击
                switch (v.getId()) {
                case R.id.comment_layout:
                        // A short comment never toggles. Otherwise each click alternates between
                        // 20 lines and 1 line and swaps the arrow icon.
                        if (!commentShort) {

                                if (!commentExpanded) {
                                        commentText.setMaxLines(20);
                                        expandIcon
                                                        .setBackgroundResource(R.mipmap.left_list_down);
                                        commentExpanded = true;
                                } else {
                                        commentText.setMaxLines(1);
                                        expandIcon
                                                        .setBackgroundResource(R.mipmap.right_list_up);
                                        commentExpanded = false;
                                }
                        }

                        break;
                case R.id.call_layout:
                        StatUtil.onEvent(getActivity(), "pic_detail_design_call_btn");
                        // Shows the number with its extension, or fixed fallback text when no 400
                        // number has arrived. The confirm button goes to CallDialogClickListener.
                        dialogUtil.showTipDialog(
                                        "电话预约",
                                        TextUtils.isEmpty(phoneNum400) ? "拨打 400123456 转 999"
                                                        : "拨打 " + phoneNum400
                                                                        + " 转 "
                                                                        + extensionNum,
                                        "取消", "呼叫",
                                        new CallDialogClickListener(
                                                        PicDetailFragment.this));
                        break;
                case R.id.question_layout: {
                        StatUtil.onEvent(getActivity(), "pic_detail_question_btn");
                        // imgUrl stays null until onResponse() has run.
                        final Intent intent = new Intent(
                                        (TPicDetailActivity) getActivity(),
                                        TAskQuestionActivity.class);
                        intent.putExtra("imageId", picId);
                        intent.putExtra("imageUrl", imgUrl);
                        
                        // When logged in, the question screen opens through the activity with
                        // request code 2, so the result returns to the activity. Otherwise login
                        // is requested, and a callback holding the same intent is registered so
                        // that the question screen can open after login.
                        if (UserManager.getInstance().isLoggedIn()) {
                                ((TPicDetailActivity) getActivity())
                                                .startActivityForResult(intent, 2);
                        } else {
                                // 未登录时先登录，登录后再进入提问界面
                                UserManager.getInstance().requireLogin(
                                                (TPicDetailActivity) getActivity(), 0);
                                ((TPicDetailActivity) getActivity())
                                                .setOnStartQuestionListener(new AskLoginCallback(
                                                                PicDetailFragment.this,
                                                                intent));
                        }
                        break;
                }
                case R.id.avatarImg: {
                        Intent intent = new Intent(getActivity(),
                                        TDesignerDetailActivity.class);
                        // The uid comes from memberInfo, which is still the empty placeholder if
                        // the response has not arrived.
                        intent.putExtra("uid", "" + memberInfo.getUid());
                        getActivity().startActivity(intent);
                        break;
                }
                default:
                        break;
                }
        }

        // 网络请求
        @Override
        public void onResponse(TBaseResult<TPicDetailData> result) {

                // Replaces the placeholder data. Both lists are cleared so that a repeated
                // response does not duplicate entries.
                detailData = result.getData();
                memberInfo = detailData.getMemberInfo();

                askList.clear();
                colList.clear();

                if (memberInfo != null) { // 作品详情接口会返回会员信息，如果查到则显示设计师信息区域
                        imageLoader.displayCircleImage(memberInfo.getFacePic(),
                                        avatar);
                        designerName.setText("设计师：" + memberInfo.getNick());
                        feeText.setText("设计费用：" + memberInfo.getFeeRand());
                        phoneNum400 = detailData.getMemberInfo()
                                        .getPhoneNum400();
                        extensionNum = detailData.getMemberInfo()
                                        .getExtensionNum();
                } else { // 作品详情接口没有查到会员信息则隐藏设计师信息区域
                        designerInfoView.setVisibility(View.GONE);
                }

                // 是否有备注
                if (!detailData.getComment().isEmpty()) {
                        commentLayout.setVisibility(View.VISIBLE);
                        commentText.setText(detailData.getComment());
                        // A 20-character comment counts as short: it shows on one line with no
                        // expand icon, and clicks do nothing. A comment of 21 characters or more
                        // stays toggleable.
                        if (detailData.getComment().length() < 21) {
                                expandIcon.setVisibility(View.GONE);
                                commentText.setMaxLines(1);
                                commentShort = true;
                        } else {
                                commentShort = false;
                        }
                }

                // 收藏数据列表
                if (detailData.getColList() != null
                                && detailData.getColList().size() > 0) {
                        // These first entries are replaced when scrolling requests page 1, because
                        // the list listeners clear the list on page 1.
                        colList.addAll(detailData.getColList());
                }

                // 问答数据列表
                if (detailData.getAskList() != null
                                && detailData.getAskList().size() > 0) {
                        askList.addAll(detailData.getAskList());
                } else {
                        // Only the questions tab gets its empty adapter here, because it is the
                        // tab attached at start; the collections tab chooses its adapter when
                        // selected.
                        listView.setAdapter(askEmptyAdapter);

                }

                colAdapter.notifyDataSetChanged();
                askAdapter.notifyDataSetChanged();

                // Stored for the question intent, for sharing and for the getters.
                imgUrl = detailData.getImgUrl();
                shareUrl = detailData.getShareUrl();
                picName = detailData.getName();

                // Taps on the header image are handled only once data has arrived.
                headerImage.setOnClickListener(new PicImageClickListener(
                                PicDetailFragment.this));
                // Without an image URL, the spinner and placeholder stay up and loaded stays true.
                if (!TextUtils.isEmpty(detailData.getImgUrl())) {
                        loadLayout.stopLoading();
                        placeholderLayout.setVisibility(View.GONE);
                        loaded = false;
                        ServiceManager
                                        .getInstance()
                                        .getGlideImageLoader()
                                        .displayRoundedImage(
                                                        detailData.getImgUrl(),
                                                        headerImage, 0);

                }

        }

        /**
         * Set in onResponse(); read by the question intent and by getImgUrl().
         */
        String imgUrl;

        @Override
        public void onErrorResponse(TErrorEntity errorEntity) {
                // An error only shows its message, and the spinner and placeholder remain.
                ToolUtil.show(errorEntity.getErrorMsg());
        }

        @Override
        public void onFinalizeResponse() {

        }



        public AskListAdapter getAskAdapter() {
                return askAdapter;
        }

        public ColListAdapter getColAdapter() {
                return colAdapter;
        }

        public List<TPicDetailAskList> getAskList() {
                return askList;
        }

        public List<TPicDetailColList> getColList() {
                return colList;
        }

        public TPicPullZoomListView getListView() {
                return listView;
        }

        public TSmoothTab getTab() {
                return tab;
        }

        public String getShareUrl() {
                return shareUrl;
        }

        public String getImgUrl() {
                return imgUrl;
        }

        /**
         * True while the placeholder is still showing.
         */
        public boolean isLoaded() {
                return loaded;
        }
}
