/*
 * Feeds a fixed list of prebuilt views to a ViewPager and uses each view itself as its page key.
 * isViewFromObject therefore compares by identity.
 */
package com.lorvelia.wireless.designroot.ui.discover.designer;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

class ImagePagerAdapter extends PagerAdapter {
    final List items;
    final DetailPagerItem owner;

    ImagePagerAdapter(DetailPagerItem detailpageritem, List list)
    {
        owner = detailpageritem;
        items = list;
    }

    public int getCount()
    {
        return items.size();
    }

    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    public Object instantiateItem(ViewGroup container, int position)
    {
        // Android refuses to add a view that already has a parent, so each entry must be detached
        // before its position is instantiated again.
        container.addView((View)items.get(position));
        return items.get(position);
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View)object);
    }
}
