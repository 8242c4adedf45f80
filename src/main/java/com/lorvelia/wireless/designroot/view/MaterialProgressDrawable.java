/*
 * The pull-to-refresh spinner drawable (arrow, trimmed arc, colour scheme) under the names the
 * refresh circles use; the work is done by the support library's CircularProgressDrawable.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.View;

class MaterialProgressDrawable extends CircularProgressDrawable {

    static final int LARGE = 0;
    static final int DEFAULT = 1;

    private final View parent;

    MaterialProgressDrawable(Context context, View parent) {
        super(context);
        this.parent = parent;
        setCallback(parent);
    }

    /** LARGE (0) or DEFAULT (1). */
    void updateSizes(int size) {
        setStyle(size == LARGE ? CircularProgressDrawable.LARGE : CircularProgressDrawable.DEFAULT);
    }

    void showArrow(boolean show) {
        setArrowEnabled(show);
    }

    @Override
    public void start() {
        super.start();
        parent.invalidate();
    }
}
