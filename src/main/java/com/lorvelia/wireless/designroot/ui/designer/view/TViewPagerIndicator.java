/*
 * Shows a horizontal strip of tabs for a ViewPager and draws a filled bar under the current tab
 * that follows the pager as it scrolls. setViewPager builds one child per adapter page and
 * installs InternalPageListener; until it is called, pageCount is 0 and measure, layout and
 * selection do nothing. The pager's scroll callbacks go through setScrollPosition, which moves and
 * resizes the bar and starts a scroller animation of the strip's scrollX; computeScroll then
 * applies that animation frame by frame. Touch drags scroll the strip, with edge glows and fling,
 * when tabs overflow (maxScrollX > 0); when tabs fit, drags fake-drag the pager instead.
 * maxScrollX and tabStep are computed in onMeasure and read by dragging, flinging and
 * setScrollPosition.
 */
package com.lorvelia.wireless.designroot.ui.designer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lorvelia.wireless.designroot.R;

public class TViewPagerIndicator extends ViewGroup {

    /**
     * An adapter that implements this gets image tabs instead of title tabs; getIconRes returns
     * the drawable resource for the page at index.
     */
    public interface IconProvider {
        int getIconRes(int index);
    }

    /**
     * Installed on the pager by populateTabs; it updates the bar and the selection, then forwards
     * each callback to pageChangeListener.
     */
    private InternalPageListener pageListener = new InternalPageListener();
    private ViewPager viewPager;
    /**
     * Optional outer listener. It gets every pager callback after the indicator has handled it,
     * plus one onPageSelected for the pager's current item after the first global layout.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The size values below start in dip and are replaced with pixel values once by initialize.
     * The colors are ARGB ints.
     */
    private int textSize = 12;
    private int strokeWidth = 1;
    private int lineColor = 0x1A000000;
    private int indicatorHeight = 2;
    private int fillColor = 0xFFDF3031;
    private int tabPadding = 24;
    private int tabTextSize = 16;
    /**
     * A color state list, so a text tab changes color when setSelectedTab marks it selected.
     */
    private int textColorRes = R.color.filter_select_color;
    private Context context;

    private Paint fillPaint;
    private Paint linePaint;

    private ScrollerCompat scroller;    //滑动
    private int touchSlop, minFlingVelocity, maxFlingVelocity;

    /**
     * Last raw x from the scroller. During a fling it may lie outside 0..maxScrollX, and
     * computeScroll compares against it to detect the first frame that crosses an edge.
     */
    private int currentScrollX;
    private int contentWidth;
    private int contentHeight;
    /**
     * indicatorLeft is in the same coordinates as the tabs' getLeft(). The canvas is scrolled with
     * the strip, so the bar moves along with the tabs.
     */
    private int indicatorWidth;
    private int indicatorLeft;

    private int selectedPosition = 0;   //当前滑动的下标
    /**
     * Page last chosen by onPageSelected, or -1 once the pager goes idle; setScrollPosition uses
     * it to scale the animation duration.
     */
    private int scrollTargetPosition = 0;
    private float positionOffset;
    /**
     * Strip scroll distance per page, so that the last page scrolls exactly to maxScrollX.
     * Example: tabs totalling 900 px in a 600 px bar give maxScrollX 300; with 4 tabs, tabStep =
     * 300 / 3 = 100.
     */
    private int tabStep = 0;
    private int maxScrollX = 0;

    private VelocityTracker velocityTracker;

    private EdgeEffectCompat leftEdge, rightEdge;

    private float lastMotionX;
    private boolean isDragging = false;
    private int pageCount;
    /**
     * Cleared after the first onPageScrolled call, so that call alone syncs the selected tab with
     * the pager.
     */
    private boolean isFirstScroll = true;

    public TViewPagerIndicator(Context context) {
        this(context, null);
    }

