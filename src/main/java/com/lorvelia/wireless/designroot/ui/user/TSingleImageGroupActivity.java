/*
 * Shows the images of one group, identified by the colID extra, in a two-column grid and lets the
 * user delete some of them. Pages are fetched with TPicAPI.getSingleImg and appended to mPicData,
 * the same list the adapter renders. Scrolling near the end asks for the next page, guarded by the
 * isMore and isLoading flags. In delete mode the adapter reports its selection into mDelete.
 * deleteImg sends the joined ids, and on response it prunes the list, writes the new image count
 * to local TImageGroup rows for the group and broadcasts a deleteImg action. onNewIntent resets
 * paging and runs the init steps again for the new group.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TPicAPI;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.design.netsdk.entity.picbean.TPicData;
import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.adapter.ImageAdapter;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.ui.pic.TPicDetailActivity;
import com.lorvelia.wireless.designroot.ui.pic.manager.PicDataManager;
import com.lorvelia.wireless.designroot.ui.pic.manager.PicSelectManager;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class TSingleImageGroupActivity extends
        TBaseNetActivity<List<TPicData>> implements View.OnClickListener,
        ImageAdapter.ItemClickListener, ImageAdapter.DeleteStateListener {

    private RecyclerView mRecyclerView;
    ImageAdapter mAdapter;
    GridLayoutManager gridLayoutManager;

    private Intent intent;
    private View mBar;
    private TextView mBarName;
    private View mBarBackUp;
    TextView mBarNum;

    ProgressDialog progressDialog;
    ImageView mImgDelete;

    /**
     * Group id from the intent extras; used for paging and deletion, and as the groupid filter in
     * local updates.
     */
    String colID;
    private String colName;
    /**
     * Image URL passed in by the caller; deleting the image with this URL clears the stored image
     * URL of the group's local rows.
     */
    String colImgUrl;
    /**
     * Comma-joined ids of the selected images, built fresh before each delete request.
     */
    private String mImgIds;
    /**
     * Next page to request; starts at 1 and is incremented by the scroll listener.
     */
    int page = 1;
    /**
     * True while in delete mode, so back leaves delete mode instead of closing the screen.
     */
    private boolean isDeleteBack;
    private boolean isDelete;
    /**
     * True when another page may be requested: set by each successful response and cleared when
     * the scroll listener starts a load.
     */
    boolean isLoading;
    boolean isMore;
    /**
     * Server total from the last page (getAllRow), reduced after each delete.
     */
    int mCount;
    /**
     * Count after a delete; set to -1 instead of 0 when a delete empties the group.
     */
    int mBDNum;
    List<TPicData> mPicData;
    List<TPicData> mDelete;
    RelativeLayout emptyView;
    /**
     * Carries the values written to local rows matching the group id after a delete.
     */
    TImageGroup updateNews;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initInfo runs before setContentView; it reads the extras and builds the list, adapter
        // and progress dialog that initView uses later.
        initInfo();
        setContentView(R.layout.activity_single_image);
        mBar = findView(R.id.id_single_bar);
    }

    private void initInfo() {
        actionBar.hide();
        intent = getIntent();
        colID = intent.getStringExtra("colID");
        colName = intent.getStringExtra("colName");
        colImgUrl = intent.getStringExtra("colImgUrl");
        isDelete = intent.getBooleanExtra("isDelete", false);
        mPicData = new ArrayList<>();
        mDelete = new ArrayList<>();
        // The adapter is given mPicData itself, so the grid is updated by changing that list and
        // calling notifyDataSetChanged.
        mAdapter = new ImageAdapter(this, mPicData, false);
        progressDialog = new ProgressDialog(this);
    }

    @Override
    public void initLoading() {
        super.initLoading();
        loadingNet();
    }


    public void loadingNet() {
        // Requests the current page for this group with the activity as listener, so results
        // arrive in onSuccessResponse or onFailResponse.
        TPicAPI.getSingleImg(colID, page, this);
    }


    @Override
    public void onSuccessResponse(TBaseResult<List<TPicData>> result) {
        mHelper.showContent();
        // An empty or null page changes neither mCount nor isMore.
        if (result.getData() != null && result.getData().size() > 0) {
            mCount = result.getAllRow();
            mPicData.addAll(result.getData());
            mImgDelete.setVisibility(View.INVISIBLE);
            mAdapter.notifyDataSetChanged();
            // isMore stays true while the server total is at least the loaded count, e.g. total 30
            // with 20 loaded.
            if (result.getAllRow() >= mPicData.size()) {
                isMore = true;
            } else {
                isMore = false;
            }
        }
        // Set after every successful response, with or without data, so the scroll listener may
        // request again.
        isLoading = true;
        if (mPicData.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            mImgDelete.setVisibility(View.GONE);
        } else {
            // The delete icon is shown only when the caller allowed deletion through the isDelete
            // extra.
            if (isDelete) {
                mImgDelete.setVisibility(View.VISIBLE);
            }
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailResponse(TErrorEntity error) {

    }

    @Override
    public void initView() {

        updateNews = new TImageGroup();
        // The dialog is set up once here and shown for deletes; touches outside it do not dismiss
        // it.
        progressDialog.setMessage("正在删除中");
        progressDialog.setCanceledOnTouchOutside(false);
        initLoading();

        mBarName = (TextView) findView(R.id.txt_col_name);
        mBarNum = (TextView) findView(R.id.txt_delete_num);
        mBarBackUp = findView(R.id.img_backup);
        mImgDelete = (ImageView) findView(R.id.img_delete);
        emptyView = (RelativeLayout) findView(R.id.rl_empty_view);
        if (isDelete) {
            mImgDelete.setVisibility(View.VISIBLE);
        }
        mRecyclerView = (RecyclerView) findView(R.id.recycler_single_img);
        gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView
                .setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        // Loads the next page when fewer than five items lie past the last visible
                        // position, e.g. 20 loaded with position 16 visible leaves 4; isLoading is
                        // cleared so later scroll events do not request again until a successful
                        // response.
                        if (mPicData.size()
                                - gridLayoutManager
                                .findLastVisibleItemPosition() < 5
                                && isMore && isLoading) {
                            page++;
                            loadingNet();
                            isLoading = false;
                        }
                    }
                });
    }

    @Override
    public void initData() {
        mAdapter.setDeleteStateListener(this);
        mBarName.setText(colName);
        mBarBackUp.setOnClickListener(this);
        mBarNum.setOnClickListener(this);
        mAdapter.setItemClickListener(this);
        mImgDelete.setOnClickListener(this);
    }

    @Override
    public void onSetDeleteState(List<TPicData> pic) {
        // mDelete is refilled as a separate list with the adapter's selection, and the label shows
        // its size.
        mDelete.clear();
        mDelete.addAll(pic);
        mBarNum.setText("删除(" + pic.size() + ")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backup:
                finish();
                break;
            case R.id.txt_delete_num:
                //删除
                progressDialog.show();
                if (mDelete.size() == 0) {
                    ToolUtil.show("请选择要删除的图片");
                    progressDialog.dismiss();
                } else {

                    // Ids are joined with a trailing comma, e.g. ids 7 and 9 give "7,9,".
                    mImgIds = "";
                    for (TPicData pic : mDelete
                            ) {
                        String ctd = pic.getId() + ",";
                        mImgIds += ctd;
                    }
                    deleteImg();
                }
                break;
            case R.id.img_delete:
                // Entering delete mode swaps the delete icon for the count label and redraws the
                // grid in delete mode.
                isDeleteBack = true;
                mBarNum.setVisibility(View.VISIBLE);
                mImgDelete.setVisibility(View.GONE);
                mAdapter.setDeleteMode(true);
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void deleteImg() {
        TPicAPI.deleteImg(UserManager.getInstance().getUserId(), colID, mImgIds
                , new TResponseListener() {
                    @Override
                    public void onResponse(TBaseResult response) {
                        // The list is changed only when every selected image is still loaded.
                        if (mPicData.containsAll(mDelete)) {
                            int size = mDelete.size();
                            mPicData.removeAll(mDelete);
                            for (TPicData pic : mDelete
                                    ) {
                                // If a deleted image has the URL given as colImgUrl, the group's
                                // local rows get an empty image URL.
                                if (pic.getImgUrl().equals(colImgUrl)) {
                                    //更新数据库
                                    updateNews.setImgUrl("");
                                    updateNews.updateAll("groupid = ?", colID);
                                }
                            }
                            // The adapter's own selection is cleared here, since ResumeState below
                            // only clears mDelete.
                            mAdapter.selectedItems.clear();
                            mAdapter.notifyDataSetChanged();
                            // The new total is the old server total minus the deleted count, e.g.
                            // 12 minus 3 gives 9; an emptied group is stored as -1 and the delete
                            // controls are hidden.
                            mBDNum = mCount - size;
                            if (mBDNum == 0) {
                                mBarNum.setVisibility(View.GONE);
                                mImgDelete.setVisibility(View.GONE);
                                mBDNum = -1;
                            }
                            updateNews.setImgNum(mBDNum);
                            updateNews.updateAll("groupid = ?", colID);
                            //发通知
                            Intent i = new Intent();
                            i.putExtra("msg", "deleteImg");
                            i.setAction("deleteImg");
                            sendBroadcast(i);
                            mDelete.clear();
                            // ResumeState leaves delete mode and shows the delete icon; the size
                            // check below hides it again if the list is empty.
                            ResumeState();
                            ToolUtil.show("删除成功!");
                            mBarNum.setText("删除(0)");
                            // mCount takes the stored value, including -1 for an emptied group.
                            mCount = mBDNum;
                            if (mPicData.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                mImgDelete.setVisibility(View.GONE);
                            } else {
                                mImgDelete.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onErrorResponse(TErrorEntity error) {
                        // On failure the server message is shown and the list and selection stay
                        // as they are; the dialog is still closed in onFinalizeResponse.
                        ToolUtil.show(error.getErrorMsg());
                    }

                    @Override
                    public void onFinalizeResponse() {
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public void onItemClick(int type, int position) {
        // The full list, the position and mode 2 are put on shared managers before the detail
        // activity starts.
        PicSelectManager.getInstance().setMode(2);
        PicDataManager.getInstance().getPicData().setList(mPicData);
        PicSelectManager.getInstance().setPosition(position);
        startActivity(new Intent(this, TPicDetailActivity.class));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes initInfo read the new extras; page goes back to 1, and the list, adapter
        // and dialog are rebuilt before the views are bound and the first page is loaded again.
        setIntent(intent);
        page = 1;
        initInfo();
        initView();
        initData();
    }

    @Override
    public void onBackPressed() {
        // In delete mode, back only leaves delete mode.
        if (isDeleteBack) {
            ResumeState();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Restores normal mode: the delete icon is shown whatever isDelete says, and the selection
     * label and mDelete are reset.
     */
    void ResumeState() {
        mBarNum.setText("删除(0)");
        mBarNum.setVisibility(View.GONE);
        mImgDelete.setVisibility(View.VISIBLE);
        mDelete.clear();
        mAdapter.setDeleteMode(false);
        mAdapter.notifyDataSetChanged();
        isDeleteBack = false;
    }
}
