/*
 * Adds swipe-back behaviour to a PreferenceActivity by delegating to a SwipeBackHelper. The helper
 * is created in onCreate and completed in onPostCreate. The gesture methods here only work after
 * onCreate has run.
 */
package com.lorvelia.wireless.designroot.sliding;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.View;

public class SwipeBackPreferenceActivity extends PreferenceActivity{
	private SwipeBackHelper mHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mHelper = new SwipeBackHelper(this);
		mHelper.onActivityCreate();
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mHelper.onPostCreate();
	}
	
	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		// Falls back to the helper's views when the activity's own lookup misses. The mHelper
		// check covers calls made before onCreate assigns it.
		if (v == null && mHelper != null) {
			return mHelper.findViewById(id);
		}
		return v;
	}
	
	/**
	 * mHelper is null before onCreate, so this and the methods using it must not run earlier.
	 */
	public SwipeBackLayout getSwipeBackLayout() {
		return mHelper.getSwipeBackLayout();
	}

	public void setSwipeBackEnable(boolean enable) {
		getSwipeBackLayout().setEnableGesture(enable);
	}

	/**
	 * Scroll out contentView and finish the activity
	 */
	public void scrollToFinishActivity() {
		getSwipeBackLayout().scrollToFinish();
	}
}
