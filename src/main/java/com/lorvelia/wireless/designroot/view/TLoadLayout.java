/*
 * Centres one ImageView showing a DotsProgressDrawable that is also handed this layout. The start
 * and stop aliases all forward to that drawable, hiding the layout stops it, and setTranslate
 * drives its progress by hand.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TLoadLayout extends LinearLayout {
	private DotsProgressDrawable loadDrawable;
	private ImageView imageView;

	public TLoadLayout(Context context) {
		super(context);
		init();
	}

	public TLoadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public TLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		setGravity(Gravity.CENTER);
		setupViews();
		// setupViews has to run first, since it creates the ImageView added here.
		addView(imageView);
	}

	private void setupViews() {
		loadDrawable = new DotsProgressDrawable(getContext(), this);
		imageView = new ImageView(getContext());
		imageView.setImageDrawable(loadDrawable);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	public void start() {
		loadDrawable.start();
	}

	public void stop() {
		loadDrawable.stop();
	}

	public void startLoading() {
		start();
	}

	public void stopLoading() {
		stop();
	}

	public void startAnimation() {
		start();
	}

	public void stopAnimation() {
		stop();
	}

	@Override
	public void setVisibility(int visibility) {
		if (visibility == View.INVISIBLE || visibility == View.GONE) {
			// Stops the drawable before the visibility change is applied.
			loadDrawable.stop();
		}
		super.setVisibility(visibility);
	}

	public void setTranslate(float progress) {
		// Only the second half of the input moves the drawable: 0.5 gives 0, 0.75 gives 0.5, 1
		// gives 1, and values outside are clamped to 0..1.
		float lastPercent = (progress - 0.5f) * 2;
		float value = clamp(0.0f, 1.0f, lastPercent);
		loadDrawable.setProgress(value);
	}

	private float clamp(float min, float max, float v) {
		return Math.min(Math.max(min, v), max);
	}
}
