/*
 * What TFragmentToggle asks of the fragment switcher it toggles: a title and an icon per page.
 */
package com.lorvelia.wireless.designroot.view;

public interface FragmentTabHelper {

    CharSequence getPageTitle(int position);

    int getIcon(int position);
}
