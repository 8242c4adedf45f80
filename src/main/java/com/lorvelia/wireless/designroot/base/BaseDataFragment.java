/*
 * Base for fragments that load one network result of type T. It wraps the subclass's content view
 * in a StateViewController, starts in the loading state and turns responses into state changes. A
 * result with data shows the content and goes to onDataLoaded. Errors either prompt for a new
 * login, show the error state or are only passed to onDataError. Tapping the error view calls
 * onReLoad, which shows loading again.
 */
package com.lorvelia.wireless.designroot.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelia.design.netsdk.annotation.TInitData;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;
import com.lorvelia.wireless.designroot.imgloader.TIImageLoader;
import com.lorvelia.wireless.designroot.manager.ServiceManager;
import com.lorvelia.wireless.designroot.utils.TDialogUtil;
import com.lorvelia.wireless.designroot.utils.TLog;

/**
 * 加载数据的Fragment需要继承此基类
 */
public abstract class BaseDataFragment<T> extends BaseFragment implements
        TResponseListener<T>,
        OnReloadListener {
    public StateViewController stateView;

    public TIImageLoader imageLoader;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The controller stacks the content view with empty and loading overlays; this fragment is
        // the reload listener, so a retry tap comes back to onReLoad.
        stateView = new StateViewController(inflater.getContext(), createContentView(inflater),
                this);
        imageLoader = ServiceManager.getInstance().getImageLoader();
        // The returned view is the controller's root layout, not the content view itself.
        return stateView.getView();
    }

    public abstract View createContentView(LayoutInflater inflater);

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every new view starts with the loading overlay on top.
        stateView.showLoading();
    }

    @Override
    public void onResponse(TBaseResult<T> response) {
        // Responses that arrive once the fragment is no longer added are ignored. A response with null data shows
        // the empty state.
        if (isAdded()) {
            if (response.getData() != null) {
                showContent();
                onDataLoaded(response);
            } else {
                showContent();
                showEmpty();
            }
        }
    }

    @Override public void onErrorResponse(TErrorEntity error) {
        TLog.e("dev--> onErrorResponse error=" + error.getErrorMsg() + " , getErrorCode=" + error.getErrorCode());
        // The auth-failed and relogin codes show a dialog instead of the error state; confirming
        // it leads to the login redirect.
        if (isAdded() && (error.getErrorCode() == ErrorCodes.ERROR_CODE_AUTH_FAILED
                || error.getErrorCode() == ErrorCodes.ERROR_CODE_RELOGIN_REQUIRED)) {
            showDialogMessage(error.getErrorMsg());
        } else if (isAdded() && !error.isCached()) {
            stateView.setErrorCode(error.getErrorCode());
            showErrorState();
            onDataError(error);
        } else if (isAdded()) {
            onDataError(error);
        }
    }

    @Override public void onFinalizeResponse() {}

    @Override public void onReLoad() {
        // Only the overlay changes here; this method sends no request.
        showLoading();
    }

    public abstract void onDataLoaded(TBaseResult<T> response);

    public abstract void onDataError(TErrorEntity error);

    public void setStateEnabled(boolean enabled) {
        // While disabled, the controller ignores every show call.
        stateView.setEnabled(enabled);
    }

    public void showContent() {
        stateView.showContent();
    }

    public void showEmpty() {
        stateView.showEmpty();
    }

    public void showEmptyWithMessage(String message) {
        stateView.showEmptyMessage(message);
    }

    public void showErrorState() {
        stateView.showError();
    }

    @TInitData("initData")
    public void showLoading() {
        stateView.showLoading();
    }

    public void showDialogMessage(String msg) {
        // Confirming the dialog runs LoginRedirectListener for this fragment.
        new TDialogUtil(getActivity()).showDialog(msg, getActivity(), "我知道了", new LoginRedirectListener(this));
    }
}
