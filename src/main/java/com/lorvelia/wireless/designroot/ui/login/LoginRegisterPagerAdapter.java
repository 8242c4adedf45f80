/*
 * Supplies a ViewPager with a fixed list of page views and labels them with two tab titles, "登录"
 * (login) and "注册" (register). Each view is added to the container when the pager asks for it and
 * is itself the page key, so the identity check in isViewFromObject matches the key to its view.
 */
package com.lorvelia.wireless.designroot.ui.login;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class LoginRegisterPagerAdapter extends PagerAdapter {

    private final List<View> views;


    /**
     * Titles are indexed by page position, so the list of views should hold at most two entries.
     */
    private String[] titles = {"登录", "注册"};

    public LoginRegisterPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view object is added and returned, so the ViewPager later hands it back as the
        // key to destroyItem.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position of 2 or more throws ArrayIndexOutOfBoundsException, because only two titles
        // exist.
        return titles[position];
    }

}
