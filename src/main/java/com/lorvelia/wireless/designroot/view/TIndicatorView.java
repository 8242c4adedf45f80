/*
 * A row of page dots under a ViewPager (banners, guide pages, ask pictures): one dot per page, the
 * current page's dot filled. Page changes are passed on to the listener set here.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class TIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius and gap are pixel values derived from 3dp and 8dp. The dot colours are fixed in the
     * constructor.
     */
    private float radius;
    private float spacing;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int count;
    private int current;

    public TIndicatorView(Context context) {
        this(context, null);
    }

    public TIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        normalPaint.setColor(0x80FFFFFF);
        selectedPaint.setColor(0xFFDF3031);
    }

    /**
     * Detaches from the previous pager before attaching, so one indicator never listens to two
     * pagers at once. pager must be non-null.
     */
    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /** Re-reads the page count after the pager's adapter changed. */
    public void notifyDataSetChanged() {
        // With no pager or no adapter the count is 0: onMeasure yields only padding and onDraw
        // draws nothing. Page changes do not refresh the count, so call this again after the
        // adapter's count changes.
        count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        current = viewPager == null ? 0 : viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: radius is 6px and spacing 16px, so 4 dots need 4*12 + 3*16 = 96px
        // plus padding.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (count == 0) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * spacing;
        // The row is centred horizontally. x starts at the first dot's centre and steps by one
        // diameter plus the spacing.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, radius, i == current ? selectedPaint : normalPaint);
            x += radius * 2 + spacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only a page selection moves the filled dot; scroll offsets are passed on without a
        // redraw.
        current = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