    public TViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The indicator and the edge glows are drawn in onDraw, also without a background.
        setWillNotDraw(false);
        // initialize must run before initPaints, because initPaints reads strokeWidth after it has
        // been converted to pixels.
        initialize();
        initPaints();
    }

    /**
     * Scales by screen density and rounds by adding 0.5 before truncating. Example: 12 dip at
     * density 1.5 gives 18 + 0.5, truncated to 18.
     */
    public int dipToPixels(int dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 初始化
     */
    private void initialize() {
        // These fields are overwritten with their pixel values. Running this again would scale
        // them a second time.
        indicatorHeight = dipToPixels(indicatorHeight);
        textSize = dipToPixels(textSize);
        tabPadding = dipToPixels(tabPadding);
        strokeWidth = dipToPixels(strokeWidth);
        tabTextSize = dipToPixels(tabTextSize);

        //滑动效果
        scroller = ScrollerCompat.create(context);
        // Touch slop and fling limits are already scaled for the device density.
        final ViewConfiguration conf = ViewConfiguration.get(context);
        touchSlop = conf.getScaledTouchSlop();
        minFlingVelocity = conf.getScaledMinimumFlingVelocity();
        maxFlingVelocity = conf.getScaledMaximumFlingVelocity();

        //边界效果
        leftEdge = new EdgeEffectCompat(context);
        rightEdge = new EdgeEffectCompat(context);
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setColor(lineColor);
    }

    /**
     * Throws IllegalStateException when the pager or its adapter is missing, so the code below can
     * always dereference viewPager.
     */
    public void setViewPager(ViewPager pager) {
        if (pager == null || pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager is null or ViewPager does not have adapter instance.");
        }
        this.viewPager = pager;
        populateTabs();
    }

    /**
     * viewPager绑定监听,并初始化
     */
    private void populateTabs() {
        // This replaces any listener set directly on the pager. Outside code should register
        // through this class's setOnPageChangeListener so it still gets callbacks.
        viewPager.setOnPageChangeListener(pageListener);

        // The page count is read once here. The measure, layout, selection and indicator loops all
        // rely on this value.
        pageCount = viewPager.getAdapter().getCount();
        for (int i = 0; i < pageCount; i++) {
            if (viewPager.getAdapter() instanceof IconProvider) {
                addIconTab(i, ((IconProvider) viewPager.getAdapter()).getIconRes(i));
            } else {
                // Text tabs call toString on the page title, so the adapter must return a non-null
                // title for every page.
                addTextTab(i, viewPager.getAdapter().getPageTitle(i).toString());
            }
        }
        final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself at once, so it runs only after the first layout
                    // pass.
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    //同步viewPager的当前页
                    selectedPosition = viewPager.getCurrentItem();
                    if (pageChangeListener != null) {
                        pageChangeListener.onPageSelected(selectedPosition);
                    }
                }
            });
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    private void addTextTab(int position, String title) {
        final TextView tabView = new TextView(context);
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine();

        // The unit is pixels because tabTextSize was already converted from dip in initialize.
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        tabView.setTextColor(context.getResources().getColorStateList(textColorRes));

        // Height is MATCH_PARENT, so onMeasure gives text tabs the exact container height. Icon
        // tabs wrap their content instead.
        tabView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        addTab(position, tabView);
    }

    /**
     * 图片的indicator
     *
     * @param position
     * @param resId
     */
    private void addIconTab(int position, int resId) {
        ImageButton tabView = new ImageButton(context);
        tabView.setImageResource(resId);

        tabView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        addTab(position, tabView);
    }

    private void addTab(final int position, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the page here makes the pager fire its callbacks, and those callbacks
                // move the bar and the selection. The position is captured per tab.
                viewPager.setCurrentItem(position);
            }
        });

        // The horizontal padding widens each wrap-content tab by 2 * tabPadding beyond its
        // content.
        tabView.setPadding(tabPadding, 0, tabPadding, 0);
        addView(tabView, position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Works out whether the tabs fit. Each child is measured against the padded container
        // size; if their widths fit, every child is re-measured to an equal width and scrolling is
        // off, otherwise maxScrollX and tabStep are derived from the overflow.
        int container_width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int container_height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childWidthSum = 0;
        int childHeightSum = 0;
        int ignoreViewCount = 0;

        //测量child,并统计宽和高
        for (int i = 0; i < pageCount; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) {
                ignoreViewCount--;
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int childWidthSpec = 0;
            int childHeightSpec = 0;
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(container_width, MeasureSpec.EXACTLY);
            } else if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(container_width, MeasureSpec.AT_MOST);
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            }

            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(container_height, MeasureSpec.EXACTLY);
            } else if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(container_height, MeasureSpec.AT_MOST);
            } else {
                childHeightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }

            child.measure(childWidthSpec, childHeightSpec);

            int child_measuredWidth = child.getMeasuredWidth();
            int child_measureHeight = child.getMeasuredHeight();

            childWidthSum += child_measuredWidth;
            // The tallest child decides the content height when the height mode is not EXACTLY.
            if (childHeightSum < child_measureHeight) {
                childHeightSum = child_measureHeight;
            }

        }

        if (childWidthSum <= container_width) {
            // Splits the container evenly with rounding. Example: a 600 px container and 4 visible
            // tabs give 150 px each.
            int averageTabWidth = (int) (container_width / (pageCount - ignoreViewCount + 0f) + 0.5f);
            for (int i = 0; i < pageCount; i++) {
                View child = getChildAt(i);
                if (child == null || child.getVisibility() == GONE) {
                    continue;
                }
                // Each child keeps its first measured height and gets only a new, exact width.
                child.measure(
                        MeasureSpec.makeMeasureSpec(averageTabWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY)
                );
            }
            maxScrollX = 0;
            tabStep = 0;
        } else {
            // The strip can scroll by as much as the tabs overflow the container.
            maxScrollX = childWidthSum - container_width;
            tabStep = (int) (maxScrollX / (pageCount - ignoreViewCount - 1f) + 0.5f);
        }

        // Only an EXACTLY width keeps the container size; otherwise the strip is as wide as the
        // sum of its tabs.
        if (widthMode == MeasureSpec.EXACTLY) {
            contentWidth = container_width;
        } else {
            contentWidth = childWidthSum;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            contentHeight = container_height;
        } else {
            contentHeight = childHeightSum;
        }

        setMeasuredDimension(contentWidth + getPaddingLeft() + getPaddingRight(),
                contentHeight + getPaddingTop() + getPaddingBottom());

    }

    /**
     * 布局
     *
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are positioned on every layout pass, also when tabs are added or re-measured
        // while the bar keeps its bounds.
        int height = b - t;
        // Places children left to right, starting at the left padding, with each child directly
        // after the previous one and centred vertically. Example: bar height 48 and child height
        // 40 give top (8 / 2 + 0.5), truncated to 4.
        int childLeft = getPaddingLeft();

        for (int i = 0; i < pageCount; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }
            int childTop = (int) ((height - child.getMeasuredHeight()) / 2f + 0.5f);
            int childRight = childLeft + child.getMeasuredWidth();
            child.layout(childLeft, childTop, childRight, childTop + child.getMeasuredHeight());
            childLeft = childRight;
        }
    }

    /**
     * 绘制
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bar sits at the bottom, indicatorHeight pixels tall, spanning indicatorLeft to
        // indicatorLeft + indicatorWidth.
        int top = getHeight() - indicatorHeight;
        canvas.drawRect(indicatorLeft, top, indicatorLeft + indicatorWidth, getHeight(), fillPaint);

        boolean needsInvalidate = false;

        // draw left edge effect
        if (!leftEdge.isFinished()) {
            final int restoreCount = canvas.save();
            final int height = getHeight() - getPaddingTop() - getPaddingBottom();
            final int width = getWidth();

            // Rotating by 270 and translating turns the horizontal glow into a vertical one along
            // the left side. setSize then takes height and width swapped to match the rotation.
            canvas.rotate(270);
            canvas.translate(-height + getPaddingTop(), 0);
            leftEdge.setSize(height, width);
            needsInvalidate |= leftEdge.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }
        if (!rightEdge.isFinished()) {
            final int restoreCount = canvas.save();
            final int width = getWidth();
            final int height = getHeight() - getPaddingTop() - getPaddingBottom();

            canvas.rotate(90);
            // Shifting by maxScrollX + width puts the rotated glow at the right side of the view
            // while the strip is scrolled fully right.
            canvas.translate(-getPaddingTop(), -(maxScrollX + width));
            rightEdge.setSize(height, width);
            needsInvalidate |= rightEdge.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }

        // A glow that is still animating needs another frame.
        if (needsInvalidate) {
            postInvalidate();
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        // Once a drag has started, every move is intercepted so the tabs underneath no longer get
        // the gesture.
        if (isDragging && (action == MotionEvent.ACTION_MOVE)) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = ev.getX();
                // A down that lands during a running fling starts a drag at once, so the touch
                // does not reach a tab as a click.
                isDragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                final float x = ev.getX();
                final int xDiff = (int) Math.abs(x - lastMotionX);
                if (xDiff > touchSlop) {
                    isDragging = true;
                    lastMotionX = x;
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        // Stops enclosing views from taking the horizontal drag once it has passed
                        // the touch slop.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                isDragging = false;
                break;
        }
        return isDragging;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {

        // The tracker is obtained lazily and recycled on up or cancel, so each gesture starts with
        // fresh velocity data.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        final int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                // Remember where the motion event started
                if (!scroller.isFinished()) {
                    // Stops a running fling so the finger takes over from the current scroll
                    // position.
                    scroller.abortAnimation();
                }
                lastMotionX = x;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                // deltaX is positive when the finger moves right. lastMotionX advances only while
                // dragging, so the small moves before the slop is passed add up.
                final float deltaX = x - lastMotionX;
                if (!isDragging) {
                    if (Math.abs(deltaX) > touchSlop) {
                        isDragging = true;
                    }
                }
                if (isDragging) {
                    lastMotionX = x;
                    dragBy(deltaX);
                }
                break;
            }
            // There is no break here on purpose. ACTION_UP falls through to ACTION_CANCEL, so a
            // fake drag, dragging state and the velocity tracker are cleared in both cases.
            case MotionEvent.ACTION_UP: {
                if (isDragging) {
                    final VelocityTracker vt = velocityTracker;
                    // The units of 1000 give pixels per second, capped at the platform's maximum
                    // fling velocity.
                    vt.computeCurrentVelocity(1000, maxFlingVelocity);
                    final float initialVelocity = vt.getXVelocity();
                    onReleaseDrag(initialVelocity);
                }
            }
            case MotionEvent.ACTION_CANCEL: {
                if (viewPager != null && viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
                isDragging = false;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }

        // Returning true consumes the whole gesture, including the up and cancel events that clean
        // up.
        return true;
    }

    /**
     * 拖动标题,并和viewPager联动
     *
     * @param deltaX
     */
    private void dragBy(float deltaX) {
        // Treat the title as pager if all titles fill the bar
        if (maxScrollX <= 0) {
            // beginFakeDrag can return false, for example while the pager is already being dragged
            // by touch; in that case this move is dropped.
            if (!viewPager.isFakeDragging()) {
                if (!viewPager.beginFakeDrag()) {
                    return;
                }
            }
            if (viewPager != null) {
                // The finger movement goes to the pager as if the pager itself were being dragged,
                // so dragging the tab bar flips pages.
                viewPager.fakeDragBy(deltaX);
            }
        } else {

            // Move as default if we have more titles than the bar
            int dis = -(int) (deltaX + 0.5);

            // Only care about the X scroll
            if (getScrollX() + dis < 0) {
                // Clamps at the left end and pulls the glow by the drag as a fraction of the
                // width. Example: scrollX 10 and deltaX +30 give dis -30, which would reach -20,
                // so dis becomes -10.
                dis = 0 - getScrollX();
                leftEdge.onPull(Math.abs(deltaX) / getWidth());
            }

            // If scroll exceeded the maxScrollX
            if (getScrollX() + dis > maxScrollX) {
                // Same clamp at the right end, so scrollX never goes beyond maxScrollX while
                // dragging.
                dis = maxScrollX - getScrollX();
                rightEdge.onPull(Math.abs(deltaX) / getWidth());
            }

            // Scroll
            scrollBy(dis, 0);
            ViewCompat.postInvalidateOnAnimation(this);

        }
    }

    /**
     * 释放触摸事件执行
     *
     * @param initialVelocity
     */
    private void onReleaseDrag(float initialVelocity) {
        // Treat the title as pager
        if (maxScrollX <= 0) {
            if (viewPager.isFakeDragging()) {
                viewPager.endFakeDrag();
            }
        } else {
            // Slower releases do not fling; the strip stays where the finger left it.
            if (Math.abs(initialVelocity) > minFlingVelocity) {
                // Flings between 0 and maxScrollX and allows 270 px of horizontal overscroll, so
                // the scroller can pass an edge; computeScroll turns that into a glow absorb.
                scroller.fling(getScrollX(), 0, -(int) (initialVelocity + 0.5), 0, 0, maxScrollX,
                        0, 0, 270, 0);
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    @Override
    public void computeScroll() {
        // Runs during drawing while the scroller is active. A glow absorbs the current velocity
        // only on the frame where x first leaves the range, that is, when the previous x was still
        // inside it.
        if (scroller.computeScrollOffset()) {
            final int oldX = currentScrollX;
            int x = scroller.getCurrX();
            if (x < 0 && oldX >= 0) {
                leftEdge.onAbsorb((int) scroller.getCurrVelocity());
            } else if (x > maxScrollX && oldX <= maxScrollX) {
                rightEdge.onAbsorb((int) scroller.getCurrVelocity());
            }
            currentScrollX = x;
            // The view itself is clamped, so the strip never shows space beyond its first or last
            // tab.
            if (x < 0) {
                x = 0;
            } else if (x > maxScrollX) {
                x = maxScrollX;
            }
            scrollTo(x, 0);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }


    /**
     * check the left & width for indicator
     */
    private void checkIndicatorBounds() {
        // Keeps the bar between the first and last tab, then derives selectedPosition and
        // positionOffset from its position. It needs at least one tab, which setScrollPosition
        // guarantees through its position < pageCount check.
        View firstTab = getChildAt(0);
        if (indicatorLeft < firstTab.getLeft()) {
            indicatorLeft = firstTab.getLeft();
            indicatorWidth = firstTab.getWidth();
        }

        View lastTab = getChildAt(pageCount - 1);
        if (indicatorLeft > lastTab.getLeft()) {
            indicatorLeft = lastTab.getLeft();
            indicatorWidth = lastTab.getWidth();
        }

        // Finds the first tab that starts right of the bar and picks the tab before it. Example:
        // tabs 150 px wide at 0, 150, 300 and 450 with indicatorLeft 200 give selectedPosition 1
        // and offset 50 / 150 ≈ 0.33. If indicatorLeft is at or past the last tab's left, both
        // fields keep their values.
        for (int i = 0; i < pageCount; i++) {
            View tab = getChildAt(i);
            if (indicatorLeft < tab.getLeft()) {
                selectedPosition = i - 1;
                tab = getChildAt(selectedPosition);
                positionOffset = (indicatorLeft - tab.getLeft()) / (0f + tab.getWidth());
                break;
            }
        }
    }

    /**
     * Called for every pager scroll frame with the page on the left and the fraction 0..1 toward
     * the next page.
     */
    public void setScrollPosition(int position, float positionOffset) {
        if (position < pageCount) {
            View selectedChild = getChildAt(position);
            // The left edge moves through the current tab by the offset, and the width blends the
            // two tab widths. Example: tab left 150, width 150, next tab width 200, offset 0.5
            // give left 225 and width 175.
            indicatorLeft = (int) (selectedChild.getLeft() + selectedChild.getWidth() * positionOffset + 0.5);
            int nextPos = position + 1;
            if (positionOffset > 0 && nextPos < pageCount) {
                View nextChild = getChildAt(nextPos);
                indicatorWidth = (int) (selectedChild.getWidth() * (1 - positionOffset) + nextChild.getWidth() * positionOffset + 0.5);
            } else {
                indicatorWidth = selectedChild.getWidth();
            }
            checkIndicatorBounds();

            //标题栏滚动到的位置
            int newScrollX = (int) (positionOffset * tabStep + 0.5) + position * tabStep;
            if (newScrollX < 0) {
                newScrollX = 0;
            }
            if (newScrollX > maxScrollX) {
                newScrollX = maxScrollX;
            }

            //动画时间
            int duration = 100;
            //有选中的目标页时,按相差的页数计算时间
            if (scrollTargetPosition != -1) {
                // The duration grows with the number of pages still to travel. Example: target 3
                // from position 1 gives 200 ms; when the target equals position it becomes 0.
                duration = Math.abs(scrollTargetPosition - position) * 100;
            }
            // Animates from wherever the strip is now, so a new frame replaces any scroll still
            // running. computeScroll applies the steps.
            scroller.startScroll(getScrollX(), 0, newScrollX - getScrollX(), 0, duration);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }


    /**
     * 设置选中的tab
     *
     * @param position
     */
    private void setSelectedTab(int position) {
        // Only the tab at position is marked selected, and that drives the text color state list.
        for (int i = 0; i < pageCount; i++) {
            final View child = getChildAt(i);
            if (child != null) {
                child.setSelected(position == i);
            }
        }
    }

    private class InternalPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The indicator is updated before the outer listener hears about the scroll.
            setScrollPosition(position, positionOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // The pager's current tab is marked selected on the first scroll callback.
            // onPageSelected then moves the selection.
            if (isFirstScroll) {
                setSelectedTab(viewPager.getCurrentItem());
                isFirstScroll = false;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            if (i == ViewPager.SCROLL_STATE_IDLE) {
                // Once the pager is idle, later scroll frames fall back to the fixed 100 ms
                // animation.
                scrollTargetPosition = -1;
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(i);
            }
        }

        @Override
        public void onPageSelected(int i) {
            // Stored before the scroll frames that follow, so their animations scale with the
            // distance to this page.
            scrollTargetPosition = i;
            setSelectedTab(i);
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(i);
            }
        }
    }
}
