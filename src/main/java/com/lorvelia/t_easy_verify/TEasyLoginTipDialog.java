/*
 * Modal dialog that repeats the auth page's linked agreement text, makes its links tappable, and
 * lets the user agree or dismiss. Agreement is forwarded to IOnEasyLoginListener with the dialog
 * itself, so the caller decides when to dismiss it. Views are built in onCreate, so they exist
 * only once the dialog is shown.
 */
package com.lorvelia.t_easy_verify;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TEasyLoginTipDialog extends Dialog {

    private final String TAG = TEasyLoginTipDialog.class.getName();

    private TextView linkTextView;

    private String mainColor;

    private final IOnEasyLoginListener onEasyLoginListener;

    private final List<String> privacyArray = new ArrayList<>();

    public TEasyLoginTipDialog(Context context, TextView textView, IOnEasyLoginListener onEasyLoginListener, String mainColor) {
        super(context, R.style.dialog_case_detail_feedback);
        this.linkTextView = textView;
        this.mainColor = mainColor;
        this.onEasyLoginListener = onEasyLoginListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * The width is 90% of the screen width; for example, 1080 px gives 972, and the height wraps
     * the content.
     */
    private void initView() {
        setContentView(R.layout.dialog_easy_login_check_tips);
        setCanceledOnTouchOutside(false);
        int width = (int) (Utils.screenWidth(getContext(), true) * 0.9);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        final TextView fixTextView = findViewById(R.id.tv_content);
        fixTextView.setTextColor(0xFF979997);
        // The text is copied as a CharSequence so its link spans carry over, and
        // LinkMovementMethod makes them clickable here.
        fixTextView.setText(this.linkTextView.getText());
        fixTextView.setLinksClickable(true);
        fixTextView.setMovementMethod(LinkMovementMethod.getInstance());

        Button button = findViewById(R.id.btn_agree);
        // Example: "FF6600" becomes "#FF6600". The cast requires the button background to be a
        // GradientDrawable; when mainColor is null, the layout's color stays.
        if (this.mainColor != null) {
            String hexColor = "#".concat(this.mainColor);
            GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground();
            gradientDrawable.setColor(Color.parseColor(hexColor));
        }
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            if (onEasyLoginListener != null) {
                onEasyLoginListener.onAgreeClicked(TEasyLoginTipDialog.this);
            }
        });
        // Cancel and close only dismiss; no callback is sent.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

    }


}
