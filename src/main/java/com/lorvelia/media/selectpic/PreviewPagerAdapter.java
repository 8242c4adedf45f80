/*
 * Feeds the preview ViewPager one PreviewFragment per TPicFile, all sharing one ImageDisplayer,
 * and reports each created page's selection flag to a SelectionListener.
 */
package com.lorvelia.media.selectpic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvelia.media.selectpic.loader.ImageDisplayer;
import com.lorvelia.media.selectpic.data.TPicFile;

import java.util.List;

public class PreviewPagerAdapter extends FragmentPagerAdapter {

	SelectionListener listener;
	List<TPicFile> picList;
	ImageDisplayer imageLoader;

	public PreviewPagerAdapter(FragmentManager fm, List<TPicFile> list,
			ImageDisplayer loader, SelectionListener listener) {
		super(fm);

		this.listener = listener;
		this.picList = list;
		this.imageLoader = loader;
	}

	@Override
	public int getCount() {
		return picList.size();
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls getItem only when a page's fragment is first created, so the
		// listener hears about a page at that point, not on every swipe.
		listener.onSelectionChanged(picList.get(position).haselected);
		return PreviewFragment.newInstance(picList.get(position), imageLoader);
	}
}
