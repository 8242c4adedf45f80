/*
 * ViewPager adapter that builds each page view anew through createView, fills it through bindView
 * and uses the view itself as the page key.
 */
package com.lorvelia.wireless.designroot.base;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BasePagerAdapter<T> extends PagerAdapter {
    private List<T> items;

    public BasePagerAdapter(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }

    @Override public int getCount() {
        return items.size();
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {
        // Each page gets a new view; nothing is reused after destroyItem.
        View view = createView(LayoutInflater.from(container.getContext()));
        bindView(view, position);
        container.addView(view);
        return view;
    }

    @Override public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild every page, so list changes always
        // show.
        return PagerAdapter.POSITION_NONE;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity with the view that instantiateItem returned.
        return view == object;
    }


    public abstract View createView(LayoutInflater inflater);

    public abstract void bindView(View view, int position);

    public T getItem(int position) {
        // Returns null when no list was given.
        return items != null ? items.get(position) : null;
    }
}
