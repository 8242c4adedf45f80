/*
 * Shows a row of equal-width tabs built from a title array, with a thin line along the bottom and
 * an indicator bar under the active tab. setTitle creates one text tab per title, all sharing one
 * SmoothTabClickListener, and selects the first. The indicator's edges are interpolated between
 * the tabs at targetIndex and selectedIndex by offset. startOffsetAnimation drives offset from 0
 * to 1 through setOffset, and setItemSelect ignores requests while animating is true. Text size is
 * 16 sp, and the text colour comes from the textColor attribute or a fixed fallback colour.
 */
package com.lorvelia.wireless.designroot.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab view
 * 
 * @category View
 */
public class TSmoothTab extends LinearLayout {
	private String[] titles;
	/**
	 * The constructor reads this attribute by index 0, so it must stay the only entry.
	 */
	private static final int[] TEXT_COLOR_ATTRS = { android.R.attr.textColor };
	private Paint indicatorPaint;
	private Paint bottomPaint;
	SmoothTabPageListener tabSelector;
	SmoothTabSelectListener itemClickListener;
	float offset;
	int targetIndex;
	int selectedIndex;
	boolean animating;
	private final int tabPaddingH = 16;
	private final int tabPaddingV = 16;
	private int textSize;
	private ColorStateList textColors;

	/**
	 * Converted from dp when the view is created, so both heights follow screen density.
	 */
	private float bottomLineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics());
	private float indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.3f, getResources().getDisplayMetrics());

	public TSmoothTab(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, getResources().getDisplayMetrics());
		if (attrs != null) {
			// obtainAttributes reads only the XML attributes, without theme or style, so
			// textColors stays null when textColor is absent.
			TypedArray a = getResources().obtainAttributes(attrs, TEXT_COLOR_ATTRS);
			textColors = a.getColorStateList(0);
			a.recycle();
		}
		if (textColors == null) {
			textColors = ColorStateList.valueOf(0xFFE3E3E3);
		}
		initPaints();
	}

	public TSmoothTab(Context context) {
		this(context, null);
	}

	public TSmoothTab(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void initPaints() {
		setWillNotDraw(false);
		indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		indicatorPaint.setColor(0xFFDF3031);
		bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		bottomPaint.setColor(0xFFE3E3E3);

		tabSelector = new SmoothTabPageListener(this);
		setGravity(17);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getChildCount() == 0) {
			return;
		}
		final int height = getHeight();

		// targetIndex is the tab the indicator rests on; selectedIndex is where it is heading
		// during an animation.
		View currentTab = getChildAt(targetIndex);
		int selectedLeft = currentTab.getLeft();
		int selectedRight = currentTab.getRight();

		// With offset 0.25, a current tab at left 0 and a next tab at left 200, the indicator's
		// left edge is 0.25*200 + 0.75*0 = 50.
		if (offset > 0) {
			View next = getChildAt(selectedIndex);
			selectedLeft = (int) (offset * next.getLeft() + (1.0f - offset) * selectedLeft);
			selectedRight = (int) (offset * next.getRight() + (1.0f - offset) * selectedRight);
		}
		// The bottom line is drawn first so the indicator paints over it.
		canvas.drawRect(0, height - bottomLineHeight, getWidth(), height, bottomPaint);
		canvas.drawRect(selectedLeft, height - indicatorHeight, selectedRight, height, indicatorPaint);
	}

	private TextView[] tabViews;

	public void setTitle(String[] titles) {
		this.titles = titles;
		// tabViews is sized here before addTabs fills it. Calling setTitle again appends new tabs
		// after the existing children instead of replacing them.
		tabViews = new TextView[this.titles.length];

		addTabs();
		selectedIndex = 0;
		targetIndex = 0;
		setTabSelected(selectedIndex, true);
	}

	void startOffsetAnimation() {

		animating = true;
		// ObjectAnimator drives the "offset" property by calling setOffset on each frame, so that
		// setter must keep its name and its float parameter.
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "offset", 0.0f, 1.0f);
		animator.setDuration(150);
		animator.start();
		animator.addListener(new SmoothTabAnimatorEndListener(this));

	}

	public void setOnItemClickListener(SmoothTabSelectListener listener) {
		this.itemClickListener = listener;
	}

	private void addTabs() {
		SmoothTabClickListener listener = new SmoothTabClickListener(this);
		for (int i = 0; i < titles.length; i++) {
			TextView textView = createTab(getContext());
			textView.setOnClickListener(listener);
			textView.setText(titles[i]);
			addView(textView);
			tabViews[i] = textView;
		}
	}

	public void setTabSelected(int position, boolean selected) {
		// Clears the selection on every child before selecting one. A position out of range leaves
		// every tab unselected.
		View selectedView = getChildAt(position);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setSelected(false);
		}

		if (selectedView != null) {
			selectedView.setSelected(selected);
		}
	}

	private TextView createTab(Context context) {
		TextView textView = new TRevealLayout(context);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		textView.setGravity(17);
		// Zero width with weight 1 splits the row's width equally among the tabs.
		LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
		textView.setLayoutParams(layoutParams);
		textView.setTextColor(textColors);
		return textView;
	}

	public interface OnItemClickListener {
		void onItemClick(View itemView, int position);
	}

	public void setOffset(float offset) {
		this.offset = offset;
		invalidate();
	}

	public void setItemSelect(int selectedIndex) {
		if (!animating) {
			tabSelector.setCurrentTab(selectedIndex);
		}
	}

}
