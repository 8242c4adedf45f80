/*
 * Animates the list header's height: each frame sets the header container to totalHeight times the
 * animated ratio, reports the ratio, totalHeight and new height to both the default and user
 * header listeners, then applies the params. The container must carry AbsListView.LayoutParams for
 * the cast to hold.
 */
package com.lorvelia.wireless.designroot.view;

import android.widget.AbsListView;

import com.nineoldandroids.animation.ValueAnimator;

class PullZoomAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final TPicPullZoomListView view;

    PullZoomAnimationListener(TPicPullZoomListView view) {
        this.view = view;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float ratio = (Float) animator.getAnimatedValue();

        final AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) view.headerContainer.getLayoutParams();
        layoutParams.height = (int) (view.totalHeight * ratio);

        if (view.defaultHeaderListener != null) {
            view.defaultHeaderListener.onPullZoom(ratio, view.totalHeight, layoutParams.height);
        }
        if (view.headerListener != null) {
            view.headerListener.onPullZoom(ratio, view.totalHeight, layoutParams.height);
        }
        view.headerContainer.setLayoutParams(layoutParams);
    }
}
