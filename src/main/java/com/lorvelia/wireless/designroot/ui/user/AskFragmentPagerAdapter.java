/*
 * Provides three AskListFragment tabs to FragmentSwitcher, one per ask type: index 0 is "ask", 1
 * is "answer" and 2 is "imgAsk". Each fragment is created the first time its index is requested
 * and then cached, so later switches reuse the same instance.
 */
package com.lorvelia.wireless.designroot.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorvelia.wireless.designroot.base.FragmentSwitcher;

import java.util.HashMap;
import java.util.Map;

public class AskFragmentPagerAdapter extends FragmentSwitcher {

    /**
     * Fragment cache keyed by tab index.
     */
    private Map<Integer,Fragment> fragments=new HashMap<>();


    public AskFragmentPagerAdapter(FragmentManager fm,int contanierId) {
        super(fm,contanierId);
    }


    @Override
    public <T extends Fragment> T createFragment(int i) {
        Fragment fragment=fragments.get(i);
        if (fragment==null){
            if (fragment==null){
                switch (i){
                    case 0:
                        fragment= AskListFragment.newInstance("ask");
                        break;
                    case 1:
                        fragment= AskListFragment.newInstance("answer");
                        break;
                    case 2:
                        fragment= AskListFragment.newInstance("imgAsk");
                        break;
                }
                // An index outside 0 to 2 caches and returns null.
                fragments.put(i,fragment);
            }
        }
        // The cast to T is unchecked, so the caller must expect an AskListFragment.
        return (T)fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

}
