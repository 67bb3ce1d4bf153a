/*
 * Draws a circle on the activity's map whose radius follows a ValueAnimator. The first update adds
 * the circle at the fixed position and stores it in activity.animatedCircle, and later updates
 * only change that circle's radius.
 */
package tat.example.ildar.seer;

import android.animation.ValueAnimator;
import android.graphics.Color;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;

public final class AnimationCircleUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final Main_Activity activity;
    public final LatLng position;

    public AnimationCircleUpdater(Main_Activity activity, LatLng position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, because the cast unboxes a Float. A null circle
        // means none is drawn yet, so one is created.
        if (activity.animatedCircle != null) {
            activity.animatedCircle.setRadius(((float) animation.getAnimatedValue()));
        } else {
            // 0.1 * 1000 gives an alpha of 100 out of 255, so the stroke and the fill are the same
            // partly transparent red.
            activity.animatedCircle = activity.googleMap.addCircle(new CircleOptions()
                    .center(position)
                    .radius(((float) animation.getAnimatedValue()))
                    .strokeColor(Color.argb((int) (0.1 * 1000), 253, 7, 7))
                    .strokeWidth(5)
                    .fillColor(Color.argb((int) (0.1 * 1000), 253, 7, 7)));
        }
    }
}
