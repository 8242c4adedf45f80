/*
 * Image view whose measured size keeps a given image's aspect ratio. One side comes from the
 * measure spec, and the other is scaled from the size passed to setImageSize; FIT_XY then
 * stretches the bitmap into that box. Which side stays fixed comes from setFixType or an XML enum
 * attribute.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvelia.wireless.designroot.R;

public class TFixImageView extends ImageView {
	private static final FixType[] fixTypes;
	private FixType fixType;
	private int imageWidth;
	private int imageHeight;

	static {
		// Indexed by the XML attribute value, so 0 maps to FIX_H and 1 to FIX_W, matching each
		// constant's nativeInt.
		fixTypes = new FixType[]{
				FixType.FIX_H,
				FixType.FIX_W
		};
	}

	public TFixImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDefaults();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TFixImageView);
		int nativeExtraFixType = a.getInt(0, -1);
		a.recycle();
		if(nativeExtraFixType>-1)
			setFixType(fixTypes[nativeExtraFixType]);
	}

	private void initDefaults(){
		setScaleType(ScaleType.FIT_XY);
		fixType = FixType.FIX_W;
	}

	public TFixImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TFixImageView(Context context) {
		this(context,null);
	}
	
	public void setFixType(FixType fixType){
		if(fixType!=this.fixType) {
			this.fixType = fixType;
			requestLayout();
			invalidate();
		}
	}

	public FixType getFixType(){
		return fixType;
	}

	public enum FixType {

		FIX_H(0), FIX_W(1);

		final int nativeInt;

		FixType(int ni){
			nativeInt = ni;
		}

	}

	public void setImageSize(int width, int height){
		imageWidth = width;
		imageHeight = height;
		// A zero side is stored but triggers no relayout, and onMeasure then falls back to the
		// spec sizes.
		if(imageWidth!=0&&imageHeight!=0) {
			requestLayout();
			invalidate();
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		if(imageWidth==0||imageHeight==0)
			setMeasuredDimension(width, height);
		else {
			switch (fixType) {
				case FIX_W:
					// Integer math truncates: for a 400x300 image at width 333, height is
					// 300*333/400, truncated to 249.
					height = imageHeight * width / imageWidth;
					break;
				case FIX_H:
					width = imageWidth * height / imageHeight;
					break;
			}
			setMeasuredDimension(width, height);
		}
	}
}
