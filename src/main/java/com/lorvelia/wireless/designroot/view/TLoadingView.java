/*
 * Draws three copies of the loading_selector drawable side by side, pulsing them by scale and
 * alpha. Once a message with what 1 is posted, a Handler loop alternates frame between 0 and 1 and
 * redraws every 300 ms. The frame decides whether the middle copy or the two outer copies follow
 * progress, while the others follow 1 - progress.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.lorvelia.wireless.designroot.R;

public class TLoadingView extends View
{

    private Drawable  drawable;

    private int frame=-1;/**帧*/

    private float progress;/**对象大小百分比*/

    private float offset;/**位移百分比*/

    public TLoadingView(Context context)
    {
        super( context );
        initDrawable();
    }

    public TLoadingView(Context context,AttributeSet attributeSet)
    {
        super( context,attributeSet );
        initDrawable();
    }

    public TLoadingView(Context context,AttributeSet attributeSet,int style)
    {
        super( context,attributeSet,style );
        initDrawable();
    }

    private void initDrawable()
    {
        drawable=ContextCompat.getDrawable( getContext(),R.drawable.loading_selector );
        drawable.setBounds( 0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicWidth() );
    }

    @Override
    protected void onMeasure( int widthMeasureSpec,int heightMeasureSpec )
    {
        // Ignores the parent's specs and sizes to three intrinsic widths plus two 15 px gaps, e.g.
        // 90 px for a 20 px drawable.
        setMeasuredDimension( drawable.getIntrinsicWidth() * 3+15*2,drawable.getIntrinsicHeight() );
        Log.v( "zgy","====================="+"mDrawable.getIntrinsicWidth()"+"============="+drawable.getIntrinsicWidth() );
    }

    Handler handler=new Handler() {
		@Override
		public void handleMessage( Message msg ) {
			super.handleMessage( msg );
			// Reposts itself each time, so the loop runs until messages with what 1 are removed
			// from this handler.
			if(msg.what==1){
                advanceFrame();
                invalidate();//刷新
                handler.sendEmptyMessageDelayed( 1,300 );
			}
		}
	};

    @Override
    protected void onDraw( Canvas canvas ) {
        super.onDraw( canvas );
        if(frame!=-1) offset=0;
        canvas.save();
        drawable.setState( SELECTED_STATE_SET );
        //单个变大变小的
        float curScale1=frame==0?progress:1-progress;
        drawable.setBounds( drawable.getIntrinsicWidth()/2-(int)(drawable.getIntrinsicWidth()*curScale1/2),drawable.getIntrinsicHeight()/2-(int)(drawable.getIntrinsicHeight()*curScale1/2)
            ,drawable.getIntrinsicWidth()/2+(int)(drawable.getIntrinsicWidth()*curScale1/2),drawable.getIntrinsicHeight()/2+(int)(drawable.getIntrinsicHeight()*curScale1/2) );
        drawable.setAlpha( Math.min( 255,(int)(curScale1*128+128) ) );
        // Centres the middle copy: (90 - 20) / 2 = 35 px for the example width.
        canvas.translate( (getWidth()-drawable.getIntrinsicWidth())/2,0 );
        drawable.draw( canvas );

        //一起变大变小的
        float curScale2 = frame==1?progress:1-progress;
        // The outer copies never drop below half size, and they stay anchored at the top-left.
        drawable.setBounds( 0,0,(int)(drawable.getIntrinsicWidth()*(0.5f+0.5f*curScale2)),(int)(drawable.getIntrinsicHeight()*(0.5f+0.5f*curScale2)) );
        drawable.setAlpha(Math.min( 255,(int)(curScale2*128+128) ));
        // The right copy sits one width plus 15 px from the middle, e.g. at 70; the next translate
        // goes back twice that, to 0, for the left copy.
        canvas.translate( (drawable.getIntrinsicWidth()+15)*(1-offset),0 );
        drawable.setState(SELECTED_STATE_SET);
        drawable.draw( canvas );
        //第二个图
        canvas.translate((drawable.getIntrinsicWidth()+15)*-2*(1-offset),0);
        drawable.setState(SELECTED_STATE_SET);
        drawable.draw( canvas );

        canvas.restore();
        Log.v( "zgy","===========onDraw======" );
    }

    void advanceFrame()
    {
        // Starting from -1, the first call gives 0, and the value then cycles 1, 0, 1.
        frame++;
        if(frame>=2) frame=0;
    }
}
