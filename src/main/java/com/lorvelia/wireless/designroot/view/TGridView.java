/*
 * Grid view whose height is capped by a maxHeight read from XML, where 0 means no cap; the cap
 * reaches the grid as an AT_MOST height spec.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

import com.lorvelia.wireless.designroot.R;

public class TGridView extends GridView {

	public TGridView(Context context) {
		this(context,null);
	}

	public TGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TGridView);
		maxHeight = (int) a.getDimension(0, 0);
		a.recycle();
	}

	public TGridView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	private int maxHeight;
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = MeasureSpec.getSize(heightMeasureSpec);
		boolean unspecified = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED;
		// With maxHeight 300, an EXACTLY 500 spec and an UNSPECIFIED spec both become AT_MOST 300,
		// and an EXACTLY 200 spec becomes AT_MOST 200. An UNSPECIFIED spec with maxHeight 0 passes
		// through unchanged.
		height = (unspecified||height>maxHeight)&&maxHeight!=0?maxHeight:height;
		// Set a HEIGHT capacity for the gridview.
		if (!unspecified || maxHeight != 0) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
