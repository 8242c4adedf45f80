/*
 * Activity for screens backed by network requests. setContentView wraps the inflated layout in a
 * StateViewHelper root, so the screen can switch between loading, content, empty and error states.
 * As the response listener, it maps each result to one of those states and hands off to
 * onSuccessResponse or onFailResponse. onReLoad retries through initLoading.
 */
package com.lorvelia.wireless.designroot.base;

import android.os.Bundle;
import android.view.View;

import com.lorvelia.design.netsdk.annotation.TInitData;
import com.lorvelia.design.netsdk.basenet.TBaseResult;
import com.lorvelia.design.netsdk.basenet.TErrorEntity;
import com.lorvelia.design.netsdk.basenet.TResponseListener;

/**
 * 进行网络请求的Activity
 */
public abstract class TBaseNetActivity<T> extends TBaseActivity implements TResponseListener<T>,
        StateViewHelper.StateViewListener{

    public StateViewHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The helper reads context, which TBaseActivity.onCreate sets, so setContentView must come
        // after super.onCreate.
        View contentView = getLayoutInflater().inflate(layoutResID, null);
        mHelper = new StateViewHelper(context, contentView, this);
        super.setContentView(mHelper.getRootView());
    }

    @Override
    public void onResponse(TBaseResult<T> result) {
        // Responses that arrive while the activity is finishing are ignored.
        if(isFinishing())return;
        // With null data onSuccessResponse is not reached, and the empty state is shown.
        if(result.getData()!=null)
        {
            mHelper.showContent();
            onSuccessResponse(result);
        }
        else
        {
            mHelper.showEmptyView();
        }

    }


    @Override
    public void onErrorResponse(TErrorEntity error) {
        if (isFinishing())return;
        // An expired or invalid token shows the relogin dialog instead. No error view is shown and
        // onFailResponse is not called.
        if (error.getErrorCode()==ErrorCodes.TOKEN_EXPIRED
                ||error.getErrorCode() ==ErrorCodes.TOKEN_INVALID)
        {
           toRelogin(error.getErrorMsg());

            return;
        }
        // A non-cached error shows the error view with its code. A cached error only reaches
        // onFailResponse, which leaves the current view in place.
        if (!isFinishing() && !error.isCached()) {
            mHelper.setErrorCode(error.getErrorCode());
            mHelper.showError();
            onFailResponse(error);
        } else if(!isFinishing()) {
            onFailResponse(error);
        }

    }

    @Override
    public void onFinalizeResponse() {
    }

    public abstract void onSuccessResponse(TBaseResult<T> response);

    public abstract void onFailResponse(TErrorEntity error);

    public void showEmptyView() {
        mHelper.showEmptyView();
    }

    public void showEmptyView(String message) {
        mHelper.showEmptyView(message);
    }

    public void setEmptyAttrs(int imgResId, CharSequence message) {
        mHelper.setEmptyAttrs(imgResId, message);
    }

    public void setEmptyAttrs(int imgResId, int messageResId) {
        mHelper.setEmptyAttrs(imgResId, messageResId);
    }

    public void setShowLoadingView(boolean showLoadingView) {
        mHelper.setShowLoadingView(showLoadingView);
    }

    @Override
    public void onReLoad() {
        //重新发起网络请求
        initLoading();
    }

/**
 * TBaseListActivity overrides this to call super and then refresh its pages.
 */
@TInitData("initData")
    public void initLoading() {
        mHelper.showLoading();
    }
}
