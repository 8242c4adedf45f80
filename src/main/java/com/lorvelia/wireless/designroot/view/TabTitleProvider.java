/*
 * Interface that TTabLayout tabs query for a title and an icon resource at each position.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;

/**
 * Implement to configure what
 * {@link com.lorvelia.wireless.designroot.view.TTabLayout} displays in its
 * tabs.
 */
public interface TabTitleProvider {
    /**
     * @param context Context of this app.
     * @param position Item position.
     * @return CharSequence to display as tab title for item at
     * provided position.
     */
    public CharSequence getPageTitle(Context context, int position);
    /**
     * Returns the icon resource id for the tab at the given position.
     */
    public int getPageIconRes(int position);
}
