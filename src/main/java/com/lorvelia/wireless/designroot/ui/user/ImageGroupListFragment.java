/*
 * Shows the current user's image groups as a two-column grid and hosts a slide-up panel holding a
 * picture fragment. A network request started in showLoading supplies the data; a non-empty reply
 * is saved through TUserApi and replaces the list, while deletion broadcasts and a RESULT_OK
 * activity result reload it through findAllImageGroup. Whether the panel is open is tracked in
 * panelHidden, which changes only in togglePanel and onBackToGroups; each change pairs a
 * ScrollSlider move with the mask and grid-scale animation. The fragment must be hosted by
 * TMyCollectsActivity, which it casts to and registers with for add clicks.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.lorvelia.design.netsdk.api.TUserApi;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.entity.user.TImageGroup;
import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.base.BaseDataFragment;
import com.lorvelia.wireless.designroot.manager.UserManager;
import com.lorvelia.wireless.designroot.slide.ScrollSlider;
import com.lorvelia.wireless.designroot.ui.pic.CloseListener;
import com.lorvelia.wireless.designroot.ui.pic.TPicDRightFragment;
import com.lorvelia.wireless.designroot.ui.pic.ViewClickListener;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的图集
 */
public class ImageGroupListFragment extends BaseDataFragment<List<TImageGroup>> implements View.OnClickListener,
        CloseListener,
        ViewClickListener, TMyCollectsActivity.OnAddImageGroupListener {

    /**
     * Set from the host activity in onViewCreated; used to register the receiver, build the layout
     * manager, check the network and get the input method service.
     */
    Context context;
    /**
     * Handed to the adapter at creation and shared with DeleteImgReceiver; it is only cleared and
     * refilled, never reassigned, so both keep working on the same list.
     */
    List<TImageGroup> imageGroups = new ArrayList<>();
    ImageGroupListAdapter adapter;
    /**
     * At most one is registered at a time: registerReceiver unregisters the previous one, and
     * onDestroy unregisters the last.
     */
    private DeleteImgReceiver receiver;//接收 删除图集图片/图集成功的 通知
    private IntentFilter filter;
    /**
     * True while the panel is off screen; it starts true because TranslateOnPreDrawListener pushes
     * the panel down before its first draw.
     */
    private boolean panelHidden = true;
    private RecyclerView recyclerView;
    private TPicDRightFragment pictureFragment;
    RelativeLayout panel;
    /**
     * Dimming layer over the grid; clicks on it close the panel, and it turns invisible once the
     * fade-out ends.
     */
    View mask;
    private ScrollSlider panelHelper;
    private RelativeLayout emptyLayout;

    @Override
    public View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dr_fragment_imgp_list, null);
    }

    @Override
    public void showLoading() {
        // Requests page 1 of the user's groups, with this fragment as the callback, before the
        // base class shows its loading state.
        TUserApi.getUserImageGroup(UserManager.getInstance().getUidString(), 1, this);
        super.showLoading();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        stateView.showContent();

        // The cast fails unless the host is TMyCollectsActivity; initAdapter relies on the same
        // host.
        context = (TMyCollectsActivity) getActivity();
        //处理图集数据
        registerReceiver();
        // initViews must run before initAdapter, which sets the layout manager and adapter on the
        // recyclerView found here.
        initViews();
        initAdapter();
        onReLoad();

    }

    private void initViews() {
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        panel = findView(R.id.panel);
        pictureFragment = (TPicDRightFragment) getChildFragmentManager().findFragmentById(R.id.pictureFrag);
        panelHelper = new ScrollSlider(getActivity(), panel);

        mask = findView(R.id.mask_view);
        mask.setOnClickListener(this);
        mask.setVisibility(View.INVISIBLE);


        // Hides the panel below its position before the first frame; see
        // TranslateOnPreDrawListener.
        panel.getViewTreeObserver().addOnPreDrawListener(new TranslateOnPreDrawListener(this));
        // The picture fragment reports clicks and close requests back here, and Close toggles the
        // panel.
        pictureFragment.setClickListener(this);
        pictureFragment.setCloseListener(this);
        emptyLayout = findView(R.id.emptylayout);

    }

    private void initAdapter() {
        adapter = new ImageGroupListAdapter(this, imageGroups);
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
        ((TMyCollectsActivity) getActivity()).setOnAddImageGroup(this);

    }

    @Override
    public void onDataLoaded(TBaseResult<List<TImageGroup>> result) {
        // An empty reply leaves the current list and the saved data untouched; only a non-empty
        // one is saved through saveImageGroup2db and replaces imageGroups.
        if (result.getData().size() > 0) {
            stateView.showContent();
            TUserApi.saveImageGroup2db(result.getData(), UserManager.getInstance().getUidString());
            imageGroups.clear();
            imageGroups.addAll(result.getData());
            adapter.notifyDataSetChanged();
        } else {
            //没网络的时候，隐藏网络错误状态，显示空布局，并提醒没网络
            //有网络---显示“暂无图集”
            if (ToolUtil.checkNetwork(context) == 0) {
                // A checkNetwork result of 0 uses the state view's empty state; any other value
                // leaves the content shown and makes emptyLayout visible instead.
                stateView.showEmpty();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDataError(TErrorEntity errorEntity) {

    }

    //更新是否显示空页面
    final void updateEmptyView() {
        // Called after each list change outside onDataLoaded and whenever the panel closes, so the
        // empty layout always matches imageGroups.
        if (imageGroups.size() == 0) emptyLayout.setVisibility(View.VISIBLE);
        else emptyLayout.setVisibility(View.GONE);
    }

    private void showPanel() {
        mask.setVisibility(View.VISIBLE);
        // The mask fades to half opacity while the grid shrinks to 90% of its width and 93% of its
        // height, all over 350 ms.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mask, "alpha", 0.0f, 0.5f);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(recyclerView, "scaleX", 1f, 0.9f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(recyclerView, "scaleY", 1f, 0.93f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, translationX, translationY);
        animatorSet.setDuration(350);
        // The keyboard opens at 400 ms, just after the 350 ms animation ends, through
        // ShowKeyboardRunnable posted on the input view.
        pictureFragment.inputText.postDelayed(new ShowKeyboardRunnable(this), 400);
        animatorSet.start();
    }

    final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(pictureFragment.inputText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void hidePanel() {
        // The input is cleared before the panel closes, so reopening it starts empty.
        pictureFragment.clearInput();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mask, "alpha", 0.5f, 0.0f);
        ObjectAnimator translationX = ObjectAnimator.ofFloat(recyclerView, "scaleX", 0.9f, 1f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(recyclerView, "scaleY", 0.93f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, translationX, translationY);
        animatorSet.setDuration(350);
        animatorSet.start();
        // The listener is on the mask animator only; when that animation ends the mask becomes
        // invisible and stops taking clicks.
        objectAnimator.addListener(new HideViewAnimatorListener(this));
    }


    /**
     * mask的点击处理
     */
    @Override
    public void onClick(View v) {
        //mask只有点击收起，如果不想用收起，在此添加判断语句和单独处理，再把对应方法里的togglePanel去掉
        //哪方法中右togglePanel，哪个方法就会收起和关闭
        togglePanel();
    }

    /**
     * 关闭，包括点击的返回和下滑收起
     */
    @Override
    public void Close() {
        togglePanel();
    }

    /**
     * 底部菜单上上滑动或者下滑动
     */
    private void togglePanel() {
        // Opening: the slider brings the panel back, the mask and grid animate, and an empty
        // layout is hidden while the panel is open.
        if (panelHidden) {
            panelHelper.slideBack();
            showPanel();
            if (imageGroups.size() == 0) emptyLayout.setVisibility(View.GONE);
        } else {
            // Closing: slide(false) moves the panel away, the mask and grid animate back, and
            // updateEmptyView restores the empty layout if the list is empty.
            panelHelper.slide(false);
            hidePanel();
            updateEmptyView();
        }
        // Flipped after either branch, so each call alternates between opening and closing.
        panelHidden = !panelHidden;
    }

    @Override
    public void onAddImageGroupClick() {
        togglePanel();
    }

    @Override
    public void onBackToGroups() {
        // Back closes an open panel the same way togglePanel's close branch does; only when the
        // panel is already hidden does it finish the host activity.
        if (!panelHidden) {
            panelHelper.slide(false);
            hidePanel();
            panelHidden = !panelHidden;
            updateEmptyView();
        } else {
            getActivity().finish();
        }
    }


    /**
     * 添加图集后自动刷新列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whatever the request code, reloads the list through findAllImageGroup.
        if (resultCode == Activity.RESULT_OK) {
            imageGroups.clear();
            List<TImageGroup> iglist = TUserApi.findAllImageGroup(UserManager.getInstance().getUidString());
            if (iglist != null && iglist.size() > 0) {
                imageGroups.addAll(iglist);
            }
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    public void registerReceiver() {
        filter = new IntentFilter("deleteImg");
        // An earlier receiver is unregistered first, so repeated calls never leave two registered.
        if (receiver != null) context.unregisterReceiver(receiver);
        receiver = new DeleteImgReceiver(this);
        context.registerReceiver(receiver, filter);
    }


    @Override
    public void onDestroy() {
        // Matches the registration in registerReceiver, which uses the same context.
        context.unregisterReceiver(receiver);
        super.onDestroy();
    }


}
