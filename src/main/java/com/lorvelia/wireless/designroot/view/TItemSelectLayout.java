/*
 * Lays out a horizontal row of equally wide, tappable items, one per title given to setTitle. Each
 * item is a TRevealLinearLayout holding a centred TextView and, unless hideImg is set, an image
 * after it. A tap goes through the shared ItemClickListener to selectItem, which either toggles
 * the current item or moves the selection to the new one. Every state change runs through
 * setItemSelected, which sets the child's selected state and reports it to the registered
 * listener. After the children are drawn, dispatchDraw adds a top and bottom border strip and a
 * vertical divider between neighbours, and hiding the view clears the selection.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;

public class TItemSelectLayout extends LinearLayout
{
    /**
     * The order here matters: the constructor reads slot 0 as the text size, slot 1 as the text
     * color and slot 2 as the image resource.
     */
    private static final int[] ATTRS = { android.R.attr.textSize, android.R.attr.textColor, android.R.attr.src };
    private final int selectedTextColor = 0xFFFF00FF;
    private final int normalColor = 0xFFE3E3E3;
    private final int horizontalPadding = 16;
    private final int verticalPadding = 16;
    private final int defaultBorderWidth = 1;
    private final int defaultSpacing = 5;
    private final float defaultDividerWidth = 0.5f;
    private final int defaultMargin = 0;
    private final int defaultDividerColor = 0xFFE3E3E3;
    private int highlightColor = 0xFFFF00FF;
    private int dividerColor = 0xFFE3E3E3;
    private int dividerMargin = defaultMargin;
    private float dividerWidth = 1.0f;
    private int imageMargin = 2;

    private Paint dividerPaint;
    private Paint highlightPaint;
    private Paint borderPaint;

    private String[] titles;
    private int selectPosition = -1;

    private ColorStateList textColors;
    private int textSize;
    private int imageResId;

    private int borderColor = normalColor;
    private float borderWidth = defaultDividerWidth;
    private int spacing = defaultSpacing;

    private TextView[] titleViews;
    private com.lorvelia.wireless.designroot.view.ItemSelectListener itemListener;
    private InternalItemListener internalListener;
    public boolean hideImg;

    public TItemSelectLayout( Context context )
    {
        this( context, null );
    }

    public TItemSelectLayout( Context context, AttributeSet attrs )
    {
        this( context, attrs, 0 );
    }

    public TItemSelectLayout( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );

        TypedArray ta = context.obtainStyledAttributes( attrs, ATTRS );
        // Falls back to 16sp converted to pixels, e.g. 32 px at density 2 with font scale 1; the
        // result is stored as whole pixels and later applied in px units.
        textSize = (int)ta.getDimension( 0, TypedValue.
                applyDimension( TypedValue.COMPLEX_UNIT_SP, 16, getResources().
                                        getDisplayMetrics() ) );
        textColors = ta.getColorStateList( 1 );
        // Uses the module's own drawable when no src attribute is given.
        imageResId = ta.getResourceId( 2, R.drawable.item_select_img_ );
        ta.recycle();
        // Turns the 2dp field default into pixels, e.g. 4 px at density 2; the image's left margin
        // uses this value.
        imageMargin = (int)TypedValue.
                applyDimension( TypedValue.COMPLEX_UNIT_DIP, imageMargin, getResources().
                                        getDisplayMetrics() );

        initPaints();
    }

    private void initPaints()
    {
        // Lets the view take part in its own draw pass; onDraw is empty, so the visible lines come
        // from dispatchDraw.
        setWillNotDraw( false );

        dividerPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        dividerPaint.setColor( dividerColor );
        dividerPaint.setStrokeWidth( dividerWidth );

        highlightPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        highlightPaint.setColor( highlightColor );

        borderPaint = new Paint( Paint.ANTI_ALIAS_FLAG );
        borderPaint.setColor( borderColor );

        internalListener = new InternalItemListener();
        // dividerPaint keeps the stroke width it was given above; this converted 0.5dp value, e.g.
        // 1 px at density 2, becomes the thickness of the top and bottom border strips.
        dividerWidth = TypedValue.
                applyDimension( TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().
                                        getDisplayMetrics() );
        borderWidth = dividerWidth;
    }

    @Override
    protected void dispatchDraw( Canvas canvas )
    {
        // Children are drawn first so the borders and dividers land on top of their white
        // backgrounds.
        super.dispatchDraw( canvas );

        int h = getHeight();
        if( getChildCount() == 0 )
        {
            return;
        }
        canvas.drawRect( 0, 0, getWidth(), borderWidth, borderPaint );
        canvas.drawRect( 0, h - borderWidth, getWidth(), h, borderPaint );

        // Stops one short of the last child, so n items get n - 1 dividers, each at an item's
        // right edge and inset by dividerMargin at the top and bottom.
        for( int i = 0; i < getChildCount() - 1; i++ )
        {
            View item = getChildAt( i );
            canvas.drawLine( item.getRight(), dividerMargin, item.getRight(), h - dividerMargin,
                    dividerPaint );
        }
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
    }

    public void setTitle( String[] ts )
    {
        // titleViews is indexed like the children, so titleViews[i] belongs to the child at
        // position i.
        titles = ts;
        titleViews = new TextView[ titles.length ];
        removeAllViews();
        addItems();
        invalidate();
    }

    private void addItems()
    {
        // One listener is shared by all items; it recovers the index by comparing the clicked view
        // with each child.
        ItemClickListener listener = new ItemClickListener();
        for( int i = 0; i < titles.length; i++ )
        {
            LinearLayout item = createItemLayout( getContext() );
            TextView textView = createTitleView( getContext() );
            item.setOnClickListener( listener );
            textView.setText( titles[ i ] );
            titleViews[ i ] = textView;
            item.addView( textView );
            // hideImg is read only here, so it has to be set before setTitle to take effect.
            if( !hideImg )
            {
                item.addView( createImageView( getContext() ) );
            }
            addView( item );
        }
    }

    private LinearLayout createItemLayout( Context context )
    {
        TRevealLinearLayout item = new TRevealLinearLayout( context );
        // Width 0 with weight 1 splits the row equally among all items.
        LinearLayout.LayoutParams lp = new LayoutParams( 0, LayoutParams.MATCH_PARENT, 1 );
        item.setLayoutParams( lp );
        item.setGravity( Gravity.CENTER );
        item.setBackgroundColor( Color.WHITE );
        return item;
    }

    private TextView createTitleView( Context context )
    {
        TextView titleView = new TextView( context );
        // textSize is already in pixels, so the px unit avoids scaling it a second time.
        titleView.setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
        titleView.setGravity( Gravity.CENTER );
        titleView.setTextColor( textColors );
        LinearLayout.LayoutParams params =
                new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
        titleView.setLayoutParams( params );
        return titleView;
    }

    private ImageView createImageView( Context context )
    {
        ImageView arrow = new ImageView( context );
        LinearLayout.LayoutParams params =
                new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
        params.leftMargin = imageMargin;
        arrow.setLayoutParams( params );
        arrow.setImageResource( imageResId );
        return arrow;
    }

    /**
     * Adds no methods; any implementation is also the package-level listener type that
     * setOnItemOnClickListener accepts.
     */
    public interface ItemSelectListener extends com.lorvelia.wireless.designroot.view.ItemSelectListener
    {
    }

    public interface OnItemOnClickListener extends com.lorvelia.wireless.designroot.view.ItemSelectListener
    {
    }

    /**
     * Ignores the reported flag and treats every callback as a tap on that position.
     */
    private class InternalItemListener implements ItemSelectListener
    {
        @Override
        public void onItemSelected( boolean isSelected, int position )
        {
            selectItem( position );
        }
    }

    /**
     * Tapping the selected position toggles it. Any other position first deselects the old item if
     * it is selected, then selects the new one and records it. Example: with selectPosition 1 and
     * item 1 selected, tapping 2 reports (false, 1) then (true, 2) and stores 2; tapping 2 again
     * reports (false, 2) and keeps 2. At the start selectPosition is -1, getChildAt returns null,
     * and only the new item is selected.
     */
    void selectItem( int position )
    {

        if( position == selectPosition )
        {
            ViewGroup item = (ViewGroup)getChildAt( selectPosition );
            if( item == null )
            {
                return;
            }
            setItemSelected( selectPosition, !item.isSelected() );
        }
        else
        {
            ViewGroup old = (ViewGroup)getChildAt( selectPosition );
            if( old != null && old.isSelected() == true )
            {
                setItemSelected( selectPosition, false );
            }

            setItemSelected( position, true );

            selectPosition = position;
        }
    }

    /**
     * selectPosition is kept, so a later tap on the same item takes the toggle path and selects it
     * again.
     */
    public void clearSelection()
    {
        setItemSelected( selectPosition, false );
    }

    public int getSelectPosition()
    {
        return selectPosition;
    }

    public void setHideImg( boolean hideImg )
    {
        this.hideImg = hideImg;
    }

    @Override
    public void setVisibility( int visibility )
    {
        super.setVisibility( visibility );
        // Runs after the visibility change; VISIBLE leaves the selection as it was.
        if( visibility == View.INVISIBLE || visibility == View.GONE )
        {
            clearSelection();
        }
    }

    /**
     * Does not touch selectPosition. The listener is told on every call for an existing child,
     * even when the state does not change, and out-of-range positions are ignored because
     * getChildAt returns null.
     */
    public void setItemSelected( int position, boolean isSelected )
    {
        ViewGroup item = (ViewGroup)getChildAt( position );
        if( item != null )
        {
            item.setSelected( isSelected );
            if( itemListener != null )
            {
                itemListener.onItemSelected( isSelected, position );
            }
        }
    }

    private class ItemClickListener implements OnClickListener
    {
        @Override
        public void onClick( View v )
        {
            for( int i = 0; i < getChildCount(); i++ )
            {
                if( v == getChildAt( i ) )
                {
                    selectItem( i );
                    break;
                }
            }
        }
    }

    public void setOnItemOnClickListener( com.lorvelia.wireless.designroot.view.ItemSelectListener listener )
    {
        this.itemListener = listener;
    }

    /**
     * Returns the array itself, which is null until setTitle has been called.
     */
    public TextView[] getTextView()
    {
        return this.titleViews;
    }

    /**
     * Requires a current selection index that has a title view; after relabelling, the item is
     * deselected while selectPosition stays.
     */
    public void setItemText( String string )
    {
        titleViews[ selectPosition ].setText( string );
        clearSelection();
    }
}
