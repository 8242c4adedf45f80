/*
 * AlertDialog.Builder whose show() restyles the standard dialog once it is displayed. It looks up
 * the platform's dialog views by resource name and tints the title and title divider with a fixed
 * colour. The message is enlarged, centred and padded, and both standard buttons get the
 * bg_btn_trans background. Each lookup is null-checked, so any view the platform layout lacks is
 * left unchanged.
 */
package com.lorvelia.wireless.designroot.view;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;

public class ThemedAlertDialogBuilder extends AlertDialog.Builder {

    private AlertDialog dialog;

    public ThemedAlertDialogBuilder(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public AlertDialog show() {
        // The dialog's views are looked up only after super.show() has created it.
        dialog = super.show();

        int id = getContext().getResources().getIdentifier("alertTitle", "id", "android");
        TextView alertTitle = (TextView) dialog.findViewById(id);
        if (alertTitle != null) {
            alertTitle.setTextColor(0xffdf3031);
        }

        id = getContext().getResources().getIdentifier("titleDivider", "id",
                "android");
        View divider = dialog.findViewById(id);
        if (divider != null) {
            divider.setBackgroundColor(0xffdf3031);
        }

        id = getContext().getResources().getIdentifier("message", "id", "android");
        TextView content = (TextView) dialog.findViewById(id);
        if (content != null) {
            // COMPLEX_UNIT_PX returns 20 unchanged, and setTextSize(float) reads it as sp, so the
            // message is 20sp. The padding is 20dp in pixels, for example 60px at density 3.
            content.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getContext().getResources().getDisplayMetrics
                    ()));
            int p = (int) (getContext().getResources().getDisplayMetrics().density * 20);
            content.setGravity(Gravity.CENTER);
            content.setPadding(0, p, 0, p);
        }

        id = getContext().getResources().getIdentifier("button1", "id", "android");
        Button b1 = (Button) dialog.findViewById(id);
        if (b1 != null) {
            b1.setBackgroundResource(R.drawable.bg_btn_trans);
        }

        id = getContext().getResources().getIdentifier("button2", "id", "android");
        Button b2 = (Button) dialog.findViewById(id);
        if (b2 != null) {
            b2.setBackgroundResource(R.drawable.bg_btn_trans);
        }

        return dialog;
    }
}
