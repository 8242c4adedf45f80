/*
 * Bottom tab bar of the main screen: one tab (icon, title, badge dot) per page of a FragmentSwitcher
 * that is also a TabTitleProvider. A click switches the fragment (or the ViewPager when one is set);
 * a fragment switch moves the selection and is passed on to the fetch listener.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.base.FragmentSwitcher;
import com.lorvelia.wireless.designroot.base.OnFragmentSelectedListener;

public class TTabLayout extends LinearLayout {

    private static final int COLOR_NORMAL = 0xFF888888;
    private static final int COLOR_SELECTED = 0xFFDF3031;

    /**
     * The last call to setFragmentHelper or setViewPager sets one of viewPager and tabHost and
     * nulls the other.
     */
    ViewPager viewPager;
    FragmentSwitcher tabHost;
    OnFragmentSelectedListener fragmentSelectedListener;
    ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * A single listener instance is set on every tab.
     */
    private final OnClickListener tabClickListener = new TabLayoutClickListener(this);

    public TTabLayout(Context context) {
        super(context);
        init();
    }

    public TTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    /**
     * The helper must provide both fragment switching and the tab titles and icons. Tabs are
     * rebuilt from scratch, one per helper page, and the helper's fragment-selected listener is
     * replaced with one tied to this layout.
     */
    public <T extends FragmentSwitcher & TabTitleProvider> void setFragmentHelper(T helper) {
        tabHost = helper;
        viewPager = null;
        removeAllViews();
        for (int i = 0; i < helper.getCount(); i++) {
            addTab(helper.getPageTitle(getContext(), i), helper.getPageIconRes(i));
        }
        helper.setOnFragmentSelectedListener(new TabLayoutFragmentListener(this));
        // Highlights the helper's current page at once, without waiting for a switch callback.
        selectTab(helper.getCurrentIndex());
    }

    /** Tabs follow a ViewPager whose adapter gives the titles. */
    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        tabHost = null;
        removeAllViews();
        // A pager without an adapter yields no tabs. Tabs built here get icon resource 0, so their
        // ImageView stays empty.
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            addTab(pager.getAdapter().getPageTitle(i), 0);
        }
        pager.addOnPageChangeListener(new TabLayoutPageChangeListener(this));
        selectTab(pager.getCurrentItem());
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnFragmentFetchListener(OnFragmentSelectedListener listener) {
        fragmentSelectedListener = listener;
    }

    /**
     * Builds one tab: a FrameLayout holding a centred column with the icon above the title, and a
     * hidden 8dp badge dot. The tab's tag stores {icon, text, badge}, which selectTab and
     * setBadgeVisible read at indexes 0, 1 and 2.
     */
    private void addTab(CharSequence title, int iconRes) {
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        FrameLayout tab = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        if (iconRes != 0) {
            icon.setImageResource(iconRes);
        }
        content.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        text.setTextColor(COLOR_NORMAL);
        content.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        View badge = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        badge.setBackgroundDrawable(dot);
        badge.setVisibility(GONE);
        int size = (int) (8 * density);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // With top-centre gravity, the 14dp left margin shifts the dot right of the centre line,
        // and the top margin puts it 4dp below the top.
        badgeParams.leftMargin = (int) (14 * density);
        badgeParams.topMargin = (int) (4 * density);
        tab.addView(badge, badgeParams);
        tab.setTag(new View[]{icon, text, badge});
        tab.setOnClickListener(tabClickListener);
        // Zero width with weight 1 gives every tab an equal share of the bar.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * An index outside 0..childCount-1, such as -1, clears the selection on every tab. The icon
     * only receives the selected state, so a selector drawable can swap it; the title colour is
     * set directly.
     */
    public void selectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            View[] parts = (View[]) tab.getTag();
            parts[0].setSelected(selected);
            ((TextView) parts[1]).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * Out-of-range indexes are ignored. The badge is an overlay in the tab's FrameLayout, so
     * showing or hiding it does not move the icon or title.
     */
    public void setBadgeVisible(int index, boolean visible) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        View[] parts = (View[]) getChildAt(index).getTag();
        parts[2].setVisibility(visible ? VISIBLE : GONE);
    }
}
