/*
 * Row of equal-width text tabs kept in step with a fragment switcher in both directions.
 * setFragmentHelper rebuilds the row from the helper's count, titles and backgrounds, then selects
 * tab 0. A tap asks the helper to change page. The helper's selection callback marks the matching
 * tab and passes the position on to the optional outside listener, so tab state follows the helper
 * rather than the tap itself.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.base.FragmentSwitcher;
import com.lorvelia.wireless.designroot.base.OnFragmentSelectedListener;

public class TFragmentToggle extends LinearLayout {

	private final int defaultTextSize = 12;
	private final int defaultTextColor = Color.BLACK;
	
	private int textSize;
	private ColorStateList textColors;
	private int marginLeft;
	private int marginRight;
	private FragmentSwitcher fragmentHelper;
	private OnFragmentSelectedListener fragmentListener;
	private int tabCount;
	private int selectedIndex = -1;

	public TFragmentToggle(Context context) {
		this(context,null);
	}
	
	public TFragmentToggle(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	
	/**
	 * obtainStyledAttributes reads these by position, so the indices 0 to 3 used in the
	 * constructor follow this array's order.
	 */
	private static final int[] ATTRS = {
        android.R.attr.textSize,
        android.R.attr.textColor,
        android.R.attr.layout_marginLeft,
        android.R.attr.layout_marginRight,
    };

	public TFragmentToggle(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		
		TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
		// The default is 12 sp converted to pixels, and the tabs later apply it with
		// COMPLEX_UNIT_PX so it is not scaled twice.
		textSize = (int) a.getDimension(0,
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, defaultTextSize, getResources().getDisplayMetrics()));
		textColors = a.getColorStateList(1);
		marginLeft = (int) a.getDimension(2,0);
		marginRight = (int) a.getDimension(3,0);
		if (textColors == null) {
			textColors = ColorStateList.valueOf(defaultTextColor);
		}
		a.recycle();

		initialize();
		setWillNotDraw(false);
	}
	
	private void initialize() {
		
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	private FragmentTabHelper tabProvider;

	public void setOnFragmentFetchListener(OnFragmentSelectedListener listener) {
		fragmentListener = listener;
	}
	
	public void setFragmentHelper(FragmentSwitcher fragmentHelper) {
		this.fragmentHelper = fragmentHelper;
		
		// reset everything
		removeAllViews();
		// Reset to -1 so that the selectTab(0) call below always runs its body, even if tab 0 was
		// selected before.
		selectedIndex = -1;

		this.fragmentHelper.setOnFragmentSelectedListener(new FragmentSelectForwarder());
		// The helper must also implement FragmentTabHelper, or this cast throws ClassCastException.
		tabProvider = (FragmentTabHelper) fragmentHelper;
		tabCount = this.fragmentHelper.getCount();
		addTabs();
		selectTab(0);
		invalidate();
	}

	private void addTabs() {
		TabClickListener tabClickListener = new TabClickListener();
		for (int i = 0; i < tabCount; i++) {
			TextView tabView = createTabView(getContext());
			tabView.setOnClickListener(tabClickListener);
			tabView.setText(tabProvider.getPageTitle(i));
			tabView.setBackgroundResource(tabProvider.getIcon(i));
			// Only the outer tabs take the side margins as padding and hug that edge; with a
			// single tab only the left rule applies because of the else.
			if(i==0){
				tabView.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
				tabView.setPadding(marginLeft, 0, 0, 0);
			}
			else if(i==tabCount-1){
				tabView.setGravity(Gravity.RIGHT|Gravity.CENTER_VERTICAL);
				tabView.setPadding(0, 0, marginRight, 0);
			}
			addView(tabView);
		}
	}

	private TextView createTabView(Context context) {
		TextView tabView = new TextView(context);
		// Width 0 with weight 1 splits the row evenly among the tabs.
		tabView.setLayoutParams(new LinearLayout.LayoutParams(0,
				LayoutParams.MATCH_PARENT, 1.0f));
		tabView.setTextColor(textColors);
		tabView.setGravity(Gravity.CENTER);
		tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		return tabView;
	}
	
	private class TabClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// A tab's child position is its page index, which holds because the row contains only
			// the views added by addTabs.
			int index = indexOfChild(v);
			if (fragmentHelper != null && fragmentHelper.getCurrentIndex() != index) {
				fragmentHelper.setCurrentIndex(index);
			}
		}
	}
	
	private class FragmentSelectForwarder implements OnFragmentSelectedListener {
		@Override
		public void onFragmentSelected(int position) {
			selectTab(position);
			if(fragmentListener!=null)
				fragmentListener.onFragmentSelected(position);
		}
	}

	public void selectTab(int position) {

		if (position != selectedIndex) {
			// 选择 position
			// 取消之前的selected
			View oldSelected = getChildAt(selectedIndex);
			if (oldSelected != null) {
				oldSelected.setSelected(false);
			}
			getChildAt(position).setSelected(true);
			selectedIndex = position;
		}

	}
	
	public interface TabProvider {
		CharSequence getTabTitle(int position);
		int getTabBackground(int position);
	}
}
