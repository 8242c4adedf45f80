/*
 * Serves the pages of the password-recovery ViewPager from the views list of the owning
 * RetrievePasswordActivity. It reads that list on every call instead of keeping its own copy. Each
 * view is also its own page key.
 */
package com.lorvelia.wireless.designroot.ui.login;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class RetrievePasswordPagerAdapter extends PagerAdapter {

    final RetrievePasswordActivity retrievePasswordActivity;

    public RetrievePasswordPagerAdapter(RetrievePasswordActivity retrievePasswordActivity) {
        this.retrievePasswordActivity = retrievePasswordActivity;
    }

    @Override
    public int getCount() {
        // The size is read live from the activity, so the activity must call notifyDataSetChanged
        // after changing the list.
        return retrievePasswordActivity.views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(retrievePasswordActivity.views.get(position));
        // The view is returned as the key, which the identity check in isViewFromObject depends
        // on.
        return retrievePasswordActivity.views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view to remove is looked up by position in the activity's list; the object argument
        // is ignored, so the list must not change while pages are shown.
        container.removeView(retrievePasswordActivity.views.get(position));
    }

}
