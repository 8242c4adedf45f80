/*
 * Stacks an empty/error view, a loading view and the caller's content view in one FrameLayout. It
 * switches state by bringing the wanted child to the front, because a FrameLayout draws its last
 * child on top. The empty view doubles as the error view: showEmpty and showError fill the same
 * icon and message but differ in whether a tap reloads. Every show call does nothing while the
 * controller is disabled.
 */
package com.lorvelia.wireless.designroot.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.view.TLoadLayout;

/**
 * <p/>
 * A helper to switch view to a different stata(empty, loadingDialog, error) easily.
 */
public class StateViewController implements View.OnClickListener {

    /**
     * Read by index: 0 decides whether the retry button is visible, 1 gives a height.
     */
    private static final int[] THEME_ATTRS = new int[]{R.attr.emptyShowRetry, R.attr.emptyHeight};

    private OnReloadListener reloadListener;
    public View contentView;

    private int emptyIconRes;
    private int emptyTextRes;
    private CharSequence emptyText;
    private int errorCode;

    private boolean enabled = true;

    //判断是否让点击事件生效
    private boolean retryEnabled = true;

    //根布局
    private FrameLayout rootLayout;
    //空数据 错误 占位View
    public View emptyView;
    //加载 占位View
    private View loadingView;
    public View retryButton;

    private ImageView iconView;
    private TextView messageView;

    private TLoadLayout loadLayout;
    private LayoutInflater inflater;

    public StateViewController(Context context, View contentView, OnReloadListener reloadListener) {

        TypedArray ta = context.getTheme().obtainStyledAttributes(THEME_ATTRS);
        boolean showRetry = ta.getBoolean(0, false);
        int defaultHeight = (int) ta.getDimension(1, context.getResources().getDimension(R.dimen.empty_layout_height));
        ta.recycle();
        this.contentView = contentView;
        this.reloadListener = reloadListener;


        inflater = LayoutInflater.from(context);

        //根布局，用来装载 占位View 和 内容View
        rootLayout = new FrameLayout(context);
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(-1, -1);
        rootLayout.setLayoutParams(rootParams);

        emptyView = inflater.inflate(R.layout.e_layout_default_state, null);
        loadingView = inflater.inflate(R.layout.e_layout_default_loading, null);
        iconView = (ImageView) emptyView.findViewById(R.id.icon);
        messageView = (TextView) emptyView.findViewById(R.id.content_text);
        retryButton = emptyView.findViewById(R.id.retry_button);

        rootLayout.setLayoutParams(rootParams);
        loadingView.setLayoutParams(rootParams);


        // Retry button visibility comes only from the theme and is not changed afterwards.
        retryButton.setVisibility(showRetry ? View.VISIBLE : View.GONE);

        loadLayout = (TLoadLayout) loadingView.findViewById(R.id.loadLayout);
        // The initial child order is empty, loading, content, so the content is on top until a
        // show call reorders them.
        rootLayout.addView(emptyView, rootParams);
        rootLayout.addView(loadingView);

        if (this.contentView != null) {
            // Without a content view, only the empty and loading children are stacked.
            rootLayout.addView(this.contentView);
        }

        // A tap anywhere on the empty view goes to onClick, which reloads only when retryEnabled
        // is set.
        emptyView.setOnClickListener(this);
    }

    public View getView() {
        return rootLayout;
    }

    /**
     * set enabled
     *
     * @param enabled enabled /No
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    //展示loading
    public void showLoading() {
        if (enabled) {
            // The loading view goes on top, and its load layout is made visible and started.
            loadingView.bringToFront();
            loadLayout.setVisibility(View.VISIBLE);
            loadLayout.startLoading();
        }
    }

    //显示空数据
    public void showEmpty() {
        // Set before the enabled check, so the empty state stops retry taps even while disabled.
        retryEnabled = false;
        if (enabled) {
            loadLayout.setVisibility(View.INVISIBLE);
            // Message precedence is built-in default, then emptyTextRes, then emptyText; e.g. with
            // both a text resource and a non-empty emptyText set, emptyText wins. The default icon
            // is likewise replaced by emptyIconRes when that is non-zero.
            messageView.setText("抱歉!未找到符合条件的内容!");
            iconView.setImageResource(R.mipmap.status_keyong);
            if (emptyIconRes != 0) iconView.setImageResource(emptyIconRes);
            if (emptyTextRes != 0) messageView.setText(emptyTextRes);
            if (!TextUtils.isEmpty(emptyText)) messageView.setText(emptyText);
            emptyView.bringToFront();
        }
    }

    public void showEmptyMessage(String message) {
        showEmpty();
        // Applied after showEmpty, so this message overrides any configured empty text, and it is
        // set even while disabled.
        messageView.setText(message);
    }

    //显示错误页面信息
    public void setErrorCode(int errorCode) {
        // Kept until set again, so later showError calls reuse the last code.
        this.errorCode = errorCode;
    }

    public void showError() {
        retryEnabled = true;
        if (enabled) {
            loadLayout.setVisibility(View.INVISIBLE);
            // Code 0 gives the generic error text; any non-zero code gives the connection error
            // text.
            messageView.setText(errorCode == 0 ? R.string.error_text : R.string.net_error_connection);
            iconView.setImageResource(R.mipmap.status_shibie);
            emptyView.bringToFront();
        }
    }

    public void showErrorState() {
        showError();
    }

    //显示内容
    public void showContent() {
        if (enabled) {
            if (contentView != null) contentView.bringToFront();
            // The load layout is hidden so it no longer shows over the content.
            loadLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置自定义的空布局的图片icon和文字
     *
     * @param resId layout empty icon image resource id
     * @param text  layout empty text
     */
    public void setEmptyIconAndText(@DrawableRes int resId, CharSequence text) {
        this.emptyIconRes = resId;
        this.emptyText = text;
        // Applies at once and is remembered, so later showEmpty calls keep this icon and text.
        iconView.setImageResource(resId);
        messageView.setText(text);
    }

    public void setEmptyIconAndTextRes(@DrawableRes int imageResId, @StringRes int messageResId) {
        this.emptyIconRes = imageResId;
        this.emptyTextRes = messageResId;
        // Same for resource ids, but a non-empty emptyText set earlier still wins over this
        // message in showEmpty.
        iconView.setImageResource(imageResId);
        messageView.setText(messageResId);
    }

    @Override public void onClick(View v) {
        // retryEnabled starts true, becomes true after showError and false after showEmpty.
        if (reloadListener != null && retryEnabled) {
            reloadListener.onReLoad();
        }
    }
}
