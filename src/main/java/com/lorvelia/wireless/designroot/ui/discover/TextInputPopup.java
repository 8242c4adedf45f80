/*
 * Full-screen popup, anchored to the bottom, with a text field and two buttons, built once in the
 * constructor. onClick always dismisses on a handled tap, then forwards a tap on the text to
 * onPrimaryAction and a tap on the secondary button to onSecondaryAction. Callers set the text
 * before show and can read it back with getText. setListener must be called before the text or the
 * secondary button can be tapped, because onClick calls the listener directly.
 */
package com.lorvelia.wireless.designroot.ui.discover;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;
import com.lorvelia.wireless.designroot.utils.ToolUtil;

public class TextInputPopup implements View.OnClickListener {

    private PopupWindow popupWindow;
    private TextView textView;
    private TextInputListener listener;

    public TextInputPopup() {
        initView();
    }

    private void initView() {
        View view = ToolUtil.inflate(R.layout.popup_textinput);
        textView = (TextView) view.findViewById(R.id.et_popup_text);
        view.findViewById(R.id.et_popup_text).setOnClickListener(this);
        view.findViewById(R.id.btn_popup_secondary).setOnClickListener(this);
        view.findViewById(R.id.btn_popup_cancel).setOnClickListener(this);
        view.findViewById(R.id.empty_view).setOnClickListener(this);
        // Focusable so the popup takes touches and keys; MATCH_PARENT in both directions lets
        // empty_view cover the rest of the screen, and tapping it dismisses.
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, true);
        // Lets the soft keyboard appear over the popup and resize it instead of covering the
        // input.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Transparent background keeps the screen underneath visible around the popup's content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.empty_view:
                dismiss();
                break;
            case R.id.btn_popup_cancel:
                dismiss();
                break;
            case R.id.et_popup_text:
                // Dismisses before calling back, so the listener runs with this popup already
                // closed.
                dismiss();
                listener.onPrimaryAction();
                break;
            case R.id.btn_popup_secondary:
                dismiss();
                 listener.onSecondaryAction();
                break;

        }
    }

    public void show(View target) {
        popupWindow.showAtLocation(target, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Does nothing when the popup is not showing, so it can be called repeatedly.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void setText(String text) {
        this.textView.setText(text);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setListener(TextInputListener listener) {
        this.listener = listener;
    }

    // 设计师详情页的"更多"菜单使用的名字: 文字即关注状态(关注/取消关注)

    public void setFocusText(String text) {
        setText(text);
    }

    public void setFollowText(String text) {
        setText(text);
    }

    public String getFocusText() {
        return getText();
    }

    public void showPopup(View target) {
        show(target);
    }

    public void setOnMenuClickListener(TextInputListener listener) {
        setListener(listener);
    }
}
