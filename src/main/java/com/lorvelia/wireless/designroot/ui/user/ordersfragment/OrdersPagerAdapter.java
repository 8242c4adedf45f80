/*
 * Supplies the three order tab fragments to a FragmentSwitcher and starts on index 0. Each
 * fragment is created on first request and cached by position, so later switches reuse the same
 * instance.
 */
package com.lorvelia.wireless.designroot.ui.user.ordersfragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lorvelia.wireless.designroot.base.FragmentSwitcher;

import java.util.HashMap;
import java.util.Map;

public class OrdersPagerAdapter extends FragmentSwitcher {

	private Map<Integer, Fragment> fragments;

	public OrdersPagerAdapter(FragmentManager fm, int containerId) {
		super(fm, containerId);
		fragments = new HashMap<>();
		setCurrentIndex(0);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends Fragment> T createFragment(int position) {
		Fragment fragment = fragments.get(position);
		if (fragment == null) {
			switch (position) {
				case 0:
					fragment  = new AllOrdersFragment();
					break;
				case 1:
					fragment  = new PendingOrdersFragment();
					break;
				case 2:
					fragment =  new OngoingOrdersFragment();
					break;
			}
			fragments.put(position, fragment);
		}
		return (T) fragment;
	}

	@Override
	public int getCount() {
		// Counts only the fragments created so far, so the value grows from 0 to 3 as tabs are
		// first requested.
		return fragments.size();
	}

}
