/*
 * Base of the picture detail panels (content, album list, create album). It is BasePicFragment
 * under the newer names: initView() and initListener() run once the view exists, and the listener
 * types below feed the same slots, so a host may use either set of setters.
 */
package com.lorvelia.wireless.designroot.ui.pic;

import android.app.ProgressDialog;
import android.view.View;

import com.lorvelia.design.netsdk.entity.picbean.TPicDetailColList;

public abstract class BaseBottomFragment extends BasePicFragment {

    /** 开关按钮 */
    public interface OnToggleListener extends com.lorvelia.wireless.designroot.ui.pic.OnToggleListener {
    }

    public interface ClickListener extends ViewClickListener {
    }

    /** 收藏成功 */
    public interface OnCollectListener {
        void onCollect(TPicDetailColList colList, ProgressDialog progressDialog);
    }

    /** 新建图集成功 */
    public interface OnAddGroupListener {
        void onAddGroup();
    }

    /** 输入面板的关闭 */
    public interface OnFragmentInputListener extends CloseListener {
    }

    public interface SuccessListener {
        void onSuccess();
    }

    /**
     * Set only by setListener(OnAddGroupListener), wrapping that callback; null until then.
     */
    protected SuccessListener successListener;
    /**
     * Holds the same listener that setCloseListener hands to the base, so subclasses can reach it
     * under this name.
     */
    protected CloseListener popupWindow;

    public abstract void initView();

    public abstract void initListener();

    @Override
    public void initFields() {
        initView();
    }

    @Override
    public void initData() {
        initListener();
    }

    public void setOnToggleListener(OnToggleListener listener) {
        setToggleListener(listener);
    }

    @Override
    public void setClickListener(final ViewClickListener listener) {
        super.setClickListener(listener);
        // The base keeps the original listener; clickListener then gets a ClickListener in both
        // cases, since any other ViewClickListener is wrapped in one that forwards onClick.
        setListener(listener instanceof ClickListener ? (ClickListener) listener : new ClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }
        });
    }

    public void setListener(ClickListener listener) {
        // Writes the field directly, without passing through super.setClickListener.
        this.clickListener = listener;
    }

    public void setOnCollectListener(final OnCollectListener listener) {
        // Adapts the base's column-list callback to OnCollectListener, passing the list and its
        // progress dialog through unchanged.
        setColListListener(new OnColListSelectListener() {
            @Override
            public void onColListLoaded(TPicDetailColList collectList, ProgressDialog loadingBar) {
                listener.onCollect(collectList, loadingBar);
            }
        });
    }

    public void setListener(final OnAddGroupListener listener) {
        successListener = new SuccessListener() {
            @Override
            public void onSuccess() {
                listener.onAddGroup();
            }
        };
    }

    public void setListener(OnFragmentInputListener listener) {
        setCloseListener(listener);
    }

    @Override
    public void setCloseListener(CloseListener listener) {
        // Each close listener ends up stored twice: in the base and in popupWindow.
        super.setCloseListener(listener);
        popupWindow = listener;
    }
}
