/*
 * RecyclerView holder that adds a typed lookup of child views inside the item view.
 */
package com.lorvelia.wireless.designroot.base;

import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的ViewHolder 基类
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * find view by id,to get rid of the forcing conversion
     * @return the subClass
     */
    @SuppressWarnings("unchecked") public <K extends View> K findView(@IdRes int id) {
        // The unchecked cast takes its type from the assignment, so a wrong type fails there with
        // ClassCastException; an unknown id yields null.
        return (K) itemView.findViewById(id);
    }
}
