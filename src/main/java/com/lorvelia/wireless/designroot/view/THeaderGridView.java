/*
 * A GridView with header rows above the grid: each header takes a whole row (its cell plus
 * numColumns-1 empty cells), so positions count the header cells first.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class THeaderGridView extends GridView {

    /**
     * Holds one header: the caller's view, the full-width container that is actually handed to the
     * grid, the item data returned for the header's first cell, and whether that cell is enabled.
     */
    private static class FixedViewInfo {
        View view;
        ViewGroup viewContainer;
        Object data;
        boolean isSelectable;
    }

    /**
     * List order is row order, so header i occupies adapter positions i*columns through
     * i*columns+columns-1.
     */
    private final ArrayList<FixedViewInfo> headerViewInfos = new ArrayList<>();
    /**
     * Null until setAdapter gets a non-null adapter. Headers added before then still show once an
     * adapter is wrapped, because headerCells reads this list each time it is called.
     */
    private HeaderAdapter headerAdapter;

    public THeaderGridView(Context context) {
        super(context);
    }

    public THeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public THeaderGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The view is wrapped in a FullWidthLayout so the header spans every column, and the wrapper
     * is refreshed so the grid picks up the extra row. v must not already have a parent, because
     * addView on the container throws in that case.
     */
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        FixedViewInfo info = new FixedViewInfo();
        FrameLayout container = new FullWidthLayout(getContext());
        container.addView(v);
        info.view = v;
        info.viewContainer = container;
        info.data = data;
        info.isSelectable = isSelectable;
        headerViewInfos.add(info);
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    public void addHeaderView(View v) {
        addHeaderView(v, null, true);
    }

    public int getHeaderViewCount() {
        return headerViewInfos.size();
    }

    /**
     * Header cells are placed ahead of the caller's items. A null adapter also clears the wrapper,
     * so getAdapter then returns null.
     */
    @Override
    public void setAdapter(ListAdapter adapter) {
        if (adapter == null) {
            headerAdapter = null;
            super.setAdapter(null);
            return;
        }
        headerAdapter = new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    /**
     * Returns the caller's adapter, not the wrapper. Positions reported by the grid still count
     * header cells, so subtract getHeaderViewCount() times the column count before indexing into
     * it.
     */
    @Override
    public ListAdapter getAdapter() {
        return headerAdapter == null ? null : headerAdapter.wrapped;
    }

    /**
     * getNumColumns can be zero or negative, for example AUTO_FIT before layout. Falling back to 1
     * keeps the divisions and modulos below from failing.
     */
    private int columns() {
        int n = getNumColumns();
        return n > 0 ? n : 1;
    }

    /** A header container measures across the whole grid, not one column. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width is the grid's last measured width minus its horizontal padding. Before the
            // grid has been measured this is not positive, and the cell's own spec is kept.
            int width = THeaderGridView.this.getMeasuredWidth() - THeaderGridView.this.getPaddingLeft()
                    - THeaderGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        final ListAdapter wrapped;

        HeaderAdapter(ListAdapter wrapped) {
            this.wrapped = wrapped;
            // Forwards the wrapped adapter's changes so the grid re-reads counts that include the
            // header cells.
            wrapped.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        /**
         * Example: 2 headers in a 3-column grid give 6 header cells, so wrapped item 0 sits at
         * position 6.
         */
        private int headerCells() {
            return headerViewInfos.size() * columns();
        }

        @Override
        public int getCount() {
            return headerCells() + wrapped.getCount();
        }

        @Override
        public Object getItem(int position) {
            int headers = headerCells();
            if (position < headers) {
                // Only the first cell of a header row returns the header's data; filler cells
                // return null. With 3 columns, position 3 returns header 1's data and position 4
                // is one of its fillers.
                return position % columns() == 0 ? headerViewInfos.get(position / columns()).data : null;
            }
            return wrapped.getItem(position - headers);
        }

        @Override
        public long getItemId(int position) {
            int headers = headerCells();
            // Every header cell, filler or not, reports id -1.
            return position < headers ? -1 : wrapped.getItemId(position - headers);
        }

        @Override
        public boolean hasStableIds() {
            return wrapped.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returns false because filler cells are never enabled, which makes the grid ask
            // isEnabled for each position.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int headers = headerCells();
            if (position < headers) {
                // A header row is clickable only on its first cell, and only if the header was
                // added as selectable.
                return position % columns() == 0 && headerViewInfos.get(position / columns()).isSelectable;
            }
            return wrapped.isEnabled(position - headers);
        }

        @Override
        public int getViewTypeCount() {
            // Header cells use ITEM_VIEW_TYPE_HEADER_OR_FOOTER, which the recycler does not count
            // among these types, so the count needs no extra slot.
            return wrapped.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int headers = headerCells();
            if (position < headers) {
                return ITEM_VIEW_TYPE_HEADER_OR_FOOTER;
            }
            return wrapped.getItemViewType(position - headers);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int headers = headerCells();
            if (position < headers) {
                if (position % columns() == 0) {
                    // The same container is returned on every call, so each header view lives in
                    // exactly one cell.
                    return headerViewInfos.get(position / columns()).viewContainer;
                }
                // the empty cells beside a header, as tall as the header
                View filler = new View(parent.getContext());
                filler.setVisibility(INVISIBLE);
                // A new filler is built on every call. Its height copies the header container's
                // current height, which is 0 until the container has been laid out.
                filler.setMinimumHeight(headerViewInfos.get(position / columns()).viewContainer.getHeight());
                return filler;
            }
            return wrapped.getView(position - headers, convertView, parent);
        }
    }
}
