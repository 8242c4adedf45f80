/*
 * Adds a loading toggle and alias methods to StateViewController. Several methods only forward to
 * one parent method, so the state views themselves are handled by the parent. showLoading is
 * suppressed while the flag is false, and the network error path sets the error code before
 * showing the error.
 */
package com.lorvelia.wireless.designroot.base;

import android.content.Context;
import android.view.View;

/**
 * Activity 用的状态视图(内容/加载/空/错误), 即 StateViewController
 */
public class StateViewHelper extends StateViewController {

    /** 错误页点击重新加载 */
    public interface StateViewListener extends OnReloadListener {
    }

    /** 无网络时的错误码 */
    public static final int ERROR_NO_NETWORK = -1;

    /**
     * Starts true, so loading shows by default. While it is false, showLoading does nothing at all
     * and whatever view is currently showing stays.
     */
    private boolean showLoadingView = true;

    public StateViewHelper(Context context, View contentView, StateViewListener listener) {
        super(context, contentView, listener);
    }

    public View getRootView() {
        return getView();
    }

    @Override
    public void showLoading() {
        if (showLoadingView) {
            super.showLoading();
        }
    }

    /** false 时 showLoading 不显示加载视图 */
    public void setShowLoadingView(boolean showLoadingView) {
        this.showLoadingView = showLoadingView;
    }

    public void showErrorView() {
        showError();
    }

    /** 网络错误页(非0错误码显示网络连接失败) */
    public void showNetworkError() {
        // Set before showError so that call already sees the -1 code.
        setErrorCode(ERROR_NO_NETWORK);
        showError();
    }

    public void showNoNetworkView() {
        showNetworkError();
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showEmptyView(String message) {
        showEmptyMessage(message);
    }

    public void setEmptyAttrs(int imgResId, CharSequence message) {
        setEmptyIconAndText(imgResId, message);
    }

    public void setEmptyAttrs(int imgResId, int messageResId) {
        setEmptyIconAndTextRes(imgResId, messageResId);
    }
}
