/*
 * Shows the user's saved image groups in a two-column grid. The grid is filled first from the
 * local store; only when that is empty does it request the groups from the network, save the
 * result back to the store, and show it. A bottom panel for creating a group slides over the grid,
 * and `mIsMove` records whether that panel is down. Each toggle dims the screen, shrinks or
 * restores the list, and opens the keyboard when the panel comes up. A "deleteImg" broadcast or an
 * OK result from a group's detail screen reloads the list from the store and updates the empty
 * view.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.anim.AnimationCompat;
import com.lorvelia.wireless.designroot.base.BaseViewHolder;
import com.lorvelia.wireless.designroot.base.BaseListAdapter;
import com.lorvelia.wireless.designroot.base.TBaseNetActivity;
import com.lorvelia.wireless.designroot.divider.ListDividerDecoration;
import com.lorvelia.wireless.designroot.session.UserManager;
import com.lorvelia.wireless.designroot.ui.pic.BaseBottomFragment;
import com.lorvelia.wireless.designroot.ui.pic.TPicDRightFragment;
import com.lorvelia.wireless.designroot.utils.TDensityUtils;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TMyCollectActivity extends TBaseNetActivity<List<TImageGroup>> implements View.OnClickListener, BaseBottomFragment.OnFragmentInputListener, BaseBottomFragment.ClickListener {

    private RecyclerView recyclerView;
    CollectAdapter colllectAdapter;
    /**
     * Backing list shared with the adapter, which is built on this same list in `initData`, so
     * every add or clear here must be followed by `notifyDataSetChanged` for the grid to match.
     */
    List<TImageGroup> imageGroups = new ArrayList<TImageGroup>();
    View createimgGroupView;
    private TPicDRightFragment createimgGroupFragment;
    private AnimationCompat mAnimationCompat;
    View mHoverView;
    /**
     * True while the create panel is down; `openFragment` and the home button flip it after every
     * show or hide, so it must stay in step with the panel's real position.
     */
    private boolean mIsMove = true;
    private DeleteImgReceiver registerReceiver;
    private RelativeLayout mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycollect);

        mHelper.showLoading();
        setTitle(getResources().getString(R.string.mycollect));
        registCollectChangeReciver();
        onReLoad();

    }

    @Override
    public void initLoading() {

        // Requests page 1 from the network only when the store holds no groups for this user;
        // otherwise nothing is loaded here, because `initData` has already filled the list from
        // the same store.
        List<TImageGroup> TImageGroup = TUserApi.findAllImageGroup(UserManager.getInstance().getUserId());
        if (TImageGroup == null||TImageGroup.size() == 0) {

            TUserApi.getUserImageGroup(UserManager.getInstance().getUserId(), 1, this);
            super.initLoading();

        }

    }

    @Override
    public void onSuccessResponse(TBaseResult<List<TImageGroup>> tBaseResult) {
        //加载成功，判断result有数据：保存到本地，显示list
        if (tBaseResult.getData() != null && tBaseResult.getData().size() > 0) {

            //存数据库
            TUserApi.saveImageGroup2db(tBaseResult.getData(), UserManager.getInstance().getUserId());
            if (context != null) {
                // Appends rather than replaces; the request is made only when the store was empty,
                // so the list is normally empty at this point.
                imageGroups.addAll(tBaseResult.getData());
                colllectAdapter.notifyDataSetChanged();
            }

        } else {
            //result为空，根据网络状态显示提示或空页面

            if (ToolUtil.checkNetwork(context) == 0) {

                mHelper.showError();

            } else {

                mEmptyView.setVisibility(View.VISIBLE);

            }

        }

    }


    @Override
    public void onFailResponse(TErrorEntity tErrorEntity) {

    }

    @Override
    public void finish() {
        super.finish();
        // Unregisters the "deleteImg" receiver as the activity finishes, so later broadcasts no
        // longer reload this list.
        if (registerReceiver != null) {
            unregisterReceiver(registerReceiver);
            registerReceiver = null;
        }

    }

    @Override
    protected void onDestroy() {
        if (registerReceiver != null) {
            unregisterReceiver(registerReceiver);
            registerReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findView(R.id.list);
        recyclerView.setHasFixedSize(true);

        createimgGroupView = findView(R.id.create_imgroup_view);
        createimgGroupFragment = (TPicDRightFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_bottom);
        mAnimationCompat = new AnimationCompat(this, createimgGroupView);


        mHoverView = findView(R.id.id_hover_view);
        // A tap on the dim layer reaches `onClick`, which toggles the panel closed; the layer
        // stays `INVISIBLE` while the panel is down so it takes no taps.
        mHoverView.setOnClickListener(this);
        mHoverView.setVisibility(View.INVISIBLE);

        //初始化时,需要将fragemnt移动到屏幕底部
        ViewTreeObserver vto = createimgGroupView.getViewTreeObserver();
        // Runs once, because it removes itself first. It pushes the panel down by its own measured
        // height so that it starts off screen, and returns false to skip this frame so the panel
        // is never drawn at its untranslated spot.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            public boolean onPreDraw() {
                createimgGroupView.getViewTreeObserver().removeOnPreDrawListener(this);
                createimgGroupView.setTranslationY(createimgGroupView.getMeasuredHeight());
                return false;
            }
        });

        //监听fragment的回调
        createimgGroupFragment.setListener((BaseBottomFragment.ClickListener) this);
        // The casts pick the `setListener` overload for each interface this activity implements;
        // the click listener routes the fragment's `Close()` back into `openFragment`.
        createimgGroupFragment.setListener((BaseBottomFragment.OnFragmentInputListener) this);
        mEmptyView = (RelativeLayout) findView(R.id.rl_empty_view);
    }


    @Override
    public void initData() {

        List<TImageGroup> TImageGroup = TUserApi.findAllImageGroup(UserManager.getInstance().getUserId());
        if (TImageGroup != null && TImageGroup.size() > 0) {
            imageGroups.addAll(TImageGroup);
        }

        // The adapter receives `imageGroups` itself, not a copy, so later changes to that list
        // show after a notify.
        colllectAdapter = new CollectAdapter(imageGroups);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setAdapter(colllectAdapter);
        recyclerView.setLayoutManager(gridLayoutManager);
        //创建分割线
        ListDividerDecoration itemDecoration = new ListDividerDecoration(
                this, 1);
        itemDecoration.setDividerColor(getResources().getColor(R.color.main_transparent));
        itemDecoration.setDividerSize(TDensityUtils.dp2px(context, 12));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_collect, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean consumed = true;

        // The create item ignores its view and simply toggles the panel. Because its id is not
        // `home`, the item then also falls through to `super`.
        if (item.getItemId() == R.id.action_creategroupimg) {
            onClick(item.getActionView());
        }

        if (item.getItemId() == android.R.id.home) {

            // When the panel is up, home closes it and keeps the user on this screen. `consumed`
            // stays true and `mIsMove` is flipped back to true.
            if (!mIsMove) {
                //创建界面已打开时，先收起
                mAnimationCompat.hide(false);
                setFragmentBack();
                mIsMove = !mIsMove;
                showEmpty();

            } else {

                finish();
            }


        } else {
            consumed = super.onOptionsItemSelected(item);

        }

        return consumed;

    }

    /**
     * 根据列表是否为空显示空页面
     */
    void showEmpty() {
        // The empty view is decided only by the size of `imageGroups`, so callers must reload the
        // list before calling this.
        if (imageGroups.size() == 0){
            mEmptyView.setVisibility(View.VISIBLE);
        }else {
            mEmptyView.setVisibility(View.GONE);

        }
    }

    /**
     * 显示出透明背景，同时弹出键盘，收藏列表缩放
     */
    private void setFragmentMove() {

        //显示遮罩
        mHoverView.setVisibility(View.VISIBLE);


        //透明背景显示
        ObjectAnimator mHoverAnim = ObjectAnimator.ofFloat(mHoverView, "alpha", 0f, 0.5f);
        //列表缩放
        ObjectAnimator collectScaleX = ObjectAnimator.ofFloat(recyclerView, "scaleX", 1.0f, 0.9f);
        // The list shrinks to 90% of its width and 93% of its height while the 350 ms animation
        // raises the dim layer to half opacity.
        ObjectAnimator collectScaleY = ObjectAnimator.ofFloat(recyclerView, "scaleY", 1.0f, 0.93f);


        AnimatorSet set = new AnimatorSet();
        set.playTogether(mHoverAnim, collectScaleX, collectScaleY);
        set.setDuration(350);

        // The keyboard is opened after 400 ms, which is after the 350 ms animation has ended; the
        // runnable is posted on the panel's input field.
        createimgGroupFragment.inputEdit.postDelayed(new Runnable() {

            @Override
            public void run() {
                openInput();
            }
        }, 400);

        set.start();
    }

    /**
     * 开启键盘
     */
    void openInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(createimgGroupFragment.inputEdit, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 清空输入，透明背景消失，列表还原动画
     */
    private void setFragmentBack() {
        // Clears the typed name first, then plays the exact reverse of `setFragmentMove`: alpha
        // from 0.5 to 0, and scale from 0.9/0.93 back to 1.
        createimgGroupFragment.clearInput();
        ObjectAnimator mHoverAnim = ObjectAnimator.ofFloat(mHoverView, "alpha", 0.5f, 0f);
        ObjectAnimator collectScaleX = ObjectAnimator.ofFloat(recyclerView, "scaleX", 0.9f, 1.0f);
        ObjectAnimator collectScaleY = ObjectAnimator.ofFloat(recyclerView, "scaleY", 0.93f, 1.0f);


        AnimatorSet set = new AnimatorSet();
        set.playTogether(mHoverAnim, collectScaleX, collectScaleY);
        set.setDuration(350);
        set.start();
        mHoverAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the dim layer once it has faded out, so it no longer catches taps meant
                // for the grid.
                mHoverView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 切换创建界面的显示
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Every caller, whether the dim layer, the menu or the fragment, only toggles the panel;
        // the view argument is never read.
        openFragment();
    }


    @Override
    public void Close() {
        openFragment();
    }

    /**
     * 打开或收起创建界面
     *
     */
    private void openFragment() {

        if (mIsMove) {
            //显示fragment,并移动列表
            mAnimationCompat.show();
            setFragmentMove();

            // With an empty list the empty view is hidden while the panel is up. `showEmpty`
            // restores it on close, according to the list size at that time.
            if (imageGroups.size() == 0) {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            //回退动画
            mAnimationCompat.hide(false);
            setFragmentBack();
            showEmpty();
        }

        // Flipped after either branch, so consecutive calls alternate between show and hide.
        mIsMove = !mIsMove;

    }


    /**
     * 返回结果为成功时刷新列表
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with `RESULT_OK` triggers a full reload; the list is cleared first so
        // the groups read from the store are not added twice.
        if (resultCode == RESULT_OK) {
            imageGroups.clear();
            List<TImageGroup> TImageGroup = TUserApi.findAllImageGroup(UserManager.getInstance().getUserId());
            if (TImageGroup != null && TImageGroup.size() > 0) {
                imageGroups.addAll(TImageGroup);
            }
            colllectAdapter.notifyDataSetChanged();
            showEmpty();
        }
    }

    public void registCollectChangeReciver() {

        //注册删除收藏的广播接收者
        IntentFilter intentFilter = new IntentFilter("deleteImg");
        registerReceiver = new DeleteImgReceiver();
        registerReceiver(registerReceiver, intentFilter);

    }

    class DeleteImgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Rebuilds the list from the store on every broadcast, the same way as
            // `onActivityResult`, ignoring the intent's contents.
            imageGroups.clear();
            List<TImageGroup> TImageGroup = TUserApi.findAllImageGroup(UserManager.getInstance().getUserId());
            if (TImageGroup != null && TImageGroup.size() > 0) {
                imageGroups.addAll(TImageGroup);
            }
            colllectAdapter.notifyDataSetChanged();
            showEmpty();
        }

    }



    class CollectAdapter extends BaseListAdapter {


        private int itemWidth;
        private int itemSpacing; //item间隔


        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position, Object data) {

            bindGroup((GroupViewHolder) holder, position, (TImageGroup) data);
        }

        @Override
        public BaseViewHolder onCreateViewHolder(LayoutInflater inflater, int viewType) {
            return createItemHolder(inflater, viewType);
        }

        public CollectAdapter(List<TImageGroup> data) {

            super(data);
            //计算每一个item的宽度，然后设置给item
            int screenWidth = ToolUtil.getScreenWidth(context);
            //itemSpacing计算方法：左间隔 + 中间间隔 + 右间隔
            itemSpacing = TDensityUtils.dp2px(context, 36);
            itemWidth = (screenWidth - itemSpacing) / 2;
            itemSpacing = TDensityUtils.dp2px(context, 12);

        }

        public GroupViewHolder createItemHolder(LayoutInflater inflater, int viewType) {
            View view = inflater.inflate(R.layout.item_collect_item, null);
            GroupViewHolder holder = new GroupViewHolder(view);
            return holder;
        }


        public void bindGroup(final GroupViewHolder holder, final int position, TImageGroup item) {

            holder.groupNameView.setText(item.getName());
            int imgNum = item.getImgNum();
            // A count of -1 is shown as 0.
            holder.childCountView.setText(((imgNum == -1) ? 0 : imgNum) + "");


            // The image is loaded only when the URL differs from the one last bound to this
            // recycled view. The placeholder is set first so the old group's picture does not show
            // while the new one loads.
            if (holder.imageView.getTag(R.id.tag_url) == null
                    || (!holder.imageView.getTag(R.id.tag_url).equals(item.getImgUrl()))) {
                //加载图片
                holder.imageView.setImageResource(R.mipmap.default_04);
                imageLoader.displayImage(item.getImgUrl(), holder.imageView, 0);
            }
            //打上url 标记，只有url改变时，才进行下载（为了照顾bitmap 复用）
            holder.imageView.setTag(R.id.tag_url, item.getImgUrl());

        }


        class GroupViewHolder extends BaseViewHolder {

            private TextView groupNameView;
            private TextView childCountView;
            private TextView editView;
            private ImageView imageView;
            private ImageView backgroundView;

            public GroupViewHolder(View itemView) {
                super(itemView);
                groupNameView = (TextView) itemView.findViewById(R.id.txt_group_name);
                childCountView = (TextView) itemView.findViewById(R.id.txt_childcount);
                editView = (TextView) itemView.findViewById(R.id.txt_edt);


                imageView = (ImageView) itemView.findViewById(R.id.img);

                backgroundView = (ImageView) itemView.findViewById(R.id.bg);


                //resize
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
                imageView.setLayoutParams(params);

                backgroundView.setLayoutParams(params);

                editView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, TEdtImageGroupActivity.class);
                        // The group is looked up by the holder's position at tap time, not bind
                        // time, so it matches the cell as currently laid out.
                        intent.putExtra("imgroup", (Serializable) imageGroups.get(GroupViewHolder.this.getPosition()));
                        startActivity(intent);
                    }
                });

                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, TSingleImageGroupActivity.class);
                        intent.putExtra("colID", "" + imageGroups.get(GroupViewHolder.this.getPosition()).getGroupId());
                        intent.putExtra("colName", imageGroups.get(GroupViewHolder.this.getPosition()).getName());
                        intent.putExtra("colImgUrl", imageGroups.get(GroupViewHolder.this.getPosition()).getImgUrl());
                        intent.putExtra("isDelete", true);
                        // The returned result is handled by `onActivityResult`, which checks only
                        // `resultCode`, not this request code.
                        startActivityForResult(intent, COLLECT_DETAIL_REQUESTCODE);
                    }
                });
            }

        }
    }

    private static final int COLLECT_DETAIL_REQUESTCODE = 121;


}
