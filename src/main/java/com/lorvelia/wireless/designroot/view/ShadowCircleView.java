/*
 * An ImageView whose background is a filled circle with a drop shadow. On Lollipop and later the
 * shadow comes from view elevation. On older versions a ShadowOvalShape paints it in software with
 * a shadow layer, and both the padding and onMeasure grow the view by shadowRadius on each side so
 * the shadow has room. The view's animation start and end callbacks are relayed to an optional
 * AnimationListener.
 */
package com.lorvelia.wireless.designroot.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.animation.Animation;
import android.widget.ImageView;

class ShadowCircleView extends ImageView {

    private int shadowRadius;
    private Animation.AnimationListener animationListener;

    public ShadowCircleView(Context context, int color, final float radius) {
        super(context);
        
        final float density = getContext().getResources().getDisplayMetrics().density;
        // Diameter in pixels from a radius in dp: radius 20 at density 2 gives 20*2*2 = 80.
        final int diameter = (int)(radius * density * 2);
        final int dx = (int)(0 * density);
        final int dy = (int)(1.75f * density);
        shadowRadius = (int)(3.5f * density);

        ShapeDrawable drawable;
        if(supportsElevation()){
            drawable = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4f * density);
        } else {
            ShadowOvalShape oval = new ShadowOvalShape(this, shadowRadius, diameter);
            drawable = new ShapeDrawable(oval);
            // A shadow layer on a shape is only rendered in a software layer, hence the layer type
            // switch before setShadowLayer.
            ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, drawable.getPaint());
            drawable.getPaint().setShadowLayer(shadowRadius, dx, dy, 0x2E000000);
            final int padding = shadowRadius;
            // set padding so the inner image sits correctly within the shadow.
            setPadding(padding, padding, padding, padding);
        }
        drawable.getPaint().setColor(color);
        setBackgroundDrawable(drawable);
    }

    private boolean supportsElevation(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!supportsElevation()){
            // Adds the shadow margin on both axes: with density 2, shadowRadius is 7, so an 80px
            // measure becomes 94.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight()
                    + shadowRadius * 2);
        }
    }
    
    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }
    
    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if(animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }
    
    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if(animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }
    
    @Override
    public void setBackgroundColor(int color) {
        if (getBackground() instanceof ShapeDrawable) {
            final Resources res = getResources();
            ((ShapeDrawable) getBackground()).getPaint().setColor(res.getColor(color));
        }
    }

}
