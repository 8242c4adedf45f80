/*
 * Lays out a row of equally weighted tab labels built from a title array, and draws beneath them a
 * full-width bottom divider, vertical separators and an optional underline indicator. setTitle
 * must run first: it creates one label per title, keeps them in tabViews and marks tab 0 selected.
 * The indicator sits under child currentIndex. While offset is above zero, onDraw blends its edges
 * toward child selectedIndex. animateIndicator drives offset from 0 to 1 through the setOffset
 * property setter and sets animating, which makes setItemSelect ignore requests. Label clicks go
 * to a TabClickListener built on this layout, and programmatic selection goes through selector.
 */
package com.lorvelia.wireless.designroot.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TTab extends LinearLayout {

    private final int tabHorizontalPadding = 16;
    private final int tabVerticalPadding = 16;

    /**
     * Attribute array passed to obtainAttributes, so index 0 of the result holds the layout's
     * textColor.
     */
    private static final int[] TEXT_COLOR_ATTRS = new int[] {
            android.R.attr.textColor
    };

    TabItemClickListener itemClickListener;
    TabItemClickAdapter selector;
    private String[] titles;
    private TextView[] tabViews;
    private Paint indicatorPaint;
    private Paint dividerPaint;

    /**
     * Converted once at construction from dp or sp to pixels for the current display: a 0.5dp
     * divider, a 1.3dp indicator and 16sp label text.
     */
    private float dividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics());
    private float indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.3f, getResources().getDisplayMetrics());
    private int tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());

    private ColorStateList tabTextColor;

    /**
     * selectedIndex is the tab the indicator moves toward and currentIndex the tab it rests under;
     * offset, from 0 to 1, is how far along it is between them.
     */
    int selectedIndex;
    float offset;
    int currentIndex;
    private boolean showIndicator;
    /**
     * Set by animateIndicator; while it is true, setItemSelect drops requests.
     */
    boolean animating;

    public TTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Reads textColor from the raw attributes without theme resolution; when it is absent, the
        // single fallback colour is used for every state.
        final TypedArray colorStateListAttrs = attrs == null ? null : getResources().obtainAttributes(attrs, TEXT_COLOR_ATTRS);
        tabTextColor = colorStateListAttrs == null ? null : colorStateListAttrs.getColorStateList(0);
        if (tabTextColor == null) {
            tabTextColor = ColorStateList.valueOf(0xffe3e3e3);
        }
        // The TypedArray must be recycled after reading; the ColorStateList taken from it is kept.
        if (colorStateListAttrs != null) {
            colorStateListAttrs.recycle();
        }


        initView();
    }

    public TTab(Context context) {
        this(context, null);
    }

    public TTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    private void initView() {
        // LinearLayout skips onDraw by default, so this is needed for the divider and indicator to
        // appear.
        setWillNotDraw(false);

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(0xFFDF3031);

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(0xffe3e3e3);

        selector = new TabItemClickAdapter(this);

        setGravity(Gravity.CENTER);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int tabCount = getChildCount();

        // With no tabs there is no child to anchor the indicator to, so nothing is drawn, not even
        // the divider.
        if (tabCount == 0) {
            return;
        }

        final View selectedChild = getChildAt(currentIndex);

        int r = selectedChild.getRight();
        int l = selectedChild.getLeft();

        // interpolate the indicator between the current and the next tab
        if (offset > 0f) {
            final View nextChild = getChildAt(selectedIndex);
            // Linear blend of the edges: with offset 0.25, current left 0 and next left 200, l =
            // 0.25*200 + 0.75*0 = 50.
            l = (int) (offset * nextChild.getLeft() + (1.0f - offset) * l);
            r = (int) (offset * nextChild.getRight() + (1.0f - offset) * r);
        }


        // The divider is drawn first so that the indicator, which covers the same bottom strip,
        // paints over it.
        canvas.drawRect(0, height - dividerHeight, getWidth(), height, dividerPaint);

        if (showIndicator) {
            canvas.drawRect(l, height - indicatorHeight, r, height, indicatorPaint);
        }


        // Separators come from equal division of the width, not from child bounds, and the integer
        // division happens first: width 1000 with 3 tabs gives 1000/3 = 333, so lines at x 333 and
        // 666.
        for (int i = 1; i < tabCount; i++) {
            canvas.drawLine(getWidth() / tabCount * i, 0, getWidth() / tabCount * i, getHeight(), dividerPaint);
        }

    }

    /**
     * Needs a non-null array. Labels are appended after any existing children, and both indices
     * reset so the first tab starts selected.
     */
    public void setTitle(String[] titles) {
        this.titles = titles;
        tabViews = new TextView[this.titles.length];
        addTabViews();

        selectedIndex = 0;
        currentIndex = 0;
        setSelectedTab(selectedIndex, true);
    }

    /**
     * Runs only when the indicator is shown; it animates offset from 0 to 1 over 150 ms through
     * setOffset, and each step redraws.
     */
    final void animateIndicator() {
        if (showIndicator) {
            animating = true;
            final ObjectAnimator animator = ObjectAnimator.ofFloat(this, "offset", 0.0f, 1.0f);
            animator.setDuration(150);
            animator.start();
            animator.addListener(new TabAnimatorEndListener(this));
        }
    }



    public void setOnItemClickListener(TabItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * One click listener is shared by every label; tabViews[i] is filled in the same order as the
     * titles.
     */
    private void addTabViews() {
        final TabClickListener tabClickListener = new TabClickListener(this);
        for(int i = 0; i < titles.length; i++) {
            final TextView tabView = createTabView(this.getContext());
            tabView.setOnClickListener(tabClickListener);
            tabView.setText(titles[i]);
            addView(tabView);
            tabViews[i] = tabView;
        }
    }

    /**
     * Indexes children, not tabViews; an index at or beyond the child count is silently ignored.
     */
    public void setTabText(int index, String tabString) {
        if (index < getChildCount()) {
            final TextView tabView = (TextView) getChildAt(index);
            tabView.setText(tabString);
        }
    }


    /**
     * Clears every child's selected state first, so at most one tab stays selected. An
     * out-of-range index leaves all tabs deselected, because getChildAt returns null; passing
     * false also just deselects all.
     */
    public void setSelectedTab(int index, boolean selected) {


        final View tabView = getChildAt(index);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }

        if (tabView != null) {
            tabView.setSelected(selected);
        }

    }

    /**
     * Zero width with weight 1 splits the row equally among the labels; the text size is already
     * in pixels, hence COMPLEX_UNIT_PX.
     */
    private TextView createTabView(Context context) {
        final TextView tab = new RippleTextView(context);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tab.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        tab.setLayoutParams(lp);
        tab.setTextColor(tabTextColor);
        return tab;
    }

    /**
     * Property setter called by the ObjectAnimator in animateIndicator; invalidate makes onDraw
     * use the new blend.
     */
    public void setOffset(float offset) {
        this.offset = offset;
        invalidate();
    }

    /**
     * Reads tabViews, so it is only valid after setTitle and with an index below the title count;
     * the cast holds because createTabView always builds RippleTextView labels.
     */
    public void setTabDrawPoint(int index, boolean visable) {
        ((RippleTextView) tabViews[index]).setDrawPoint(visable);
    }

    /**
     * Ignored while the indicator slide runs, so a new selection cannot start in the middle of the
     * animation.
     */
    public void setItemSelect(int i) {
        if (!animating) {
            selector.setCurrentTab(i);
        }
    }

    public interface OnTabItemClickListener extends TabItemClickListener {
    }

    /** The red dot on a tab's title (new orders and the like). */
    public void showRedDot(int index, boolean visible) {
        setTabDrawPoint(index, visible);
    }
}
