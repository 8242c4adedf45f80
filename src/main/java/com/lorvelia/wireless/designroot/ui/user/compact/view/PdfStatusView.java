/*
 * Acts as the PDF viewer's scroll handle: a centered label placed at the bottom of the PDFView
 * that shows the current page number. The first scroll makes it visible, and later scrolls cancel
 * any pending hide. hideDelayed posts hideRunnable so the label disappears one second later. show
 * and hide each report to the optional StatusListener, which therefore hears every visibility
 * change this view makes.
 */
package com.lorvelia.wireless.designroot.ui.user.compact.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;

/**
 * 合同PDF的页码提示条：滚动时显示页码，停止后延时隐藏，显示/隐藏时通知StatusListener
 * (合同详情页据此显示或隐藏底部按钮)。
 */
public class PdfStatusView extends TextView implements ScrollHandle {
    /**
     * Delay in milliseconds before hideDelayed's runnable hides the label.
     */
    private static final int HIDE_DELAY = 1000;

    public interface StatusListener {
        void onShow();

        void onHide();
    }

    private StatusListener statusListener;
    private PDFView pdfView;
    /**
     * Created on the constructing thread and uses that thread's looper, which is where
     * hideRunnable will run.
     */
    private final Handler handler = new Handler();
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public PdfStatusView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Padding is given in raw pixels, not dp.
        setPadding(16, 8, 16, 8);
        // Starts hidden, so the first setScroll call takes the show branch.
        setVisibility(INVISIBLE);
    }

    public void setOnStatusLinsener(StatusListener listener) {
        this.statusListener = listener;
    }

    @Override
    public void setScroll(float position) {
        // Only the first scroll shows the label; later scrolls remove every pending hideRunnable,
        // so the label stays up while scrolling continues.
        if (!shown()) {
            show();
        } else {
            handler.removeCallbacks(hideRunnable);
        }
    }

    @Override
    public void setupLayout(PDFView pdfView) {
        this.pdfView = pdfView;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Attached to the bottom center of the PDFView itself.
        pdfView.addView(this, params);
    }

    @Override
    public void destroyLayout() {
        if (pdfView != null) {
            pdfView.removeView(this);
            // Cleared so that a second destroyLayout call does nothing.
            pdfView = null;
        }
    }

    @Override
    public void setPageNum(int pageNum) {
        String text = String.valueOf(pageNum);
        // Skips setText when the number has not changed; for example, repeated calls with page 3
        // set the text only once.
        if (!text.equals(getText().toString())) {
            setText(text);
        }
    }

    @Override
    public boolean shown() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        if (statusListener != null) {
            statusListener.onShow();
        }
    }

    @Override
    public void hide() {
        setVisibility(INVISIBLE);
        if (statusListener != null) {
            statusListener.onHide();
        }
    }

    @Override
    public void hideDelayed() {
        // Each call posts another runnable; removeCallbacks in setScroll cancels all of them at
        // once.
        handler.postDelayed(hideRunnable, HIDE_DELAY);
    }
}
