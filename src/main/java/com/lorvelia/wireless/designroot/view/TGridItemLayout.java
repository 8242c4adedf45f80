/*
 * Relative layout that is always square: its side is taken from the width spec, and its children
 * are laid out inside that square.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 固定宽高比布局
 */
public class TGridItemLayout extends RelativeLayout {
	public TGridItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public TGridItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TGridItemLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Children are just made to fill our space.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));

		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();
		// Both specs are set to the measured width as EXACTLY, so a width of 200 gives a 200 by
		// 200 box whatever height the parent offered.
		heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(
				childWidthSize, MeasureSpec.EXACTLY);

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

}
