/*
 * Root of a comment screen: with adjustResize the window shrinks when the soft keyboard opens. A
 * drop in height tells the listener the keyboard is shown, a rise that it is hidden; both pass the
 * new height of this layout.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class InputSizeChange extends RelativeLayout {

    public interface InputMethodSizeChangeListener {
        void onInputShow(int height);

        void onInputHide(int height);
    }

    public interface InputSizeChangeListener extends InputMethodSizeChangeListener {
    }

    /** A smaller change is a layout change, not the keyboard. */
    private static final int KEYBOARD_MIN_DP = 100;

    private InputMethodSizeChangeListener listener;

    public InputSizeChange(Context context) {
        super(context);
    }

    public InputSizeChange(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputSizeChange(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInputMethodSizeChangeListener(InputMethodSizeChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null || oldh == 0) {
            return;
        }
        int min = (int) (KEYBOARD_MIN_DP * getResources().getDisplayMetrics().density);
        if (oldh - h > min) {
            listener.onInputShow(h);
        } else if (h - oldh > min) {
            listener.onInputHide(h);
        }
    }
}
