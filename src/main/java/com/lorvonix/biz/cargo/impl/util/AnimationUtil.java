/*
 * Plays a one-shot shrink-and-slide animation on a view, then hides the view and notifies an
 * optional callback.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationUtil {

    public static void scaleDownAndMove(final View srcView, Point offset, long duration, final Callback callback) {
        // Scales both axes from full size to 10% around the view's top-left corner (pivot 0,0
        // relative to itself), so the view collapses toward that corner.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.1f, 1.0f, 0.1f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        // Moves the view by the offset in absolute pixels. An offset of (200, -50) ends 200 px to
        // the right of the start position and 50 px above it.
        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, offset.x,
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, offset.y);

        // false means each child animation keeps its own interpolator instead of sharing the
        // set's.
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        // Fill-after holds the final shrunk and moved state until onAnimationEnd clears it.
        animationSet.setFillAfter(true);
        animationSet.setDuration(duration);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the animation removes the fill-after transform, so the view is made
                // INVISIBLE in the same step and is not shown again at full size.
                srcView.clearAnimation();
                srcView.setVisibility(View.INVISIBLE);

                if (callback != null) {
                    callback.onAnimationEnd();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        srcView.startAnimation(animationSet);
    }

    public interface Callback {
        void onAnimationEnd();
    }

}
