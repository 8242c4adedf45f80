/*
 * Grid view that measures to its full content height, for use inside scrolling parents.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TMGridView extends GridView {

	public TMGridView(Context context) {
		super(context);
	}

	public TMGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by 2 keeps the size within the bits a measure spec leaves for it.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
				Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
