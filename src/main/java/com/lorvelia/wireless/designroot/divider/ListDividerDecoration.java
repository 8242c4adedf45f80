/*
 * Paints a solid divider between RecyclerView items and reserves room for it. getItemOffsets adds
 * a gap of dividerSize pixels below each item when vertical, or to its right when horizontal.
 * onDraw then fills that gap with paint across the parent's padded width or height. The
 * orientation is fixed at construction, while size and color can be changed through the chainable
 * setters, which only update fields read on the next layout and draw pass.
 */
package com.lorvelia.wireless.designroot.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * recyclerview 分割线
 */

public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The constructor accepts only RecyclerView.VERTICAL or HORIZONTAL; onDraw and getItemOffsets
     * treat any value other than VERTICAL as horizontal.
     */
    private int orientation = RecyclerView.VERTICAL;//分割线 的方向
    private Paint paint;
    /**
     * Divider thickness in pixels. The initial 1 is scaled through the display metrics in the
     * constructor, but setDividerSize stores its argument as raw pixels with no conversion.
     */
    private int dividerSize = 1;

    /**
     * 构造函数
     *
     * @param context
     * @param orientation 分割线的方向 只能是 VERTICAL   HORIZONTAL
     * @throws IllegalArgumentException 当 orientation 不从VERTICAL 或 HORIZONTAL获取时
     */
    public ListDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        if (orientation != RecyclerView.VERTICAL && orientation != RecyclerView.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        dividerSize = (int) TypedValue.applyDimension(dividerSize, TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDisplayMetrics());

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
    }

    public ListDividerDecoration setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
        return this;
    }

    public ListDividerDecoration setDividerColor(int dividerColor) {
        paint.setColor(dividerColor);
        return this;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }


    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        // Includes the last attached child, so a divider is also painted below the final visible
        // row. For example, a child bottom of 200, a bottomMargin of 8 and a dividerSize of 3 give
        // a rect from y=208 to y=211.
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }


    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        // Includes the last attached child, so a divider is also painted to the right of the final
        // visible column, filling the gap that getItemOffsets reserves.
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last included, gets the gap, and only on its bottom or right edge, which
        // is where drawVertical and drawHorizontal paint.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
