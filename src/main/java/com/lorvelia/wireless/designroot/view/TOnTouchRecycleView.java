/*
 * Recycler view that can be switched to swallow touches. While intercepting, down and move events
 * are consumed without reaching the list, and an up event notifies the clear-focus listener before
 * it is dispatched. onInterceptTouchEvent keeps children from getting events during that time.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class TOnTouchRecycleView extends RecyclerView {
    private boolean intercepting;
    private OnClearFocusListener clearFocusListener;
    public TOnTouchRecycleView( Context context ) {
        super( context );
    }

    public TOnTouchRecycleView( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }

    public TOnTouchRecycleView( Context context, AttributeSet attrs, int defStyle ) {
        super( context, attrs, defStyle );
    }

    @Override
    public boolean dispatchTouchEvent( MotionEvent ev ) {
        // && binds tighter than ||, so this means intercepting with either down or move; other
        // actions, such as cancel, fall through to the normal dispatch.
        if(intercepting && ev.getAction() == MotionEvent.ACTION_DOWN||intercepting && ev.getAction() == MotionEvent.ACTION_MOVE){

        }else {
            if(intercepting && ev.getAction() == MotionEvent.ACTION_UP){
                if(clearFocusListener!=null){
                    clearFocusListener.onClearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Returning true claims the gesture, so later events keep coming here.
        return true;
    }


    /**
     * 是否拦截事件
     * @param intercept
     */
    public void setIntercept(boolean intercept){
        this.intercepting = intercept;
    }
    public void setOnClearFocusListener(OnClearFocusListener listener){
        this.clearFocusListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent( MotionEvent e ) {
        if(intercepting)
            return true;
        else
            return super.onInterceptTouchEvent( e );
    }

    public interface OnClearFocusListener{
        void onClearFocus();
    }

    /**
     * 滚动到
     * @param pos
     * @param offset
     */
    public void scrollToItemWithOffset(int pos,int offset){
        // Stopping any fling first keeps it from moving the list after the jump; layout managers
        // other than LinearLayoutManager are left untouched.
        stopScroll();
        LayoutManager lm = getLayoutManager();
        if(lm instanceof LinearLayoutManager){
            LinearLayoutManager llm = (LinearLayoutManager) lm;
            llm.scrollToPositionWithOffset(pos, offset);
        }
    }
}
