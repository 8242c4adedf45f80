/*
 * Wraps one row view for HolderAdapter and finds its children by id, casting each to whatever type
 * the caller assigns it to.
 */
package com.lorvelia.wireless.designroot.base;

import android.view.View;

/**
 * ViewHolder
 */

public abstract class ViewHolder {
    public final View itemView;
    protected ViewHolder(View itemView){
        this.itemView=itemView;
    }

    public <K extends View> K findView(int id){
        return (K)itemView.findViewById(id);
    }
}
