/*
 * Shows a swipeable pager of picture details drawn from one of three lists, chosen by listType (0
 * pics, 1 detailItems, 2 collectPics), each copied from PicDataManager when the view is set up.
 * load runs initView then initListener; the second needs the pager, adapter and lists the first
 * creates. Each page selection records the current id and position in PicSelectManager. For list
 * type 0, reaching the fifth page from the end fetches the next page of pictures and appends it.
 * The share and star buttons act on the fragment of the current page.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TPicAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.casebean.TDetailItem;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.PicPagerAdapter;
import com.lorvelia.wireless.designroot.base.ErrorCodes;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.ui.discover.SharePopupWindow;
import com.lorvelia.wireless.designroot.ui.pic.manager.PicDataManager;
import com.lorvelia.wireless.designroot.ui.pic.manager.PicSelectManager;

import java.util.ArrayList;
import java.util.List;

public class TPicDContentFragment extends BaseBottomFragment {
    /**
     * Built in initView over the three local lists; it is notified whenever pics grows.
     */
    PicPagerAdapter adapter;

    private ViewPager pager;
    private View backupView;
    private PageChangeListener pageListener;
    /**
     * Local copies of the manager lists; pics is appended to as more pages load and is then
     * written back to PicDataManager.
     */
    List<TPicData> pics;
    List<TDetailItem> detailItems;
    List<TPicData> collectPics;
    private List<String> imageUrls;

    int currentId;//当前图片的id
    private SharePopupWindow shareHelper;//分享对象
    /**
     * 0, 1 or 2 selects which list drives the pager; read from PicSelectManager in initView.
     */
    int listType;
    private PicDetailFragment currentItem;
    TextView pageNumText;//页码显示
    String shareLink;
    String imageUrl;

    /*创建view*/
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pic_detail_content, null);
    }

    //初始化数据
    @Override
    public void initView() {
        listType = PicSelectManager.getInstance().getListType();
        pics = new ArrayList<>();
        detailItems = new ArrayList<>();
        collectPics = new ArrayList<>();
        imageUrls = new ArrayList<>();
        // The lists are copied into new ArrayLists, so the adapter works on this fragment's own
        // lists.
        pics.addAll(PicDataManager.getInstance().getPics().getList());
        detailItems.addAll(PicDataManager.getInstance().getDetails().getList());
        collectPics.addAll(PicDataManager.getInstance().getCollects().getList());
        pageListener = new PageChangeListener();
        backupView = findView(R.id.img_backup);
        pageNumText = (TextView) findView(R.id.txt_page_num);
        findView(R.id.id_pic_detail_star).setOnClickListener(this);
        findView(R.id.id_pic_detail_share).setOnClickListener(this);
        pager = (ViewPager) findView(R.id.id_view_pager_pic);
        // The adapter gets all three lists plus listType and picks the list matching the type.
        adapter = new PicPagerAdapter(getFragmentManager(), listType, pics, detailItems, collectPics);
        pager.setAdapter(adapter);
        shareHelper = new SharePopupWindow(getActivity());
    }

    //初始化点击事件
    @Override
    public void initListener() {
        pager.setOnPageChangeListener(pageListener);
        // Keeps up to three pages on each side of the current one alive off-screen.
        pager.setOffscreenPageLimit(3);
        backupView.setOnClickListener(this);
        // Restores the position selected before this screen opened.
        pager.setCurrentItem(PicSelectManager.getInstance().getCurrentPosition());
        // Position 0 is already current on a new pager, so no selection event fires for it.
        if (pager.getCurrentItem() == 0 && adapter.getCount() > 0) {
            // For example, opening at position 0 with 12 items still sets currentId and the "1/12"
            // counter through this direct call.
            pageListener.onPageSelected(0);
        }
        // Only list type 1 shows the page counter and publishes the image URL of every detail item
        // to PicDataManager, in pager order.
        if (listType == 1) {
            pageNumText.setVisibility(View.VISIBLE);
            for (TDetailItem item : detailItems) {
                imageUrls.add(item.getImgUrl());
            }
            PicDataManager.getInstance().getImageUrls().setList(imageUrls);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backup:
                getActivity().finish();
                break;
            case R.id.id_pic_detail_share:
                // Sharing proceeds only when the current page fragment's isLoaded() returns false.
                if (!(adapter.getFragment(pager.getCurrentItem())).isLoaded()) {
                    showShareDialog();
                }
                break;
            case R.id.id_pic_detail_star:
                if (!(adapter.getFragment(pager.getCurrentItem())).isLoaded()) {
                    // Without a login, the tap starts the login flow instead of toggling the star.
                    if (UserManager.getInstance().isLogin()) {
                        // With no toggle listener set, a logged-in tap does nothing.
                        if (toggleListener != null)
                            toggleListener.onToggle(v);
                    } else {
                        UserManager.getInstance().login(getActivity(), 1);
                    }
                }
                break;
        }
    }

    private void showShareDialog() {
        // The current page's share URL and image URL are kept in fields of this fragment, which is
        // then handed to the share content provider.
        currentItem = adapter.getFragment(pager.getCurrentItem());
        shareLink = currentItem.getShareUrl();
        imageUrl = currentItem.getImgUrl();
        shareHelper.show(pager);
        shareHelper.setProvider(new PicShareContentProvider(this));
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Number of the last requested page; it starts at 1, rises before each request and drops
         * back when a request fails.
         */
        private int page = 1;
        private String category = "";
        private String subCategory = "";

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            switch (listType) {
                case 0:
                    // The id comes from the list matching listType; any other type leaves
                    // currentId unchanged.
                    currentId = pics.get(position).getId();
                    break;
                case 1:
                    // For example, position 4 of 12 detail items shows "5/12".
                    pageNumText.setText((position + 1) + "/" + detailItems.size());
                    currentId = detailItems.get(position).getId();
                    break;
                case 2:
                    currentId = collectPics.get(position).getId();
                    break;
            }
            PicSelectManager.getInstance().setCurrentId(currentId);
            PicSelectManager.getInstance().setCurrentPosition(position);
            // Prefetch trigger: with 20 pictures, selecting position 15 requests page 2; after 20
            // more arrive the trigger moves to position 35.
            if (position == pics.size() - 5 && listType == 0) {
                // A "home" type uses the home category and subcategory; any other type, including
                // null, uses the plain category with an empty subcategory.
                if (PicSelectManager.getInstance().getType() != null && PicSelectManager.getInstance().getType().equals("home")) {
                    category = PicSelectManager.getInstance().getHomeCategory();
                    subCategory = PicSelectManager.getInstance().getHomeSubCategory();
                } else {
                    category = PicSelectManager.getInstance().getCategory();
                    subCategory = "";
                }
                page++;
                TPicAPI.getPicData(PicSelectManager.getInstance().getType(), category, subCategory, page, new TResponseListener<List<TPicData>>() {
                    @Override
                    public void onResponse(TBaseResult<List<TPicData>> result) {
                        // New items are appended to the list the adapter already holds, the list
                        // is written back to the manager, and the adapter is told to refresh.
                        pics.addAll(result.getData());
                        PicDataManager.getInstance().getPics().setList(pics);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onErrorResponse(TErrorEntity error) {
                        // Rolling the counter back before the detached check means the next
                        // trigger asks for the same page again.
                        page -= 1;
                        if (isDetached()) {
                            return;
                        }
                        // Only authentication and relogin errors are shown; other failures pass
                        // silently.
                        if (error.getErrorCode() == ErrorCodes.ERROR_CODE_AUTH_FAILED
                                || error.getErrorCode() == ErrorCodes.ERROR_CODE_RELOGIN_REQUIRED) {
                            showError(error.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinalizeResponse() {

                    }
                });
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public void load() {
        initView();
        initListener();
    }

    /**
     * Exposes the adapter and pager to callers after load has run; both are null before initView.
     */
    public PicPagerAdapter getAdapter() {
        return adapter;
    }

    public ViewPager getPager() {
        return pager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Authorization results of the Weibo login started by a share come back through this
        // fragment, and only when there is result data.
        if (shareHelper != null && data != null) {
            shareHelper.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
