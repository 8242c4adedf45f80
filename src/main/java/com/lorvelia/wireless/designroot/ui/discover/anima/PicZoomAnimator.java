/*
 * Zooms an ImageView between a thumbnail rectangle and its full-screen fitted size while fading
 * fadeView. zoomIn animates from the thumbnail to full size and zoomOut back; ZoomInListener,
 * ZoomOutListener and ZoomImageTarget read the package-private fields and clear running when done,
 * and callers follow progress through ZoomCallback.
 */
package com.lorvelia.wireless.designroot.ui.discover.anima;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

public class PicZoomAnimator{
    private Context context;
    View fadeView;
    ImageView imageView;
    ZoomCallback callback;
    /**
     * Milliseconds for each AnimatorSet, also read by ZoomImageTarget.
     */
    int duration=300;
    /**
     * True while an animation runs; zoomIn and zoomOut return at once while it is set, so
     * overlapping calls are dropped, not queued.
     */
    boolean running;


    public PicZoomAnimator(Context context,ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    public void setCallback(ZoomCallback callback){
        this.callback=callback;
    }

    public void setFadeView(View view){
        fadeView=view;
    }

    public void zoomIn(final TPicAnimInfo anim,final String image){
        if(running){
            return;
        }
        running=true;
        if(anim!=null){
            Glide.with(context).load(image).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
            AnimatorSet animatorSet = new AnimatorSet();
            // Offset starts at thumbnail centre minus screen centre and scale at view size over
            // fitted size, both ending at 0 and 1. E.g. a 270-pixel-wide thumbnail fitted to 1080
            // starts at scaleX 0.25.
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(imageView, "translationX",anim.getPwCenter()-anim.getSwCenter(),0),
                    ObjectAnimator.ofFloat(imageView, "translationY",anim.getPhCenter()-anim.getShCenter(),0),
                    ObjectAnimator.ofFloat(imageView, "scaleX",anim.getViewWidth()*1F/anim.getRealWidth(), 1),
                    ObjectAnimator.ofFloat(imageView, "scaleY",anim.getViewHeight()*1F/anim.getRealHeight(),1),
                    ObjectAnimator.ofFloat(fadeView, "alpha", 0, 1)
            );
            animatorSet.addListener(new ZoomInListener(this));
            animatorSet.setDuration(duration).start();
        }else{
            // Without position info nothing animates: the end callback runs at once and running is
            // cleared so later calls work.
            imageView.setVisibility(View.INVISIBLE);
            if(callback!=null){
                callback.onZoomInEnd();
            }
            running=false;
        }
    }

    public void zoomOut(TPicAnimInfo anim,final String image){
        if(running){
            return;
        }
        running=true;
        if(anim!=null){
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(imageView, "translationX",0,anim.getPwCenter()-anim.getSwCenter()),
                    ObjectAnimator.ofFloat(imageView, "translationY",0,anim.getPhCenter()-anim.getShCenter()),
                    ObjectAnimator.ofFloat(imageView, "scaleX", 1,anim.getViewWidth()*1F/anim.getRealWidth()),
                    ObjectAnimator.ofFloat(imageView, "scaleY", 1,anim.getViewHeight()*1F/anim.getRealHeight()),
                    ObjectAnimator.ofFloat(fadeView, "alpha", 1, 0)
            );
            animatorSet.addListener(new ZoomOutListener(this));

            // The animation waits for the image: with a URL, ZoomImageTarget starts it; with none,
            // the view hides and the end callback runs immediately.
            if(!TextUtils.isEmpty(image)){
                // the target starts the animation once loading has finished or failed
                Glide.with(context).load(image).into(new ZoomImageTarget(this,animatorSet));
            }else{
                imageView.setVisibility(View.GONE);
                if(callback!=null){
                    callback.onZoomOutEnd();
                }
                running=false;
            }
        }else{
            if(callback!=null){
                callback.onZoomOutEnd();
            }
            running=false;
        }
    }
}
